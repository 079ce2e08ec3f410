/*
 * Wraps an adapter callback and its ad info in a Runnable so whichever thread runs it can deliver
 * it. callbackType 0 calls kb.h, and any other value calls kb.k.
 */
package unnamed;

import com.unity3d.mediation.LevelPlayAdInfo;

public final class LevelPlayCallbackRunner implements Runnable {
    // Selects which adapter callback run() forwards to.
    public final int callbackType;
    public final com.ironsource.kb adapter;
    public final LevelPlayAdInfo adInfo;

    public LevelPlayCallbackRunner(com.ironsource.kb adapter, LevelPlayAdInfo adInfo, int callbackType) {
        this.callbackType = callbackType;
        this.adapter = adapter;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        switch (this.callbackType) {
            case 0:
                com.ironsource.kb.h(this.adapter, this.adInfo);
                return;
            // Any nonzero type lands here, not only 1.
            default:
                com.ironsource.kb.k(this.adapter, this.adInfo);
                return;
        }
    }
}
