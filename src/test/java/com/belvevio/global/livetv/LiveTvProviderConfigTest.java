/*
 * Tests LiveTvProviderConfig as Gson parses it from CONFIG, where %s is the password, and tests
 * LiveTvSources.parse. For a valid config, validate returns null and the builders produce the
 * player_api.php URLs and a stream URL. A blank password gives the incomplete-credentials message.
 * A non-boolean original_source_enabled makes Gson throw, while LiveTvSources.parse returns null
 * for it.
 */
package com.belvevio.global.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.junit.Test;

public class LiveTvProviderConfigTest {
    /**
     * Shared with LiveTvProviderRepositoryTest, which swaps STREAM_SERVER and the "u" username by
     * literal string replacement, so those exact texts must stay in place.
     */
    static final String CONFIG = "{\"STREAM_SERVER\":\"http://127.0.0.1:18089/xtream?old=1\",\"STREAM_ENDPOINT\":\"//live/hls/\","
            + "\"USERNAME\":\"u\",\"PASSWORD\":\"%s\",\"PLAYER_VERSION\":\"2\",\"POST_X_APP\":\"a\",\"PLAYER_USER_AGENT\":\"ua\","
            + "\"PLAYER_X_APP\":\"x\",\"POST_CAST\":\"c\",\"ACTION_LIVE_STREAMS\":\"get_live_streams\","
            + "\"ACTION_LIVE_CATEGORIES\":\"get_live_categories\"}";

    @Test
    public void xtreamUrlsAreBuiltOnPlayerApi() {
        LiveTvProviderConfig config = new Gson().fromJson(String.format(CONFIG, "p w"), LiveTvProviderConfig.class);
        assertNull(config.validate());
        // STREAM_SERVER's "?old=1" query is dropped, "/player_api.php" is appended to its path,
        // and the password "p w" is encoded as p%20w.
        assertEquals("http://127.0.0.1:18089/xtream/player_api.php?username=u&password=p%20w&action=get_live_streams",
                config.buildLiveStreamsUrl().toString());
        assertEquals("get_live_categories", config.buildCatalogUrl().queryParameter("action"));
        // Only the API URL drops STREAM_SERVER's query; the stream URL appends to the raw value, as written.
        assertEquals("http://127.0.0.1:18089/xtream/live/hls/tok?old=1/", config.buildStreamUrl(" tok ").toString());
    }

    @Test
    public void invalidConfigsAreRefused() {
        assertEquals("credenciales del proveedor incompletas",
                new Gson().fromJson(String.format(CONFIG, " "), LiveTvProviderConfig.class).validate());
        assertThrows(JsonParseException.class,
                () -> new Gson().fromJson("{\"original_source_enabled\":\"yes\"}", LiveTvProviderConfig.class));
        assertNull(LiveTvSources.parse(JsonParser.parseString("{\"original_source_enabled\":\"yes\"}")));
        LiveTvSources sources = LiveTvSources.parse(JsonParser.parseString(
                "{\"default_source\":{\"type\":\"plugin\",\"plugin_id\":5},\"iptv_source\":{\"enabled\":true,\"url\":\"http://h/p.m3u\"}}"));
        assertEquals("plugin:", sources.getKey());
        assertEquals("http://h/p.m3u", sources.iptvSource.getUrl().toString());
    }
}
