/*
 * Contract for a media extractor over an ExtractorInput: init receives a TrackSink, sniff checks
 * the input, read pulls data and may fill a PositionHolder, seek repositions and release ends use.
 * The defaults report the extractor itself as unwrapped and an empty immutable list of sniff
 * failures.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import com.google.android.exoplayer2.extractor.ExtractorInput;

public interface Extractor {
    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    boolean sniff(ExtractorInput input) throws EOFException;

    void init(TrackSink trackSink);

    void release();

    void seek(long position, long timeUs);

    default Extractor getUnwrappedExtractor() {
        return this;
    }

    default List getSniffFailures() {
        return ImmutableList.of();
    }
}
