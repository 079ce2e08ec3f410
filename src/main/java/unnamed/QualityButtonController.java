package unnamed;

// The player's quality button on DetailsMovieActivity: shown only while the attached player's stream offers more than one video
// quality.
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

public final class QualityButtonController implements Player.Listener {
    public final View button;
    public Player player;

    public QualityButtonController(View button) {
        this.button = button;
        button.setVisibility(View.GONE);
    }

    public void attach(Player newPlayer) {
        detach();
        player = newPlayer;
        if (player != null) {
            player.addListener(this);
            onTracksChanged(player.getCurrentTracks());
        }
    }

    public void detach() {
        if (player != null) player.removeListener(this);
        player = null;
        button.setVisibility(View.GONE);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        int qualities = 0;
        for (Tracks.Group group : tracks.getGroups()) {
            if (group.getType() == C.TRACK_TYPE_VIDEO) qualities += group.length;
        }
        button.setVisibility(qualities > 1 ? View.VISIBLE : View.GONE);
    }
}
