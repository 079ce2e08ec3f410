/*
 * Process-wide singleton that creates one ad-quality session and can later discard it. init builds
 * the session from the SDK version and a token decoded from the app key, registers a KeyHandler
 * under slot 1 in the session's handler map, starts it, and only then publishes it. reset clears
 * the session and the shared SessionTracker state so a later init builds a fresh one. Both methods
 * hold lock, and reset takes the tracker's monitor inside it, so nested locking always runs lock
 * first and tracker second.
 */
package unnamed;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.ConcurrentHashMap;

public final class AdQualityManager {
    public static final String adQualityKey = StringFog.decrypt("",
            "");

    public static final AdQualityManager instance = new AdQualityManager();
    /**
     * Volatile so that a thread reading sdk without the lock sees either null or a fully started
     * session.
     */
    public volatile AdQualitySession sdk;
    public final Object lock = new Object();

    public final  void reset() {
        synchronized (this.lock) {
            this.sdk = null;
            SessionTracker tracker = SessionTracker.instance;
            // The tracker is locked inside lock. Any other code that takes both must use the same
            // order.
            synchronized (tracker) {
                tracker.current = null;
                tracker.active = false;
            }
        }
    }

    public final void init(Context context, String appKey) {
        synchronized (this.lock) {
            // Repeated init calls do nothing while a session exists, even with a different appKey,
            // until reset clears it.
            if (this.sdk == null) {
                String decodedToken = TokenDecoder.decode(appKey);
                AdQualityConfig sdkConfig = new AdQualityConfig(IronSourceAdQuality.getSDKVersion(), decodedToken);
                AdQualitySession newSdk = new AdQualitySession(sdkConfig);

                KeyHandler keyHandler = KeyHandler.from(AdQualityManager.adQualityKey);
                // The handler map is cast to ConcurrentHashMap. A session whose map has another
                // type would fail here with ClassCastException.
                ConcurrentHashMap handlers = (ConcurrentHashMap) newSdk.components.handlers;
                handlers.put(1, keyHandler);
                newSdk.start(context);

                // Assigned after start, so other threads never observe a session that has not been
                // started.
                this.sdk = newSdk;
            }
        }
    }
}
