/*
 * Checks a token in two ways, validity and expiry, logging a distinct code through eventLogger for
 * each reason a check fails. Both checks first reject a null token or one equal to zzggt.ee(),
 * then compare token.ba() with keyProvider.zzb(). The expiry check also compares a time read from
 * the token with the current clock.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgpx;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzinq;

public final class TokenValidator implements zzgpx {

    public final zzinq keyProvider;
    public final zzgrh eventLogger;
    public final long timeoutMillis;

    public TokenValidator(zzinq keyProvider,
                   zzgrh eventLogger,
                   long timeoutMillis) {

        this.keyProvider = keyProvider;
        this.eventLogger = eventLogger;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public boolean a(zzggt token) {
        if (token == null || token.equals(zzggt.ee())) {
            eventLogger.b(15102);
            return false;
        }
        if (token.ba() != keyProvider.zzb()) {
            eventLogger.b(15103);
            return false;
        }
        return true;
    }

    @Override
    public boolean b(zzggt token) {
        if (token == null || token.equals(zzggt.ee())) {
            eventLogger.b(15104);
            return true; // An invalid token counts as expired.
        }
        if (token.ba() != keyProvider.zzb()) {
            eventLogger.b(15105);
            return true;
        }
        // The value from token.aa().ba() is multiplied by 1000, treating it as seconds.
        long expMillis = token.aa().ba() * 1000L;
        long nowMillis = System.currentTimeMillis();
        // Tokens still valid but within timeoutMillis of their end also count as expired: with
        // expiry 10000, now 8000 and timeout 3000, the difference is 2000, and 2000 <= 3000 gives
        // true.
        boolean isExpired = expMillis - nowMillis <= timeoutMillis;
        if (isExpired) {
            eventLogger.b(15106);
        }
        return isExpired;
    }
}
