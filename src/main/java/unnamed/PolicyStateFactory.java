/*
 * Keeps one Compose snapshot state per call site, built with the configured snapshot policy, and
 * writes the latest value into it on each call. rememberState reads the composer's remembered
 * value and, only when it equals EmptyMarker.value, builds a ParcelableSnapshotMutableState with
 * the policy and hands it to the composer; either way it then sets the value to obj and returns
 * it.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class PolicyStateFactory extends StateFactory {
	public final SnapshotPolicy policy;

	public PolicyStateFactory(SnapshotPolicy snapshotPolicy, FillerTile2 defaultFactory) {
		super(defaultFactory);

		Preconditions.checkNotNull(defaultFactory, "defaultFactory");
		this.policy = snapshotPolicy;
	}

	@Override
	public final ReadableState rememberState(Object obj, androidx.compose.runtime.d composer) {
		SnapshotPolicy snapshotPolicy;
		composer.ba(-84026900, null, null);

		CompositionKey key = androidx.compose.runtime.e.a;

		composer.ba(-492369756, null, null);

		Object remembered = composer.q();
		if (remembered == EmptyMarker.value) {
			snapshotPolicy = this.policy;
			Preconditions.checkNotNull(snapshotPolicy, "policy");
			int runtimeFlag = androidx.compose.runtime.a.a_4;

			remembered = new ParcelableSnapshotMutableState(obj, snapshotPolicy);
			composer.mm(remembered);
		}
		composer.j();

		ValueHolder2 valueHolder = (ValueHolder2) remembered;
		valueHolder.setValue(obj);

		composer.j();

		return valueHolder;
	}
}
