/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RuntimeSettings {
    public RuntimeSettings() {
    }
    public static Object keyFive;
    public static Object keyFour;
    public static Object keyOne;
    public static Object keyThree;
    public static Object keyTwo;
    public static Object modeEnabled;
    public static Object urlFive;
    public static Object urlFour;
    public static Object urlOne;
    public static Object urlThree;
    public static Object urlTwo;
}
