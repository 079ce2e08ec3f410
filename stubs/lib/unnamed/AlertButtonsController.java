/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class AlertButtonsController {
    public AlertButtonsController() {
    }
    public java.lang.Object dialogInterface;
    public android.os.Handler handler;
    public android.os.Message negativeButton;
    public android.os.Message negativeMessage;
    public android.os.Message neutralButton;
    public android.os.Message neutralMessage;
    public android.os.Message positiveButton;
    public android.os.Message positiveMessage;
}
