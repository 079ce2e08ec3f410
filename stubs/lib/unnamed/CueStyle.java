/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CueStyle {
    public CueStyle() {
    }
    public Object backgroundColor;
    public Object bold;
    public Object combineUpright;
    public Object fontColor;
    public Object fontFamily;
    public Object fontSize;
    public Object fontSizeUnit;
    public Object hasBackgroundColor;
    public Object hasFontColor;
    public Object italic;
    public Object lineThrough;
    public Object rubyPosition;
    public Object targetClasses;
    public Object targetId;
    public Object targetTag;
    public Object targetVoice;
    public Object underline;
}
