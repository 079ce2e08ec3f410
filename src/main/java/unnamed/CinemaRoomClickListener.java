package unnamed;

// Lobby buttons of DetailsMovieActivity's "Cine" dialog: 1 = create a two-person room at once, 2 = join the room whose code
// was typed in the list section.
import android.view.View;

import com.belvevio.global.DetailsMovieActivity;

public final class CinemaRoomClickListener implements View.OnClickListener {
    public final DetailsMovieActivity activity;
    public final int kind;

    public CinemaRoomClickListener(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        View root = view.getRootView();
        CinemaRoomViewHolder h = new CinemaRoomViewHolder(root);
        View[] sections = {h.section1, h.section2, h.section3, h.section4, h.section5};
        if (kind == 1) {
            CinemaRooms.create(activity, 2, h.roomCodeDisplay, sections);
        } else {
            CinemaRooms.join(activity, h.roomNameInput == null ? null : h.roomNameInput.getText().toString(), h.roomCodeDisplay, sections);
        }
    }
}
