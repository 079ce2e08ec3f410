/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.google.android.gms.ads.mediation;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MediationAdCallback {
    public MediationAdCallback() {
    }
    public <R> R onAdClosed(Object... args) {
        return null;
    }
    public <R> R onAdOpened(Object... args) {
        return null;
    }
    public <R> R reportAdClicked(Object... args) {
        return null;
    }
    public <R> R reportAdImpression(Object... args) {
        return null;
    }
}
