// Stand-in for the Rong IM lib's Conversation: a chat with one target, and the conversation types.
package io.rong.imlib.model;

/**
 * Holds no type, unread count or last message, unlike the SDK.
 */
public class Conversation {
    private final String targetId;

    public enum ConversationType {
        PRIVATE("private"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public Conversation(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
