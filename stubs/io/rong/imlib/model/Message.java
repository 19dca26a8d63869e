// Stand-in for the Rong IM lib's Message: a message body between the user and a target, with its sender.
package io.rong.imlib.model;

public class Message {
    private final String targetId;
    private final MessageDirection messageDirection;
    private final String senderUserId;
    private final MessageContent content;

    public enum MessageDirection {
        SEND, RECEIVE
    }

    public Message(String targetId, MessageDirection messageDirection, String senderUserId, MessageContent content) {
        this.targetId = targetId;
        this.messageDirection = messageDirection;
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }
}
