/* Stand-in for the MetaCloud IM SDK's send error code. */
package com.ly123.tes.mgs.metacloud.model;

public final class SentMessageErrorCode {
    private final int value;

    private SentMessageErrorCode(int value) {
        this.value = value;
    }

    public static SentMessageErrorCode setValue(int code) {
        return new SentMessageErrorCode(code);
    }

    public int getValue() {
        return value;
    }
}
