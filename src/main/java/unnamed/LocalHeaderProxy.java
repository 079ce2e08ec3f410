/*
 * Runs a small HTTP server on a system-chosen port on all IPv4 interfaces and relays each request
 * upstream with headers registered earlier. createProxyUrl starts the server if needed, resolves
 * the device's LAN IPv4 address, stores a ProxySession under a random token and returns a URL
 * carrying that token. parseRequest reads an incoming request head, and forwardRequest answers it:
 * it follows redirects itself, rewrites HLS playlists so each referenced URI points back at the
 * proxy with the same token, and streams other bodies straight through. The sessions map, localIp
 * and port are shared between registration and serving threads, and stop resets all three.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Proxy HTTP local que reenvia requests a la URL real con los headers
 * registrados (User-Agent, Referer, Cookie, etc.). Permite que un
 * dispositivo de Cast en la LAN reproduzca contenido que requiere esos headers.
 *
 * Flujo:
 *  1. Se registra la URL real y los headers.
 *  2. Se devuelve un proxy URL del proxy local: http://ip-celular:<port>/proxy?token=<token>
 *  3. Cliente -> ese proxy URL -> proxy local (con su IP LAN) -> server real con headers -> pipe la respuesta al cliente
 *
 * En HLS, las playlist .m3u8 tambien se reescriben para que cada URL (.ts/.m3u8)
 * recursivamente apunte al proxy.
 */
public final class LocalHeaderProxy {

    private static final String TAG = "LocalHeaderProxy";

    /**
     * Once a registration pushes the count past this cap, trimSessions drops the oldest tokens, so
     * only the 32 most recent registrations stay in the map.
     */
    private static final int          MAX_PROXY_SESSIONS = 32;
    private static final SecureRandom TOKEN_RANDOM       = new SecureRandom();

    public static volatile LocalHeaderProxy INSTANCE;

    public final ExecutorService executor =
        Executors.newCachedThreadPool(new NamedThreadFactory(3));
    public ServerSocket     serverSocket;
    public Thread           acceptThread;
    public volatile boolean running;
    /**
     * proxiedUrl embeds this address; while it is null or empty, rewritten playlists keep pointing
     * at the origin servers.
     */
    public volatile String  localIp;
    public int              port = -1;
    /**
     * trimSessions relies on the LinkedHashMap's insertion order to find the oldest tokens; the
     * wrapper makes single calls atomic, but iteration has to hold the map's own lock.
     */
    public final Map<String, ProxySession> sessions =
        Collections.synchronizedMap(new LinkedHashMap<>());

    public static synchronized LocalHeaderProxy getInstance() {
        if (INSTANCE == null) INSTANCE = new LocalHeaderProxy();
        return INSTANCE;
    }

    /**
     * Registra una URL real + headers y devuelve un proxy URL LAN del
     * celular con el token. Devuelve {@code null} si la URL esta vacia,
     * el proxy no arranca o no se puede resolver la IP local.
     */
    public synchronized String createProxyUrl(Context context,
                                              String realUrl,
                                              String contentType,
                                              Map<String, String> headers) {
        if (TextUtils.isEmpty(realUrl)) return null;
        if (!ensureStarted()) return null;
        String localLanIp = getLocalIpAddress(context);
        if (TextUtils.isEmpty(localLanIp)) {
            Log.w(TAG, "No se pudo resolver IP local; cast con headers no sera posible");
            return null;
        }
        this.localIp = localLanIp;
        // The token is nanoTime in hex followed by a random long in hex with its sign bit cleared,
        // so the second part is at most 16 digits: a random -1 becomes 7fffffffffffffff. No
        // separator is used, so token length varies.
        String token = Long.toHexString(System.nanoTime())
            + Long.toHexString(TOKEN_RANDOM.nextLong() & Long.MAX_VALUE);
        ProxySession session =
            new ProxySession(realUrl, contentType, sanitizeHeaders(headers));
        sessions.put(token, session);
        // Trimming happens after the put, and the new session is appended last, so it is never the
        // one evicted.
        trimSessions();
        String proxyUrl = "http://" + localLanIp + ":" + port + "/proxy?token=" + token;
        String ext = guessExtension(realUrl, contentType);
        // A URL containing .m3u8 appends &ext=m3u8; with no match nothing is added.
        if (!TextUtils.isEmpty(ext)) proxyUrl += "&ext=" + ext;
        return proxyUrl;
    }

    /**
     * The running server is reused while the flag is set and the socket is open. Otherwise it
     * binds port 0 so the system picks a free port, with a backlog of 32, and starts the accept
     * loop on a daemon thread, which does not keep the process alive. A bind failure clears
     * running and returns false, so createProxyUrl returns null.
     */
    public final boolean ensureStarted() {
        if (running && serverSocket != null && !serverSocket.isClosed()) return true;
        try {
            InetAddress bind = InetAddress.getByName("0.0.0.0");
            serverSocket = new ServerSocket(0, 32, bind);
            port = serverSocket.getLocalPort();
            running = true;
            acceptThread = new Thread(new IndexedRunnable(this, 29), "LocalHeaderProxy-Accept");
            acceptThread.setDaemon(true);
            acceptThread.start();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "No se pudo arrancar el proxy", e);
            running = false;
            return false;
        }
    }

    /**
     * Clearing sessions invalidates every issued token, and closing the socket makes a pending
     * accept on it throw. With port back at -1, a later ensureStarted binds a fresh port, so URLs
     * issued before stop name a port that is no longer served.
     */
    public synchronized void stop() {
        running = false;
        sessions.clear();
        localIp = null;
        if (serverSocket != null) {
            try { serverSocket.close(); } catch (IOException ignored) { }
            serverSocket = null;
        }
        if (acceptThread != null) {
            acceptThread.interrupt();
            acceptThread = null;
        }
        port = -1;
    }

    // ---------------------------------------------------------------------
    // Server internals
    // ---------------------------------------------------------------------

    public final void trimSessions() {
        // The key snapshot and the removals run under the map's lock. Example: with 35 entries,
        // the first 3 keys (the oldest) are removed, leaving 32.
        synchronized (sessions) {
            if (sessions.size() <= MAX_PROXY_SESSIONS) return;
            ArrayList<String> keys = new ArrayList<>(sessions.keySet());
            int remove = keys.size() - MAX_PROXY_SESSIONS;
            for (int i = 0; i < remove; i++) {
                sessions.remove(keys.get(i));
            }
        }
    }

    /**
     * Reads one byte at a time so nothing past the request head is consumed. It stops after four
     * CR or LF bytes in a row (the blank line in \r\n\r\n) or at end of stream, and returns null
     * once more than 32 KiB has been read. A stream closed at once gives one empty line with a
     * single part, so the result is null.
     */
    public static Request2 parseRequest(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int matchedCrLf = 0;
        while (true) {
            int b = in.read();
            if (b == -1) break;
            buf.write(b);
            if (b == '\r' || b == '\n') {
                matchedCrLf++;
                if (matchedCrLf == 4) break;
            } else {
                matchedCrLf = 0;
            }
            if (buf.size() > 32 * 1024) return null;
        }
        String headerText = buf.toString("UTF-8");
        String[] lines = headerText.split("\r\n");
        if (lines.length == 0) return null;
        String[] parts = lines[0].split(" ");
        if (parts.length < 3) return null;
        Request2 req = new Request2(1);
        req.method = parts[0];
        req.path = parts[1];
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i];
            int idx = line.indexOf(':');
            if (idx <= 0) continue;
            // Names are lowercased so lookups such as "range" match any client casing. A repeated
            // header keeps its last value, and a line with nothing before the colon is skipped.
            String name = line.substring(0, idx).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(idx + 1).trim();
            req.headers.put(name, value);
        }
        return req;
    }

    public final void forwardRequest(Request2 req,
                                     String targetUrl,
                                     ProxySession session,
                                     OutputStream out,
                                     String token) {
        String currentUrl = targetUrl;
        int redirects = 0;
        // Copied so that Referer updates made on redirects never change the stored session.
        Map<String, String> baseHeaders = new LinkedHashMap<>(session.headers);
        HttpURLConnection conn = null;
        try {
            // At most five upstream requests are made; if every one redirects, the loop ends and
            // the client gets 508.
            while (redirects < 5) {
                URL url = new URL(currentUrl);
                conn = (HttpURLConnection) url.openConnection();
                // Redirects are followed by hand so each hop carries the stored headers and the
                // new Referer. currentUrl also ends as the final URL, which relative playlist
                // entries resolve against.
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(15_000);
                conn.setReadTimeout(30_000);
                conn.setRequestMethod("HEAD".equalsIgnoreCase(req.method) ? "HEAD" : "GET");
                for (Map.Entry<String,String> h : baseHeaders.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                // Pasa el Range del cliente.
                String range = req.headers.get("range");
                // Forwarding Range lets the client seek; the upstream status, such as 206, and its
                // Content-Range are relayed unchanged.
                if (!TextUtils.isEmpty(range)) conn.setRequestProperty("Range", range);

                int code = conn.getResponseCode();
                // Every 3xx code, 304 included, counts as a redirect; one with no Location header
                // ends the request with 502.
                if (code >= 300 && code < 400) {
                    String loc = conn.getHeaderField("Location");
                    conn.disconnect();
                    if (TextUtils.isEmpty(loc)) {
                        writeTextResponse(out, 502, "Bad Gateway",
                            "Redirect without Location");
                        return;
                    }
                    currentUrl = resolveUrl(currentUrl, loc);
                    // El siguiente salto lleva como Referer la URL redirigida.
                    baseHeaders.put("Referer", currentUrl);
                    redirects++;
                    continue;
                }

                String contentType = conn.getContentType();
                boolean isPlaylist = currentUrl.toLowerCase(Locale.ROOT).contains(".m3u8")
                    || (contentType != null && (
                        contentType.toLowerCase(Locale.ROOT).contains("mpegurl")
                            || contentType.toLowerCase(Locale.ROOT).contains("x-mpegurl")));

                byte[] body = null;
                // A playlist is buffered whole because rewriting changes its length, and the new
                // length is sent as Content-Length. For HEAD, body stays null and the upstream
                // Content-Length is used.
                if (isPlaylist && !"HEAD".equalsIgnoreCase(req.method)) {
                    // Leemos todo y reescribimos las URIs para que pasen por el proxy.
                    InputStream rawBody = conn.getInputStream();
                    ByteArrayOutputStream collected = new ByteArrayOutputStream();
                    byte[] chunk = new byte[16 * 1024];
                    int n;
                    while ((n = rawBody.read(chunk)) != -1) {
                        collected.write(chunk, 0, n);
                    }
                    String playlistText = new String(collected.toByteArray(),
                        java.nio.charset.StandardCharsets.UTF_8);
                    String rewritten = rewritePlaylist(playlistText, currentUrl, token);
                    body = rewritten.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    contentType = "application/vnd.apple.mpegurl";
                }

                // A length of -1 tells writeHeaders to use the upstream value. The session's
                // content type overrides only when targetUrl equals the registered URL; any other
                // target keeps the upstream type or the playlist type.
                writeHeaders(out, code, conn.getResponseMessage(), conn, contentType,
                    body != null ? body.length : -1L,
                    targetUrl.equals(session.url) ? session.contentType : null);
                if ("HEAD".equalsIgnoreCase(req.method)) {
                    // Ya escribimos headers; cerramos.
                    conn.disconnect();
                    return;
                }
                if (body != null) {
                    out.write(body);
                    out.flush();
                } else {
                    // Pipe binario directo
                    try (InputStream body2 = new BufferedInputStream(conn.getInputStream())) {
                        byte[] buffer = new byte[16 * 1024];
                        int read;
                        while ((read = body2.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        out.flush();
                    } catch (IOException ioe) {
                        // Un corte de la conexion durante el pipe se ignora.
                    }
                }
                conn.disconnect();
                return;
            }
            writeTextResponse(out, 508, "Loop Detected", "Too many redirects");
        } catch (Throwable t) {
            if (conn != null) conn.disconnect();
            Log.w(TAG, "Error proxificando " + shorten(targetUrl), t);
            try {
                writeTextResponse(out, 502, "Bad Gateway",
                    "Upstream error: " + t.getMessage());
            } catch (IOException ignored) { }
        }
    }

    public static void writeHeaders(OutputStream out,
                                    int code,
                                    String message,
                                    HttpURLConnection conn,
                                    String contentType,
                                    long contentLength,
                                    String forcedContentType) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("HTTP/1.1 ").append(code).append(" ")
          .append(message == null ? "" : message).append("\r\n");
        // A non-empty forced type wins; with neither type present, no Content-Type line is
        // written.
        String ct = TextUtils.isEmpty(forcedContentType) ? contentType : forcedContentType;
        if (!TextUtils.isEmpty(ct)) sb.append("Content-Type: ").append(ct).append("\r\n");
        // A negative length falls back to the upstream header: -1 with an upstream 1048576 writes
        // Content-Length: 1048576. If that header is absent or unparsable, the line is omitted and
        // the body runs until the connection closes.
        if (contentLength < 0) {
            String cl = conn.getHeaderField("Content-Length");
            if (!TextUtils.isEmpty(cl)) {
                try { contentLength = Long.parseLong(cl); }
                catch (NumberFormatException ignored) { }
            }
        }
        if (contentLength >= 0) {
            sb.append("Content-Length: ").append(contentLength).append("\r\n");
        }
        // Pasa el header de rango del upstream
        String crange = conn.getHeaderField("Content-Range");
        if (!TextUtils.isEmpty(crange)) sb.append("Content-Range: ").append(crange).append("\r\n");
        String accept = conn.getHeaderField("Accept-Ranges");
        sb.append("Accept-Ranges: ")
          .append(TextUtils.isEmpty(accept) ? "bytes" : accept).append("\r\n");
        // Headers DLNA de streaming, cierre de conexion y CORS.
        sb.append("transferMode.dlna.org: Streaming\r\n")
          .append("contentFeatures.dlna.org: DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01500000000000000000000000000000\r\n")
          .append("Connection: close\r\n")
          .append("Access-Control-Allow-Origin: *\r\n");
        // The empty line ends the head; the caller writes any body after it.
        sb.append("\r\n");
        out.write(sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static void writeTextResponse(OutputStream out,
                                         int code,
                                         String message,
                                         String body) throws IOException {
        // Content-Length counts UTF-8 bytes, not characters: a body of "é" is one character but
        // two bytes.
        byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + code + " " + message + "\r\n"
            + "Content-Type: text/plain; charset=utf-8\r\n"
            + "Content-Length: " + bytes.length + "\r\n"
            + "Connection: close\r\n\r\n";
        out.write(head.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    public final String rewritePlaylist(String text,
                                        String basePlaylistUrl,
                                        String token) {
        StringBuilder out = new StringBuilder(text.length() + 64);
        // Splits on \n and drops a trailing \r, so CRLF and LF playlists are both handled. Each
        // line is written back with \n, and a final newline is added even if the input had none.
        // Blank lines stay blank, and any line that is neither blank nor a tag is taken as a URI.
        for (String line : text.split("\n")) {
            if (line.endsWith("\r")) line = line.substring(0, line.length() - 1);
            if (line.startsWith("#")) {
                // Las tags pueden contener URI="..." (EXT-X-KEY, EXT-X-MAP, etc.)
                int uriIndex = line.indexOf("URI=\"");
                if (uriIndex >= 0) {
                    // Offset 5 is the length of URI=". Only the first such attribute on a line is
                    // rewritten, and one with no closing quote is left as it is.
                    int closeQuote = line.indexOf('"', uriIndex + 5);
                    if (closeQuote >= 0) {
                        String raw = line.substring(uriIndex + 5, closeQuote);
                        String resolved = resolveUrl(basePlaylistUrl, raw);
                        String proxied = proxiedUrl(resolved, token);
                        line = line.substring(0, uriIndex + 5) + proxied + line.substring(closeQuote);
                    }
                }
                out.append(line).append('\n');
            } else if (line.trim().isEmpty()) {
                out.append('\n');
            } else {
                // Entries resolve against the playlist's own URL before proxying: seg1.ts in a
                // playlist at /hls/index.m3u8 becomes /hls/seg1.ts on the same host.
                String resolved = resolveUrl(basePlaylistUrl, line.trim());
                out.append(proxiedUrl(resolved, token)).append('\n');
            }
        }
        return out.toString();
    }

    /**
     * Reuses the caller's token and URL-encodes the target into the u parameter. If no local
     * address is known or encoding fails, the target comes back unchanged and would be fetched
     * directly, without the stored headers.
     */
    public final String proxiedUrl(String target, String token) {
        try {
            String ip = localIp;
            if (!TextUtils.isEmpty(ip)) {
                return "http://" + ip + ":" + port + "/proxy?token=" + token
                       + "&u=" + URLEncoder.encode(target, "UTF-8");
            }
        } catch (Exception ignored) { }
        return target;
    }

    // ---------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------

    public static String resolveUrl(String base, String location) {
        try {
            return new URL(new URL(base), location).toString();
        } catch (Exception e) {
            return location;
        }
    }

    /**
     * The URL is tested before the content type, in a fixed order, so a URL containing both .m3u8
     * and .mp4 gives m3u8. A type of application/dash+xml gives mpd, and null means nothing
     * matched.
     */
    public static String guessExtension(String url, String contentType) {
        if (!TextUtils.isEmpty(url)) {
            String lower = url.toLowerCase(Locale.ROOT);
            if (lower.contains(".m3u8")) return "m3u8";
            if (lower.contains(".mp4"))  return "mp4";
            if (lower.contains(".mkv"))  return "mkv";
            if (lower.contains(".webm")) return "webm";
            if (lower.contains(".mpd"))  return "mpd";
        }
        if (!TextUtils.isEmpty(contentType)) {
            String lower = contentType.toLowerCase(Locale.ROOT);
            if (lower.contains("mpegurl"))  return "m3u8";
            if (lower.contains("mp4"))      return "mp4";
            if (lower.contains("matroska")) return "mkv";
            if (lower.contains("webm"))     return "webm";
            if (lower.contains("dash"))     return "mpd";
        }
        return null;
    }

    /**
     * Returns the raw, still encoded value of the first matching key: u in /proxy?token=ab&u=x
     * gives x, and a bare token= gives an empty string.
     */
    public static String getQueryParam(String path, String name) {
        int q = path.indexOf('?');
        if (q < 0) return null;
        String qs = path.substring(q + 1);
        for (String kv : qs.split("&")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            if (kv.substring(0, eq).equals(name)) {
                return kv.substring(eq + 1);
            }
        }
        return null;
    }

    public static String getLocalIpAddress(Context context) {
        // Primero la IP que informa WifiManager.
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo info = wm.getConnectionInfo();
                if (info != null && info.getIpAddress() != 0) {
                    // WifiManager keeps the first octet in the lowest byte, so the shifts read the
                    // octets in order: 0x0101A8C0 gives 192.168.1.1. A zero address falls through
                    // to the interface scan.
                    int ip = info.getIpAddress();
                    return String.format(Locale.US, "%d.%d.%d.%d",
                        (ip & 0xff),
                        (ip >> 8 & 0xff),
                        (ip >> 16 & 0xff),
                        (ip >> 24 & 0xff));
                }
            }
        } catch (Throwable ignored) { }
        // Fallback: primera direccion IPv4 no loopback.
        try {
            // Takes the first 4-byte address on an up, non-loopback interface, in enumeration
            // order; an exception or no match gives null.
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            while (ifaces != null && ifaces.hasMoreElements()) {
                NetworkInterface iface = ifaces.nextElement();
                if (iface.isLoopback() || !iface.isUp()) continue;
                Enumeration<InetAddress> addrs = iface.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress a = addrs.nextElement();
                    if (a.isLoopbackAddress()) continue;
                    if (a.getAddress().length != 4) continue;
                    return a.getHostAddress();
                }
            }
        } catch (Throwable ignored) { }
        return null;
    }

    /**
     * Null input gives an empty map. Entries with an empty name or value are dropped, as are Host,
     * Content-Length and Connection in any casing, since these describe a single connection rather
     * than the content. Names are trimmed but keep their case.
     */
    public static LinkedHashMap<String, String> sanitizeHeaders(Map<String, String> in) {
        LinkedHashMap<String, String> out = new LinkedHashMap<>();
        if (in == null) return out;
        for (Map.Entry<String, String> e : in.entrySet()) {
            if (TextUtils.isEmpty(e.getKey()) || TextUtils.isEmpty(e.getValue())) continue;
            String name = e.getKey().trim();
            String low = name.toLowerCase(Locale.ROOT);
            if ("host".equals(low)) continue;
            if ("content-length".equals(low)) continue;
            if ("connection".equals(low)) continue;
            out.put(name, e.getValue().trim());
        }
        return out;
    }

    public static String shorten(String url) {
        if (url == null) return "";
        if (url.length() > 80) return url.substring(0, 80) + "...";
        return url;
    }

}
