/*
 * Forwards a broadcast to a Dispatcher, either at once on the receiving thread or later through a
 * ReceiverRunnable handed to TaskExecutor3. In the inline case the dispatcher runs the stored
 * chain with this receiver, the context and the intent as arguments, and the tracker reports the
 * result against the stored frame, its state and the request info. Any throwable is passed to
 * ErrorReporter3 with the tracker name instead of leaving onReceive.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallFrame;
import unnamed.Dispatcher;
import unnamed.ErrorReporter3;
import unnamed.ReceiverRunnable;
import unnamed.RequestInfo;
import unnamed.TaskExecutor3;
import unnamed.Tracker;

public final class DispatchReceiver extends BroadcastReceiver {

    public final Dispatcher dispatcher;
    /**
     * Chooses whether onReceive dispatches on the calling thread or defers the work to the
     * executor.
     */
    public final boolean inline;

    public final Tracker tracker;
    public final CallFrame frame;
    public final RequestInfo info;
    public final List chain;

    public DispatchReceiver(
            Dispatcher dispatcher,
            Tracker tracker,
            RequestInfo info,
            CallFrame frame,
            List chain, boolean inline) {
        this.dispatcher = dispatcher;
        this.inline = inline;
        this.tracker = tracker;
        this.frame = frame;
        this.info = info;
        this.chain = chain;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        RequestInfo info = this.info;
        Tracker tracker = this.tracker;

        try {
            if(inline)
            {
                ArrayList result = Dispatcher.dispatch(dispatcher, chain, new Object[]{this, context, intent});
                tracker.report(frame, frame.state, info, result);
            }else {
                // The runnable gets this receiver, so later work can reach the same public
                // dispatcher, chain, frame and tracker fields.
                TaskExecutor3.submit(new ReceiverRunnable(this,context,intent));
            }
        } catch (Throwable e) {
            ErrorReporter3.report(e, info.getContext(), false, StringFog.decrypt("", "") + tracker.name);
        }
    }
}
