/*
 * Reacts to lifecycle events with one of two actions chosen by kind, treating the two constructor
 * arguments as that action's inputs. Kind 0 takes them as a back-handling dispatcher and its
 * activity and, on ON_CREATE only, gives the dispatcher the activity's OnBackInvokedDispatcher.
 * Any other kind takes them as a menu registry and a menu provider, and removes the provider from
 * the registry on ON_DESTROY.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

public final class LifecycleActionObserver implements LifecycleStateObserver {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public LifecycleActionObserver(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onStateChanged(LifecycleSource owner, Lifecycle.Event event) {
        int kind = this.kind;
        Object firstArg = this.firstArg;
        Object secondArg = this.secondArg;
        // The arguments are cast inside each branch, so if their types do not match the kind, the
        // first event fails with a ClassCastException.
        switch (kind) {
            case 0 -> {
                androidx.activity.a dispatcher = (androidx.activity.a) firstArg;
                ComponentActivity componentActivity = (ComponentActivity) secondArg;
                int i = ComponentActivity.k;
                Preconditions.checkNotNullParameter(dispatcher, "$dispatcher");
                if (event == Lifecycle.Event.ON_CREATE) {
                    BackDispatcherProvider backDispatcherProvider = BackDispatcherProvider.INSTANCE;
                    OnBackInvokedDispatcher onBackInvokedDispatcher = backDispatcherProvider.getOnBackInvokedDispatcher(componentActivity);
                    Preconditions.checkNotNullParameter(onBackInvokedDispatcher, "invoker");
                    dispatcher.e = onBackInvokedDispatcher;
                    dispatcher.d(dispatcher.g);
                }
            }
            default -> {
                MenuRegistry menuRegistry = (MenuRegistry) firstArg;
                MenuItemProvider menuProvider = (MenuItemProvider) secondArg;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    menuRegistry.removeProvider(menuProvider);
                } else {
                    menuRegistry.getClass();
                }
            }
        }
    }
}
