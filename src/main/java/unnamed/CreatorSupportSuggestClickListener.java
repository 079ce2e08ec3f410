package unnamed;

import android.os.Bundle;
import android.view.View;

import com.belvevio.global.CreatorSupportSuggestDialogFragment;

/**
 * Buttons of the FAQ suggestion dialog: 0 (close) and 1 (cancel) dismiss it; 2 (send) hands the
 * trimmed suggestion to the support centre as the "creator_support_suggest_submitted" result
 * ("question") and dismisses. An empty suggestion is refused and the dialog stays open.
 */
public final class CreatorSupportSuggestClickListener implements View.OnClickListener {
    public final CreatorSupportSuggestDialogFragment fragment;
    public final int kind;

    public CreatorSupportSuggestClickListener(CreatorSupportSuggestDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            String text = fragment.input == null ? "" : fragment.input.getText().toString().trim();
            if (text.isEmpty()) {
                fragment.input.setError(fragment.getString(com.belvevio.global.R.string.creator_support_suggest_empty));
                return;
            }
            Bundle result = new Bundle();
            result.putString("question", text);
            fragment.getParentFragmentManager().setFragmentResult("creator_support_suggest_submitted", result);
        }
        fragment.dismissAllowingStateLoss();
    }
}
