/*
 * Immutable ID3 chapter frame (CHAP) holding a chapter id, start and end times in milliseconds,
 * start and end offsets, and nested sub-frames compared by content.
 */
package unnamed;

import java.util.Arrays;

public final class ChapterFrame extends TagFrame {
  public static final String ID = "CHAP";

  public final String chapterId;
  public final int startTimeMs;
  public final int endTimeMs;
  public final long startOffset;
  public final long endOffset;
  public final TagFrame[] subFrames;

  /** Creates a new ChapterFrame. */
  public ChapterFrame(
      String chapterId,
      int startTimeMs,
      int endTimeMs,
      long startOffset,
      long endOffset,
      TagFrame[] subFrames) {
    super(ID);
    this.chapterId = chapterId;
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.subFrames = subFrames;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // An exact class match is required, so an instance of a subclass never equals a ChapterFrame.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    ChapterFrame other = (ChapterFrame) obj;
    return startTimeMs == other.startTimeMs
        && endTimeMs == other.endTimeMs
        && startOffset == other.startOffset
        && endOffset == other.endOffset
        && chapterId.equals(other.chapterId)
        && Arrays.equals(subFrames, other.subFrames);
  }

  @SuppressWarnings("UnnecessaryParentheses")
  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + startTimeMs;
    result = 31 * result + endTimeMs;
    // Offsets are cast to int, keeping only their low 32 bits, so offsets that differ only above
    // bit 31 hash alike. Sub-frames are left out of the hash, which still agrees with equals,
    // since equal frames produce equal hashes. chapterId must be non-null.
    result = 31 * result + (int) startOffset;
    result = 31 * result + (int) endOffset;
    result = 31 * result + chapterId.hashCode();
    return result;
  }
}
