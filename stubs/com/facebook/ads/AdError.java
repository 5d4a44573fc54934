package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdError: a code (1001 = no fill) and a
 * message.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int getErrorCode() {
        return code;
    }

    /** The error message, never null. */
    public String getErrorMessage() {
        return message == null ? "" : message;
    }
}
