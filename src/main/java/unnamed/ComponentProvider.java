/*
 * A lazy provider whose kind selects what get builds from the stored source: kind 0 passes it as a
 * String to ComponentDiscovery.a, and any other kind passes it as a FirebaseApp to
 * FirebaseInstallations.e.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class ComponentProvider implements Provider {
    public final int kind;
    public final Object source;

    public ComponentProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if source is not a String.
                return ComponentDiscovery.a((String) this.source);
            default:
                return FirebaseInstallations.e((FirebaseApp) this.source);
        }
    }
}
