/*
 * Runs one polling round for a zzfvd owner. Flags read through zzba.zzc() decide whether
 * owner.k.a() runs first. When both zzfuo values are given, a "poll_ad" event may be logged. The
 * next step is then scheduled through the owner's pool or, when there is no pool, on owner.n.
 */
package unnamed;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.client.zzfp;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzddi;
import com.google.android.gms.internal.ads.zzftp;
import com.google.android.gms.internal.ads.zzfuo;
import com.google.android.gms.internal.ads.zzfvd;

import java.util.concurrent.TimeUnit;

public final class PollAdTask implements Runnable {
    public final zzfvd owner;
    public final int mode;
    public final zzfuo first;
    public final zzfuo second;
    public final long startTime;
    public final int retryCount;
    public final int maxRetries;
    public final boolean flagged;

    public PollAdTask(zzfvd owner, int mode, zzfuo first, zzfuo second, long startTime, int retryCount, int maxRetries, boolean flagged) {
        this.owner = owner;
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.startTime = startTime;
        this.retryCount = retryCount;
        this.maxRetries = maxRetries;
        this.flagged = flagged;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long delay;
        zzfvd owner = this.owner;
        int mode = this.mode;
        zzfuo first = this.first;
        zzfuo second = this.second;
        long startTime = this.startTime;
        int retryCount = this.retryCount;
        int maxRetries = this.maxRetries;
        boolean flagged = this.flagged;
        // With nn on, mm limits the owner.k.a() call to mode 1, and with mm off it runs for every
        // mode; with nn off it never runs.
        if (((Boolean) zzba.zzc().a(zzbjg.nn)).booleanValue()) {
            if (((Boolean) zzba.zzc().a(zzbjg.mm)).booleanValue()) {
                if (mode == 1) {
                    owner.k.a();
                }
            } else {
                owner.k.a();
            }
        }
        if (first != null && second != null) {
            AdFormat adFormat = AdFormat.getAdFormat(((zzfp) owner.e.get()).zzb);
            zzdx responseInfo = owner.j(first.a);
            String responseId = responseInfo instanceof zzddi ? ((zzddi) responseInfo).d : null;
            // Logging needs a known ad format, a response ID (present only when the response is a
            // zzddi) and second.b strictly below first.b; equal values log nothing.
            if (adFormat != null && responseId != null && second.b < first.b) {
                owner.q.g("poll_ad", "psvroc_ts", startTime, retryCount, maxRetries, responseId, owner.s, owner.g());
            }
        }
        zzftp pool = owner.f;
        if (pool != null) {
            if (!pool.i(owner)) {
                if (((Boolean) zzba.zzc().a(zzbjg.vv)).booleanValue()) {
                    pool.h(owner);
                } else {
                    long poolDelay = owner.i();
                    // A negative delay is replaced by the value of rr; for example, -1 becomes rr,
                    // while an explicit 0 skips the timer.
                    if (poolDelay < 0) {
                        poolDelay = ((Long) zzba.zzc().a(zzbjg.rr)).longValue();
                    }
                    // A positive delay calls pool.h(owner) and then schedules PoolRunnable,
                    // storing its future in pool.c under the pool's lock.
                    if (poolDelay > 0) {
                        pool.h(owner);
                        synchronized (pool) {
                            pool.c = pool.f.schedule(new PoolRunnable(pool, 4), poolDelay, TimeUnit.MILLISECONDS);
                        }
                    } else {
                        pool.a(owner);
                    }
                }
            }
        } else {
            long requestedDelay = owner.i();
            if (requestedDelay < 0) {
                delay = ((Long) zzba.zzc().a(zzbjg.rr)).longValue();
            } else {
                delay = requestedDelay;
            }
            // The same delay rule applies here, but with no pool a positive delay schedules
            // PollRunnable on owner.n and zero calls owner.v() at once.
            if (delay > 0) {
                owner.n.schedule(new PollRunnable(owner, 0), delay, TimeUnit.MILLISECONDS);
            } else {
                owner.v();
            }
        }
        // Runs after scheduling, whichever branch was taken.
        if (flagged) {
            owner.f();
        }
    }
}
