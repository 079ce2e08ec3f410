/*
 * Adapts an (event time, label) pair into a ListenerSet.Event, so the pair can be delivered to
 * each registered AnalyticsListener. The kind field picks which static DefaultAnalyticsCollector
 * helper receives the pair and the listener.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent implements ListenerSet.Event
{
	public final int kind;
	
	public final AnalyticsListener.EventTime eventTime;
	public final String label;
	
	public AnalyticsEvent(AnalyticsListener.EventTime eventTime, String label, int kind)
	{
		
		this.kind = kind;
		this.eventTime = eventTime;
		this.label = label;
	}
	
	@Override
	public final void invoke(Object obj)
	{
		
		// Kind 0 goes to DefaultAnalyticsCollector.b. Every other kind, negatives included, falls
		// to the default branch and goes to I0.
		switch (kind)
		{
			default:
				String s = label;
				AnalyticsListener analyticslistener1 = (AnalyticsListener)obj;
				DefaultAnalyticsCollector.I0(eventTime, s, analyticslistener1);
				return;
			case 0:
				String s1 = label;
				AnalyticsListener analyticslistener = (AnalyticsListener)obj;
				DefaultAnalyticsCollector.b(eventTime, s1, analyticslistener);
				return;
		}
	}
}
