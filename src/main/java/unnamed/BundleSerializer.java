/*
 * Serves two unrelated jobs, chosen by the constructor used. With a SampleWriter target, accept
 * turns a timed list of items into a Bundle, marshals it through a Parcel, and writes the bytes
 * plus timing metadata to the writer's output. With a PeriodRequest target, invoke adds this
 * object's amount and count to the per-session totals kept in a PlayerState.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;

public final class BundleSerializer implements ValueConsumer, ListenerEvent {

    public final int intArg;
    public final long longArg;
    /**
     * Holds either a SampleWriter or a PeriodRequest, and both accept and invoke cast it, so each
     * instance supports only the method matching its constructor; calling the other throws
     * ClassCastException.
     */
    public final Object target;

    public BundleSerializer(SampleWriter writer, long longArg, int intArg) {
        this.target = writer;
        this.longArg = longArg;
        this.intArg = intArg;
    }

    public BundleSerializer(PeriodRequest periodRequest, int intArg, long longArg, long extraValue) {
        this.target = periodRequest;
        this.intArg = intArg;
        this.longArg = longArg;
    }

    @Override
    public void accept(Object obj) {
        SampleWriter writer = (SampleWriter) this.target;
        TimedItemList timed = (TimedItemList) obj;
        Assertions.checkNotNull(writer.settings);
        ImmutableList items = timed.items;
        long duration = timed.duration;
        BundleConverter converter = new BundleConverter(3);
        // Sized to the item count, since each item yields exactly one Bundle.
        ArrayList arrayList = new ArrayList(items.size());
        int size = items.size();
        for (int i = 0; i < size; i++) {
            arrayList.add((Bundle) converter.apply(items.get(i)));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        bundle.putLong("d", duration);
        // The Parcel is marshalled to raw bytes and then recycled, so only the byte array outlives
        // this block.
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        DecoderInputSample decoderInputSample = writer.buffer;
        decoderInputSample.getClass();
        // Points the reusable buffer at the new bytes so writeData consumes exactly
        // marshall.length bytes from it.
        decoderInputSample.reset(marshall, marshall.length);
        writer.output.writeData(decoderInputSample, marshall.length, 0);
        long startTime = timed.startTime;
        // The sample time starts as the constructor's time and is replaced below when a start time
        // is known. For example, offset 1000 and start 50 give 1050, while an unset offset with
        // time 200 and start 50 gives 250.
        long time = this.longArg;
        // An unset start time is only allowed when no offset is configured
        if (startTime == -9223372036854775807L) {
            Assertions.checkState(writer.settings.offset == Long.MAX_VALUE);
        } else {
            long offset = writer.settings.offset;
            if (offset != Long.MAX_VALUE) {
                time = offset + startTime;
            } else {
                time = time + startTime;
            }
        }
        // The metadata size matches the marshalled length written just above, at offset 0.
        writer.output.writeMetadata(time, this.intArg, marshall.length, 0, null);
    }

    @Override
    public void invoke(Object obj) {
        PeriodRequest periodRequest = (PeriodRequest) this.target;
        HashMap map = ((PlayerState) obj).countTotals;
        HashMap map2 = ((PlayerState) obj).amountTotals;
        // Requests without a period id update no totals.
        if (periodRequest.periodId != null) {
            String session = ((PlayerState) obj).sessions.sessionFor(periodRequest.index, periodRequest.periodId);
            Long previousAmount = (Long) map2.get(session);
            Long previousCount = (Long) map.get(session);
            // A session with no entry yet counts from zero, so its first update stores just
            // longArg and intArg.
            map2.put(session, Long.valueOf((previousAmount == null ? 0 : previousAmount.longValue()) + this.longArg));
            map.put(session, Long.valueOf((previousCount != null ? previousCount.longValue() : 0) + (long) this.intArg));
        }
    }
}
