/*
 * ListenerSet event that delivers the stored EventTime and MediaLoadData to each AnalyticsListener
 * it is invoked with. Variant 0 calls DefaultAnalyticsCollector.p and any other variant calls
 * DefaultAnalyticsCollector.ab.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LoadEventInvoker implements ListenerSet.Event {
    public final int variant;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData loadData;

    public LoadEventInvoker(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int variant) {
        this.variant = variant;
        this.eventTime = eventTime;
        this.loadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        int variant = this.variant;
        MediaLoadData mediaLoadData = this.loadData;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        switch (variant) {
            case 0:
                DefaultAnalyticsCollector.p(eventTime, mediaLoadData, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.ab(eventTime, mediaLoadData, (AnalyticsListener) obj);
                return;
        }
    }
}
