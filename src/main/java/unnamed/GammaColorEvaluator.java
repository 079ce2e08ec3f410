/*
 * Blends two packed ARGB colors for animators, converting red, green and blue to linear light
 * before mixing and back afterwards, while alpha is mixed directly.
 */
package unnamed;

import android.animation.TypeEvaluator;

/** Interpolates ARGB colors in linear (gamma 2.2) space. */
public final class GammaColorEvaluator implements TypeEvaluator {
  public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

  /**
   * Each channel is unpacked by shift and mask into 0..1. Color channels are raised to 2.2, mixed
   * through ColorMath.blend with fraction f, then raised to 1/2.2. For instance, a mixed linear
   * value of 0.5 encodes to round(0.73*255) = 186, not 128.
   */
  public static Integer interpolate(float f, Integer num, Integer num2) {
    int intValue = num.intValue();
    float f2 = ((intValue >> 24) & 255) / 255.0f;
    float pow = (float) Math.pow(((intValue >> 16) & 255) / 255.0f, 2.2d);
    float pow2 = (float) Math.pow(((intValue >> 8) & 255) / 255.0f, 2.2d);
    float pow3 = (float) Math.pow((intValue & 255) / 255.0f, 2.2d);
    int intValue2 = num2.intValue();
    float f3 = ((intValue2 >> 24) & 255) / 255.0f;
    float pow4 = (float) Math.pow(((intValue2 >> 16) & 255) / 255.0f, 2.2d);
    float pow5 = (float) Math.pow(((intValue2 >> 8) & 255) / 255.0f, 2.2d);
    float pow6 = (float) Math.pow((intValue2 & 255) / 255.0f, 2.2d);
    return Integer.valueOf((Math.round(ColorMath.blend(f3, f2, f, f2) * 255.0f) << 24)
        | (Math.round(((float) Math.pow(ColorMath.blend(pow4, pow, f, pow), 0.45454545454545453d)) * 255.0f) << 16)
        | (Math.round(((float) Math.pow(ColorMath.blend(pow5, pow2, f, pow2), 0.45454545454545453d)) * 255.0f) << 8)
        | (Math.round(((float) Math.pow(ColorMath.blend(pow6, pow3, f, pow3), 0.45454545454545453d)) * 255.0f) << 0));
  }

  @Override
  public final Object evaluate(float f, Object t0, Object t1) {
    return interpolate(f, (Integer) t0, (Integer) t1);
  }
}
