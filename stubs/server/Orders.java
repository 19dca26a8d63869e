package server;

/** 代替真实后台的订单接口 */
final class Orders {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
    }
}
