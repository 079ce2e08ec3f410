/*
 * Gives empty beforeTextChanged and onTextChanged bodies and leaves afterTextChanged to
 * subclasses; onTextChanged is final, so subclasses cannot override it.
 */
package unnamed;

import android.text.TextWatcher;

public abstract class TextWatcherAdapter implements TextWatcher {
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
