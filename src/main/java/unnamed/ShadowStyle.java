/*
 * An immutable value that holds a shadow's packed color, packed offset and blur radius. It gives
 * value equality, a hash and a "Shadow(color=..., offset=..., blurRadius=...)" string. The long
 * fields are compared and printed through the Offset and ColorUtil helpers, not read directly.
 */
package unnamed;

public final class ShadowStyle {
    public static final int stable;
    public final float blurRadius;
    public final long color;
    public final long offset;

    static {
        stable = 0;
        AnimMath.toColor(4278190080L);
        int offsetStable = Offset.stable;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShadowStyle)) {
            return false;
        }
        ShadowStyle shadowStyle = (ShadowStyle) obj;
        int colorStable = ColorUtil.stable;
        // Two shadows are equal only when all three parts match. The offset is compared through
        // Offset.equals, and the blur radius with float ==.
        return this.color == shadowStyle.color && Offset.equals(this.offset, shadowStyle.offset) && this.blurRadius == shadowStyle.blurRadius;
    }

    @Override
    public final int hashCode() {
        int colorStable = ColorUtil.stable;
        int colorHash = Long.hashCode(this.color) * 31;
        int offsetStable = Offset.stable;
        // The hash uses the same three fields as equals: the color hash times 31, the offset, and
        // the blur radius's Float hash.
        return Float.hashCode(this.blurRadius) + Logger.combineHash(colorHash, 31, this.offset);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Shadow(color=" + ColorUtil.toString(this.color) + ", offset=" + Offset.toString(this.offset) + ", blurRadius=" + this.blurRadius + ')';
    }

    public ShadowStyle(long j, long j2, float f) {
        this.color = j;
        this.offset = j2;
        this.blurRadius = f;
    }
}
