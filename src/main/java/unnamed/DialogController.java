/*
 * Holds the state for building an alert dialog: the context, dialog and window, layout resources
 * read from the theme, and the title, message, buttons, list and custom view that later setup
 * reads. The constructor reads the AlertDialog style attributes once and requests a window feature
 * through the dialog's delegate. Button clicks are stored as Message objects from a handler that
 * keeps only a weak reference to the dialog. Static helpers decide whether a view tree accepts
 * text input and choose or inflate the panel to use.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public final class DialogController {

    public final Context context;
    public final BaseAlertDialog dialogInterface;
    public final Window window;

    public CharSequence title;
    public CharSequence message;
    public AlertController$RecycleListView listView;
    public View customView;

    public final int layoutResId;

    public Drawable icon;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public View customPanel;

    public final boolean showTitle;

    public Button positiveButton;
    public CharSequence positiveText;
    public Message positiveMessage;
    public Button negativeButton;
    public CharSequence negativeText;
    public Message negativeMessage;
    public Button neutralButton;
    public CharSequence neutralText;
    public Message neutralMessage;

    public NestedScrollView scrollView;

    public final int listLayoutResId;

    public ListAdapter adapter;
    /**
     * Starts at -1, before any item has been checked.
     */
    public int checkedItem = -1;

    public final int multiChoiceLayoutResId;
    public final int singleChoiceLayoutResId;

    public final int listItemLayoutResId;

    public boolean mHandlerAdded = false;

    public final DialogMessageHandler handler;

    /**
     * Built with this controller and kind 1 during field initialization, before the constructor
     * body runs.
     */
    public final ButtonClickListener buttonHandler = new ButtonClickListener(this, 1);

    /**
     * Searches the tree depth first, from the last child to the first, and returns true as soon as
     * any view reports itself as a text editor; a view that is neither an editor nor a ViewGroup
     * gives false.
     */
    public static boolean canTextInput(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        }

        if (!(v instanceof ViewGroup)) {
            return false;
        }

        ViewGroup vg = (ViewGroup) v;
        int i = vg.getChildCount();
        while (i > 0) {
            i--;
            v = vg.getChildAt(i);
            if (canTextInput(v)) {
                return true;
            }
        }

        return false;
    }

    public DialogController(Context context, BaseAlertDialog di, Window window) {
        this.context = context;
        this.dialogInterface = di;
        this.window = window;
        handler = new DialogMessageHandler();
        // The handler keeps the dialog only weakly, so pending button messages do not keep a
        // dismissed dialog reachable.
        handler.dialog = new WeakReference<>(di);

        // Attributes come from the theme's alertDialogStyle; a missing resource id yields 0, and
        // showTitle defaults to true.
        final TypedArray a = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);

        layoutResId = a.getResourceId(R.styleable.AlertDialog_android_layout, 0);

        a.getResourceId(R.styleable.AlertDialog_buttonPanelSideLayout, 0);

        listLayoutResId = a.getResourceId(R.styleable.AlertDialog_listLayout, 0);
        multiChoiceLayoutResId = a.getResourceId(R.styleable.AlertDialog_multiChoiceItemLayout, 0);
        singleChoiceLayoutResId = a.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        listItemLayoutResId = a.getResourceId(R.styleable.AlertDialog_listItemLayout, 0);
        showTitle = a.getBoolean(R.styleable.AlertDialog_showTitle, true);

        a.getDimensionPixelSize(
                R.styleable.AlertDialog_buttonIconDimen, 0);

        // Must come after the last read, because the array cannot be used once it is recycled.
        a.recycle();

        // Window features have to be requested before content is installed, so the request is made
        // here at construction.
        dialogInterface.getDelegate().requestWindowFeature(1);
    }

    /**
     * Uses the parent panel when it is present and the default panel otherwise. When the parent
     * panel is used, a default panel that is still attached is detached so it does not show as
     * well. Whichever panel is chosen is inflated first if it is a ViewStub, and if both are null
     * the result is null.
     */
    public static ViewGroup attachView(View parentPanel, View defaultPanel) {
        if (parentPanel == null) {
            if (defaultPanel instanceof ViewStub) {
                defaultPanel = ((ViewStub) defaultPanel).inflate();
            }
            return (ViewGroup) defaultPanel;
        }

        if (defaultPanel != null) {
            final ViewParent parent = defaultPanel.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(defaultPanel);
            }
        }

        if (parentPanel instanceof ViewStub) {
            parentPanel = ((ViewStub) parentPanel).inflate();
        }

        return (ViewGroup) parentPanel;
    }

    public void setButton(int whichButton, CharSequence text,
                          DialogInterface.OnClickListener listener) {
        Message msg = null;
        // A null listener leaves the message null, which clears any earlier click action for that
        // button.
        if (listener != null) {
            // The message carries the button id as what and the listener as obj, so the handler
            // can dispatch the click later.
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                positiveText = text;
                positiveMessage = msg;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeText = text;
                negativeMessage = msg;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                neutralText = text;
                neutralMessage = msg;
                break;

            default:
                // Unknown button ids change no state and are only logged.
                Log2.i("Button does not exist");
                break;
        }
    }
}
