package com.meta.android.jerry.protocol.base;

/**
 * Why a load of an ad position failed: a code and its message.
 */
public class AdErrorBuilder {
    private final int code;
    private final String message;

    public AdErrorBuilder(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
