// List clean-up for the MagicStreams answers: null becomes an empty list and null entries
// (and items or episodes without an id) are dropped.
package com.belvevio.global.magicstreams.model;

import java.util.ArrayList;
import java.util.List;

public final class ModelLists {
    private ModelLists() {}

    public static <T> List<T> normalize(List<T> list) {
        List<T> out = new ArrayList<>();
        if (list != null) {
            for (T t : list) if (t != null) out.add(t);
        }
        return out;
    }

    public static List<MagicStreamItem> normalizeItems(List<MagicStreamItem> list) {
        List<MagicStreamItem> out = new ArrayList<>();
        for (MagicStreamItem item : normalize(list)) if (!item.getId().isEmpty()) out.add(item);
        return out;
    }

    /** Episodes keep the server's order; those without an id or a number are dropped. */
    public static List<MagicEpisode> normalizeEpisodes(List<MagicEpisode> list) {
        List<MagicEpisode> out = new ArrayList<>();
        for (MagicEpisode e : normalize(list)) if (!e.getId().isEmpty() || e.getEpisodeNumber() > 0) out.add(e);
        return out;
    }
}
