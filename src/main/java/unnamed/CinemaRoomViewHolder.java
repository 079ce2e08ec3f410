/*
 * Binds each control of the dialog by id from one root view into final fields, and show makes
 * exactly one of the passed sections visible. A field is null when the root has no view with that
 * id, because findViewById returns null. show skips null entries, and callers check roomNameInput
 * and roomCodeDisplay for null before using them. CinemaRoomClickListener builds a fresh holder
 * from the tapped view's root on every click, so nothing is cached between clicks.
 */
package unnamed;

// Views of the "Cine" room dialog (layout_watch_now_sala_dialog): five sections (lobby, join by code, join from list, create,
// waiting room) and their controls.
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

public final class CinemaRoomViewHolder {
    /**
     * The sections are numbered in the order that callers pass them to show: section1 is index 0,
     * so show(1, ...) reveals it. Reordering these fields without also reordering the callers'
     * arrays would show the wrong section.
     */
    public final LinearLayout section1;
    public final LinearLayout section2;
    public final LinearLayout section3;
    public final LinearLayout section4;
    public final LinearLayout section5;
    public final View createRoomButton;
    public final View joinRoomByCodeButton;
    public final View fromListButton;
    public final View createInLobbyButton;
    public final View joinInLobbyButton;
    public final Button codeSubmitButton;
    public final View fromListButton2;
    public final EditText roomNameInput;
    public final TextView roomCodeDisplay;
    public final Spinner userCountSpinner;
    public final TextView backToLobbyButton;
    public final TextView usersCountText;
    public final ProgressBar usersProgressBar;
    public final TextView readyCountText;
    public final RecyclerView moviesRecyclerView;

    /**
     * Every lookup is a plain id search under root, so the holder can be rebuilt from any view
     * inside the dialog.
     */
    public CinemaRoomViewHolder(View root) {
        section1 = root.findViewById(R.id.cinema_section_lobby);
        section2 = root.findViewById(R.id.cinema_section_code);
        section3 = root.findViewById(R.id.cinema_section_list);
        section4 = root.findViewById(R.id.cinema_section_create);
        section5 = root.findViewById(R.id.cinema_section_room);
        createRoomButton = root.findViewById(R.id.cinema_create_room);
        joinRoomByCodeButton = root.findViewById(R.id.cinema_join_by_code);
        fromListButton = root.findViewById(R.id.cinema_from_list);
        createInLobbyButton = root.findViewById(R.id.cinema_create_confirm);
        joinInLobbyButton = root.findViewById(R.id.cinema_join_confirm);
        codeSubmitButton = root.findViewById(R.id.cinema_ready_button);
        fromListButton2 = root.findViewById(R.id.cinema_from_list_confirm);
        roomNameInput = root.findViewById(R.id.cinema_code_input);
        roomCodeDisplay = root.findViewById(R.id.cinema_room_code);
        userCountSpinner = root.findViewById(R.id.cinema_max_users);
        backToLobbyButton = root.findViewById(R.id.cinema_back_to_lobby);
        usersCountText = root.findViewById(R.id.users_count);
        usersProgressBar = root.findViewById(R.id.users_progress);
        readyCountText = root.findViewById(R.id.ready_count);
        moviesRecyclerView = root.findViewById(R.id.cinema_participants);
    }

    /** Shows section n (1-5) and hides the others. */
    public static void show(int n, View... sections) {
        // For example, show(5, s1..s5) makes index 4 VISIBLE and indexes 0 to 3 GONE. An n outside
        // 1..sections.length hides every section. GONE, unlike INVISIBLE, also frees the hidden
        // sections' layout space.
        for (int i = 0; i < sections.length; i++) {
            if (sections[i] != null) sections[i].setVisibility(i == n - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
