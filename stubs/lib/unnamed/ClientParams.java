/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ClientParams {
    public ClientParams() {
    }
    public com.google.android.gms.internal.ads.zzinx clientInstance;
    public com.google.android.gms.internal.ads.zzcpa component;
    public com.google.android.gms.internal.ads.zzinv configProvider;
    public com.google.android.gms.internal.ads.zzinv extraProvider;
    public com.google.android.gms.internal.ads.zzinv fixProvider;
    public com.google.android.gms.internal.ads.zzinv optionsProvider;
    public com.google.android.gms.internal.ads.zzinv sharedProvider;
}
