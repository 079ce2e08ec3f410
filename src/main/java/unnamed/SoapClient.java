/*
 * Drives a DLNA renderer with UPnP control actions. Each transport method wraps its own action
 * body in sendAction, which posts a SOAP envelope to the given control URL. A call counts as
 * successful when the reply is non-null, that is, when the request ended in HTTP 2xx without
 * throwing. parseTime and formatTime convert between milliseconds and the H:MM:SS strings these
 * actions use. The class keeps no state, and every method is static.
 */
package unnamed;

// UPnP SOAP calls to a DLNA renderer (AVTransport / RenderingControl) and the helpers for their XML and H:MM:SS times.
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class SoapClient {
    private static final String TAG = "SoapClient";
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    public static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    private SoapClient() {
    }

    /** Posts the action to the control URL; the response body on HTTP 2xx, otherwise null. */
    public static String sendAction(String controlUrl, String serviceType, String action, String bodyXml) {
        if (TextUtils.isEmpty(controlUrl)) return null;
        HttpURLConnection conn = null;
        try {
            byte[] envelope = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                    + "<s:Body>" + bodyXml + "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
            conn = (HttpURLConnection) new URL(controlUrl).openConnection();
            // The timeouts keep a silent renderer from blocking the caller: 5 s to connect and 8 s
            // per read.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(8000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            // The SOAPACTION header is the quoted "serviceType#action", for example
            // "urn:schemas-upnp-org:service:AVTransport:1#Play".
            conn.setRequestProperty("SOAPACTION", "\"" + serviceType + "#" + action + "\"");
            // The envelope length is known in advance, so the body streams with a fixed
            // Content-Length instead of being buffered or chunked.
            conn.setFixedLengthStreamingMode(envelope.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(envelope);
            }
            int code = conn.getResponseCode();
            // A non-2xx code returns null without reading the body, so a renderer's SOAP fault
            // only reaches the log.
            if (code < 200 || code >= 300) {
                Log.w(TAG, action + " -> HTTP " + code);
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) != -1) buf.write(b, 0, n);
                return buf.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.w(TAG, action + " error: " + e.getMessage());
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    public static boolean seek(String avTransportUrl, String target) {
        // The target is a REL_TIME string such as formatTime produces; 90500 ms becomes "0:01:30".
        // It is escaped before it goes into the XML.
        return sendAction(avTransportUrl, AV_TRANSPORT, "Seek", "<u:Seek xmlns:u=\"" + AV_TRANSPORT
                + "\"><InstanceID>0</InstanceID><Unit>REL_TIME</Unit><Target>" + escapeXml(target) + "</Target></u:Seek>") != null;
    }

    public static boolean play(String avTransportUrl) {
        return sendAction(avTransportUrl, AV_TRANSPORT, "Play", "<u:Play xmlns:u=\"" + AV_TRANSPORT
                + "\"><InstanceID>0</InstanceID><Speed>1</Speed></u:Play>") != null;
    }

    public static boolean pause(String avTransportUrl) {
        return sendAction(avTransportUrl, AV_TRANSPORT, "Pause", "<u:Pause xmlns:u=\"" + AV_TRANSPORT
                + "\"><InstanceID>0</InstanceID></u:Pause>") != null;
    }

    public static boolean stop(String avTransportUrl) {
        return sendAction(avTransportUrl, AV_TRANSPORT, "Stop", "<u:Stop xmlns:u=\"" + AV_TRANSPORT
                + "\"><InstanceID>0</InstanceID></u:Stop>") != null;
    }

    /** Volume 0-100 on the Master channel. */
    public static boolean setVolume(String renderingControlUrl, int volume) {
        // The volume is clamped before sending: 150 becomes 100 and -5 becomes 0.
        return sendAction(renderingControlUrl, RENDERING_CONTROL, "SetVolume", "<u:SetVolume xmlns:u=\"" + RENDERING_CONTROL
                + "\"><InstanceID>0</InstanceID><Channel>Master</Channel><DesiredVolume>" + Math.max(0, Math.min(100, volume))
                + "</DesiredVolume></u:SetVolume>") != null;
    }

    /**
     * Escapes the five XML special characters so text can go inside an element; null gives "".
     */
    public static String escapeXml(String s) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The trimmed text of the first <tag>...</tag>, or null: the reading of the device description (SupportManager.extractTag). */
    public static String extractTag(String xml, String tag) {
        return SupportManager.extractTag(xml, tag);
    }

    /** "H:MM:SS[.fff]" to ms; 0 for empty, unparsable or "NOT_IMPLEMENTED". */
    public static long parseTime(String s) {
        if (TextUtils.isEmpty(s)) return 0L;
        try {
            String[] p = s.trim().split(":");
            // "NOT_IMPLEMENTED" has no colons, splits into one part, and gives 0.
            if (p.length != 3) return 0L;
            // Example: "1:02:03.5" gives (1*3600 + 2*60)*1000 + round(3.5*1000) = 3720000 + 3500 =
            // 3723500 ms.
            return (Long.parseLong(p[0]) * 3600L + Long.parseLong(p[1]) * 60L) * 1000L + Math.round(Double.parseDouble(p[2]) * 1000.0);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** ms to "H:MM:SS" (REL_TIME), negatives as 0. */
    public static String formatTime(long ms) {
        long s = Math.max(0L, ms) / 1000L;
        // Any fraction of a second is dropped, and hours do not wrap at 24. 3723500 ms gives
        // "1:02:03", and 90000000 ms gives "25:00:00".
        return String.format(Locale.US, "%d:%02d:%02d", s / 3600L, (s / 60L) % 60L, s % 60L);
    }
}
