/*
 * Callback that applies a float value into a float array supplied by the caller.
 */
package unnamed;

public interface FloatArrayConsumer {
    void apply(float value, float[] dest);
}
