/* Stand-in for the MetaCloud IM SDK's command message. */
package com.ly123.tes.mgs.metacloud.message;

public class CommandMessage extends MessageContent {
    private String name;
    private String data;

    public CommandMessage() {
    }

    public CommandMessage(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }
}
