/*
 * StackTraceException whose message puts suffix first, then appends initiator through
 * StringAppender and turns the builder into text with HeaderUtils; it attaches no cause and
 * supplies its own prefix.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import unnamed.CallFrame;
import unnamed.HeaderUtils;
import unnamed.RequestInfo;
import unnamed.StringAppender;

public final class TraceWithPrefixException extends StackTraceException {

    public TraceWithPrefixException(RequestInfo trackback, CallFrame callback, String initiator, String suffix) {
        // build must be static because it runs inside the super call, before the instance exists.
        super(trackback, callback, build(initiator, suffix), null);
    }

    /**
     * Builds the exception message from both parts.
     */
    private static String build(String initiator, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(suffix);
        StringAppender.append("", "", initiator, sb);
        return HeaderUtils.toText(sb, "", "");
    }

    @Override
    public final String getPrefix() {
        return StringFog.decrypt("", "");
    }
}
