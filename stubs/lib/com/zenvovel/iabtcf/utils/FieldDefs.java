/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.zenvovel.iabtcf.utils;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FieldDefs {
    public FieldDefs() {
    }
    public static com.zenvovel.iabtcf.utils.FieldDefs CORE_NUM_PUB_RESTRICTION;
    public static com.zenvovel.iabtcf.utils.FieldDefs PPTC_CUSTOM_PURPOSES_CONSENT;
    public static com.zenvovel.iabtcf.utils.FieldDefs PURPOSE_ID;
    public static com.zenvovel.iabtcf.utils.FieldDefs RESTRICTION_TYPE;
    public static com.zenvovel.iabtcf.utils.FieldDefs V1_VENDOR_IS_RANGE_ENCODING;
    public static com.zenvovel.iabtcf.utils.FieldDefs V1_VENDOR_MAX_VENDOR_ID;
    public static com.zenvovel.iabtcf.utils.FieldDefs V1_VENDOR_NUM_ENTRIES;
    public int a(Object... args) {
        return 0;
    }
    public <R> R b(Object... args) {
        return null;
    }
    public static <R> R maxVendorIdFromRanges(Object... args) {
        return null;
    }
    public static int readRangeLength(Object... args) {
        return 0;
    }
}
