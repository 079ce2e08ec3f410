/*
 * Merges the entries of two zzzj sets into one read-only map that keeps the order in which keys
 * were first seen, then writes every entry through a zzzq writer. Keys whose c flag is set collect
 * the values from both sets, in order, into an unmodifiable list. Other keys keep only the last
 * value seen, so the second set wins on conflicts. Every value is cast to its key's b class as it
 * is added.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaaa;
import com.google.android.gms.internal.measurement.zzyl;
import com.google.android.gms.internal.measurement.zzzc;
import com.google.android.gms.internal.measurement.zzzj;
import com.google.android.gms.internal.measurement.zzzq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MergedFieldMap extends zzaaa {
	public final Map valuesByKey;

	public MergedFieldMap(final zzzj first, final zzzj second) {
		final LinkedHashMap linkedHashMap = new LinkedHashMap();
		mergeInto(linkedHashMap, first);
		mergeInto(linkedHashMap, second);
		for (final Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
			if (((zzyl) entry.getKey()).c) {
				entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
			}
		}
		this.valuesByKey = Collections.unmodifiableMap(linkedHashMap);
	}

	public static void mergeInto(final LinkedHashMap valuesByKey, final zzzj set) {
		for (int n = 0; n < set.a(); ++n) {
			final zzyl key = set.b(n);
			final Object computeIfAbsent = valuesByKey.get(key);
			final boolean c = key.c;
			final Class b = key.b;
			if (c) {
				List list = (List) computeIfAbsent;
				if (list == null) {
					list = new ArrayList<>();
					valuesByKey.put(key, list);
				}
				// A value that is not of class b throws ClassCastException here, before the map is
				// built.
				list.add(b.cast(set.c(n)));
			} else {
				valuesByKey.put(key, b.cast(set.c(n)));
			}
		}
	}

	@Override
	public final void a(final zzzq writer, final zzzc context) {
		for (final Map.Entry entry : (Set<Map.Entry>) this.valuesByKey.entrySet()) {
			final zzyl key = (zzyl) entry.getKey();
			final Object value = entry.getValue();
			if (key.c) {
				// Repeated keys are written in a single iterator call rather than one call per
				// value.
				writer.b(key, ((List) value).iterator(), context);
			} else {
				writer.a(key, value, context);
			}
		}
	}

	@Override
	public final int b() {
		return this.valuesByKey.size();
	}

	@Override
	public final Set c() {
		return this.valuesByKey.keySet();
	}
}
