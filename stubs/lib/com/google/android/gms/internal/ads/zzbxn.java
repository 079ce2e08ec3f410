/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.google.android.gms.internal.ads;

@SuppressWarnings({"unchecked", "rawtypes"})
public class zzbxn {
    public zzbxn() {
    }
    public <R> R i0(Object... args) throws android.os.RemoteException {
        return null;
    }
    public <R> R zzf(Object... args) throws android.os.RemoteException {
        return null;
    }
}
