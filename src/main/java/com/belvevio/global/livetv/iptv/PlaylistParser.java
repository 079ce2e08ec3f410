/*
 * Collects the mutable state for a single parse: a line reader, an entry cap, a SHA-1 digest, the
 * result list and lookup maps. Through intern, entries with equal attribute sets share one
 * unmodifiable map.
 */
package com.belvevio.global.livetv.iptv;

import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.LineBuffer;
import unnamed.PendingChannel;

/**
 * Parser state for a playlist read line by line from a reader.
 */
public final class PlaylistParser {

    public final LineBuffer lineReader;
    public final int limit;
    public final PlaylistLoader options;
    public final MessageDigest sha1;

    public final ArrayList entries = new ArrayList();

    public final HashMap seenUrls = new HashMap();
    /**
     * Keys and values are the same unmodifiable map, so a lookup with any equal map returns the
     * shared instance.
     */
    public final HashMap internedMaps = new HashMap();
    public final HashMap channelsByKey = new HashMap();

    public boolean strict;
    public PendingChannel current;
    public int groupCount;
    public int entryCount;
    public int vodCount;
    public boolean headerSeen;
    public boolean finished;
    public int lineNumber;

    public PlaylistParser(InputStreamReader reader, int maxEntries, PlaylistLoader options) {
        this.lineReader = new LineBuffer(reader);
        // A cap of zero or below is raised to 1.
        this.limit = Math.max(1, maxEntries);
        this.options = options;
        try {
            // SHA-1 is required on every Java platform; the throw null ends the failure path so
            // the final field is assigned on every normal exit.
            this.sha1 = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // Returns a shared unmodifiable copy of the attributes, reusing an equal map seen before.
    public final Map intern(Map attrs) {
        // Empty attribute sets all share the empty map and never enter the cache.
        if (attrs.isEmpty()) return Collections.emptyMap();
        Map existing = (Map) internedMaps.get(attrs);
        if (existing == null) {
            // Copied so later changes to the caller's map cannot alter the shared one; map
            // equality ignores order, so a later equal map in a different order gets back the
            // first one's ordering.
            Map unmodifiable = Collections.unmodifiableMap(new LinkedHashMap(attrs));
            internedMaps.put(unmodifiable, unmodifiable);
            return unmodifiable;
        }
        return existing;
    }

}
