// Stand-in for the Rong IM lib's Message: a message body sent to or received from a target.
package io.rong.imlib.model;

public class Message {
    private final String targetId;
    private final MessageDirection messageDirection;
    private final MessageContent content;

    public enum MessageDirection {
        SEND, RECEIVE
    }

    public Message(String targetId, MessageDirection messageDirection, MessageContent content) {
        this.targetId = targetId;
        this.messageDirection = messageDirection;
        this.content = content;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public MessageContent getContent() {
        return content;
    }
}
