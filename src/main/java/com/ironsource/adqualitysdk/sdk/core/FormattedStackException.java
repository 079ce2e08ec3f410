/*
 * StackTraceException whose message is assembled from two strings, in first and then at, by
 * StringAppender and MessageFormatter sharing one builder; the call-site details come from the
 * superclass and no cause is attached.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import unnamed.CallFrame;
import unnamed.MessageFormatter;
import unnamed.RequestInfo;
import unnamed.StringAppender;

public final class FormattedStackException extends StackTraceException {

    public FormattedStackException(RequestInfo info, CallFrame parent, String in, String at) {
        // format must be static because it runs inside the super call, before the instance exists.
        super(info, parent, format(in, at), null);
    }

    /**
     * Builds the exception message from both parts.
     */
    private static String format(String in, String at) {
        StringBuilder builder = new StringBuilder();
        StringAppender.append("", "", in, builder);
        return MessageFormatter.appendAndBuild("", "", at, builder);
    }

    @Override
    public final String getPrefix() {
        return StringFog.decrypt("", "");
    }
}
