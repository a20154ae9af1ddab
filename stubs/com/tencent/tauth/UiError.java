/*
 * Tencent passes an unmatched result code as errorCode.
 */
package com.tencent.tauth;

/** Stand-in for QQ's SDK (sign-in and share service, not served here): the error of a QQ request. */
public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "UiError " + errorCode + ": " + errorMessage;
    }
}
