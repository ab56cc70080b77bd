// Stand-in for the Umeng social SDK's com.umeng.socialize.exception.SocializeException (SDK not served).
package com.umeng.socialize.exception;

/**
 * A failed social operation with its error code.
 */
public class SocializeException extends RuntimeException {
    private final int errorCode;

    public SocializeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
