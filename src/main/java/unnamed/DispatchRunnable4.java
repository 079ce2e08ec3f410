/*
 * Runnable that makes one of fifteen fixed static calls, chosen by the index given at
 * construction. Indices 0 to 13 each have their own case, and any other value, negatives included,
 * falls to the default case. Each run() makes exactly one call and keeps no state between runs.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.inmobi.media.E3;
import com.inmobi.media.F5;
import com.inmobi.media.Sk;
import com.inmobi.media.Yk;
import com.inmobi.sdk.InMobiSdk;
import com.onesignal.OSFocusHandler;
import com.vungle.ads.internal.AnalyticsClient;

public final class DispatchRunnable4 implements Runnable {
    /**
     * Fixed at construction; it selects the branch taken on every run().
     */
    public final int index;

    public DispatchRunnable4(int i) {
        this.index = i;
    }

    @Override
    public final void run() {
        // Example: new DispatchRunnable4(6).run() calls F5.N(), while an index of 14 or -1 calls
        // com.inmobi.media.ai.c().
        switch (this.index) {
            case 0:
                // This case only reads the static field into a local that is then discarded.
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 1:
                AnalyticsClient.a();
                return;
            case 2:
                CrashlyticsWorker.c();
                return;
            case 3:
                E3.a();
                return;
            case 4:
                F5.H();
                return;
            case 5:
                F5.F();
                return;
            case 6:
                F5.N();
                return;
            case 7:
                F5.P();
                return;
            case 8:
                F5.L();
                return;
            case 9:
                F5.J();
                return;
            case 10:
                InMobiSdk.b();
                return;
            case 11:
                OSFocusHandler.a();
                return;
            case 12:
                Sk.b();
                return;
            case 13:
                Yk.d();
                return;
            default:
                com.inmobi.media.ai.c();
                return;
        }
    }
}
