package server;

/** 代替真实后台的动态接口 */
final class Feed {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
    }
}
