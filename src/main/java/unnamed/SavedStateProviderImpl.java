/*
 * Builds a saved-state Bundle in one of three ways chosen by kind: 0 for an AppCompatActivity
 * source, 1 for a SaveableRegistry whose provider values are collected and checked, anything else
 * for a LinkedHashSet of class names. The second constructor builds the class-name variant with an
 * empty set and registers it with the SavedStateRegistry under the Restarter key, so the registry
 * can call saveState later.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SavedStateProviderImpl implements SavedStateProvider {
    public final int kind;
    public final Object source;

    public SavedStateProviderImpl(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bundle saveState() {
        switch (kind) {
            case 0: {
                // Activity delegate state
                Bundle bundle = new Bundle();
                ((AppCompatActivity) source).getDelegate();
                return bundle;
            }
            case 1: {
                // Saveable values: restored values merged with the current values of every provider
                SaveableRegistry registry = (SaveableRegistry) source;
                OneArgFunction canBeSaved = (OneArgFunction) registry.canBeSaved;
                // Provider keys are put into this map below, so a provider's value replaces any
                // entry already held under the same key.
                LinkedHashMap map = kotlin.collections.b.lIlI((LinkedHashMap) registry.restoredValues);
                for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) registry.valueProviders).entrySet()) {
                    String key = (String) entry.getKey();
                    List providers = (List) entry.getValue();
                    int size = providers.size();
                    int i = 0;
                    // A single provider yields a one-element list, and a null value skips the key,
                    // leaving any entry already in the map.
                    if (size == 1) {
                        Object value = ((NoArgFunction) providers.get(0)).invoke();
                        if (value != null) {
                            // Any non-null value rejected by canBeSaved aborts the whole save with
                            // IllegalStateException.
                            if (!(Boolean) canBeSaved.invoke(value)) {
                                throw new IllegalStateException("Check failed.");
                            }
                            map.put(key, ListUtils.listOf(value));
                        }
                        continue;
                    }
                    int count = providers.size();
                    ArrayList values = new ArrayList<>(count);
                    // Nulls keep their slots so positions line up with providers: three providers
                    // returning a, null, b store [a, null, b]; zero providers store an empty list.
                    for (; i < count; i++) {
                        Object value = ((NoArgFunction) providers.get(i)).invoke();
                        if (value != null && !(Boolean) canBeSaved.invoke(value)) {
                            throw new IllegalStateException("Check failed.");
                        }
                        values.add(value);
                    }
                    map.put(key, values);
                }
                Bundle bundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    // putParcelableArrayList takes an ArrayList, so other List types are copied
                    // first.
                    bundle.putParcelableArrayList(key,
                            value instanceof ArrayList ? (ArrayList) value : new ArrayList<>((Collection) value));
                }
                return bundle;
            }
            default: {
                // Class names to recreate after restore
                Bundle bundle = new Bundle();
                // Copies the set in its insertion order under classes_to_restore.
                bundle.putStringArrayList("classes_to_restore", new ArrayList<>((LinkedHashSet) source));
                return bundle;
            }
        }
    }

    public SavedStateProviderImpl(SavedStateRegistry registry) {
        kind = 2;
        source = new LinkedHashSet<>();
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }
}
