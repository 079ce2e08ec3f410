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
    public static java.lang.Object fifthHeaderName;
    public static java.lang.Object fifthHeaderValue;
    public static java.lang.Object firstHeaderName;
    public static java.lang.Object firstHeaderValue;
    public static java.lang.Object fourthHeaderName;
    public static java.lang.Object fourthHeaderValue;
    public static java.lang.Object secondHeaderName;
    public static java.lang.Object secondHeaderValue;
    public static java.lang.Object thirdHeaderName;
    public static java.lang.Object thirdHeaderValue;
    public static <R> R addReduction(Object... args) {
        return null;
    }
    public static <R> R addReductionWithCarry(Object... args) {
        return null;
    }
    public static <R> R incrementFrom(Object... args) {
        return null;
    }
    public static <R> R isInstalled(Object... args) {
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
    public static <R> R toArrayList(Object... args) {
        return null;
    }
}
