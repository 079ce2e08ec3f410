/*
 * Declares a mapping from input to output, along with the current progress and a reversed flag.
 */
package unnamed;

public interface AnimationInterpolator {
   float getInterpolation(float input);

   float getProgress();

   boolean isReversed();
}
