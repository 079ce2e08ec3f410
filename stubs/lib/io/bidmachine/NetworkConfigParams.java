/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package io.bidmachine;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface NetworkConfigParams {
    default java.lang.String getFromNetworkParams(java.lang.String s) { return null; }
    default java.util.Map obtainNetworkMediationConfigs(java.lang.String... names) { return null; }
    default java.util.EnumMap obtainNetworkMediationConfigs(io.bidmachine.AdsFormat... formats) { return null; }
    default java.util.Map obtainNetworkParams() { return null; }
    default java.lang.String removeFromNetworkParams(java.lang.String s) { return null; }
}
