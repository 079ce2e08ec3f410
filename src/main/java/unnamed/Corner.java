/*
 * Holds a list of cubic segments together with two points packed into long values, vertex and
 * center, plus a convexity flag. transform returns a new Corner and leaves this one untouched:
 * each cubic and both points are mapped through the same TrackEvent, and convex is copied.
 */
package unnamed;

import java.util.List;

import kotlin.collections.builders.ListBuilder;

public final class Corner extends Cubics {
    public final long vertex;
    public final long center;
    public final boolean convex;

    public Corner(List cubics, long vertex, long center, boolean convex) {
        super(cubics);
        Preconditions.checkNotNullParameter(cubics, "cubics");
        this.vertex = vertex;
        this.center = center;
        this.convex = convex;
    }

    @Override
    public final Cubics transform(TrackEvent trackEvent) {
        // Segments are added in their original order, and the list returned by the builder's m
        // call becomes the new Corner's cubics.
        ListBuilder builder = AppUtils2.newListBuilder();
        List list = this.cubics;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            builder.add(((CubicSegment) list.get(i)).transformed(trackEvent));
        }
        ListBuilder built = builder.m();
        return new Corner(built, MapViews.transformPoint(this.vertex, trackEvent), MapViews.transformPoint(this.center, trackEvent), this.convex);
    }

    @Override
    public final String toString() {
        // The cubics are left out; only the two described points and the flag are printed.
        StringBuilder sb = new StringBuilder("Corner: vertex=");
        sb.append(PointFormat.describe(this.vertex));
        sb.append(", center=");
        sb.append(PointFormat.describe(this.center));
        sb.append(", convex=");
        sb.append(this.convex);
        return sb.toString();
    }
}
