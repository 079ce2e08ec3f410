/*
 * GET of the plugin catalog with If-None-Match, a body cap and cancellation; any status other than
 * 200 or 304 fails.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Has no instances; fetch is its only entry point.
 */
public final class PluginFetcher {
    private PluginFetcher() {
    }

    /**
     * Returns 304 with an empty body when the server confirms the catalog is unchanged, or 200
     * with the whole body; maxBytes caps the body and signal may be null.
     */
    public static FetchResponse fetch(String url, String etag, int maxBytes, CancelSignal signal) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Accept", "application/json");
            // A null or empty etag sends no validator, so the server has to answer with the full
            // catalog.
            if (etag != null && !etag.isEmpty()) connection.setRequestProperty("If-None-Match", etag);
            // Sends the request and waits for the status; the 10 s and 20 s timeouts bound the
            // connect and each read.
            int status = connection.getResponseCode();
            String newEtag = connection.getHeaderField("ETag");
            // The caller's own etag is returned, not the response header, so it stays usable for
            // the next request.
            if (status == 304) return new FetchResponse(304, new byte[0], etag);
            if (status != 200) throw new IOException("El panel de Plugins respondi\u00f3 HTTP " + status);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (signal != null && signal.isCancelled()) throw new IOException("Consulta cancelada");
                    // Checked before writing, so the body never exceeds maxBytes: with a limit of
                    // 10000 and 8192 bytes already held, a second 8192-byte chunk throws.
                    if (out.size() + read > maxBytes) throw new IOException("Cat\u00e1logo de Plugins demasiado grande");
                    out.write(buffer, 0, read);
                }
            }
            return new FetchResponse(status, out.toByteArray(), newEtag == null ? "" : newEtag);
        } finally {
            connection.disconnect();
        }
    }
}
