/*
 * SdkException built from a message, an error context and a cause, differing from its siblings
 * only in the prefix that toString writes first.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import unnamed.ErrorContext;

public final class ReportedException extends SdkException {

    public ReportedException(String message, ErrorContext details, Throwable cause) {
        super(message, details, cause);
    }

    @Override
    public final String getPrefix() {
        return StringFog.decrypt("", "");
    }
}
