/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FieldDefs {
    public FieldDefs() {
    }
    public static FieldDefs CORE_NUM_PUB_RESTRICTION;
    public static FieldDefs PURPOSE_ID;
    public static FieldDefs RESTRICTION_TYPE;
    public <R> R a(Object... args) {
        return null;
    }
    public static <R> R b(Object... args) {
        return null;
    }
    public static <R> R readRangeLength(Object... args) {
        return null;
    }
    public static class CORE_NUM_PUB_RESTRICTION {
        public CORE_NUM_PUB_RESTRICTION() {
        }
        public CORE_NUM_PUB_RESTRICTION(Object... args) {
        }
    }
    public static class PURPOSE_ID {
        public PURPOSE_ID() {
        }
        public PURPOSE_ID(Object... args) {
        }
    }
    public static class RESTRICTION_TYPE {
        public RESTRICTION_TYPE() {
        }
        public RESTRICTION_TYPE(Object... args) {
        }
    }
}
