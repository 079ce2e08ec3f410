/*
 * Runtime exception carrying a numeric code next to the message and cause it passes to
 * RuntimeException.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class ErrorCodeException extends RuntimeException {

    public final int code;

    public ErrorCodeException(int code, Exception cause, String message) {
        super(message, cause);
        this.code = code;
    }
}
