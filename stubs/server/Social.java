package server;

/** 代替真实后台的消息与社交接口 */
final class Social {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
    }
}
