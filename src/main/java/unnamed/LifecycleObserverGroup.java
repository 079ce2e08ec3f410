/*
 * Forwards each start, stop and destroy event to every observer in a set backed by weak
 * WeakHashMap keys, so an observer nobody else references drops out without being removed. Each
 * callback iterates CollectionUtils.toList over the set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverGroup implements LifecycleObserver2 {
	/**
	 * Entries must be LifecycleAware, or the casts in the callbacks throw ClassCastException.
	 */
	public final Set observers = Collections.newSetFromMap(new WeakHashMap<>());

	public LifecycleObserverGroup() {}

	@Override
	public final void onDestroy() {
		for (Object lifecycleAware : CollectionUtils.toList(this.observers)) {
			((LifecycleAware) lifecycleAware).onDestroy();
		}
	}

	@Override
	public final void onStart() {
		for (Object lifecycleAware : CollectionUtils.toList(this.observers)) {
			((LifecycleAware) lifecycleAware).onStart();
		}
	}

	@Override
	public final void onStop() {
		for (Object lifecycleAware : CollectionUtils.toList(this.observers)) {
			((LifecycleAware) lifecycleAware).onStop();
		}
	}
}
