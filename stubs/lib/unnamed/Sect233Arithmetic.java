/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Sect233Arithmetic {
    public Sect233Arithmetic() {
    }
    public static Object fifthHeaderName;
    public static Object fifthHeaderValue;
    public static Object firstHeaderName;
    public static Object firstHeaderValue;
    public static Object fourthHeaderName;
    public static Object fourthHeaderValue;
    public static Object secondHeaderName;
    public static Object secondHeaderValue;
    public static Object thirdHeaderName;
    public static Object thirdHeaderValue;
    public static <R> R addReduction(Object... args) {
        return null;
    }
    public static <R> R addReductionWithCarry(Object... args) {
        return null;
    }
    public static <R> R incrementFrom(Object... args) {
        return null;
    }
    public static <R> R setDebugFlag(Object... args) {
        return null;
    }
    public static <R> R setLoggedIn(Object... args) {
        return null;
    }
    public static <R> R shouldHideServerCount(Object... args) {
        return null;
    }
}
