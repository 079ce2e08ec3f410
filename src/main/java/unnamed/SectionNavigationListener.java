package unnamed;

// "Ready" in the "Cine" waiting room (1): the host starts server selection for the room; a guest is told to wait for it.
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;

public final class SectionNavigationListener implements View.OnClickListener {
    public final DetailsMovieActivity activity;
    public final View[] sections;
    public final TextView codeView;
    public final int kind;

    public SectionNavigationListener(DetailsMovieActivity activity, View s1, View s2, View s3, View s4, View s5, TextView codeView, int kind) {
        this.activity = activity;
        this.sections = new View[]{s1, s2, s3, s4, s5};
        this.codeView = codeView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.room == null) return;
        if (activity.isHost) {
            CinemaRooms.startSelection(activity);
        } else {
            Toast.makeText(activity, R.string.cinema_guest_waiting_detail, Toast.LENGTH_SHORT).show();
        }
    }
}
