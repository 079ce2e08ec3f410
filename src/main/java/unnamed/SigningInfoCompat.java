/*
 * Static passthroughs to package signing and version APIs, each forwarding its arguments unchanged
 * and returning the framework's result as is.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public abstract class SigningInfoCompat {
    public static Signature[] getApkSigners(SigningInfo signingInfo) {
        return signingInfo.getApkContentsSigners();
    }

    public static long getVersionCode(PackageInfo packageInfo) {
        // The long version code carries the major version in its upper 32 bits along with the
        // plain version code in the lower bits.
        return packageInfo.getLongVersionCode();
    }

    public static boolean hasMultipleSigners(SigningInfo signingInfo) {
        return signingInfo.hasMultipleSigners();
    }

    public static Signature[] getSigningHistory(SigningInfo signingInfo) {
        return signingInfo.getSigningCertificateHistory();
    }

    public static boolean hasSigningCertificate(PackageManager packageManager, String packageName, byte[] certificate, int i) {
        // The int argument is forwarded unchanged as the certificate type.
        return packageManager.hasSigningCertificate(packageName, certificate, i);
    }
}
