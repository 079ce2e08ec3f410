/*
 * Runs a loopback HTTP server that lets a player fetch an HLS stream whose upstream URLs expire.
 * registerSession starts the server if needed, stores the upstream URL, refresh key and filtered
 * headers under a random key, and returns a local /m URL. Manifests go through fetchWithRefresh
 * and are rewritten so every entry points back at /m or /s on this proxy; serveSegment streams
 * segments. When the origin answers 401, 403 or 410, refreshToken asks tokenService for a new URL
 * under a per-session lock, and the request is retried once on a URL moved onto it. Sessions live
 * in a shared insertion-ordered map capped at eight.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Proxy local HLS: reescribe los manifests para que pasen por 127.0.0.1 y
 * renueva la URL de la sesión cuando el origen responde 401/403/410.
 */
public final class TokenRefreshProxy {

    private static final String TAG = "HlsTokenRefreshProxy";
    /**
     * Upper bound on registered sessions; trimSessions removes the oldest registrations beyond it.
     */
    private static final int  MAX_SESSIONS = 8;

    /**
     * Within this window after a refresh, and while the last refresh succeeded, refreshToken
     * returns the session's current URL instead of calling the service again.
     */
    private static final long COOLDOWN_MS   = 3_000L;  // ⏱️ 3s antes de re-auth
    /**
     * Counts every service call, whether it succeeds or fails; once this count is reached,
     * refreshToken returns null for that session.
     */
    private static final int  MAX_REFRESHES  = 10;      // 🔢 tope total por sesión
    /**
     * Connect and read timeouts, in milliseconds, for every upstream connection built by
     * openConnection2.
     */
    private static final int  CONNECT_TIMEOUT = 12_000;
    private static final int  READ_TIMEOUT   = 25_000;

    /**
     * Lazily created singleton: creation is serialized by the synchronized getInstance, and
     * volatile makes the published instance visible to other threads.
     */
    public static volatile TokenRefreshProxy instance;
    public final ExecutorService executor =
            Executors.newCachedThreadPool(new NamedThreadFactory(2));
    /**
     * Maps session key to session in insertion order, so trimSessions can drop the oldest. The
     * wrapper synchronizes single calls only; iterating still needs the map's own lock.
     */
    public final Map<String, TokenSession> sessions =
            Collections.synchronizedMap(new LinkedHashMap<String, TokenSession>());

    public ServerSocket serverSocket;
    public Thread acceptThread;
    public volatile boolean running;
    /**
     * Source of fresh upstream URLs; while it is null, refreshToken returns null and no retry
     * happens.
     */
    public TokenService tokenService;
    /**
     * Local port chosen by the OS; it stays -1 until startServer binds.
     */
    public int port = -1;

    public static synchronized TokenRefreshProxy getInstance() {
        if (instance == null) instance = new TokenRefreshProxy();
        return instance;
    }

    // ── ciclo de vida ──

    public final boolean startServer() {
        // Reuses the open socket, so repeated registrations share one port and one accept thread.
        if (running && serverSocket != null && !serverSocket.isClosed()) return true;
        try {
            serverSocket = new ServerSocket(0, 32, InetAddress.getByName("127.0.0.1"));
            port = serverSocket.getLocalPort();
            running = true;
            // hilo que acepta las conexiones entrantes
            acceptThread = new Thread(new IndexedRunnable(this, 17), "HlsTokenRefreshProxy-Accept");
            // Daemon, so the accept thread does not keep the process alive.
            acceptThread.setDaemon(true);
            acceptThread.start();
            return true;
        } catch (Throwable t) {
            Log.e(TAG, "No se pudo arrancar proxy: " + t.getMessage());
            running = false;
            return false;
        }
    }

    // ── registro de sesión ──

    public final synchronized String registerSession(String refreshUrl, String currentEntryUrl,
                                               String initToken, LinkedHashMap<String, String> headers) {
        // Both URLs are required. A null return means no proxy URL is available, which also covers
        // a server that cannot start and a registration that throws.
        if (TextUtils.isEmpty(refreshUrl) || TextUtils.isEmpty(currentEntryUrl)) return null;
        if (!startServer()) return null;

        try {
            // The key is the hex nanoTime followed by a non-negative random long in hex, so it
            // holds only hex digits and needs no encoding in the t parameter.
            String key = Long.toHexString(System.nanoTime()) + Long.toHexString(new SecureRandom().nextLong() & Long.MAX_VALUE);
            TokenSession session = new TokenSession(refreshUrl, currentEntryUrl, initToken, filterHeaders(headers));
            sessions.put(key, session);
            // Trimming right after insertion may remove older sessions from the map.
            trimSessions();
            return "http://127.0.0.1:" + port + "/m?t=" + key;
        } catch (Throwable t) {
            Log.w(TAG, "register error: " + t.getMessage());
            return null;
        }
    }

    // ════════════════════════════════════════════════════
    // MANIFESTS
    // ════════════════════════════════════════════════════

    public final void serveManifest(Request2 req, TokenSession session, String sessionKey, String targetUrl, OutputStream out) {
        try {
            // A null result or a null body covers several cases: a failed refresh or retry, a
            // non-auth error status, a redirect without Location, too many redirects, and any
            // exception.
            FetchResult result = fetchWithRefresh(session, targetUrl, req);
            if (result == null || result.body == null) { writeTextResponse(out, 502, "Bad Gateway", "manifest fetch failed"); return; }

            // The URL reached after redirects is the base for relative entries, so entries resolve
            // against where the manifest was actually served.
            final String baseUrl = (String) result.finalUrl;
            String text = new String((byte[]) result.body, StandardCharsets.UTF_8);
            byte[] rewritten = rewriteManifest(text, baseUrl, sessionKey).getBytes(StandardCharsets.UTF_8);
            // The length sent is the rewritten byte count, not the origin's, because rewriting
            // changes the size.
            writeHeaders(out, 200, "OK", "application/vnd.apple.mpegurl", rewritten.length, null);
            out.write(rewritten);
            out.flush();
        } catch (Throwable t) {
            Log.w(TAG, "serveManifest error: " + t);
            writeTextResponse(out, 502, "Bad Gateway", "manifest error");
        }
    }

    // ════════════════════════════════════════════════════
    // SEGMENTOS
    // ════════════════════════════════════════════════════

    /**
     * Sirve un segmento; ante 401/403/410 renueva la URL de la sesión y reintenta una vez.
     */
    public final void serveSegment(Request2 req, TokenSession session, String targetUrl, OutputStream out) {
        String noTok2 = null;
        HttpURLConnection conn = null;
        try {
            conn = openConnection2(targetUrl, req, session.headers);
            // Unlike fetchFollowingRedirects, this lets HttpURLConnection follow redirects itself,
            // overriding the false set in openConnection2.
            conn.setInstanceFollowRedirects(true);
            int status = conn.getResponseCode();
            if (status == 401 || status == 403 || status == 410) {
                // Captured before refreshToken replaces session.currentUrl, because rewriteUrl
                // needs the old URL's directory to move the segment off it.
                String prevTok = session.currentUrl;
                String newTok = refreshToken(session);
                if (!TextUtils.isEmpty(newTok)) {
                    // 🔧 Reescribir la URL del segmento con la URL renovada
                    noTok2 = rewriteUrl(targetUrl, prevTok, newTok);
                    session.currentUrl = newTok;
                }
                // Without a changed URL there is no retry, and the original error status is passed
                // on below.
                if (!TextUtils.isEmpty(noTok2)) {
                    // Reintento con la URL reescrita
                    disconnectQuietly(conn);
                    conn = openConnection2(noTok2, req, session.headers);
                    conn.setInstanceFollowRedirects(true);
                    status = conn.getResponseCode();
                }
            }
            // Error statuses are forwarded with an empty body. A successful body is streamed
            // unchanged, together with its length and range headers.
            if (status >= 400) { writeTextResponse(out, status, "Upstream Error", ""); return; }
            streamBody(conn, status, out);
        } catch (Throwable t) {
            Log.w(TAG, "serveSegment error: " + t.getMessage());
            // los errores de E/S al responder se ignoran
            try { writeTextResponse(out, 502, "Bad Gateway", ""); } catch (Throwable t2) { if (!(t2 instanceof IOException)) throw t2; }
        } finally {
            // Closes whichever connection conn holds last; the first one was already closed before
            // a retry.
            disconnectQuietly(conn);
        }
    }

    // ════════════════════════════════════════════════════
    // FETCH + REFRESH + REDIRECT
    // ════════════════════════════════════════════════════

    public final FetchResult fetchWithRefresh(TokenSession session, String targetUrl, Request2 req) {
        try {
            // Redirects are followed by hand, so finalUrl names the last hop.
            FetchResult result = fetchFollowingRedirects(targetUrl, req, session.headers);
            // 🔧 Retry 401/403/410: re-auth + reintento con URL nueva
            if (result.needsRefresh) {
                String prevUrl = session.currentUrl;
                String newTok = refreshToken(session);
                if (!TextUtils.isEmpty(newTok)) {
                    // 🔧 Si se pidió la URL actual de la sesión, usar la nueva directamente.
                    // Si no, reescribir.
                    String noTok3 = targetUrl.equals(prevUrl)
                            ? newTok
                            : rewriteUrl(targetUrl, prevUrl, newTok);
                    if (TextUtils.isEmpty(noTok3)) noTok3 = newTok; // fallback
                    session.currentUrl = newTok;
                    FetchResult retry = fetchFollowingRedirects(noTok3, req, session.headers);
                    // A retry that fails again or has no body is discarded, and the method ends
                    // with null instead of returning the stale result.
                    if (!retry.needsRefresh && retry.body != null) return retry;
                }
            }
            // needsRefresh is still true here only when the refresh or the retry failed, so
            // callers get null rather than a body-less auth failure.
            if (result.needsRefresh) return null;
            return result;
        } catch (Throwable t) {
            Log.w(TAG, "fetchWithRefresh error: " + t);
            return null;
        }
    }

    /**
     * Returns one of three things: the new upstream URL, the current URL during cooldown, or null.
     * Null covers no service, the cap reached, an empty token, or anything throwing.
     */
    public final String refreshToken(TokenSession session) {
        if (tokenService == null) {
            return null;
        }

        // 🔒 Lock por sesión: solo una petición hace la llamada; las demás esperan y reusan el token.
        session.lock.lock();

        // The lock is held across the service call, so concurrent failing requests wait, then meet
        // the cooldown check and reuse the URL the first caller stored.
        try {
            long now = System.currentTimeMillis();

            // 🔢 Tope por sesión: 10 refresh máximo, después falla rápido
            if (session.refreshCount >= MAX_REFRESHES) {
                return null;
            }

            // ⏱️ Cooldown: si el último refresh fue hace < COOLDOWN_MS, re-usar token actual
            if ((now - session.lastRefreshMillis) < COOLDOWN_MS && session.tokenValid) {
                return session.currentUrl;
            }

            // The count and timestamp are updated before the call, so a failing or throwing call
            // still counts toward the cap.
            session.refreshCount++;
            session.lastRefreshMillis = now;
            TokenResult result = tokenService.requestToken(session.refreshKey);

            if (result.token == null || result.token.isEmpty()) {
                session.tokenValid = false;
                Log.w(TAG, "refresh FAIL: " + result.error);
                return null;
            }

            session.tokenValid = true;
            // The token is stored as currentUrl, and callers use it as the full retry URL.
            session.currentUrl = result.token;
            return result.token;
        } catch (Throwable t) {
            Log.w(TAG, "doRefresh crash: " + t.getMessage());
            return null;
        } finally {
            session.lock.unlock();
        }
    }

    // ════════════════════════════════════════════════════
    // REWRITER
    // ════════════════════════════════════════════════════

    public final String rewriteManifest(String text, String baseUrl, String sessionKey) {
        StringBuilder out = new StringBuilder(text.length() + 64);
        // Handles each line on its own. Blank lines are kept; tag and comment lines are copied
        // apart from their URI attribute; every other line is treated as a URL entry. Trailing
        // empty lines are dropped by split.
        for (String line : text.split("\n")) {
            // Strips the \r of CRLF manifests so it does not end up inside a rewritten URL.
            if (line.endsWith("\r")) line = line.substring(0, line.length() - 1);
            if (line.isEmpty()) { out.append('\n'); continue; }

            if (line.startsWith("#")) {
                // Only the first URI="..." attribute of a tag is rewritten, to /m for playlists
                // and /s otherwise.
                int a = line.indexOf("URI=\"");
                if (a >= 0) {
                    // The search for the closing quote starts after the five characters of URI=".
                    // An unterminated value leaves the line unchanged.
                    int b = line.indexOf('"', a + 5);
                    if (b >= 0) {
                        String raw = line.substring(a + 5, b);
                        line = line.substring(0, a) + "URI=\"" + routedProxyUrl(resolveUrl(baseUrl, raw), sessionKey) + line.substring(b);
                    }
                }
                out.append(line).append('\n');
            } else {
                // Example: with base path /a/x.m3u8, the entry v/1.ts resolves to /a/v/1.ts on the
                // same host and routes to /s. A nested .m3u8 entry routes to /m, so its own
                // entries get rewritten too.
                out.append(routedProxyUrl(resolveUrl(baseUrl, line.trim()), sessionKey)).append('\n');
            }
        }
        return out.toString();
    }

    // ════════════════════════════════════════════════════
    // UTILIDADES HTTP
    // ════════════════════════════════════════════════════

    public static Request2 parseRequest(InputStream in) {
        // Reads one byte at a time so nothing past the headers is consumed. n counts consecutive
        // CR or LF bytes, and four of them end the header, as in \r\n\r\n.
        try {
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            int n = 0, ch;
            while ((ch = in.read()) != -1) {
                header.write(ch);
                if (ch == '\r' || ch == '\n') { if (++n == 4) break; } else n = 0;
                // A header block larger than 32768 bytes makes the request invalid.
                if (header.size() > 32768) return null;
            }
            // The first line needs at least three space-separated parts. Later lines need a colon
            // after a non-empty name, and names are lowercased so lookups such as range need only
            // one spelling.
            String[] lines = header.toString("UTF-8").split("\r\n");
            if (lines.length == 0) return null;
            String[] parts = lines[0].split(" ");
            if (parts.length < 3) return null;
            Request2 r = new Request2(0);
            r.method = parts[0]; r.path = parts[1];
            for (int i = 1; i < lines.length; i++) {
                String l = lines[i]; int c = l.indexOf(':');
                if (c > 0) r.headers.put(l.substring(0, c).trim().toLowerCase(Locale.ROOT), l.substring(c + 1).trim());
            }
            return r;
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    /**
     * Builds the connection without connecting. Only HEAD passes through; every other method
     * becomes GET. The player's Range is set last, so it overrides any inherited Range.
     */
    public static HttpURLConnection openConnection2(String url, Request2 req, LinkedHashMap<String, String> inherited) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false); // las redirecciones se siguen a mano
        c.setConnectTimeout(CONNECT_TIMEOUT); c.setReadTimeout(READ_TIMEOUT);
        c.setRequestMethod("HEAD".equalsIgnoreCase(req.method) ? "HEAD" : "GET");
        if (inherited != null) for (Map.Entry<String, String> e : inherited.entrySet())
            c.setRequestProperty(e.getKey(), e.getValue());
        String range = req.headers.get("range");
        if (!TextUtils.isEmpty(range)) c.setRequestProperty("Range", range);
        return c;
    }

    public static void streamBody(HttpURLConnection c, int status, OutputStream out) throws IOException {
        // A missing or failing status message becomes empty so the status line stays well formed.
        String message = ""; try { message = c.getResponseMessage(); if (message == null) message = ""; } catch (Throwable ignored) { }
        String ct = c.getContentType(), lStr = c.getHeaderField("Content-Length"), cr = c.getHeaderField("Content-Range");
        // An absent or unparsable Content-Length stays -1, and writeHeaders then omits it.
        long len = -1; if (!TextUtils.isEmpty(lStr)) try { len = Long.parseLong(lStr); } catch (NumberFormatException ignored) { }
        writeHeaders(out, status, message, ct, len, cr);
        // Copies in 16 KiB chunks. An IOException while copying ends the response quietly, because
        // the headers have already been sent.
        try (InputStream in = new BufferedInputStream(c.getInputStream())) {
            byte[] buf = new byte[16384]; int r;
            while ((r = in.read(buf)) != -1) out.write(buf, 0, r);
            out.flush();
        } catch (IOException e) {
            // los errores de E/S durante la transmisión se ignoran
            e.getMessage();
        }
    }

    /**
     * Never returns null. Callers tell the outcome by body, which is set only for a status below
     * 300, and by needsRefresh, which is set on 401, 403 or 410.
     */
    public static FetchResult fetchFollowingRedirects(String url, Request2 req,
                                                      LinkedHashMap<String, String> inherited) {
        FetchResult fr = new FetchResult(1);
        // The headers are copied, so the Referer added on a redirect does not change the session's
        // map.
        LinkedHashMap<String, String> hdrs = new LinkedHashMap<>(inherited);
        // Makes at most five requests; a longer chain falls through to the empty result at the
        // end.
        for (int hop = 0; hop < 5; hop++) {
            HttpURLConnection c = null;
            try {
                c = openConnection2(url, req, hdrs);
                int ok = c.getResponseCode();
                if (ok >= 300 && ok < 400) {
                    String loc = c.getHeaderField("Location");
                    disconnectQuietly(c);
                    if (TextUtils.isEmpty(loc)) { fr.needsRefresh = false; return fr; }
                    // A relative Location resolves against the URL that redirected, and the next
                    // hop carries that resolved URL as its Referer.
                    url = resolveUrl(url, loc);
                    hdrs.put("Referer", url);
                    continue;
                }
                if (ok == 401 || ok == 403 || ok == 410) { fr.needsRefresh = true; return fr; }
                if (ok >= 400) return fr;
                fr.finalUrl = url;
                InputStream in = c.getInputStream();
                ByteArrayOutputStream bo = new ByteArrayOutputStream(); byte[] b = new byte[16384]; int n;
                while ((n = in.read(b)) != -1) bo.write(b, 0, n);
                fr.body = bo.toByteArray(); return fr;
            } catch (Throwable t) { Log.w(TAG, "fetchFollowingRedirects error: " + t.getMessage()); return fr; }
            finally { disconnectQuietly(c); }
        }
        return fr;
    }

    public static String resolveUrl(String base, String raw) {
        // Returns raw unchanged when the base or the pair cannot form a URL.
        try { return new URL(new URL(base), raw).toString(); } catch (Throwable t) { return raw; }
    }

    /**
     * Traslada brokenUrl del directorio base de refreshKey al de freshToken y le pone la query
     * de freshToken. Devuelve null si la URL no cambia o algo falla.
     */
    public static String rewriteUrl(String brokenUrl, String refreshKey, String freshToken) {
        if (TextUtils.isEmpty(brokenUrl) || TextUtils.isEmpty(refreshKey) || TextUtils.isEmpty(freshToken)) return null;
        try {
            String bkPrefix = getBaseUrl(refreshKey);
            String fkPrefix = getBaseUrl(freshToken);
            String result = brokenUrl;
            // Callers pass the session's previous URL as refreshKey. Example: if that URL's base
            // is .../p/a/ and freshToken is .../q/b/idx.m3u8?tok=2, then .../p/a/s1.ts?tok=1
            // becomes .../q/b/s1.ts?tok=2.
            if (!TextUtils.isEmpty(bkPrefix) && !TextUtils.isEmpty(fkPrefix) && brokenUrl.startsWith(bkPrefix))
                result = fkPrefix + brokenUrl.substring(bkPrefix.length());
            // Sincronizar query de freshToken
            String fkQ = null;
            // Takes the fresh URL's query, without any fragment.
            try { int q = freshToken.indexOf('?'); if (q >= 0) { int h = freshToken.indexOf('#', q); fkQ = h < 0 ? freshToken.substring(q + 1) : freshToken.substring(q + 1, h); } } catch (Throwable ignored) { }
            if (!TextUtils.isEmpty(fkQ)) {
                // Replaces the whole query of the result, or appends one if there is none, and
                // keeps any fragment at the end.
                try { int q = result.indexOf('?'); int h = result.indexOf('#'); result = (q < 0 ? (h < 0 ? result : result.substring(0, h)) : result.substring(0, q)) + "?" + fkQ + (h < 0 ? "" : result.substring(h)); } catch (Throwable ignored) { }
            }
            // null signals that nothing changed, so callers skip the retry or fall back instead of
            // requesting the same URL again.
            return result.equals(brokenUrl) ? null : result;
        } catch (Throwable t) { return null; }
    }

    /** Esquema, host, puerto y directorio del path (hasta la última '/'). */
    public static String getBaseUrl(String url) {
        try {
            // The port appears only when given explicitly, since URI reports -1 otherwise; query,
            // fragment and user info are dropped. Example: path /a/b/x.m3u8 gives a base ending in
            // /a/b/, and an empty path yields null.
            URI u = URI.create(url); String p = u.getPath(); if (p == null) return null;
            int i = p.lastIndexOf('/'); if (i < 0) return null;
            return u.getScheme() + "://" + u.getHost() + (u.getPort() > 0 ? ":" + u.getPort() : "") + p.substring(0, i + 1);
        } catch (Throwable t) { return null; }
    }

    /** The proxy URL of a resolved playlist entry: /m for a playlist (.m3u8), /s otherwise. */
    private String routedProxyUrl(String targetUrl, String sessionKey) {
        // The check looks at the whole lowercased URL, so .m3u8 inside a query string also routes
        // to /m.
        return buildProxyUrl(targetUrl.toLowerCase(Locale.ROOT).contains(".m3u8") ? "/m" : "/s", targetUrl, sessionKey);
    }

    /** URL del proxy local para la ruta dada, con la sesión y el destino codificado. */
    public final String buildProxyUrl(String route, String targetUrl, String sessionKey) {
        try {
            // Encoding keeps the target's own ?, & and = inside the single u parameter. If
            // encoding fails, the target is returned without the proxy.
            return "http://127.0.0.1:" + port + route + "?t=" + sessionKey + "&u=" + URLEncoder.encode(targetUrl, "UTF-8");
        } catch (Throwable t) { return targetUrl; }
    }

    public static LinkedHashMap<String, String> filterHeaders(LinkedHashMap<String, String> raw) {
        LinkedHashMap<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : raw.entrySet()) {
            // Skips entries with an empty name or value, and drops host, content-length and
            // connection by lowercased name. Kept names keep their original case and are trimmed.
            if (TextUtils.isEmpty(e.getKey()) || TextUtils.isEmpty(e.getValue())) continue;
            String k = e.getKey().toLowerCase(Locale.ROOT);
            if ("host".equals(k) || "content-length".equals(k) || "connection".equals(k)) continue;
            out.put(e.getKey().trim(), e.getValue().trim());
        }
        return out;
    }

    public static String getQueryParam(String path, String name) {
        // Returns the first match's value as it is, still URL-encoded. Pairs with no = or an empty
        // name are skipped, and null means there is no query or no match.
        int q = path.indexOf('?'); if (q < 0) return null;
        for (String p : path.substring(q + 1).split("&")) {
            int eq = p.indexOf('='); if (eq <= 0) continue;
            if (p.substring(0, eq).equals(name)) return p.substring(eq + 1);
        }
        return null;
    }

    public static void disconnectQuietly(HttpURLConnection c) { try { if (c != null) c.disconnect(); } catch (Throwable ignored) { } }

    public static void writeHeaders(OutputStream out, int status, String message, String contentType, long contentLength, String contentRange) throws IOException {
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(message).append("\r\n");
        if (!TextUtils.isEmpty(contentType)) h.append("Content-Type: ").append(contentType).append("\r\n");
        // A negative length, such as -1 from streamBody, leaves the header out. Every response
        // closes the connection and allows any origin.
        if (contentLength >= 0) h.append("Content-Length: ").append(contentLength).append("\r\n");
        if (!TextUtils.isEmpty(contentRange)) h.append("Content-Range: ").append(contentRange).append("\r\n");
        h.append("Accept-Ranges: bytes\r\nConnection: close\r\nAccess-Control-Allow-Origin: *\r\n\r\n");
        out.write(h.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void writeTextResponse(OutputStream out, int status, String message, String body) {
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Content-Length counts the UTF-8 bytes of the body, not its characters.
            out.write(("HTTP/1.1 " + status + " " + message + "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes); out.flush();
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    /**
     * Locks the map itself because iterating a synchronized map's view needs its lock. Removing
     * from the front of insertion order drops the oldest; for example, with nine sessions the
     * first one registered goes.
     */
    public final void trimSessions() { synchronized (sessions) { if (sessions.size() <= MAX_SESSIONS) return; Iterator<String> i = sessions.keySet().iterator(); while (i.hasNext() && sessions.size() > MAX_SESSIONS) { i.next(); i.remove(); } } }

    /** Relanza cualquier excepción sin declararla. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so checked exceptions pass without a
        // throws clause. The return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
