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

    public ChannelIndex(List channels, Map numberById) {
        this.channels = channels;
        this.numberById = numberById;
    }
}
