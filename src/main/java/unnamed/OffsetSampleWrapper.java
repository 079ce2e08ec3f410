/*
 * Shifts time lookups on a wrapped sample timeline by a fixed offset, and also acts as a pooled
 * output buffer that returns itself to its creator on release. Incoming times have the offset
 * subtracted and outgoing times have it added, so the delegate works in its own time base.
 */
package unnamed;

import java.util.List;

public final class OffsetSampleWrapper extends OutputBuffer implements SampleTimeline
{
	public SampleTimeline delegate;
	public long offset;
	/**
	 * Fixed by the constructor: 0 for the no-argument form, 1 when built with a SampleDecoder;
	 * release uses it to pick the return path.
	 */
	public final int kind;
	public Object owner;

	public OffsetSampleWrapper(final SampleDecoder owner) {
		super(1);
		this.kind = 1;
		this.owner = owner;
	}

	@Override
	public final int getIndexForTime(final long n) {
		// Example: with offset 1000, a query at 1500 asks the delegate for index at 500.
		return this.delegate.getIndexForTime(n - this.offset);
	}

	@Override
	public final long getTimeForIndex(final int n) {
		return this.delegate.getTimeForIndex(n) + this.offset;
	}

	@Override
	public final int getCount() {
		return this.delegate.getCount();
	}

	@Override
	public final List getSamplesAtTime(final long n) {
		return this.delegate.getSamplesAtTime(n - this.offset);
	}

	@Override
	public final void reset() {
		this.flags = 0;
		this.timeUs = 0L;
		this.shouldBeSkipped = false;
		// A delegate must be assigned again before any timeline method is used after a reset.
		this.delegate = null;
	}

	// Hands this buffer back to whichever owner created it.
	@Override
	public final void release() {
		switch (this.kind) {
			case 0: {
				// Kind 0 expects owner to be a DecoderHolder whose decoder is a
				// QueuedSampleDecoder; the buffer is reset before it rejoins that decoder's free
				// list.
				final QueuedSampleDecoder decoder = (QueuedSampleDecoder) ((DecoderHolder) this.owner).decoder;
				this.reset();
				decoder.availableOutputBuffers.add(this);
				return;
			}
			default:
				((SampleDecoder) this.owner).releaseOutputBuffer(this);
				return;
		}
	}

	public OffsetSampleWrapper() {
		super(1);
		this.kind = 0;
	}
}
