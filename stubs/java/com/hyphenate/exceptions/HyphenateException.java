/*
 * Stand-in for the IM SDK's HyphenateException (com.hyphenate.exceptions): a blocking call that the
 * chat cloud refused, with its EMError code. See EMClient.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
