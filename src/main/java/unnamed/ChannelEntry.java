/*
 * One playable IPTV channel read from an M3U playlist by M3uParser: a stable id, display name,
 * logo, group, channel number, stream URL, request headers, MIME type and an optional DRM request.
 */
package unnamed;

import java.util.Map;

public final class ChannelEntry {
    public final String id;
    public final String name;
    public final String logo;
    public final String group;
    public final int number;
    public final String url;
    public final Map headers;
    public final String mimeType;
    public final ParsedRequest drm;

    public ChannelEntry(String id, String name, String logo, String group, int number, String url,
                        Map headers, String mimeType, ParsedRequest drm) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.group = group;
        this.number = number;
        this.url = url;
        this.headers = headers;
        this.mimeType = mimeType;
        this.drm = drm;
    }
}
