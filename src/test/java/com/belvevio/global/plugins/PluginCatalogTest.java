/*
 * Tests PluginCatalog in three ways: a full catalogue fetch followed by a search through a
 * plugin's own code, recovery when the I/O executor turns a refresh away, and the static rules of
 * parseCatalog and verdictFor fed with hand-built JSON. The first two tests point AppConfig2 at a
 * local BackendServer before building the catalog, and wait on readyLatch before refreshing.
 * catalog() and item() build a valid document whose fields are then broken one at a time, and
 * assertRefused requires parseCatalog to reject each such document with an IOException.
 */
package com.belvevio.global.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import unnamed.AppConfig2;
import unnamed.CancelSignal;
import unnamed.PluginResult;
import unnamed.PluginStatus;
import unnamed.SearchRequest;

@RunWith(RobolectricTestRunner.class)
public class PluginCatalogTest {
    /**
     * 32 lowercase hex characters, and REV is that string twice, 64 characters; the lowercase
     * matters, since an uppercase id is refused.
     */
    private static final String ID = "0123456789abcdef0123456789abcdef";
    private static final String REV = ID + ID;
    private BackendServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * J22: the catalogue comes from the stand-in's v100/plugins and is kept on disk; its plugin's code is
     * fetched, checked against its revision and run by the Rhino runtime, and a film search returns its title.
     */
    @Test
    public void catalogIsFetchedAndSearchedThroughThePluginCode() throws Exception {
        server = new BackendServer().start(0);
        AppConfig2.init(server.baseUrl());
        PluginCatalog catalog = new PluginCatalog(RuntimeEnvironment.getApplication(), false);
        // The catalog must signal it is ready, within 10 s, before a refresh is asked for.
        assertTrue(catalog.readyLatch.await(10, TimeUnit.SECONDS));
        catalog.refreshCatalog(true);
        // Polls the refreshing flag every 25 ms, 200 times at most, about 5 s.
        for (int i = 0; i < 200 && catalog.refreshing.get(); i++) Thread.sleep(25);
        // Runs main-looper tasks, so that the status the refresh posted reaches statusState.
        shadowOf(Looper.getMainLooper()).idle();
        // The endpoint used equals the configured catalogue URL, showing that the refresh really
        // fetched.
        assertEquals(catalog.catalogUrl(), catalog.catalogEndpoint);
        // An empty status message means the refresh reported no error.
        assertEquals("", ((PluginStatus) catalog.statusState.getValue()).message);
        assertTrue(catalog.catalogFile.exists());
        assertEquals(1, catalog.descriptorsFor("movies").size());
        SearchRequest request = new SearchRequest("movie", "9102", "tt9100002", "Mar de Fondo", 2019, 0, 0);
        // The search runs on the test thread with a cancel signal that is not set, and returns
        // PluginResult objects.
        List<?> hits = (List<?>) new PluginSearchTask(catalog, request).runSearch(new CancelSignal(false));
        assertEquals(1, hits.size());
        assertEquals("Mar de Fondo", ((PluginResult) hits.get(0)).title);
        assertEquals("Stand-in Films", ((PluginResult) hits.get(0)).label);
    }

    /** A refresh turned away while the I/O pool is full does not block the refreshes after it. */
    @Test
    public void refreshTurnedAwayByABusyPoolRunsLater() throws Exception {
        server = new BackendServer().start(0);
        AppConfig2.init(server.baseUrl());
        PluginCatalog catalog = new PluginCatalog(RuntimeEnvironment.getApplication(), false);
        assertTrue(catalog.readyLatch.await(10, TimeUnit.SECONDS));
        CountDownLatch release = new CountDownLatch(1);
        // Tasks waiting on the latch fill both threads and the queue; the queue is topped up until
        // both threads hold one, as a thread that takes a queued task late frees a slot.
        while (catalog.ioExecutor.getActiveCount() < 2 || catalog.ioExecutor.getQueue().remainingCapacity() > 0) {
            try {
                catalog.ioExecutor.execute(() -> {
                    try {
                        release.await();
                    } catch (InterruptedException ignored) {
                    }
                });
            } catch (RejectedExecutionException full) {
                // A rejection can come while a thread has not yet taken a queued task, so the loop
                // waits and tries again.
                Thread.sleep(25);
            }
        }
        // Made while both threads and the queue are taken, so this refresh is turned away.
        catalog.refreshCatalog(true);
        release.countDown();
        // Waits until nothing is running or queued, about 5 s at most.
        for (int i = 0; i < 200 && catalog.ioExecutor.getActiveCount() + catalog.ioExecutor.getQueue().size() > 0; i++) Thread.sleep(25);
        // The assertion after it holds only if this second refresh actually fetches, so the
        // rejected one must leave the catalog able to start another.
        catalog.refreshCatalog(true);
        for (int i = 0; i < 200 && catalog.refreshing.get(); i++) Thread.sleep(25);
        assertEquals(catalog.catalogUrl(), catalog.catalogEndpoint);
    }

    private static JSONObject catalog(JSONObject... items) throws Exception {
        // A cache_ttl of 300 is accepted; the test later shows that 10 is refused.
        JSONObject config = new JSONObject().put("execution", "client").put("api_auth_required", false).put("cache_ttl", 300);
        return new JSONObject().put("schema_version", 1).put("config", config).put("items", new JSONArray(items));
    }

    /**
     * Every item shares REV, has an empty manifest and source, and one placement.
     */
    private static JSONObject item(String id, String placement, boolean adultLive) throws Exception {
        return new JSONObject().put("id", id).put("revision", REV).put("manifest", new JSONObject())
                .put("source", new JSONObject()).put("placements", new JSONArray().put(placement))
                .put("live_adult_enabled", adultLive);
    }

    private static void assertRefused(JSONObject catalog) {
        try {
            // The second argument picks the context: false returns the items that are not adult,
            // true the adult item.
            PluginCatalog.parseCatalog(catalog, false);
            fail("accepted");
        } catch (Exception e) {
            // fail throws an AssertionError, which is not an Exception, so an accepted catalogue
            // still fails the test; an exception of any other type fails the assertion.
            assertTrue(e instanceof IOException);
        }
    }

    @Test
    public void catalogContractIsEnforcedAndSplitByContext() throws Exception {
        // ID.replace('0', 'f') gives a second id that is still valid lowercase hex but differs
        // from the first.
        JSONObject good = catalog(item(ID, "live", false), item(ID.replace('0', 'f'), "adult", true));
        assertEquals(1, PluginCatalog.parseCatalog(good, false).size());
        assertEquals(ID.replace('0', 'f'), PluginCatalog.parseCatalog(good, true).get(0).getString("id"));
        // In order, the refused cases are a fractional schema_version, an uppercase id, the same
        // id used twice, the unknown placement "music", and a cache_ttl of 10.
        assertRefused(catalog(item(ID, "live", false)).put("schema_version", 1.5));
        assertRefused(catalog(item(ID.toUpperCase(), "live", false)));
        assertRefused(catalog(item(ID, "live", false), item(ID, "movies", false)));
        assertRefused(catalog(item(ID, "music", false)));
        JSONObject shortTtl = catalog(item(ID, "live", false));
        shortTtl.getJSONObject("config").put("cache_ttl", 10);
        assertRefused(shortTtl);
    }

    @Test
    public void searchHitsAreJudgedByIdsThenTitleAndYear() throws Exception {
        SearchRequest request = new SearchRequest("movie", "27205", "", "Inception", 2010, 0, 0);
        JSONObject byId = new JSONObject().put("kind", "movie").put("title", "x").put("ids", new JSONObject().put("tmdb", 27205));
        // Matching ids decide at once, whatever the title says ("x").
        assertEquals(PluginTitleMatch.Verdict.MATCH, PluginCatalog.verdictFor(byId, request, null));
        byId.put("ids", new JSONObject().put("tmdb", 1));
        assertEquals(PluginTitleMatch.Verdict.REJECT, PluginCatalog.verdictFor(byId, request, null));
        JSONObject series = new JSONObject().put("kind", "series").put("title", "Inception");
        // A series never matches a movie request, even with the same title.
        assertEquals(PluginTitleMatch.Verdict.REJECT, PluginCatalog.verdictFor(series, request, null));
        JSONObject titled = new JSONObject().put("kind", "movie").put("title", "Inception (2010)");
        assertEquals(PluginTitleMatch.Verdict.MATCH, PluginCatalog.verdictFor(titled, request, null));
        titled.put("title", "Inception (1995)");
        // A title with the wrong year is not rejected outright; it needs a check on names instead.
        assertEquals(PluginTitleMatch.Verdict.NEEDS_NAMES, PluginCatalog.verdictFor(titled, request, null));
    }
}
