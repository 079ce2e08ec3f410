/*
 * The channel being assembled by M3uParser from directive lines (#EXTINF, #EXTGRP, #EXTVLCOPT,
 * #KODIPROP, #EXTHTTP) until its URL line arrives.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.UUID;

public final class PendingChannel {
    public String title = "";
    public String tvgName = "";
    public String tvgId = "";
    public String group = "";
    public String logo = "";
    public int channelNumber;
    public boolean hasExtinf;
    public final LinkedHashMap headers = new LinkedHashMap();
    public final LinkedHashMap licenseHeaders = new LinkedHashMap();
    public String licenseUrl;
    public UUID drmScheme;
    public boolean unsupportedDrm;
    public String mimeType;
}
