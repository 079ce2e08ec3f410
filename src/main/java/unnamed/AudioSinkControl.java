/*
 * Contract for a sink that is configured, started, fed indexed buffers with sample info,
 * timestamps and flags, paused, flushed and shut down.
 */
package unnamed;

import android.os.Bundle;

public interface AudioSinkControl {
    void flush();

    void pause();

    void queueBuffer(int index, SampleInfo info, long timeUs, int flags);

    void setParameters(Bundle bundle);

    void shutdown();

    void start();

    void configure(int trackType, int renderTimeUs, int bufferSize, long bufferSizeMs);
}
