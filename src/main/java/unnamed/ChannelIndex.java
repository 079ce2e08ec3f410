/*
 * The de-duplicated channel list of a catalogue and each channel id's number (its channel number,
 * or its 1-based position when the playlist has no usable numbers).
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ChannelIndex {
    public final List channels;
    public final Map numberById;

    /** The channel's number; 0 when the catalogue does not list it. (Used by PluginSelector.getPosition.) */
    public int positionOf(Channel channel) {
        Object number = numberById == null || channel == null ? null : numberById.get(channel.id);
        return number instanceof Number ? ((Number) number).intValue() : 0;
    }

    public ChannelIndex(List channels, Map numberById) {
        this.channels = channels;
        this.numberById = numberById;
    }
}
