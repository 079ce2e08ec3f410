/*
 * A channel as listed in the live TV screens: unique id, the id used to start its stream, name,
 * URL and the id of its group.
 */
package unnamed;

public final class Channel {
    public final String id;
    public final String streamId;
    public final String name;
    public final String url;
    public final String groupId;

    public Channel(String id, String streamId, String name, String url, String groupId) {
        this.id = id;
        this.streamId = streamId;
        this.name = name;
        this.url = url;
        this.groupId = groupId;
    }
}
