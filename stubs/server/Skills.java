package server;

/** 代替真实后台的技能、认证与设置接口 */
final class Skills {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
    }
}
