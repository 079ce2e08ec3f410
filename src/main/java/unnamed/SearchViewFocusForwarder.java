/*
 * Relays focus changes from another view to the focus listener stored on a SearchView, reporting
 * the SearchView rather than the original view as the one whose focus changed.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchViewFocusForwarder implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchViewFocusForwarder(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchView searchView = this.searchView;
        // The listener is read at each event, so setting or clearing it later takes effect. When
        // it is null the event is dropped.
        View.OnFocusChangeListener onFocusChangeListener = searchView.C;
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(searchView, hasFocus);
        }
    }
}
