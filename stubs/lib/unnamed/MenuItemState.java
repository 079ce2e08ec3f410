/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MenuItemState {
    public MenuItemState() {
    }
    public Object alphabeticModifiers;
    public Context context;
    public Object flags;
    public Object hasIconTint;
    public Object hasIconTintMode;
    public Object iconTintList;
    public Object iconTintMode;
    public Object numericModifiers;
    public String title;
}
