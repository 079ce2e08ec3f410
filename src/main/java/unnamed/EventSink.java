/*
 * Receives position events, and transitions described by a source, a trigger and a target.
 */
package unnamed;

public interface EventSink {
    void onEvent(PositionInfo positionInfo);

    void onTransition(TransitionSource from, TransitionTrigger trigger, TransitionTarget to);
}
