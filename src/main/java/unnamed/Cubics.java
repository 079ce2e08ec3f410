/*
 * Abstract holder of a non-null cubics list, whose subclasses define transform for a TrackEvent.
 */
package unnamed;

import java.util.List;

public abstract class Cubics {
    public final List cubics;

    public Cubics(List list) {
        Preconditions.checkNotNull(list, "cubics");
        this.cubics = list;
    }

    public abstract Cubics transform(TrackEvent event);
}
