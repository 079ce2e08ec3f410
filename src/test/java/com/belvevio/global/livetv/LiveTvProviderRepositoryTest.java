/*
 * Tests LiveTvProviderRepository loading a catalog from a BackendServer on a free port. load
 * rewrites the shared CONFIG so STREAM_SERVER points at the server root and the username is
 * "demo", then waits for a callback to set loaded or failed. The password "demo123" yields groups
 * and channels, and "wrong" yields an HTTP error with code 401.
 */
package com.belvevio.global.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import unnamed.ChannelGroupList;
import unnamed.ErrorCallback;

@RunWith(RobolectricTestRunner.class)
public class LiveTvProviderRepositoryTest {
    private BackendServer server;
    /**
     * Written from the repository's callbacks; both start null, and load waits until one of them
     * is set.
     */
    private ChannelGroupList loaded;
    private LiveTvProviderRepository$RepositoryError failed;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    private void load(String password) throws Exception {
        // Port 0 lets the system pick a free port; baseUrl then reflects the real address.
        server = new BackendServer().start(0);
        String root = server.baseUrl().replace("rest-api/", "");
        // Relies on CONFIG holding its literal STREAM_SERVER and "u" username; if either text
        // changed, the replacement would silently do nothing.
        LiveTvProviderConfig config = new Gson().fromJson(String.format(LiveTvProviderConfigTest.CONFIG, password)
                .replace("http://127.0.0.1:18089/xtream?old=1", root).replace("\"u\"", "\"demo\""), LiveTvProviderConfig.class);
        LiveTvProviderRepository repository = new LiveTvProviderRepository(RuntimeEnvironment.getApplication(), new ErrorCallback() {
            @Override
            public void onUpdate(ChannelGroupList catalog) {
                loaded = catalog;
            }

            @Override
            public void onError(LiveTvProviderRepository$RepositoryError error) {
                failed = error;
            }
        });
        repository.load(config);
        // Polls up to 300 rounds of a 10 ms sleep plus 10 ms of looper time, about 3 s, so
        // callbacks posted to the main looper can run.
        for (int i = 0; i < 300 && loaded == null && failed == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** J21: the Xtream provider's categories and live streams become channel groups. */
    @Test
    public void xtreamCatalogLoadsFromThePlayerApi() throws Exception {
        load("demo123");
        assertNotNull(loaded);
        // Both lists must be non-empty, showing that categories and streams were both read.
        assertTrue(loaded.groups.size() > 0 && loaded.channels.size() > 0);
    }

    @Test
    public void refusedCredentialsAreAnHttpError() throws Exception {
        load("wrong");
        assertNotNull(failed);
        assertEquals(LiveTvProviderRepository$ErrorKind.HTTP, failed.kind);
        assertEquals(401, failed.httpCode);
    }
}
