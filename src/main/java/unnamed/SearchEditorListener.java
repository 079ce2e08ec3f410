/*
 * Keyboard search action of SearchActivity (written from its caller, kind 1): a non-empty query
 * opens SearchResultActivity with it as "q".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belvevio.global.SearchActivity;
import com.belvevio.global.SearchResultActivity;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;
    public final int kind;

    public SearchEditorListener(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        Intent intent = resultsIntent(this.activity, view);
        if (intent != null) {
            this.activity.startActivity(intent);
        }
        return true;
    }

    /** SearchResultActivity with the field's trimmed text as "q", or null for an empty query (which opens nothing). */
    public static Intent resultsIntent(Context context, TextView view) {
        String query = view.getText().toString().trim();
        if (query.isEmpty()) {
            return null;
        }
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("q", query);
        return intent;
    }
}
