/*
 * Holds a from/to float pair and a state index, along with two fixed state sets. inverseLerp gives
 * how far a value lies from start toward end.
 */
package unnamed;

public final class ScrollFractionHelper {
    public static final int[] STATE_SET_ACTIVE = {1};
    public static final int[] STATE_SET_INACTIVE = {1, 0};

    public float toValue;
    public float fromValue;
    public int stateIndex;

    public ScrollFractionHelper() {
        stateIndex = 0;
    }

    public static float inverseLerp(float value, float start, float end) {
        // For start 0, end 10 and value 2: (2 - 10) / (0 - 10) = 0.8, and 1 - 0.8 = 0.2. When
        // start equals end, the float division yields NaN or infinity.
        return 1.0f - ((value - end) / (start - end));
    }

    public ScrollFractionHelper(int i) {
    }
}
