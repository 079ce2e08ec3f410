/*
 * Routes RandomBase requests for ints, longs and bit groups to the Random that subclasses return
 * from getRandom.
 */
package unnamed;

import java.util.Random;

public abstract class RandomGenerator extends RandomBase {

   // upper bitCount bits of a random int, or 0 when bitCount is 0
   @Override
   public final int nextBits(final int bitCount) {
      // For bitCount 8, the shift by 24 keeps the top 8 bits and -8 >> 31 gives an all-ones mask.
      return (this.getRandom().nextInt() >>> 32 - bitCount & -bitCount >> 31);
   }

   @Override
   public final int nextInt() {
      return this.getRandom().nextInt();
   }

   @Override
   public final long nextLong() {
      return this.getRandom().nextLong();
   }

   public abstract Random getRandom();

   public RandomGenerator() {
      super(0);
   }
}
