/*
 * Text watcher for a row of single-character PIN fields. Any edit first hides a visible error and
 * resets every field in pinFields to the selector background. Once the current field holds exactly
 * one character, focus moves to nextField. The current field then shows the filled or the selector
 * background depending on its length.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvevio.global.R;

public final class PinTextWatcher implements TextWatcher {

    public final TextView errorView;
    public final EditText[] pinFields;
    public final EditText nextField;
    public final EditText currentField;

    /**
     * nextField may be null, for the last field; currentField must not be, since its background is
     * always set.
     */
    public PinTextWatcher(TextView textView, EditText[] editTextArr, EditText editText, EditText editText2) {
        this.errorView = textView;
        this.pinFields = editTextArr;
        this.nextField = editText;
        this.currentField = editText2;
    }

    /** One watcher per field: only that field's background is reset on an error. */
    public PinTextWatcher(TextView textView, EditText current, EditText next, int kind) {
        this(textView, new EditText[]{current}, next, current);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        View errorView = this.errorView;
        // 0 is View.VISIBLE, so the reset runs only while the error is showing.
        if (errorView != null && errorView.getVisibility() == 0) {
            errorView.setVisibility(View.GONE);
            for (EditText editText : this.pinFields) {
                editText.setBackgroundResource(R.drawable.bg_pin_field_selector);
            }
        }
        // Only a length of exactly 1 moves focus. Deleting leaves length 0, and pasting two or
        // more characters also keeps focus in place.
        if (charSequence.length() == 1) {
            View next = this.nextField;
            if (next != null) {
                next.requestFocus();
            }
        }
        View current = this.currentField;
        // Any length other than 1, including empty, shows the selector background.
        if (charSequence.length() == 1) {
            current.setBackgroundResource(R.drawable.bg_pin_field_filled);
        } else {
            current.setBackgroundResource(R.drawable.bg_pin_field_selector);
        }
    }
}
