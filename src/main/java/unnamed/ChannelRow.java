/*
 * One row of the live channel panel: the channel and the number shown before its name.
 */
package unnamed;

public final class ChannelRow {
    public final Channel channel;
    public final int number;

    public ChannelRow(Channel channel, int number) {
        this.channel = channel;
        this.number = number;
    }
}
