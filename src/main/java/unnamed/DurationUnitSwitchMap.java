/*
 * Maps each DurationUnit ordinal to a fixed case number, from days as 1 through microseconds as 7,
 * for use in switch statements; unlisted ordinals stay 0.
 */
package unnamed;

import kotlin.time.DurationUnit;

public abstract class DurationUnitSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] iArr = new int[DurationUnit.values().length];
    // Each entry is guarded by NoSuchFieldError, so a runtime enum that lacks the constant leaves
    // its slot at 0 instead of failing class initialization.
    try {
      iArr[DurationUnit.DAYS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[DurationUnit.HOURS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[DurationUnit.MINUTES.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[DurationUnit.SECONDS.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[DurationUnit.MILLISECONDS.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[DurationUnit.NANOSECONDS.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[DurationUnit.MICROSECONDS.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$0 = iArr;
  }
}
