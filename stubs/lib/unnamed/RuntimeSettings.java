/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RuntimeSettings {
    public RuntimeSettings() {
    }
    public static java.lang.Object keyFive;
    public static java.lang.Object keyFour;
    public static java.lang.Object keyOne;
    public static java.lang.Object keyThree;
    public static java.lang.Object keyTwo;
    public static java.lang.Object modeEnabled;
    public static java.lang.Object urlFive;
    public static java.lang.Object urlFour;
    public static java.lang.Object urlOne;
    public static java.lang.Object urlThree;
    public static java.lang.Object urlTwo;
}
