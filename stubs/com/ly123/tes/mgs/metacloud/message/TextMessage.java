/* Stand-in for the MetaCloud IM SDK's text message. */
package com.ly123.tes.mgs.metacloud.message;

public class TextMessage extends MessageContent {
    private String content;
    private boolean destruct;

    public TextMessage() {
    }

    public TextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isDestruct() {
        return destruct;
    }
}
