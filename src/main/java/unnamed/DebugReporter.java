/*
 * Video quality menu of PlayerActivity's quality button: "Auto" plus one entry per playable
 * video height; a choice overrides the video track selection of the attached player.
 */
package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;

/**
 * The ids of added menu items line up with positions in two parallel lists built in show(). Id 0
 * is "Auto", and id n maps to groups.get(n - 1) and indexes.get(n - 1).
 */
public final class DebugReporter {
    public final View anchor;
    public ExoPlayer player;
    public PopupMenu menu;

    public DebugReporter(View anchor) {
        this.anchor = anchor;
    }

    public final void attachPlayer(ExoPlayer player) {
        this.player = player;
    }

    public final void show() {
        ExoPlayer p = player;
        // Nothing is shown until attachPlayer has given a player.
        if (p == null || anchor == null) return;
        ArrayList<Tracks.Group> groups = new ArrayList<>();
        ArrayList<Integer> indexes = new ArrayList<>();
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.getMenu().add(Menu.NONE, 0, 0, "Auto");
        for (Tracks.Group group : p.getCurrentTracks().getGroups()) {
            if (group.getType() != C.TRACK_TYPE_VIDEO) continue;
            for (int i = 0; i < group.length; i++) {
                if (!group.isTrackSupported(i)) continue;
                Format format = group.getTrackFormat(i);
                groups.add(group);
                indexes.add(i);
                // Each item's id is the list size just after adding, so ids run 1, 2, 3 in track
                // order. For example, supported 720p and 1080p tracks become ids 1 and 2, and
                // choosing id 2 reads index 1 of both lists. A track with no known height is
                // labelled by its bitrate.
                popup.getMenu().add(Menu.NONE, groups.size(), groups.size(), format.height > 0 ? format.height + "p" : String.valueOf(format.bitrate));
            }
        }
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            // Reads the field, not the captured p, so a click that arrives after release() changes
            // nothing.
            if (player == null) return true;
            if (id == 0) {
                // "Auto" removes the video overrides and hands the choice back to the adaptive
                // track selector.
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_VIDEO).build());
            } else {
                Tracks.Group group = groups.get(id - 1);
                // The override pins one track of that group for the video type and replaces any
                // earlier video override.
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), indexes.get(id - 1))).build());
            }
            return true;
        });
        menu = popup;
        popup.show();
    }

    /**
     * Dismisses an open menu and drops the player so the popup's listener becomes a no-op. Call
     * attachPlayer again before the next show().
     */
    public final void release() {
        if (menu != null) menu.dismiss();
        menu = null;
        player = null;
    }
}
