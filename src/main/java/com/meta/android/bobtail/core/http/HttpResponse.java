package com.meta.android.bobtail.core.http;

/**
 * The in-house ad server's answer: success, its return code and message, and its "data" as text.
 */
public class HttpResponse {
    private boolean success;
    private int code;
    private String message;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The "data" of the answer. */
    public String getBody() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResponse{success=" + success + ", code=" + code + ", message='" + message + "'}";
    }
}
