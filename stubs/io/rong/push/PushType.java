// Stand-in for the Rong push SDK's PushType: the channel a push came through.
package io.rong.push;

public enum PushType {
    /**
     * Only RONG; the SDK also lists vendor push channels.
     */
    RONG
}
