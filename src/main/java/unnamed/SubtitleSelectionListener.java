/*
 * Reacts to a choice in a subtitle spinner by finding the matching loaded subtitle track, saving
 * the choice in preferences and refreshing the controller. The chosen option's subtitle is looked
 * up in the controller's track list by identity, or by equal identifier together with
 * case-insensitively equal language.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.belvevio.global.magicstreams.model.MagicSubtitle;

import java.util.ArrayList;

public final class SubtitleSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ArrayList subtitles;
    public final SubtitleController owner;

    public SubtitleSelectionListener(ArrayList subtitles, SubtitleController owner) {
        this.subtitles = subtitles;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // Clamps the position to the list bounds. Example: with 3 options, position 5 becomes 2
        // and position -1 becomes 0.
        int max = Math.max(0, Math.min(position, this.subtitles.size() - 1));
        MagicSubtitle magicSubtitle = ((SubtitleOption) this.subtitles.get(max)).subtitle;
        SubtitleController controller = this.owner;
        Callback2 callback2 = controller.subtitlePrefs;
        // A null subtitle stands for the "off" option: there is no selected track, enabled is
        // saved as false and the language as empty.
        if (magicSubtitle != null) {
            ArrayList tracks = controller.subtitleTracks;
            int size = tracks.size();
            SubtitleTrack match = null;
            // First track that is the same subtitle or shares its identifier and language
            for (int i = 0; i < size; i++) {
                SubtitleTrack track = (SubtitleTrack) tracks.get(i);
                if (track.subtitle == magicSubtitle || (track.subtitle.getIdentifier().equals(magicSubtitle.getIdentifier()) && track.subtitle.getLanguage().equalsIgnoreCase(magicSubtitle.getLanguage()))) {
                    match = track;
                    break;
                }
            }
            controller.selectedSubtitleTrackId = match != null ? match.trackId : null;
            ((SharedPreferences) callback2.store).edit().putBoolean("enabled", match != null).putString("language", magicSubtitle.getLanguage()).apply();
        } else {
            controller.selectedSubtitleTrackId = null;
            ((SharedPreferences) callback2.store).edit().putBoolean("enabled", false).putString("language", "").apply();
        }
        // Refreshes with a fresh snapshot from the source after the selection and preferences have
        // been updated.
        controller.refresh(controller.source.snapshot());
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
