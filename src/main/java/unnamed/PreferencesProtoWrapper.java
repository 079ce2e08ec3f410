/*
 * Passes an androidx.datastore.preferences.protobuf.f instance to the j91 constructor and adds
 * nothing of its own.
 */
package unnamed;

public final class PreferencesProtoWrapper extends j91 {
    public PreferencesProtoWrapper(androidx.datastore.preferences.protobuf.f instance) {
        super(instance);
    }
}
