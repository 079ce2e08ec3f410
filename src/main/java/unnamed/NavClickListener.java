/*
 * Buttons of the search bar (written from SearchRealTimeActivity): 0 clears the query, 1 leaves.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.SearchRealTimeActivity;

public final class NavClickListener implements View.OnClickListener {
    public final SearchRealTimeActivity activity;
    public final int kind;

    public NavClickListener(SearchRealTimeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 finishes the screen, not only 1.
        if (this.kind == 0) {
            // Clearing the text leaves the screen open.
            this.activity.searchBox.setText("");
        } else {
            this.activity.finish();
        }
    }
}
