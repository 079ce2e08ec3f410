/*
 * Gathers the dialog's widgets and hands them to CinemaRooms, which does the room work; kind 2
 * creates a room and every other kind takes the join path.
 */
package unnamed;

// Confirm buttons of the "Cine" dialog: 2 = create a room for the number of people chosen, 3 = join the room of the typed code;
// either way the dialog moves to the waiting-room section.
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvevio.global.DetailsMovieActivity;

public final class QuickRoomListener implements View.OnClickListener {
    public final DetailsMovieActivity activity;
    public final View first;
    public final View second;
    public final View third;
    public final View[] sections;
    public final TextView usersCountText;
    public final View usersProgress;
    public final TextView readyCountText;
    public final View readyButton;
    public final int kind;

    public QuickRoomListener(DetailsMovieActivity activity, View first, View second, View third, View s1, View s2, View s3, View s4,
                             View s5, TextView usersCountText, View usersProgress, TextView readyCountText, View readyButton, int kind) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        // The five section views stay in the order given, as one array for CinemaRooms.
        this.sections = new View[]{s1, s2, s3, s4, s5};
        this.usersCountText = usersCountText;
        this.usersProgress = usersProgress;
        this.readyCountText = readyCountText;
        this.readyButton = readyButton;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            // Stays 2 when there is no spinner, no selection or no digits.
            int maxUsers = 2;
            if (second instanceof Spinner && ((Spinner) second).getSelectedItem() != null) {
                try {
                    // Strips every non-digit before parsing, e.g. "4 people" gives 4; an empty
                    // result throws NumberFormatException and keeps the default.
                    maxUsers = Integer.parseInt(((Spinner) second).getSelectedItem().toString().replaceAll("\\D", ""));
                } catch (NumberFormatException ignored) {
                }
            }
            // For create, first must be a TextView, or the cast throws.
            CinemaRooms.create(activity, maxUsers, (TextView) first, sections);
        } else {
            // For join, first holds the typed code and second must be a TextView; a view that
            // isn't an EditText gives a null code, which is passed on as it is.
            String code = first instanceof EditText ? ((EditText) first).getText().toString() : null;
            CinemaRooms.join(activity, code, (TextView) second, sections);
        }
    }
}
