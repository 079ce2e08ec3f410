/*
 * Backend stand-in, DLNA part: a UPnP media renderer ("Sala TV") on this machine for the cast
 * remote. It answers the SSDP search (M-SEARCH, UDP port 1900 on 127.0.0.1, where the app's setting
 * ssdp_search_address points the picker) with the location of its description (dlna/description.xml),
 * serves that description, and plays as a renderer would at its control URLs (dlna/avt, dlna/rc):
 * SetAVTransportURI loads a media (its duration read from its HLS playlist), Play, Pause, Stop, Seek
 * and SetVolume change the transport state, position and volume that GetTransportInfo,
 * GetPositionInfo and GetVolume then report; playing, the position follows the clock up to the end.
 */
package standin.backend;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Dlna {
    static final int SSDP_PORT = 1900;
    static final String UDN = "uuid:standin-tv";
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
    /** What the renderer answers a search for: ssdp:all gets one answer for each. */
    static final String[] SEARCH_TARGETS = {"upnp:rootdevice", UDN, "urn:schemas-upnp-org:device:MediaRenderer:1", AV_TRANSPORT, RENDERING_CONTROL};

    final List<String> actions;
    private DatagramSocket ssdp;
    private volatile String uri = "";
    private String state = "NO_MEDIA_PRESENT";
    private long positionMs;
    private long playingSinceMs;
    private volatile long durationMs;
    private int volume = 20;

    Dlna(List<String> actions) {
        this.actions = actions;
    }

    /** Answers M-SEARCH on 127.0.0.1:1900 with the description under root, until close(). */
    void listen(String root) {
        try {
            ssdp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), SSDP_PORT));
        } catch (IOException e) {
            System.err.println("DLNA stand-in: no SSDP on port " + SSDP_PORT + ": " + e);
            return;
        }
        DatagramSocket socket = ssdp;
        Thread t = new Thread(() -> {
            byte[] buf = new byte[2048];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    socket.receive(in);
                    String request = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8);
                    Matcher st = Pattern.compile("(?im)^ST:\\s*(\\S+)").matcher(request);
                    if (!request.startsWith("M-SEARCH") || !st.find()) continue;
                    for (String target : SEARCH_TARGETS) {
                        if (!st.group(1).equalsIgnoreCase("ssdp:all") && !st.group(1).equalsIgnoreCase(target)) continue;
                        byte[] out = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + root + "/dlna/description.xml\r\n"
                                + "SERVER: Linux UPnP/1.0 standin-renderer/1.0\r\nST: " + target + "\r\nUSN: "
                                + (target.equals(UDN) ? UDN : UDN + "::" + target) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                    }
                } catch (IOException e) {
                    // Closed by close(), or one bad packet: the loop checks which.
                }
            }
        }, "ssdp-standin");
        t.setDaemon(true);
        t.start();
    }

    void close() {
        if (ssdp != null) ssdp.close();
    }

    /** dlna/description.xml, or a SOAP action at a control URL; one request at a time, as the server serves each on its own thread. */
    synchronized Object[] route(String path, String soapAction, String body) {
        if (path.equals("description.xml")) return new Object[]{200, "text/xml", description()};
        String action = soapAction == null ? "" : soapAction.replaceAll(".*#|\"", "");
        actions.add(action);
        long now = System.currentTimeMillis();
        long position = position(now);
        String out = "";
        switch (action) {
            case "SetAVTransportURI":
                uri = unescape(tag(body, "CurrentURI"));
                state = "STOPPED";
                positionMs = 0;
                durationMs = 0;
                readDuration(uri);
                break;
            case "Play":
                if (uri.isEmpty()) return fault(701, "Transition not available");
                if (!state.equals("PLAYING")) playingSinceMs = now;
                // From a stop (or the end) it plays from the start.
                positionMs = state.equals("STOPPED") ? 0 : position;
                state = "PLAYING";
                break;
            case "Pause":
                if (!state.equals("PLAYING")) return fault(701, "Transition not available");
                positionMs = position;
                state = "PAUSED_PLAYBACK";
                break;
            case "Stop":
                if (!uri.isEmpty()) state = "STOPPED";
                positionMs = 0;
                break;
            case "Seek":
                long target = parseTime(tag(body, "Target"));
                if (uri.isEmpty() || target < 0) return fault(711, "Illegal seek target");
                positionMs = durationMs > 0 ? Math.min(target, durationMs) : target;
                playingSinceMs = now;
                break;
            case "SetVolume":
                volume = Math.max(0, Math.min(100, Integer.parseInt(tag(body, "DesiredVolume").trim())));
                break;
            case "GetTransportInfo":
                out = "<CurrentTransportState>" + state + "</CurrentTransportState><CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
                break;
            case "GetPositionInfo":
                out = "<Track>" + (uri.isEmpty() ? 0 : 1) + "</Track><TrackDuration>" + formatTime(durationMs) + "</TrackDuration><TrackURI>"
                        + escape(uri) + "</TrackURI><RelTime>" + formatTime(position) + "</RelTime><AbsTime>" + formatTime(position) + "</AbsTime>";
                break;
            case "GetVolume":
                out = "<CurrentVolume>" + volume + "</CurrentVolume>";
                break;
            default:
                return fault(401, "Invalid Action");
        }
        String service = action.endsWith("Volume") ? RENDERING_CONTROL : AV_TRANSPORT;
        return new Object[]{200, "text/xml", "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:"
                + action + "Response xmlns:u=\"" + service + "\">" + out + "</u:" + action + "Response></s:Body></s:Envelope>"};
    }

    /** The position now: playing, it runs with the clock; at the end of a known duration the renderer stops there. */
    private long position(long now) {
        if (!state.equals("PLAYING")) return positionMs;
        long position = positionMs + now - playingSinceMs;
        if (durationMs > 0 && position >= durationMs) {
            state = "STOPPED";
            positionMs = durationMs;
            return durationMs;
        }
        return position;
    }

    /** Loads the media's HLS playlist in the background, as a renderer does, and takes its duration (the sum of #EXTINF). */
    private void readDuration(String media) {
        Thread t = new Thread(() -> {
            try (InputStream in = new URL(media).openStream()) {
                Matcher m = Pattern.compile("#EXTINF:([0-9.]+)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                double seconds = 0;
                while (m.find()) seconds += Double.parseDouble(m.group(1));
                if (media.equals(uri)) durationMs = Math.round(seconds * 1000);
            } catch (IOException | RuntimeException e) {
                // Not a playlist it can read: the duration stays unknown (0:00:00).
            }
        }, "dlna-standin-load");
        t.setDaemon(true);
        t.start();
    }

    private static String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>Sala TV</friendlyName>"
                + "<manufacturer>Stand-in</manufacturer><modelName>Renderer</modelName><UDN>" + UDN + "</UDN><serviceList>"
                + service(AV_TRANSPORT, "AVTransport", "avt") + service(RENDERING_CONTROL, "RenderingControl", "rc")
                + "</serviceList></device></root>";
    }

    private static String service(String type, String id, String path) {
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + id + "</serviceId>"
                + "<SCPDURL>/dlna/" + path + ".xml</SCPDURL><controlURL>/dlna/" + path + "</controlURL><eventSubURL>/dlna/" + path
                + "/event</eventSubURL></service>";
    }

    private static Object[] fault(int code, String description) {
        return new Object[]{500, "text/xml", "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">"
                + "<errorCode>" + code + "</errorCode><errorDescription>" + description + "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>"};
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml == null ? "" : xml);
        return m.find() ? m.group(1) : "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    /** "H:MM:SS[.fff]" to ms; -1 when unreadable. */
    private static long parseTime(String s) {
        String[] p = s.trim().split(":");
        try {
            return p.length != 3 ? -1 : Math.round((Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Double.parseDouble(p[2])) * 1000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String formatTime(long ms) {
        long s = ms / 1000;
        return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
