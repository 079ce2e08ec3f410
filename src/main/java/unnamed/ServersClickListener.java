/*
 * ServersActivity buttons (written from its caller): kind 0 closes the screen, 1 clears the search.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.ServersActivity;

public final class ServersClickListener implements View.OnClickListener {
    public final ServersActivity activity;
    public final int kind;

    public ServersClickListener(ServersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 0) {
            this.activity.finish();
        } else {
            this.activity.searchEditText.setText("");
        }
    }
}
