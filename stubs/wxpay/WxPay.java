// Stand-in for WeChat Pay (the WeChat SDK and its payment service can't be had here): a payment always
// answers unpaid; only a test's own call to payNextForTest() makes the next payment answer paid.
package wxpay;

public final class WxPay {
    private static boolean paidNext;

    private WxPay() {
    }

    /** 只供测试调用：下一次支付答"已付款" */
    public static void payNextForTest() {
        paidNext = true;
    }

    /** 为订单 orderId 发起付款，返回是否已付款 */
    public static synchronized boolean pay(String appId, String orderId) {
        boolean paid = paidNext;
        paidNext = false;
        return paid;
    }
}
