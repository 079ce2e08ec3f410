/*
 * Tests KinoHttp's fetch policy. A URL whose origin the user set in a url-type setting is fetched
 * even though that host is not declared, and a host outside both is refused with the error code
 * "network". Under fetchHosts "any", a loopback literal is still refused, before any connection is
 * tried. fetch turns the suspend call into a blocking one, and each answer is a JSON string
 * carrying either a status and a body or an error object.
 */
package com.belvevio.global.plugins.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PluginSource;
import unnamed.SecretResolver;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class KinoHttpTest {
    /** Leaves placeholders as they are: the host's secrets are not part of this test. */
    static final SecretResolver SAME = new SecretResolver() {
        // resolve hands text back unchanged, so URLs reach KinoHttp exactly as the test writes
        // them.
        @Override public String resolve(String text, String host) { return text; }
        @Override public Object performTmdbRequest(JSONObject spec, Continuation<? super JSONObject> c) { return spec; }
    };

    private static String fetch(KinoHttp kino, String request) throws Exception {
        // The lambda serves as runBlocking's suspend block and passes on the continuation, so
        // kino.fetch may suspend while the test thread waits for its answer.
        return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> kino.fetch(kino.currentGeneration(), request, cont));
    }

    @Test
    public void userApprovedOriginIsFetchedAndUndeclaredHostRefused() throws Exception {
        // A JDK HTTP server on loopback, on a port the system picks.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/x", ex -> {
            byte[] body = "hola".getBytes(StandardCharsets.UTF_8);
            // The length is given up front, so the client reads exactly the 4 bytes of "hola".
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        server.start();
        try {
            String origin = "http://127.0.0.1:" + server.getAddress().getPort();
            // The only declared host is api.example.org, and the setting "server" is of type url.
            JSONObject config = new JSONObject("{\"hosts\":[\"api.example.org\"],\"settings\":[{\"key\":\"server\",\"type\":\"url\"}]}");
            // The user's value for "server" is the local origin, which is what makes that origin
            // fetchable.
            KinoHttp kino = new KinoHttp(config, SAME, new PluginSource(new JSONObject().put("server", origin + "/")));
            JSONObject ok = new JSONObject(fetch(kino, new JSONObject().put("url", origin + "/x").toString()));
            assertEquals(200, ok.getInt("status"));
            assertEquals("hola", ok.getString("body"));
            JSONObject refused = new JSONObject(fetch(kino, "{\"url\":\"http://other.example.org/x\"}"));
            assertEquals("network", refused.getJSONObject("error").getString("code"));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void loopbackLiteralIsRefusedUnderFetchAnyApi() throws Exception {
        // No declared hosts, and fetching is open to any host.
        JSONObject config = new JSONObject("{\"hosts\":[],\"fetchHosts\":\"any\",\"apiVersion\":9}");
        KinoHttp kino = new KinoHttp(config, SAME, new PluginSource(new JSONObject()));
        JSONObject refused = new JSONObject(fetch(kino, "{\"url\":\"https://127.0.0.1/x\"}"));
        assertEquals("network", refused.getJSONObject("error").getString("code"));
        assertFalse(kino.getNetworkFailed()); // refused by the check, no connection tried
    }
}
