/*
 * Runs a one-time start-up step. The first init call sets initialized and, unless the retriever
 * reports omsdk_disabled, passes a ThumbnailCallback to TaskRunner. Later calls do nothing.
 * Neither loaded nor partner is touched here.
 */
package unnamed;

import android.content.Context;

import com.iab.omid.library.appodeal.adsession.Partner;

import io.bidmachine.ExtraParamsManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class OmSdkInitializer {

    public static Partner partner;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    public static void init(final Context context) {
        // compareAndSet lets only the first caller across threads proceed. If the flag disables it
        // then, init is never retried.
        if (initialized.compareAndSet(false, true)) {
            final Context applicationContext = context.getApplicationContext();
            // The flag defaults to false when absent, so the task runs unless disabled.
            if (!ExtraParamsManager.get()
                    .getInternalDataRetriever(applicationContext)
                    .g("omsdk_disabled", false)) {
                TaskRunner.run(new ThumbnailCallback(applicationContext, 28));
            }
        }
    }
}
