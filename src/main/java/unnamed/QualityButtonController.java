/*
 * A Player.Listener bound to one player at a time: attach() moves the listener to the new player
 * and rechecks its current tracks, detach() unhooks it and hides the button, and onTracksChanged()
 * recounts video tracks on every change. showQualityMenu() is static and separate: it lists an
 * "Auto" entry plus one entry per supported video track and applies the choice through the
 * player's track selection parameters.
 */
package unnamed;

// The player's quality button on DetailsMovieActivity: shown only while the attached player's stream offers more than one video
// quality.
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

import java.util.ArrayList;

public final class QualityButtonController implements Player.Listener {
    public final View button;
    public Player player;

    public QualityButtonController(View button) {
        this.button = button;
        // Starts hidden, so the button stays invisible until a player reports tracks.
        button.setVisibility(View.GONE);
    }

    public void attach(Player newPlayer) {
        // Detaching first keeps the old player from calling back into this controller.
        detach();
        player = newPlayer;
        if (player != null) {
            player.addListener(this);
            // Runs the count at once, because the listener only fires on later track changes.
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
            // Sums tracks over all video groups, e.g. one group with 3 renditions gives 3 and
            // shows the button; unsupported tracks are counted here, unlike in the menu.
            if (group.getType() == C.TRACK_TYPE_VIDEO) qualities += group.length;
        }
        button.setVisibility(qualities > 1 ? View.VISIBLE : View.GONE);
    }

    /** Lists the stream's video qualities ("Auto" first); the choice pins that quality or returns to automatic. */
    public static void showQualityMenu(android.app.Activity activity, Player player) {
        if (player == null) return;
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<TrackSelectionOverride> overrides = new ArrayList<>();
        labels.add("Auto");
        // Null stands for Auto and keeps labels and overrides index-aligned with the dialog rows.
        overrides.add(null);
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != C.TRACK_TYPE_VIDEO) continue;
            for (int i = 0; i < group.length; i++) {
                if (!group.isTrackSupported(i)) continue;
                int height = group.getTrackFormat(i).height;
                // Label from the track height, e.g. 720 gives "720p"; without a height it falls
                // back to "Calidad" and the 1-based track index.
                labels.add(height > 0 ? height + "p" : "Calidad " + (i + 1));
                overrides.add(new TrackSelectionOverride(group.getMediaTrackGroup(), i));
            }
        }
        new android.app.AlertDialog.Builder(activity)
                .setTitle("Calidad")
                .setItems(labels.toArray(new String[0]), (d, which) -> {
                    TrackSelectionOverride o = overrides.get(which);
                    // Auto clears every video override; any other row sets the video override to
                    // that single track.
                    player.setTrackSelectionParameters(o == null
                            ? player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(C.TRACK_TYPE_VIDEO).build()
                            : player.getTrackSelectionParameters().buildUpon().setOverrideForType(o).build());
                })
                .show();
    }
}
