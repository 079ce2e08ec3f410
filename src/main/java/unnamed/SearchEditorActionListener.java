/*
 * Keyboard search action of the search fields (written from its callers): kind 2 (servers screens)
 * hides the keyboard; kind 0 (HomeAdultFragment's search bar) opens SearchResultActivity with a
 * non-empty trimmed query as "q", marked by the adult content source.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvevio.global.adult.AdultContentSource;
import com.belvevio.global.nav_fragments.ServersFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public SearchEditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        switch (this.kind) {
            case 0: {
                // As SearchActivity's field (SearchEditorListener), through prepareIntent as the
                // adult section's other searches; an empty query opens nothing.
                Fragment fragment = (Fragment) this.target;
                Intent intent = SearchEditorListener.resultsIntent(fragment.requireContext(), view);
                if (intent != null) {
                    fragment.startActivity(AdultContentSource.get(fragment.requireContext()).prepareIntent(intent));
                }
                return true;
            }
            case 2:
                if (this.target instanceof ServersFragment) {
                    ((ServersFragment) this.target).hideKeyboard(view);
                } else {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                view.clearFocus();
                return true;
            default:
                return false;
        }
    }
}
