/*
 * Builds an exception whose ErrorContext is a call stack made from two sources: tracked calls,
 * then the real Java frames of the current thread. buildDetails starts a StackTraceCollection
 * named after the request's source class and head method. It adds one StackFrame per CallFrame by
 * following parent links, or a single frame when there is no parent. It then appends Java frames
 * from the outermost caller inward, stopping before the outermost Tracker frame.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import unnamed.CallFrame;
import unnamed.ErrorContext;
import unnamed.HeaderUtils;
import unnamed.MethodInfo;
import unnamed.RequestInfo;
import unnamed.StackFrame;
import unnamed.StackTraceCollection;
import unnamed.Tracker;

public class StackTraceException extends SdkException {

    public StackTraceException(RequestInfo info, CallFrame parent, String in, Throwable cause) {
        super(in, buildDetails(info, parent), cause);
    }

    private static ErrorContext buildDetails(RequestInfo info, CallFrame parent) {

        CallFrame p = parent;
        // info must be non-null with source and head set, and head.method must be a MethodInfo for
        // the cast to succeed.
        String className = info.source.location.className;
        String methodName = ((MethodInfo) info.head.method).methodName;

        ErrorContext ctx = new StackTraceCollection(className, methodName);
        ArrayList<StackFrame> frames = ctx.frames;

        if (parent != null) {

            RequestInfo i = parent.info;

            String rootMethodName = i != null ? ((MethodInfo) i.head.method).methodName : null;
            String rootClassName = i != null ? i.source.location.className : null;

            /* bring all CallFrames into a list */
            ArrayList<CallFrame> list = new ArrayList<>();
            // The walk stops at the first frame without a tracker, so frames beyond it are left
            // out even when they have trackers.
            while (p != null) {
                if (p.tracker != null) {
                    list.add(p);
                    p = p.parent;
                } else {
                    break;
                }
            }

            /* transform CallFrames into StackFrame objects */
            for (CallFrame f : list) {

                Tracker t = f.tracker;

                String fClassName = t.method.className;
                String fMethodName = t.method.methodName;

                String pd = fClassName + StringFog.decrypt("", "") + fMethodName;

                String qt = HeaderUtils.toText(new StringBuilder()
                        .append(StringFog.decrypt("", ""))
                        .append(fClassName).append(StringFog.decrypt("", "")).append(fMethodName), "", "");

                String ref;
                // ref names the root method only when a frame sits in the root's class but in
                // another method, e.g. root Foo.a with frame Foo.b gives a, while Foo.a itself or
                // Bar.b gives null.
                if (rootMethodName != null
                        && rootClassName != null
                        && rootClassName.equals(fClassName)
                        && !rootMethodName.equals(fMethodName)) {
                    ref = rootMethodName;
                } else {
                    ref = null;
                }

                int line = f.tracker.getLine() + f.getDepth() - 1;

                frames.add(new StackFrame(pd, line, t.name, qt, ref));
            }
        } else {

            String pd = className;

            String qt = HeaderUtils.toText(new StringBuilder().append(className), "", "");

            frames.add(new StackFrame(pd, 0, methodName, qt, null));
        }

        /* add the Java stack frames of the callers, up to the outermost Tracker frame */
        StackTraceElement[] collector = new Exception().getStackTrace();
        ArrayList<StackTraceElement> cursor = new ArrayList<>();

        String skip = Tracker.class.getName();

        // Scanning from the outermost end makes the break hit the outermost Tracker frame;
        // inserting at index 0 keeps innermost-first order, and with no Tracker frame the whole
        // trace is kept.
        for (int index = collector.length - 1; index >= 0; index--) {
            StackTraceElement f = collector[index];
            if (f.getClassName().equals(skip)) {
                break;
            }
            cursor.add(0, f);
        }

        for (StackTraceElement f : cursor) {

            String pd = f.getClassName();
            String product = f.getMethodName();
            String ref = f.getFileName();
            int line = f.getLineNumber();

            // Java frames put the source file name in the fourth slot, where tracked frames put
            // their formatted text.
            frames.add(new StackFrame(pd, line, product, ref, null));
        }

        return ctx;
    }

    @Override
    public String getPrefix() {
        return StringFog.decrypt("", "");
    }
}
