/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MenuItemState {
    public MenuItemState() {
    }
    public java.lang.Object alphabeticModifiers;
    public android.content.Context context;
    public java.lang.Object flags;
    public java.lang.Object hasIconTint;
    public java.lang.Object hasIconTintMode;
    public java.lang.Object iconTintList;
    public java.lang.Object iconTintMode;
    public java.lang.Object numericModifiers;
    public java.lang.String title;
}
