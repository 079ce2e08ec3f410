/*
 * Contract for a component that is first initialized with timing, output and track-id sources,
 * then fed sample data per track, and reset between streams.
 */
package unnamed;

import io.bidmachine.media3.common.ParserException;

public interface SampleConsumer {
  void reset();

  void handleSampleData(int trackId, PacketData input) throws ParserException;

  void init(TimeAdjuster timeAdjuster, ExtractorSink output, TrackIdSource trackIdSource);
}
