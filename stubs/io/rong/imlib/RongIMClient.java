// Stand-in for the Rong IM lib's RongIMClient: the connect callback and its error codes.
package io.rong.imlib;

public class RongIMClient {
    /**
     * Only UNKNOWN; the SDK has many error codes.
     */
    public enum ErrorCode {
        UNKNOWN
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
