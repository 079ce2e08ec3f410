// One entry of the shorts player's subtitle picker; a null subtitle means "off".
package unnamed;

import com.belvevio.global.magicstreams.model.MagicSubtitle;

public final class SubtitleOption {
    public final MagicSubtitle subtitle;
    public final String label;

    public SubtitleOption(MagicSubtitle subtitle, String label) {
        this.subtitle = subtitle;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
