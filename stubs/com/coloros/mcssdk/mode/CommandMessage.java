// Stand-in for the ColorOS push SDK's CommandMessage: a command result from the push service.
package com.coloros.mcssdk.mode;

public class CommandMessage {
    private final String content;

    public CommandMessage(String content) {
        this.content = content;
    }
}
