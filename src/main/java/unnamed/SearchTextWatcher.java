/*
 * Text watcher of several input fields (written from its callers), kind picks the screen: 3 live
 * search (SearchRealTimeActivity), 6 ServersActivity filter, 7 ServersFragment filter. Kinds 0
 * and 1 are the creator dialogs' fields: 0 CreatorSupportCenterDialogFragment's message (the chat
 * button's label), 1 CreatorVideoDialogFragment's views (the earnings estimate).
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belvevio.global.CreatorSupportCenterDialogFragment;
import com.belvevio.global.CreatorVideoDialogFragment;
import com.belvevio.global.SearchRealTimeActivity;
import com.belvevio.global.ServersActivity;
import com.belvevio.global.nav_fragments.ServersFragment;

/**
 * Casts target according to kind. A watcher given a target of the wrong type for its kind throws
 * ClassCastException on the first edit.
 */
public final class SearchTextWatcher implements TextWatcher {
    /** Pause after the last keystroke before a live search starts. */
    public static final long SEARCH_DELAY_MS = 350L;

    public final Object target;
    public final int kind;

    public SearchTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable is handled as empty text.
        String text = editable == null ? "" : editable.toString();
        switch (this.kind) {
            case 0:
                ((CreatorSupportCenterDialogFragment) this.target).updateChatHeader();
                return;
            case 1:
                ((CreatorVideoDialogFragment) this.target).updateEarnings();
                return;
            case 3: {
                SearchRealTimeActivity activity = (SearchRealTimeActivity) this.target;
                String query = text.trim();
                // The clear button follows the raw text. A field holding only spaces shows it even
                // though the trimmed query is empty.
                activity.clearButton.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                // A waiting search is dropped only when the trimmed query really changed. For
                // example, with "abc" pending, typing "abc " trims to "abc", equals lastQuery, and
                // leaves the pending search to run.
                if (activity.pendingSearch != null && !query.equals(activity.lastQuery)) {
                    activity.mainHandler.removeCallbacks(activity.pendingSearch);
                    activity.pendingSearch = null;
                }
                if (query.equals(activity.lastQuery)) {
                    return;
                }
                // The request in flight is cancelled. Its SearchPageCallback then ignores the
                // cancelled reply.
                if (activity.searchCall != null) {
                    activity.searchCall.cancel();
                }
                activity.lastQuery = query;
                // An empty query goes back to the idle screen with the featured titles.
                if (query.isEmpty()) {
                    // Raising the counter makes any reply still on its way stale.
                    activity.requestCounter++;
                    activity.mediaItems.clear();
                    activity.eventItems.clear();
                    activity.initialLoadPending = false;
                    activity.initialLoaded = false;
                    activity.loadHome();
                    return;
                }
                // Each change replaces the delayed task, so only a pause of 350 ms starts a
                // search. For example, keystrokes at 0, 200 and 400 ms lead to one search at 750
                // ms.
                activity.pendingSearch = new DispatchTask2(30, activity, query, null);
                activity.mainHandler.postDelayed(activity.pendingSearch, SEARCH_DELAY_MS);
                return;
            }
            case 6: {
                ServersActivity activity = (ServersActivity) this.target;
                activity.clearButton.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                // The filter receives the untrimmed text.
                activity.adapter.filter(text);
                return;
            }
            case 7:
                ((ServersFragment) this.target).filterServers(text);
                return;
            default:
                return;
        }
    }
}
