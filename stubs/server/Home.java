package server;

/** 代替真实后台的首页接口 */
final class Home {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
    }
}
