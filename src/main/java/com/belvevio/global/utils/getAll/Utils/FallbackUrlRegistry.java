/*
 * Records, for each URL in a fallback chain, which URL comes next and which URL the chain started
 * from, in one shared map capped at 128 entries. registerFallbacks cleans the chain and links each
 * entry to its successor, so the last URL of a chain is never a key.
 */
package com.belvevio.global.utils.getAll.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.FallbackUrl;

public abstract class FallbackUrlRegistry {

    // Bounded registry mapping each URL of a chain to the next URL and the original URL.
    // Access-order LinkedHashMap evicts the least recently used entries beyond 128.
    public static final Map registry = Collections.synchronizedMap(
        new LinkedHashMap<String, FallbackUrl>(16, 0.75f, true) {
            @Override
            public final boolean removeEldestEntry(Map.Entry<String, FallbackUrl> eldest) {
                // Checked after every insert, and returning true removes exactly one entry, so the
                // map never holds more than 128 keys.
                return size() > 128;
            }
        }
    );

    // --- Registration ---

    public static void registerFallbacks(String originalUrl, ArrayList chain) {
        // Fewer than two raw entries cannot form a link; a null chain throws here.
        if (chain.size() < 2) return;
        // Drop null and blank entries as well as consecutive duplicates.
        ArrayList deduped = new ArrayList(chain.size());
        String lastAdded = null;
        for (int ci = 0, cn = chain.size(); ci < cn; ci++) {
            String entry = (String) chain.get(ci);
            if (entry != null) {
                entry = entry.trim();
                // Only adjacent repeats are dropped, so [a, a, b] becomes [a, b], while a repeat
                // further down the chain is kept.
                if (!entry.isEmpty() && !entry.equals(lastAdded)) {
                    deduped.add(entry);
                    lastAdded = entry;
                }
            }
        }
        if (deduped.size() < 2) return;
        // Each URL maps to its successor: [a, b, c] puts a to (b, originalUrl) and b to (c,
        // originalUrl), replacing any entry another chain left under a or b.
        for (int ri = 0; ri < deduped.size() - 1; ri++) {
            String currUrl = (String) deduped.get(ri);
            String nextUrl = (String) deduped.get(ri + 1);
            FallbackUrl fb = new FallbackUrl(nextUrl, originalUrl);
            registry.put(currUrl, fb);
        }
        deduped.size();
    }
}
