/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.google.ads.interactivemedia.omid.library.adsession;

@SuppressWarnings({"unchecked", "rawtypes"})
public class zzg {
    public zzg() {
    }
    public static com.google.ads.interactivemedia.omid.library.adsession.zzg CTV;
    public static com.google.ads.interactivemedia.omid.library.adsession.zzg MOBILE;
    public static com.google.ads.interactivemedia.omid.library.adsession.zzg OTHER;
}
