/*
 * Turns an M3U channel list read from a character stream into an immutable Playlist of
 * ChannelEntry records. parse pulls one line at a time through the LineBuffer kept on a
 * PlaylistParser state. Directive lines such as #EXTINF, #EXTGRP, #EXTVLCOPT, #KODIPROP and
 * #EXTHTTP fill the pending channel in state.current, and the next line not starting with #
 * becomes that channel's URL, consuming the pending data. putHeader and putHeadersFromQuery check
 * and normalise the request headers gathered on the way. Counters and flags on the state decide
 * which IptvException kind ends a parse that yields no entries.
 */
package unnamed;

import com.belvevio.global.livetv.iptv.IptvException;
import com.belvevio.global.livetv.iptv.PlaylistLoader;
import com.belvevio.global.livetv.iptv.PlaylistParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;

public abstract class M3uParser {
    /**
     * Key-system ids chosen by lower-cased substring match on inputstream.adaptive.license_type.
     * An entry carrying one is kept only if a usable license URL came with it.
     */
    public static final UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
    public static final UUID PLAYREADY_UUID = UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95");
    public static final UUID CLEARKEY_UUID = UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e");

    /** Обрезать по длине, не разрывая суррогатную пару, и срезать пробелы/управляющие символы с краёв. */
    public static String truncate(int max, String value) {
        // Callers here pass 160 or 120. max must be at least 1 whenever the trimmed text is longer
        // than it, or charAt(max - 1) below throws.
        String trimmed = value.trim();
        if (trimmed.length() <= max) return trimmed;
        // Example: with max 5 and "abcdefg", the fifth char 'e' is not a high surrogate, so the
        // cut stays at 5 and "abcde" results. Had it been a high surrogate, the cut would move to
        // 4 so its low half is not orphaned.
        int cut = Character.isHighSurrogate(trimmed.charAt(max - 1)) ? max - 1 : max;
        // The second trim removes spaces exposed by the cut: "ab cd" with max 3 becomes "ab " and
        // then "ab".
        return trimmed.substring(0, cut).trim();
    }

    /**
     * Reads until end of input or until state.limit entries are held, whichever comes first.
     * Checked IOExceptions from the reader leave unwrapped. Otherwise an IptvException of kind
     * CANCELLED, NOT_A_PLAYLIST, SINGLE_STREAM or EMPTY ends the parse.
     */
    public static Playlist parse(InputStreamReader reader, int maxEntries, PlaylistLoader loader) throws IptvException {
        try {
            PlaylistParser state = new PlaylistParser(reader, maxEntries, loader);
            while (true) {
                // Чтение следующей строки: её завершают \n, \r или \r\n; символы сверх 32768 отбрасываются.
                LineBuffer lineReader = state.lineReader;
                // position, limit and eof live on the LineBuffer, not in locals, so characters
                // read past one line's terminator stay in buffer for the next iteration.
                Reader source = lineReader.reader;
                char[] buffer = lineReader.buffer;
                StringBuilder line = lineReader.line;
                // hasChars separates a last line without a terminator from the end of input.
                // "a\nb" yields "a", then "b", then null, while "a\n" yields "a" and then null.
                line.setLength(0);
                boolean hasChars = false;
                String nextLine;
                while (true) {
                    int position = lineReader.position;
                    int end = lineReader.limit;
                    // The buffer is used up, so it is refilled. A read returning -1 or 0 sets eof,
                    // and continue comes back here to finish the line or report null.
                    if (position >= end) {
                        if (lineReader.eof) {
                            nextLine = hasChars ? line.toString() : null;
                            break;
                        }
                        end = source.read(buffer, 0, buffer.length);
                        lineReader.limit = end;
                        lineReader.position = 0;
                        if (end <= 0) {
                            lineReader.limit = 0;
                            lineReader.eof = true;
                            continue;
                        }
                        position = 0;
                    }
                    int next = position + 1;
                    lineReader.position = next;
                    char ch = buffer[position];
                    if (ch == '\n') {
                        nextLine = line.toString();
                        break;
                    }
                    if (ch != '\r') {
                        if (line.length() < 32768) {
                            line.append(ch);
                        }
                        hasChars = true;
                        continue;
                    }
                    // A CR as the last buffered char needs one more read to see whether LF
                    // follows, so a CR LF pair split across two reads still ends just one line. If
                    // the freshly read char is not LF, it stays at index 0 for the next line.
                    if (next >= end && !lineReader.eof) {
                        end = source.read(buffer, 0, buffer.length);
                        lineReader.limit = end;
                        lineReader.position = 0;
                        if (end <= 0) {
                            lineReader.limit = 0;
                            lineReader.eof = true;
                            end = 0;
                        }
                        next = 0;
                    }
                    // Only an LF right after CR is swallowed; a lone CR ends the line and leaves
                    // the next character for the following one.
                    if (next < end && buffer[next] == '\n') {
                        lineReader.position = next + 1;
                    }
                    nextLine = line.toString();
                    break;
                }
                IptvException.Kind kind2 = IptvException.Kind.NOT_A_PLAYLIST;
                ArrayList arrayList = state.entries;
                if (nextLine == null) {
                    break;
                }
                // Counts every physical line, blank and comment lines included, so the
                // cancellation check and the first-line test work on raw positions.
                state.lineNumber++;
                // Кооперативная отмена: проверка раз в 512 строк — чтоб не дёргать флаг отмены на каждой строке.
                if ((state.lineNumber & 0x1FF) == 0
                        && state.options != null && state.options.cancelled.get()) {
                    throw new IptvException(IptvException.Kind.CANCELLED, 0);
                }
                if (state.lineNumber == 1 && !nextLine.isEmpty() && nextLine.charAt(0) == 65279) {
                    nextLine = nextLine.substring(1);
                }
                String trim = nextLine.trim();
                if (trim.isEmpty()) {
                    continue;
                } else if (trim.charAt(0) != '#') {
                    // The pending channel is detached here, before any validation, so its
                    // attributes bind to this URL alone even when the URL is then rejected.
                    PendingChannel pending = state.current;
                    state.current = null;
                    char first = trim.charAt(0);
                    // Ничего ещё не разобрано и не пропущено, а строка похожа на HTML/JSON/массив —
                    // сразу NOT_A_PLAYLIST.
                    if (!state.finished && !state.headerSeen && arrayList.isEmpty()
                            && state.entryCount == 0 && state.vodCount == 0
                            && (first == '<' || first == '{' || first == '[')) {
                        // Thrown only before any #EXTM3U, #EXTINF, accepted entry, dropped URL
                        // line or movie/series line. Later lines starting with <, { or [ take the
                        // ordinary URL path.
                        throw new IptvException(kind2, 0);
                    }
                    // A URL with no preceding directives gets a fresh PendingChannel. The steps
                    // below call methods on its title, tvgName, tvgId, group and logo without null
                    // checks.
                    PendingChannel entry = pending == null ? new PendingChannel() : pending;
                    Map map = entry.headers;
                    // Requiring pipeAt > 0 means a leading | is not taken as a header separator.
                    // The headers land in the same map that later becomes the entry's headers.
                    int pipeAt = trim.indexOf('|');
                    if (pipeAt > 0) {
                        // Формат Kodi «url|Заголовок=значение&...»: часть после | — заголовки канала.
                        String afterPipe = trim.substring(pipeAt + 1);
                        putHeadersFromQuery(afterPipe, (LinkedHashMap) map);
                        trim = trim.substring(0, pipeAt).trim();
                    }
                    // entryCount counts lines dropped as unusable: too long, an unparsable URL, or
                    // unresolved DRM. Together with vodCount, it turns off the early HTML/JSON
                    // rejection once any such line was handled.
                    if (trim.length() > 4096) {
                        // Слишком длинная строка: пропускаем как битую.
                        state.entryCount += 1;
                    } else {
                        // An unparsable URL leaves parse null, and the line is counted as dropped.
                        HttpUrl parse = HttpUrl.parse(trim);
                        if (parse == null) {
                            state.entryCount += 1;
                        } else {
                            List<String> segments = parse.pathSegments();
                            // A first path segment equal to movie or series, in any case, sends
                            // the line to vodCount instead of the list; for example, a path
                            // /Movie/u/p/1.mp4.
                            if (!segments.isEmpty() && (segments.get(0).toLowerCase(Locale.ROOT).equals("movie") || segments.get(0).toLowerCase(Locale.ROOT).equals("series"))) {
                                state.vodCount += 1;
                            } else {
                                boolean hasDrm = entry.unsupportedDrm || entry.drmScheme != null;
                                HttpUrl licenseServer;
                                // With unsupportedDrm set, the license URL is never parsed, so
                                // licenseServer stays null and the check below drops the entry.
                                if (entry.unsupportedDrm || !hasDrm) {
                                    licenseServer = null;
                                } else {
                                    String licenseUrl = entry.licenseUrl;
                                    HttpUrl parse2 = null;
                                    if (licenseUrl != null) {
                                        parse2 = HttpUrl.parse(licenseUrl);
                                    }
                                    licenseServer = parse2;
                                }
                                // A DRM entry survives only with both a scheme and a parsed
                                // license URL. Example: license_type widevine with license_key
                                // none marks unsupportedDrm, licenseServer stays null, and
                                // entryCount grows instead.
                                if (hasDrm && (licenseServer == null || entry.drmScheme == null)) {
                                    state.entryCount++;
                                } else {
                                    UUID keySystem = entry.drmScheme;
                                    ParsedRequest request = hasDrm ? new ParsedRequest(20, keySystem, licenseServer.toString(), state.intern(entry.licenseHeaders)) : null;
                                    // Checked only for entries that passed every filter, so
                                    // dropped lines never count towards the limit. strict goes
                                    // into the returned Playlist.
                                    if (arrayList.size() >= state.limit) {
                                        // Лимит каналов достигнут: дальше не читаем.
                                        state.strict = true;
                                        break;
                                    } else {
                                        String url = parse.toString();
                                        // The title falls back from the #EXTINF title to tvg-name,
                                        // then to the last non-empty path segment without its
                                        // extension, and finally to parse.d, which is used
                                        // untruncated.
                                        String title = truncate(160, entry.title);
                                        if (title.isEmpty()) {
                                            title = truncate(160, entry.tvgName);
                                        }
                                        if (title.isEmpty()) {
                                            title = parse.host();
                                            int idx = segments.size() - 1;
                                            while (idx >= 0) {
                                                String seg = segments.get(idx);
                                                if (seg.isEmpty()) {
                                                    idx--;
                                                } else {
                                                    // Only a dot after the first char cuts: "news.m3u8"
                                                    // gives "news", ".hidden" stays whole, and "a."
                                                    // gives "a".
                                                    int dot = seg.lastIndexOf(46);
                                                    if (dot > 0) {
                                                        seg = seg.substring(0, dot);
                                                    }
                                                    if (seg.isEmpty()) {
                                                        idx--;
                                                    } else {
                                                        String title2 = truncate(160, seg);
                                                        title = title2;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        String group = entry.group;
                                        // Only the part before the first semicolon counts, so
                                        // group-title "News;Sports" files the entry under "News".
                                        int semi = group.indexOf(';');
                                        if (semi >= 0) {
                                            group = group.substring(0, semi);
                                        }
                                        String interned = truncate(120, group);
                                        // seenUrls serves here as an intern pool for group names,
                                        // so equal names share one String. Names already stored
                                        // keep resolving, but once 2000 distinct names are stored,
                                        // every new one becomes the empty group.
                                        HashMap map2 = state.seenUrls;
                                        String cached = (String) map2.get(interned);
                                        if (cached != null) {
                                            interned = cached;
                                        } else if (map2.size() >= 2000) {
                                            interned = "";
                                        } else {
                                            map2.put(interned, interned);
                                        }
                                        // A logo is kept, in its parsed form parse3.i, only when
                                        // it is 1 to 2048 chars and parses; otherwise the entry
                                        // gets an empty logo.
                                        String trim2 = entry.logo.trim();
                                        String logo = "";
                                        if (!trim2.isEmpty() && trim2.length() <= 2048) {
                                            HttpUrl parse3 = HttpUrl.parse(trim2);
                                            if (parse3 != null) {
                                                logo = parse3.toString();
                                            }
                                        }
                                        // An explicit manifest_type wins. Otherwise the
                                        // lower-cased suffix of parse.b() picks HLS for .m3u8 or
                                        // .m3u and DASH for .mpd, and anything else leaves mime
                                        // null.
                                        String mime = entry.mimeType;
                                        if (mime == null) {
                                            String path = parse.encodedPath().toLowerCase(Locale.ROOT);
                                            if (path.endsWith(".m3u8") || path.endsWith(".m3u")) {
                                                mime = "application/x-mpegURL";
                                            } else if (path.endsWith(".mpd")) {
                                                mime = "application/dash+xml";
                                            } else {
                                                mime = null;
                                            }
                                        }
                                        // The identity key joins tvg-id, the lower-cased title and
                                        // the group with NUL chars, so id "a" with title "bc" and
                                        // id "ab" with title "c" give different keys.
                                        String base = truncate(160, entry.tvgId) + (char) 0 + title.toLowerCase(Locale.ROOT) + (char) 0 + interned;
                                        HashMap map3 = state.channelsByKey;
                                        Integer num = (Integer) map3.get(base);
                                        // Repeats of one key are numbered. The first seeds with
                                        // the key itself, the second with key + NUL + "1", and so
                                        // on, so ids stay distinct and repeat for the same file
                                        // order.
                                        int count = num == null ? 0 : num + 1;
                                        map3.put(base, count);
                                        String seed = count == 0 ? base : base + (char) 0 + count;
                                        byte[] bytes = seed.getBytes(StandardCharsets.UTF_8);
                                        // Only the first 8 digest bytes are used, as 16 hex digits
                                        // after "iptv:": 5 + 16 = 21 chars, the builder's
                                        // capacity.
                                        byte[] hash = state.sha1.digest(bytes);
                                        StringBuilder orCreateHash = new StringBuilder(21);
                                        orCreateHash.append("iptv:");
                                        for (int byteIndex = 0; byteIndex < 8; byteIndex++) {
                                            byte digest = hash[byteIndex];
                                            // & 255 drops the sign so negative bytes yield correct
                                            // nibbles: byte 0xAB (-85) gives "a" then "b".
                                            orCreateHash.append(Character.forDigit((digest & 255) >> 4, 16));
                                            orCreateHash.append(Character.forDigit(digest & 15, 16));
                                        }
                                        String id = orCreateHash.toString();
                                        arrayList.add(new ChannelEntry(id, title, logo, interned, entry.channelNumber, url, state.intern(map), mime, request));
                                    }
                                }
                            }
                        }
                    }
                } else if (trim.regionMatches(true, 0, "#EXTM3U", 0, 7)) {
                    // A header only sets finished. That turns the empty-result error into EMPTY
                    // and turns off the early HTML/JSON rejection.
                    state.finished = true;
                } else if (arrayList.isEmpty() && (trim.regionMatches(true, 0, "#EXT-X-TARGETDURATION", 0, 21) || trim.regionMatches(true, 0, "#EXT-X-STREAM-INF", 0, 17) || trim.regionMatches(true, 0, "#EXT-X-MEDIA-SEQUENCE", 0, 21) || trim.regionMatches(true, 0, "#EXT-X-PLAYLIST-TYPE", 0, 20) || trim.regionMatches(true, 0, "#EXT-X-I-FRAME-STREAM-INF", 0, 25))) {
                    // Any of these HLS tags before the first accepted entry raises SINGLE_STREAM.
                    // Once an entry exists, they are ignored like other unknown # lines.
                    throw new IptvException(IptvException.Kind.SINGLE_STREAM, 0);
                } else if (trim.regionMatches(true, 0, "#EXTINF:", 0, 8)) {
                    state.headerSeen = true;
                    PendingChannel created = state.current;
                    // A new pending channel starts when none exists or the current one already has
                    // an #EXTINF. So #EXTGRP or #KODIPROP lines before the #EXTINF are kept, while
                    // an #EXTINF never followed by a URL is discarded by the next one.
                    if (created == null || created.hasExtinf) {
                        created = new PendingChannel();
                        state.current = created;
                    }
                    created.hasExtinf = true;
                    String body = trim.substring(8);
                    PendingChannel target = state.current;
                    int length = body.length();
                    int pos = 0;
                    // Skips the duration token, such as -1 in #EXTINF:-1 tvg-id="x"
                    // group-title="News",Channel One.
                    while (pos < length && body.charAt(pos) != ' ' && body.charAt(pos) != ',' && body.charAt(pos) != '\t') {
                        pos++;
                    }
                    // Trace for that body: spaces are skipped, key tvg-id takes the quoted value
                    // x, and key group-title takes News. The first comma between attributes then
                    // gives the title "Channel One"; commas inside quotes are passed over with the
                    // value.
                    while (pos < length) {
                        char charAt = body.charAt(pos);
                        if (charAt == ',') {
                            String substring = body.substring(pos + 1);
                            target.title = substring.trim();
                            break;
                        } else if (charAt == ' ' || charAt == '\t') {
                            pos++;
                        } else {
                            int start = pos;
                            while (pos < length && body.charAt(pos) != '=' && body.charAt(pos) != ' ' && body.charAt(pos) != ',' && body.charAt(pos) != '\t') {
                                pos++;
                            }
                            String lowerCase = body.substring(start, pos).toLowerCase(Locale.ROOT);
                            if (pos < length && body.charAt(pos) == '=') {
                                pos++;
                                String value;
                                if (pos < length && body.charAt(pos) == '\"') {
                                    pos++;
                                    int indexOf = body.indexOf(34, pos);
                                    // An unclosed quote makes the value run to the end of the
                                    // line, so no title is read.
                                    if (indexOf < 0) {
                                        String substring2 = body.substring(pos);
                                        pos = length;
                                        value = substring2;
                                    } else {
                                        value = body.substring(pos, indexOf);
                                        pos = indexOf + 1;
                                    }
                                } else {
                                    int valueStart = pos;
                                    while (pos < length && body.charAt(pos) != ' ' && body.charAt(pos) != ',' && body.charAt(pos) != '\t') {
                                        pos++;
                                    }
                                    value = body.substring(valueStart, pos);
                                }
                                String value2 = value.trim();
                                // Keys were lower-cased above, so TVG-LOGO and tvg-logo match
                                // alike; unknown keys are ignored.
                                switch (lowerCase) {
                                    case "http-user-agent":
                                    case "user-agent":
                                        putHeader("User-Agent", value2, target.headers);
                                        break;
                                    case "http-referer":
                                    case "http-referrer":
                                    case "referer":
                                        putHeader("Referer", value2, target.headers);
                                        break;
                                    case "logo":
                                    case "tvg-logo":
                                        target.logo = value2;
                                        break;
                                    case "channel-number":
                                    case "tvg-chno":
                                        int parseInt = 0;
                                        // Only 1 to 6 ASCII digits with a value from 1 to 99999
                                        // count: "007" gives 7, while "12a" and "100000" give 0. 0
                                        // is stored for any rejected value.
                                        if (!value2.isEmpty() && value2.length() <= 6) {
                                            for (int index = 0; index < value2.length(); index++) {
                                                char c = value2.charAt(index);
                                                if (c < '0' || c > '9') {
                                                    parseInt = 0;
                                                    break;
                                                }
                                                parseInt = (parseInt * 10) + (c - '0');
                                            }
                                            if (parseInt < 1 || parseInt > 99999) {
                                                parseInt = 0;
                                            }
                                        }
                                        target.channelNumber = parseInt;
                                        break;
                                    case "group-title":
                                        target.group = value2;
                                        break;
                                    case "tvg-id":
                                        target.tvgId = value2;
                                        break;
                                    case "tvg-name":
                                        target.tvgName = value2;
                                        break;
                                }
                            }
                        }
                    }
                } else if (trim.regionMatches(true, 0, "#EXTGRP:", 0, 8)) {
                    PendingChannel groupEntry = state.current;
                    if (groupEntry == null) {
                        groupEntry = new PendingChannel();
                        state.current = groupEntry;
                    }
                    // A non-empty group-title wins in either order: #EXTGRP only fills an empty
                    // group, and a later #EXTINF overwrites it.
                    if (groupEntry.group.isEmpty()) {
                        String value3 = trim.substring(8).trim();
                        groupEntry.group = value3;
                    }
                } else if (trim.regionMatches(true, 0, "#EXTVLCOPT:", 0, 11)) {
                    // #EXTVLCOPT, #KODIPROP and #EXTHTTP attach to the current pending channel or
                    // start one. They may come before or after #EXTINF, as long as the URL line
                    // follows.
                    String body2 = trim.substring(11);
                    PendingChannel optEntry = state.current;
                    if (optEntry == null) {
                        optEntry = new PendingChannel();
                        state.current = optEntry;
                    }
                    Map<String, String> headerMap = optEntry.headers;
                    int indexOfEquals = body2.indexOf('=');
                    // A name needs at least one char before '='; otherwise the line is ignored and
                    // the loop moves on.
                    if (indexOfEquals <= 0) {
                        continue;
                    } else {
                        String lowerCase2 = body2.substring(0, indexOfEquals).trim().toLowerCase(Locale.ROOT);
                        String value4 = body2.substring(indexOfEquals + 1).trim();
                        switch (lowerCase2) {
                            case "http-user-agent":
                                putHeader("User-Agent", value4, (LinkedHashMap) headerMap);
                                break;
                            case "http-referer":
                            case "http-referrer":
                                putHeader("Referer", value4, (LinkedHashMap) headerMap);
                                break;
                            case "http-cookie":
                                putHeader("Cookie", value4, (LinkedHashMap) headerMap);
                                break;
                            case "http-origin":
                                putHeader("Origin", value4, (LinkedHashMap) headerMap);
                                break;
                        }
                    }
                } else if (trim.regionMatches(true, 0, "#KODIPROP:", 0, 10)) {
                    String body3 = trim.substring(10);
                    PendingChannel propEntry = state.current;
                    if (propEntry == null) {
                        propEntry = new PendingChannel();
                        state.current = propEntry;
                    }
                    int indexOfEquals2 = body3.indexOf('=');
                    if (indexOfEquals2 <= 0) {
                        continue;
                    } else {
                        String lower = body3.substring(0, indexOfEquals2).trim().toLowerCase(Locale.ROOT);
                        String trim3 = body3.substring(indexOfEquals2 + 1).trim();
                        switch (lower) {
                            case "inputstream.adaptive.manifest_headers":
                            case "inputstream.adaptive.stream_headers":
                                putHeadersFromQuery(trim3, propEntry.headers);
                                break;
                            case "inputstream.adaptive.license_key":
                                // license_key has the form url|Header=v&Header2=w. The -1 limit
                                // keeps empty parts, and parts after the second are ignored.
                                String[] split = trim3.split("\\|", -1);
                                String urlPart = split.length > 0 ? split[0].trim() : "";
                                // Only an absolute http or https URL is taken. Any other non-empty
                                // key marks DRM unsupported, which later drops the entry.
                                if (urlPart.startsWith("http://") || urlPart.startsWith("https://")) {
                                    propEntry.licenseUrl = urlPart;
                                } else if (!urlPart.isEmpty()) {
                                    propEntry.unsupportedDrm = true;
                                }
                                if (split.length > 1) {
                                    putHeadersFromQuery(split[1], propEntry.licenseHeaders);
                                }
                                break;
                            case "inputstream.adaptive.license_type":
                                String lowerCase3 = trim3.toLowerCase(Locale.ROOT);
                                // Matching is by lower-cased substring, so com.widevine.alpha
                                // selects the first scheme. An unknown non-empty type marks DRM
                                // unsupported.
                                if (lowerCase3.contains("widevine")) {
                                    propEntry.drmScheme = WIDEVINE_UUID;
                                } else if (lowerCase3.contains("playready")) {
                                    propEntry.drmScheme = PLAYREADY_UUID;
                                } else if (lowerCase3.contains("clearkey")) {
                                    propEntry.drmScheme = CLEARKEY_UUID;
                                } else if (!lowerCase3.isEmpty()) {
                                    propEntry.unsupportedDrm = true;
                                }
                                break;
                            case "inputstream.adaptive.manifest_type":
                                String lowerCase4 = trim3.toLowerCase(Locale.ROOT);
                                if (lowerCase4.equals("mpd") || lowerCase4.equals("dash")) {
                                    propEntry.mimeType = "application/dash+xml";
                                } else if (lowerCase4.equals("hls")) {
                                    propEntry.mimeType = "application/x-mpegURL";
                                }
                                break;
                        }
                    }
                } else if (trim.regionMatches(true, 0, "#EXTHTTP:", 0, 9)) {
                    String json = trim.substring(9);
                    PendingChannel httpEntry = state.current;
                    if (httpEntry == null) {
                        httpEntry = new PendingChannel();
                        state.current = httpEntry;
                    }
                    Map<String, String> headerMap2 = httpEntry.headers;
                    try {
                        // Only a top-level JSON object contributes, and members whose value is a
                        // qv2 go to putHeader through m(). A RuntimeException from malformed JSON
                        // stops handling the line, but headers already added stay.
                        JsonElement parseReader = JsonParser.parseReader(new StringReader(json.trim()));

                        if (parseReader instanceof JsonObject) {
                            Iterator it = parseReader.getAsJsonObject().entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry entry = (Map.Entry) it.next();
                                JsonElement value5 = (JsonElement) entry.getValue();

                                if (value5 != null && value5 instanceof JsonPrimitive) {
                                    putHeader((String) entry.getKey(), value5.getAsString(), (LinkedHashMap) headerMap2);
                                }
                            }
                        }
                    } catch (RuntimeException e3) {
                    }
                }
            }
            // With no entries, the kind is EMPTY if an #EXTM3U or #EXTINF was seen, otherwise
            // NOT_A_PLAYLIST. Reaching the limit lands here only when state.limit is 0 or less.
            if (state.entries.isEmpty()) {
                throw new IptvException(state.finished || state.headerSeen ? IptvException.Kind.EMPTY : IptvException.Kind.NOT_A_PLAYLIST, 0);
            }
            return new Playlist(Collections.unmodifiableList(state.entries), state.strict);
        } catch (IOException e) {
            // Rethrows the same IOException unchecked. The throw keyword only satisfies the
            // compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    /** Добавить заголовок, отбросив недопустимые имена, служебные заголовки и значения с управляющими
     *  символами, а псевдонимы вида http-user-agent свести к каноническому имени. */
    public static void putHeader(String rawName, String rawValue, Map out) {
        // Names must be 1 to 64 chars of letters, digits, '-' or '_'; any other char drops the
        // header. Example: ("http-user-agent", " VLC ") is stored as User-Agent = VLC.
        String name = null;
        String n = rawName.trim();
        if (!n.isEmpty() && n.length() <= 64) {
            for (int j = 0; j < n.length(); j++) {
                char c = n.charAt(j);
                if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_')) {
                    return;
                }
            }
            // Known aliases map to one canonical spelling whatever their case. Other names are
            // kept exactly as written, so X-Foo and x-foo become separate keys.
            switch (n.toLowerCase(Locale.ROOT)) {
                case "referer":
                case "referrer":
                case "http-referer":
                case "http-referrer":
                    n = "Referer";
                    break;
                case "user-agent":
                case "http-user-agent":
                case "useragent":
                    n = "User-Agent";
                    break;
                case "origin":
                    n = "Origin";
                    break;
                case "cookie":
                    n = "Cookie";
                    break;
                case "host":
                case "connection":
                case "range":
                case "transfer-encoding":
                case "content-length":
                case "accept-encoding":
                    n = null;
                    break;
                default:
                    break;
            }
            name = n;
        }
        if (name != null) {
            String v = rawValue.trim();
            // Values must be 1 to 2048 chars, with no control char other than tab and no DEL. A
            // bad value drops the header rather than being cleaned.
            if (!v.isEmpty() && v.length() <= 2048) {
                for (int j = 0; j < v.length(); j++) {
                    char c = v.charAt(j);
                    if ((c < ' ' && c != '\t') || c == 127) {
                        return;
                    }
                }
                // A later header with the same name replaces the earlier value, so the last
                // directive wins.
                out.put(name, v);
            }
        }
    }

    /**
     * Разобрать query-пару «Имя=значение&Имя2=значение2»: так оформлены заголовки в Kodi-свойствах и
     * после | в ссылке.
     */
    public static void putHeadersFromQuery(String headerString, LinkedHashMap headerMap) {
        // Pairs split on every &, so an & inside a value must arrive as %26. A pair with no '=',
        // or with '=' first, is skipped.
        for (String headerString2 : headerString.split("&")) {
            int indexOf = headerString2.indexOf(61);
            if (indexOf > 0) {
                String trim = headerString2.substring(0, indexOf).trim();
                String trim2 = headerString2.substring(indexOf + 1).trim();
                try {
                    // Decoding turns %20 and + into spaces, so Referer=a%20b gives "a b". A
                    // malformed escape throws IllegalArgumentException, and the raw text is kept.
                    trim2 = URLDecoder.decode(trim2, "UTF-8");
                } catch (IllegalArgumentException | UnsupportedEncodingException ignored) {
                }
                putHeader(trim, trim2, headerMap);
            }
        }
    }

    /**
     * The unchecked cast to T is erased, so the original throwable itself is thrown. T is inferred
     * as RuntimeException at the call site, so no throws clause is needed there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
