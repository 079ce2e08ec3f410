/*
 * Metadata stored next to the cached IPTV playlist (cacheDir/iptv_playlist/playlist.json): when
 * it was saved, the SHA-256 of its source URL and the HTTP validators for a conditional request.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class PlaylistMeta {
    public final long savedAt;
    public final String sourceUrl;
    public final String etag;
    public final String lastModified;

    public PlaylistMeta(long savedAt, String sourceUrl, String etag, String lastModified) {
        this.savedAt = savedAt;
        this.sourceUrl = sourceUrl;
        this.etag = etag;
        this.lastModified = lastModified;
    }

    /** Writes the keys PlaylistLoader.loadPlaylist reads; a failed write only loses the cache. */
    public final void save(File file) {
        JsonObject json = new JsonObject();
        json.addProperty("url", sourceUrl);
        json.addProperty("savedAt", savedAt);
        if (etag != null) {
            json.addProperty("etag", etag);
        }
        if (lastModified != null) {
            json.addProperty("lastModified", lastModified);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(json.toString());
        } catch (IOException e) {
            file.delete();
        }
    }
}
