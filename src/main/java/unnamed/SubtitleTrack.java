// A subtitle of the playing episode and the id of its text track in the player.
package unnamed;

import com.belvevio.global.magicstreams.model.MagicSubtitle;

public final class SubtitleTrack {
    public final MagicSubtitle subtitle;
    public final String trackId;

    public SubtitleTrack(MagicSubtitle subtitle, String trackId) {
        this.subtitle = subtitle;
        this.trackId = trackId;
    }
}
