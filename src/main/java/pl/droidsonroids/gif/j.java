/*
 * Timer step for a c: it asks a.g.o(a.f_2) for a delay, stores the absolute due time in a.c, and
 * reschedules itself on a.a while visible, a.b is set and a.l is clear.
 */
package pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class j extends k {
    public j(final c animatedGifDrawable) {
        super(animatedGifDrawable);
    }

    @Override
    public final void a() {
        final long animationPosition = a.g.o(a.f_2);
        if (animationPosition >= 0) {
            a.c = SystemClock.uptimeMillis() + animationPosition;
            if (a.isVisible() && a.b && !a.l) {
                a.a.remove(this);
                a.p = a.a.schedule(this, animationPosition, TimeUnit.MILLISECONDS);
            }
            // On the last frame, notify the handler with the adjusted index
            if (!a.h.isEmpty() && a.g.b() == a.g.i() - 1) {
                final int index = a.g.c();
                // Example: index 3 with a.g.g() of 3 sends message 2; index 0 is sent as 0.
                a.m.sendEmptyMessageAtTime(index != 0 && index >= a.g.g() ? index - 1 : index, a.c);
            }
        } else {
            // A negative delay ends the cycle, so nothing is rescheduled.
            a.c = Long.MIN_VALUE;
            a.b = false;
        }
        if (a.isVisible()) {
            // Keeps at most one message -1 pending.
            if (!a.m.hasMessages(-1)) {
                a.m.sendEmptyMessageAtTime(-1, 0);
            }
        }
    }
}
