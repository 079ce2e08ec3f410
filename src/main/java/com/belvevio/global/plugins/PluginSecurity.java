/*
 * Address rules for what plugins hand back: logos, setting URLs, streams, tracks and licence
 * servers must be absolute http(s) addresses with a host, and when the manifest lists "hosts"
 * the host must be one of them (or a subdomain). FakeIpException marks the runtime's fake-IP/VPN
 * refusal.
 */
package com.belvevio.global.plugins;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public final class PluginSecurity {
    private PluginSecurity() {
    }

    public static final class FakeIpException extends IOException {
        public FakeIpException() {
            super("fake ip");
        }
    }

    public static boolean isFakeIp(Exception e) {
        return e instanceof FakeIpException;
    }

    /** Returns the lower-case host of an absolute http(s) URL, or fails. */
    public static String checkUrl(String url, boolean image) throws IOException {
        if (url == null || url.isEmpty() || url.length() > 2_048) throw new IOException("URL vac\u00eda o demasiado larga");
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
            String host = uri.getHost();
            if (!("https".equals(scheme) || "http".equals(scheme)) || host == null || host.isEmpty()
                    || uri.getUserInfo() != null) {
                throw new IOException(image ? "Imagen no permitida" : "URL no permitida");
            }
            return host.toLowerCase(Locale.ROOT);
        } catch (URISyntaxException e) {
            throw new IOException("URL inv\u00e1lida");
        }
    }

    public static void checkAllowedUrl(JSONObject manifest, JSONObject settings, String url, boolean refreshed,
                                       boolean track, boolean license) throws IOException {
        String host = checkUrl(url, false);
        if (license && !url.regionMatches(true, 0, "https:", 0, 6)) throw new IOException("Licencia sin HTTPS");
        JSONArray hosts = manifest == null ? null : manifest.optJSONArray("hosts");
        if (hosts == null || hosts.length() == 0) return;
        for (int i = 0; i < hosts.length(); i++) {
            String allowed = hosts.optString(i).toLowerCase(Locale.ROOT);
            if (!allowed.isEmpty() && (host.equals(allowed) || host.endsWith("." + allowed))) return;
        }
        throw new IOException("El plugin entreg\u00f3 una direcci\u00f3n no declarada");
    }
}
