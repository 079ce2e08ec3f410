/*
 * Base runtime exception that keeps its own message, ErrorContext and cause fields and renders
 * them in toString after a prefix each subclass supplies.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.StringFog;

import unnamed.ErrorContext;
import unnamed.Logger3;

public abstract class SdkException extends RuntimeException {

    public final String message;
    public final ErrorContext details;
    public final Throwable cause;

    public SdkException(String message, ErrorContext details, Throwable cause) {
        // These fields are separate from RuntimeException's message and cause, which the implicit
        // super call leaves unset, so getMessage and getCause return null.
        this.message = message;
        this.details = details;
        this.cause = cause;
    }

    public final void log(String logTag) {
        Logger3.log(logTag, message, null, this);
    }

    @Override
    public final String toString() {
        // The text is the prefix, a separator, the message, a newline, the details, and the
        // cause's stack trace only when a cause exists.
        return new StringBuilder()
                .append(getPrefix())
                .append(StringFog.decrypt("", ""))
                .append(message)
                .append('\n').append(details)
                .append(cause == null ? "" : StringFog.decrypt("", "") + Log.getStackTraceString(cause))
                .toString();
    }

    public abstract String getPrefix();
}
