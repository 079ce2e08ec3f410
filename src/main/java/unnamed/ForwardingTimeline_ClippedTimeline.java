/*
 * Wraps a timeline and exposes its first window clipped to the range from startUs to endUs, in
 * microseconds. The constructor requires timeline.h() to return 1, validates the range against the
 * wrapped window, and fixes the clip bounds, the duration and the last-period flag once. f and m
 * then fetch the wrapped period or window from b and override or shift its fields, so that
 * positions read relative to the clip start.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.exoplayer.source.ClippingMediaSource.IllegalClippingException;

/** A clipped timeline. */
public final class ForwardingTimeline_ClippedTimeline extends q51 {

  public final long startUs;
  public final long endUs;
  public final long durationUs;
  public final boolean isLastPeriod;

  /**
   * Clips the single window of {@code timeline} to the given start and end positions in
   * microseconds.
   *
   * @throws IllegalClippingException If the timeline could not be clipped.
   */
  public ForwardingTimeline_ClippedTimeline(jv3 timeline, long startPositionUs, long endPositionUs)
      throws IllegalClippingException {
    super(timeline);
    if (timeline.h() != 1) {
      throw new IllegalClippingException(IllegalClippingException.REASON_INVALID_PERIOD_COUNT);
    }
    iv3 window = timeline.m(0, new iv3(), 0L);
    // A negative start clamps to 0; a non-zero start is rejected when the window flags j and g are
    // both false.
    startUs = Math.max(0, startPositionUs);
    if (!window.j && startUs != 0 && !window.g) {
      throw new IllegalClippingException(IllegalClippingException.REASON_NOT_SEEKABLE_TO_START);
    }
    // TIME_END_OF_SOURCE resolves to the window's l. When l is set, the end is capped at l and a
    // start past the end throws. Example: start 2000000, end 10000000 and l 8000000 give endUs
    // 8000000 and durationUs 6000000.
    long resolvedEndPositionUs =
        endPositionUs == C.TIME_END_OF_SOURCE ? window.l : Math.max(0, endPositionUs);
    if (window.l != C.TIME_UNSET) {
      if (resolvedEndPositionUs > window.l) {
        resolvedEndPositionUs = window.l;
      }
      if (startUs > resolvedEndPositionUs) {
        throw new IllegalClippingException(IllegalClippingException.REASON_START_EXCEEDS_END);
      }
    }
    endUs = resolvedEndPositionUs;
    // An unset end keeps the duration unset instead of subtracting from a sentinel.
    durationUs = endUs == C.TIME_UNSET ? C.TIME_UNSET : (endUs - startUs);
    isLastPeriod =
        window.h
            && (endUs == C.TIME_UNSET
                || (window.l != C.TIME_UNSET && endUs == window.l));
  }

  @Override
  public final hv3 f(int periodIndex, hv3 period, boolean setIds) {
    b.f(0, period, setIds);
    // The period's offset from the clip start; the period duration is the clip duration minus this
    // offset, or unset when the clip duration is unset.
    long positionInClippedWindowUs = period.e - startUs;
    long periodDurationUs =
        durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs - positionInClippedWindowUs;
    period.h(
        period.a, period.b, /* windowIndex= */ 0, periodDurationUs, positionInClippedWindowUs, q3.c, false);
    return period;
  }

  @Override
  public final iv3 m(int windowIndex, iv3 window, long defaultPositionProjectionUs) {
    b.m(/* windowIndex= */ 0, window, 0);
    window.o += startUs;
    window.l = durationUs;
    window.h = isLastPeriod;
    // k is clamped into the clip range and then made relative to startUs; for example, start
    // 2000000 and k 1000000 give 0.
    if (window.k != C.TIME_UNSET) {
      window.k = Math.max(window.k, startUs);
      window.k =
          endUs == C.TIME_UNSET
              ? window.k
              : Math.min(window.k, endUs);
      window.k -= startUs;
    }
    // The b44.gg value of startUs is added to d and e only when they are set, so unset sentinels
    // stay unset.
    long startMs = b44.gg(startUs);
    if (window.d != C.TIME_UNSET) {
      window.d += startMs;
    }
    if (window.e != C.TIME_UNSET) {
      window.e += startMs;
    }
    return window;
  }
}
