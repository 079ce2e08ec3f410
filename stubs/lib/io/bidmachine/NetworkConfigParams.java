/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package io.bidmachine;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface NetworkConfigParams {
    default String getFromNetworkParams(String s) { return null; }
    default java.util.EnumMap obtainNetworkMediationConfigs(io.bidmachine.AdsFormat... formats) { return null; }
    default java.util.Map obtainNetworkParams() { return null; }
    default String removeFromNetworkParams(String s) { return null; }
}
