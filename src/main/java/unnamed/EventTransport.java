/*
 * Turns a caller's event record into an internal event and queues its delivery. send stamps the
 * event with two clock readings and the backend name, runs the payload through the transformer and
 * wraps the bytes with the encoding. It then submits a task to the scheduler's executor carrying
 * the destination chosen from the event's priority, the callback and the built event. Every
 * collaborator is fixed in the constructor, and send returns as soon as the task is handed over.
 */
package unnamed;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class EventTransport implements EventSender {
    public final String backendName;
    public final PayloadEncoding payloadEncoding;
    public final yh priorityMapper;
    public final RuntimeContext sourceConfig;
    public final PayloadTransformer payloadTransformer;

    public EventTransport(yh priorityMapper, String backendName, PayloadEncoding payloadEncoding,
                          PayloadTransformer payloadTransformer, RuntimeContext sourceConfig) {
        this.priorityMapper = priorityMapper;
        this.backendName = backendName;
        this.payloadEncoding = payloadEncoding;
        this.payloadTransformer = payloadTransformer;
        this.sourceConfig = sourceConfig;
    }

    @Override
    public final void send(EventRecord event, ScheduleCallback callback) {
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        PayloadTransformer transformer = this.payloadTransformer;
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        RuntimeContext runtime = this.sourceConfig;
        EventScheduler scheduler = runtime.scheduler;
        Priority priority = event.priority;
        yh destination = this.priorityMapper.b(priority);
        EventBuilder builder = new EventBuilder();
        builder.metadata = new HashMap<>();
        builder.eventMillis = runtime.eventClock.getTime();
        builder.uptimeMillis = runtime.uptimeClock.getTime();
        builder.transportName = this.backendName;
        // The transformer's output is cast to byte[], so a transformer that returns anything else
        // fails here with ClassCastException before anything is queued.
        byte[] payload = (byte[]) transformer.apply(event.payload);
        builder.encodedPayload = new EncodedBytes(this.payloadEncoding, payload);
        builder.code = event.code;
        ProductInfo productInfo = event.productInfo;
        if (productInfo != null) {
            builder.productId = productInfo.productId;
        }
        InternalEvent internalEvent = builder.build();
        // Only a DefaultEventScheduler is accepted; with any other scheduler in the runtime
        // context this cast throws.
        DefaultEventScheduler defaultScheduler = (DefaultEventScheduler) scheduler;
        defaultScheduler.executor.execute(new ActionTask(defaultScheduler, destination, callback, internalEvent, 2));
    }
}
