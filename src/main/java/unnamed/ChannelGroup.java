/*
 * A named group of channels (a playlist group-title or a provider category).
 */
package unnamed;

import java.util.List;

public class ChannelGroup {
    public final String id;
    public final String name;
    public final List channels;
    /** A group of datos.php (the live tab's server list): its servers and logo. */
    @com.google.gson.annotations.SerializedName("servers")
    public List<MediaItem2> servers;
    @com.google.gson.annotations.SerializedName("logo")
    public String logoUrl;

    public String getName() {
        return name;
    }

    public List<MediaItem2> getServers() {
        return servers;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public ChannelGroup(String id, String name, List channels) {
        this.id = id;
        this.name = name;
        this.channels = channels;
    }
}
