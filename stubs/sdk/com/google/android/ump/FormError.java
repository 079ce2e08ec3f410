// Stand-in for Google UMP consent SDK (not served / ad service): the error of a form that can't be had.
package com.google.android.ump;

public final class FormError {
    public @interface ErrorCode {
        int INTERNAL_ERROR = 1;
        int INVALID_OPERATION = 3;
        int TIME_OUT = 4;
    }

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }
    public String getMessage() { return message; }
}
