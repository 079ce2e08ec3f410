/*
 * Contract to reset the tracker, feed float inputs through accept, and read the current value.
 */
package unnamed;

public interface ValueTracker {
    void reset();

    boolean accept(float input);

    float value();
}
