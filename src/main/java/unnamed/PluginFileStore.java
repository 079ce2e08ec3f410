/*
 * Plugin files under files/kino_plugins: bounded reads, atomic writes, and each plugin's manifest
 * and code (<id>.json). fetchEndpoint downloads a plugin's code from the catalog item's source
 * "url" when its revision changed, and keeps it only if its SHA-256 equals that revision.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Instances only hold the directory; the read, write and hash helpers are static and usable
 * without one.
 */
public final class PluginFileStore {
    public final File dir;

    public PluginFileStore(Context context) {
        // Lies inside the app's private files area; write creates the directory on first use.
        this.dir = new File(context.getFilesDir(), "kino_plugins");
    }

    /**
     * Throws when the file holds more than max bytes, so an oversized file is never fully loaded.
     */
    public static byte[] readBytes(int max, File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in, max);
        }
    }

    static byte[] readAll(InputStream in, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            // Tested before writing, so the result never exceeds max; a stream of exactly max
            // bytes still passes.
            if (out.size() + read > max) throw new IOException("Archivo de Plugins demasiado grande");
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** Writes through a temporary file so a reader never sees half a file. */
    public static void write(File file, byte[] data) throws IOException {
        File parent = file.getParentFile();
        // Creates any missing parent directories; a parent that already exists is left as is.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("No se pudo crear " + parent);
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
            // Forces the bytes to storage before the rename, so the rename cannot expose a file
            // whose data has not been written.
            out.getFD().sync();
        }
        // Renaming over the target swaps in the complete new file in one step; the old copy stays
        // in place until then.
        if (!tmp.renameTo(file)) throw new IOException("No se pudo guardar " + file.getName());
    }

    /**
     * Returns null when the plugin was never stored; the limit is above the 2 MB code cap because
     * the stored JSON also carries the escaped code and the manifest.
     */
    public PluginEndpoint loadEndpoint(String pluginId) throws IOException, JSONException {
        File file = new File(dir, pluginId + ".json");
        if (!file.exists()) return null;
        JSONObject stored = new JSONObject(new String(readBytes(4_000_000, file), StandardCharsets.UTF_8));
        String source = stored.getString("source");
        String fingerprint = stored.getString("fingerprint");
        // Rehashes the stored code, so a copy whose code no longer matches its fingerprint is
        // rejected instead of run.
        if (!fingerprint.equals(sha256(source.getBytes(StandardCharsets.UTF_8)))) {
            throw new IOException("La copia del plugin est\u00e1 da\u00f1ada");
        }
        return new PluginEndpoint(pluginId, stored.getJSONObject("manifest"), fingerprint, source);
    }

    public PluginEndpoint fetchEndpoint(JSONObject item, PluginEndpoint previous, CancelSignal signal)
            throws IOException, JSONException {
        String pluginId = item.getString("id");
        String revision = item.getString("revision");
        JSONObject manifest = item.getJSONObject("manifest");
        // The revision matches the copy already held, so its code is reused with the catalog's
        // current manifest, without a download or a write.
        if (previous != null && previous.fingerprint.equals(revision)) {
            return new PluginEndpoint(pluginId, manifest, revision, previous.source);
        }
        String url = item.getJSONObject("source").getString("url");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        byte[] code;
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Any status but 200 fails before the body is read.
            if (connection.getResponseCode() != 200) throw new IOException("HTTP " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                code = readAll(in, 2_000_000);
            }
        } finally {
            connection.disconnect();
        }
        // Cancellation is only checked once the download has finished, and before anything is
        // written.
        if (signal != null && signal.isCancelled()) throw new IOException("Consulta cancelada");
        // The revision is the expected SHA-256 hex of the raw downloaded bytes; a mismatch throws
        // before the store is touched, so the old copy remains.
        if (!revision.equals(sha256(code))) throw new IOException("El c\u00f3digo del plugin no coincide con su revisi\u00f3n");
        String source = new String(code, StandardCharsets.UTF_8);
        // Stored in the layout that loadEndpoint reads back: fingerprint, manifest and source.
        write(new File(dir, pluginId + ".json"), new JSONObject().put("fingerprint", revision)
                .put("manifest", manifest).put("source", source).toString().getBytes(StandardCharsets.UTF_8));
        return new PluginEndpoint(pluginId, manifest, revision, source);
    }

    /**
     * Returns 64 lowercase hex characters, two per digest byte; %02x keeps the leading zero, so
     * byte 0x0a becomes "0a".
     */
    public static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this only turns the checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
