/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CueStyle {
    public CueStyle() {
    }
    public java.lang.Object backgroundColor;
    public java.lang.Object bold;
    public java.lang.Object combineUpright;
    public java.lang.Object fontColor;
    public java.lang.Object fontFamily;
    public java.lang.Object fontSize;
    public java.lang.Object fontSizeUnit;
    public java.lang.Object hasBackgroundColor;
    public java.lang.Object hasFontColor;
    public java.lang.Object italic;
    public java.lang.Object lineThrough;
    public java.lang.Object rubyPosition;
    public java.lang.Object targetClasses;
    public java.lang.Object targetId;
    public java.lang.Object targetTag;
    public java.lang.Object targetVoice;
    public java.lang.Object underline;
}
