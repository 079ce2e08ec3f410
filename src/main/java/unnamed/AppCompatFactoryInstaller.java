/*
 * Once the activity's context is available, this makes the AppCompat delegate the LayoutInflater's
 * Factory2 when no factory is set yet. It then passes the key "androidx:appcompat" to the
 * saved-state registry's a method and runs the delegate's onCreate.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class AppCompatFactoryInstaller implements ContextAvailableListener {
    public final AppCompatActivity activity;

    public AppCompatFactoryInstaller(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(ComponentActivity componentActivity) {
        AppCompatActivity activity = this.activity;
        ActivityDelegate delegate = activity.getDelegate();
        // The cast assumes the delegate is an ActivityDelegateImpl; any other delegate type throws
        // ClassCastException here.
        ActivityDelegateImpl delegateImpl = (ActivityDelegateImpl) delegate;
        // The delegate only becomes the view factory when no other factory is installed.
        LayoutInflater inflater = LayoutInflater.from(delegateImpl.context);
        if (inflater.getFactory() == null) {
            inflater.setFactory2(delegateImpl);
        } else {
            inflater.getFactory2();
        }
        activity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.onCreate();
    }
}
