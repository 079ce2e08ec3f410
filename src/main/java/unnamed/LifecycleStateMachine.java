package unnamed;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.Lifecycle$State;

public final class LifecycleStateMachine {
    public LifecycleObserver observer;
    public Lifecycle$State currentState;

    public final void dispatchEvent(LifecycleSource source, Lifecycle$Event event) {
        Lifecycle$State targetState = event.getTargetState();
        Lifecycle$State state = this.currentState;
        // While the observer is notified, hold the lower of the current and target states
        if (targetState.compareTo(state) < 0) {
            state = targetState;
        }
        this.currentState = state;
        this.observer.onStateChanged(source, event);
        this.currentState = targetState;
    }
}
