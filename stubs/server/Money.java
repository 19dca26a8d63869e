package server;

/** 代替真实后台的钱包接口 */
final class Money {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
    }
}
