/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ClientParams {
    public ClientParams() {
    }
    public zzinx clientInstance;
    public zzcpa component;
    public zzinv configProvider;
    public zzinv extraProvider;
    public zzinv fixProvider;
    public zzinv optionsProvider;
    public zzinv sharedProvider;
}
