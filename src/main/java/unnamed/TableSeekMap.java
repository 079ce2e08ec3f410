package unnamed;

/**
 * A {@link SeekMap} implementation backed by a table of sample positions and timestamps.
 */
public final class TableSeekMap implements SeekMap {

  public final boolean seekable;
  public final long[] positions;
  public final long[] timesUs;
  public final long durationUs;

  /**
   * @param positions The sample positions.
   * @param timesUs The sample timestamps, in microseconds.
   * @param durationUs The duration of the media, in microseconds.
   */
  public TableSeekMap(long[] positions, long[] timesUs, long durationUs) {
    // The arrays are parallel: entry i of positions goes with entry i of timesUs.
    Checks.checkArgument(positions.length == timesUs.length);
    int sampleCount = timesUs.length;
    seekable = sampleCount > 0;
    // For example, times {500, 900} with positions {40, 80} become {0, 500, 900} and {0, 40, 80}.
    // Slot 0 stays zero from array allocation, so every non-negative time has an entry at or below
    // it.
    if (seekable && timesUs[0] > 0) {
      // Prepend an entry at time zero, position zero.
      sampleCount++;
      this.positions = new long[sampleCount];
      this.timesUs = new long[sampleCount];
      System.arraycopy(positions, 0, this.positions, 1, sampleCount - 1);
      System.arraycopy(timesUs, 0, this.timesUs, 1, sampleCount - 1);
    } else {
      // The caller's arrays are kept, not copied, so later changes to them show through here.
      this.positions = positions;
      this.timesUs = timesUs;
    }
    this.durationUs = durationUs;
  }

  @Override
  public boolean isSeekable() {
    return seekable;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    // With no entries, both seek points are the start.
    if (!seekable) {
      return new SeekPoints(SeekPoint.START, SeekPoint.START);
    }
    int targetSampleIndex = SortedArrays.floorIndex(timesUs, timeUs, true);
    long targetTimeUs = timesUs[targetSampleIndex];
    SeekPoint seekPoint = new SeekPoint(targetTimeUs, positions[targetSampleIndex]);
    // An exact hit, or the last entry, needs no later point. Otherwise, for times {0, 1000000,
    // 2000000}, a query at 1500000 returns the points at 1000000 and 2000000.
    if (targetTimeUs == timeUs || targetSampleIndex == timesUs.length - 1) {
      return new SeekPoints(seekPoint, seekPoint);
    } else {
      SeekPoint nextSeekPoint =
          new SeekPoint(timesUs[targetSampleIndex + 1], positions[targetSampleIndex + 1]);
      return new SeekPoints(seekPoint, nextSeekPoint);
    }
  }
}
