/*
 * Immutable pair of a dropped-event count and the LogEventDropped reason that applies to those
 * events.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;

public final class DroppedEventInfo
{
	public final long eventCount;
	public final LogEventDropped$Reason reason;

	public DroppedEventInfo(final long eventCount, final LogEventDropped$Reason reason) {
		this.eventCount = eventCount;
		this.reason = reason;
	}
}
