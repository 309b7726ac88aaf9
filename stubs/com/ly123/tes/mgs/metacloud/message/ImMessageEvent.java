/* Stand-in for the MetaCloud IM SDK's event of a received message. */
package com.ly123.tes.mgs.metacloud.message;

import com.ly123.tes.mgs.metacloud.model.Message;

public class ImMessageEvent {
    private final Message message;
    private final int left;
    private final boolean hasPackage;
    private final boolean offline;

    public ImMessageEvent(Message message, int left, boolean hasPackage, boolean offline) {
        this.message = message;
        this.left = left;
        this.hasPackage = hasPackage;
        this.offline = offline;
    }

    public Message getMessage() {
        return message;
    }

    public int getLeft() {
        return left;
    }

    public boolean getHasPackage() {
        return hasPackage;
    }

    public boolean getOffline() {
        return offline;
    }
}
