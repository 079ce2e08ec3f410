package unnamed;

// One lifecycle event of a service's LifecycleRegistry (ObjectHolder type 6), posted at the front
// of the main queue; it runs at most once, early when the next event comes first.
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleDispatch implements Runnable {
    public final LifecycleRegistry registry;
    public final Lifecycle.Event event;
    public boolean wasExecuted;

    public LifecycleDispatch(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event);
            wasExecuted = true;
        }
    }
}
