// The shorts player's subtitles: the playing episode's tracks, the one chosen (null = off), the
// saved choice ("magic_subtitles": enabled + language, reused for the next episodes) and applying
// the choice to the player's text tracks.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

import com.belvevio.global.R;
import com.belvevio.global.ShortsPlayerActivity;
import com.belvevio.global.magicstreams.model.MagicSubtitle;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleController {
    public final ShortsPlayerActivity source;
    public final Callback2 subtitlePrefs;
    public final ArrayList subtitleTracks = new ArrayList();
    public String selectedSubtitleTrackId;

    public SubtitleController(ShortsPlayerActivity source) {
        this.source = source;
        subtitlePrefs = new Callback2(source.getSharedPreferences("magic_subtitles", Context.MODE_PRIVATE));
    }

    /**
     * A new episode's subtitles: the saved language is chosen again when subtitles were on. Gives
     * the picker's entries, "off" first.
     */
    public ArrayList setSubtitles(List<MagicSubtitle> subtitles) {
        SharedPreferences prefs = (SharedPreferences) subtitlePrefs.store;
        String language = prefs.getBoolean("enabled", false) ? prefs.getString("language", "") : null;
        subtitleTracks.clear();
        selectedSubtitleTrackId = null;
        ArrayList options = new ArrayList();
        options.add(new SubtitleOption(null, source.getString(R.string.magic_subtitles_off)));
        for (MagicSubtitle subtitle : subtitles) {
            SubtitleTrack track = new SubtitleTrack(subtitle, subtitle.getIdentifier());
            subtitleTracks.add(track);
            options.add(new SubtitleOption(subtitle, subtitle.getLabel()));
            if (selectedSubtitleTrackId == null && subtitle.getLanguage().equalsIgnoreCase(language)) {
                selectedSubtitleTrackId = track.trackId;
            }
        }
        return options;
    }

    /** Shows the chosen text track (off: text tracks disabled). */
    public void refresh(Tracks tracks) {
        TrackSelectionParameters.Builder builder = source.shortsPlayer.getTrackSelectionParameters().buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, selectedSubtitleTrackId == null);
        if (selectedSubtitleTrackId != null) {
            for (Tracks.Group group : tracks.getGroups()) {
                if (group.getType() != C.TRACK_TYPE_TEXT) continue;
                for (int i = 0; i < group.length; i++) {
                    Format format = group.getTrackFormat(i);
                    if (format.id != null && (format.id.equals(selectedSubtitleTrackId) || format.id.endsWith(":" + selectedSubtitleTrackId))) {
                        builder.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), i));
                    }
                }
            }
        }
        source.shortsPlayer.setTrackSelectionParameters(builder.build());
    }
}
