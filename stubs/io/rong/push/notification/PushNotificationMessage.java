// Stand-in for the Rong push SDK's PushNotificationMessage: the push's conversation target and sender.
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String targetId;
    private final String senderName;

    public PushNotificationMessage(String targetId, String senderName) {
        this.targetId = targetId;
        this.senderName = senderName;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderName() {
        return senderName;
    }
}
