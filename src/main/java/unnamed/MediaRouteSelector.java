/*
 * Route selector whose control categories are read lazily from the extras bundle under the key
 * controlCategories, unless the constructor was given a list. Every public query first calls
 * ensureCategoriesLoaded. Equality, hashing and toString depend only on the categories, so extras
 * under other keys do not make two selectors differ.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MediaRouteSelector {
    /**
     * Shared empty selector: its bundle holds no categories, so isEmpty returns true.
     */
    public static final MediaRouteSelector EMPTY = new MediaRouteSelector(new Bundle(), null);
    public final Bundle extras;
    public List controlCategories;

    public MediaRouteSelector(Bundle bundle, ArrayList list) {
        this.extras = bundle;
        this.controlCategories = list;
    }

    public static MediaRouteSelector fromBundle(Bundle bundle) {
        if (bundle != null) {
            return new MediaRouteSelector(bundle, null);
        }
        // A null bundle yields null, not EMPTY, so callers must check the result.
        return null;
    }

    public final void ensureCategoriesLoaded() {
        if (this.controlCategories == null) {
            List<String> stringArrayList = this.extras.getStringArrayList("controlCategories");
            this.controlCategories = stringArrayList;
            if (stringArrayList == null || stringArrayList.isEmpty()) {
                // A missing or empty list becomes Collections.EMPTY_LIST, so after loading the
                // field is never null.
                this.controlCategories = Collections.EMPTY_LIST;
            }
        }
    }

    public final ArrayList getControlCategories() {
        ensureCategoriesLoaded();
        // Returns a copy, so callers can modify the list without changing the selector.
        return new ArrayList(this.controlCategories);
    }

    public final boolean isEmpty() {
        ensureCategoriesLoaded();
        return this.controlCategories.isEmpty();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MediaRouteSelector)) {
            return false;
        }
        MediaRouteSelector mediaRouteSelector = (MediaRouteSelector) obj;
        ensureCategoriesLoaded();
        mediaRouteSelector.ensureCategoriesLoaded();
        return this.controlCategories.equals(mediaRouteSelector.controlCategories);
    }

    @Override
    public final int hashCode() {
        ensureCategoriesLoaded();
        return this.controlCategories.hashCode();
    }

    @Override
    public final String toString() {
        return "MediaRouteSelector{ controlCategories=" + Arrays.toString(getControlCategories().toArray()) + " }";
    }
}
