/*
 * Interface over an indexed collection whose methods take an index and return
 * androidx.media3.common.b values or ints. i, r and u have default bodies, so implementers must
 * supply only the abstract methods.
 */
package unnamed;

import java.util.List;

public interface fs1 {
    default void i() {
    }

    default void r() {
    }

    /**
     * The default ignores all three arguments and always returns false.
     */
    default boolean u(long nowUs, kb0 loadingChunk, List queue) {
        return false;
    }

    boolean a(int index, long timeMs);

    int b();

    androidx.media3.common.b c(int index);

    int d(int index);

    void e();

    boolean f(int index, long timeMs);

    void g(float speed);

    Object h();

    int j(int index);

    z56 k();

    void l(boolean playWhenReady);

    int length();

    void m();

    int n(long playbackPositionUs, List queue);

    int o();

    androidx.media3.common.b p();

    int q();

    int s(androidx.media3.common.b format);

    void t();

    void v(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, di3[] mediaChunkIterators);
}
