/*
 * Moves focus between the activity's one-character code inputs as the user types, and enables the
 * continue button only when every input holds exactly one character.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belvevio.global.TvVerificationCodeActivity;

public final class VerificationCodeWatcher implements TextWatcher {
    public final int index;
    public final TvVerificationCodeActivity activity;

    public VerificationCodeWatcher(TvVerificationCodeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing a single character jumps to the next input, and deleting the only character
        // (before == 1) moves back to the previous one; at the first and last inputs, focus stays
        // put.
        if (s.length() == 1) {
            if (index < activity.codeInputs.size() - 1) {
                ((EditText) activity.codeInputs.get(index + 1)).requestFocus();
            }
        } else if (s.length() == 0 && before == 1) {
            if (index > 0) {
                ((EditText) activity.codeInputs.get(index - 1)).requestFocus();
            }
        }
        // This check runs on every change, so clearing any box disables the button again.
        boolean isComplete = true;
        for (Object input : activity.codeInputs) {
            if (((EditText) input).getText().length() != 1) {
                isComplete = false;
                break;
            }
        }
        activity.continueButton.setEnabled(isComplete);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
