/*
 * Holds request, error and retry counters plus an event log, with the creation time read from the
 * clock returned by zzt.zzk(); lastUpdatedMillis starts equal to createdAtMillis.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzfoi;

public final class AdLoadStats {

    public final zzfoi eventLog;
    public int requestCount;
    public int errorCount;
    public int retryCount;
    public final long createdAtMillis;
    public long lastUpdatedMillis;

    public AdLoadStats() {
        this.eventLog = new zzfoi();
        this.requestCount = 0;
        this.errorCount = 0;
        this.retryCount = 0;
        this.createdAtMillis = zzt.zzk().currentTimeMillis();
        this.lastUpdatedMillis = this.createdAtMillis;
    }
}
