package unnamed;

import java.util.regex.Pattern;

/**
 * Patterns for handling diacritics
 */
public abstract class DiacriticPatterns {

  static {
    // Matches runs of combining diacritical marks; the compiled pattern is not kept.
    Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
  }

  public static final int DEFAULT_FLAGS = 0;
}
