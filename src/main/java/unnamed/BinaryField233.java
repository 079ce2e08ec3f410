/*
 * Represents an element of the binary field whose elements are 233 bits long, stored as four
 * 64-bit words. Addition is a word-wise XOR. Multiplication, squaring and square roots go through
 * Sect233Arithmetic routines that build an 8-word unreduced value and fold it back to 4 words with
 * reduce. Operations that produce a new value allocate fresh arrays and return a new instance, and
 * this class never writes to an instance's words after construction. Operands are cast to
 * BinaryField233, so mixing this type with another FieldElement implementation throws
 * ClassCastException.
 */
package unnamed;

import java.math.BigInteger;

public final class BinaryField233 extends FieldElementBase
{
   /**
    * Only bits 0 to 232 of these four words are in use. The array passed to the long[] constructor
    * is stored as is, so the caller must not change it afterwards.
    */
   public final long[] words;

   public BinaryField233(BigInteger x)
   {
      super(10);
      // Only non-negative values of at most 233 bits are accepted, so 2^233 - 1 passes and 2^233
      // is rejected. After the log call, throw null raises a NullPointerException.
      if (x == null || x.signum() < 0 || x.bitLength() > 233)
      {
         Log2.error("x value invalid for SecT233FieldElement");
         throw null;
      }
      words = Sect233Arithmetic.fromBigInteger(x, 233);
   }

   public BinaryField233(long[] words)
   {
      super(10);
      this.words = words;
   }

   @Override
   public final FieldElement add(FieldElement b)
   {
      // XOR of two values with no bit above 232 has none either, so the sum needs no reduction.
      long[] z = new long[4];
      long[] other = ((BinaryField233)b).words;
      long[] current = words;
      z[0] = current[0] ^ other[0];
      z[1] = current[1] ^ other[1];
      z[2] = current[2] ^ other[2];
      z[3] = current[3] ^ other[3];
      return new BinaryField233(z);
   }

   @Override
   public final FieldElement addOne()
   {
      long[] z = new long[4];
      long[] current = words;
      // In characteristic two, adding one just flips bit 0 of the lowest word.
      z[0] = current[0] ^ 1L;
      z[1] = current[1];
      z[2] = current[2];
      z[3] = current[3];
      return new BinaryField233(z);
   }

   @Override
   public final FieldElement addProduct(FieldElement b, FieldElement xy)
   {
      long[] u1 = ((BinaryField233)b).words;
      long[] v1 = ((BinaryField233)xy).words;
      long[] duplicate = new long[8];
      long[] temp = new long[8];
      // Takes this value as expanded to 8 words by LongBitUtil.shiftLeft, adds the unreduced
      // product of b and xy, and reduces the sum once rather than reducing each part. duplicate
      // starts at zero, so the first XOR only copies temp.
      LongBitUtil.shiftLeft(4, words, temp);
      Sect233Arithmetic.xorInto(duplicate, temp, duplicate);
      long[] middle = new long[8];
      Sect233Arithmetic.multiplyUnreduced(u1, v1, middle);
      Sect233Arithmetic.xorInto(duplicate, middle, duplicate);
      long[] result = new long[4];
      Sect233Arithmetic.reduce(duplicate, result);
      return new BinaryField233(result);
   }

   @Override
   public final FieldElement divide(FieldElement b)
   {
      // A zero divisor takes invert's zero branch. If ErrorReporter2.report returns, multiply is
      // handed null, and reading its words throws NullPointerException.
      return multiply(b.invert());
   }

   @Override
   public final boolean equals(Object other)
   {
      if (other == this)
      {
         return true;
      }
      if (!(other instanceof BinaryField233))
      {
         return false;
      }
      BinaryField233 fe = (BinaryField233)other;
      return BinaryFieldUtil.equalWords(words, fe.words);
   }

   @Override
   public final int getBitZero()
   {
      long[] current = words;
      // The shift binds tighter than the XOR, so this is bit 0 of word 0 XORed with bit 31 of word
      // 2, which is bit 159 of the element. This differs from testBitZero, which reads bit 0
      // alone.
      return (int)(current[0] ^ current[2] >>> 31) & 1;
   }

   @Override
   public final int getFieldSize()
   {
      return 233;
   }

   @Override
   public final FieldElement halfTrace()
   {
      long[] z = new long[4];
      long[] t1 = new long[8];
      long[] current = words;
      // z starts as a copy of the input. Each loop pass applies the shiftLeft-and-reduce step
      // twice and then XORs the input back in.
      BinaryFieldUtil.copy(current, z);
      // k = 233, (k - 1) / 2 iterations
      for (int i = 1; i < 233; i += 2)
      {
         LongBitUtil.shiftLeft(4, z, t1);
         Sect233Arithmetic.reduce(t1, z);
         LongBitUtil.shiftLeft(4, z, t1);
         Sect233Arithmetic.reduce(t1, z);
         // The untouched input, not an earlier z, is added on every pass, so each pass contributes
         // one more term to the sum.
         z[0] ^= current[0];
         z[1] ^= current[1];
         z[2] ^= current[2];
         z[3] ^= current[3];
      }
      return new BinaryField233(z);
   }

   @Override
   public final int hashCode()
   {
      return LongBitUtil.hashWords(words, 4) ^ 0x238DDA;
   }

   @Override
   public final FieldElement invert()
   {
      long[] z = new long[4];
      long[] current = words;
      // Zero has no inverse, so the chain below runs only for non-zero input.
      if (!BinaryFieldUtil.isZero(current))
      {
         long[] t0 = new long[4];
         long[] t1 = new long[4];
         // Read as squarings and products, the chain builds x^(2^k - 1) for k = 2, 3, 6, 7, 14,
         // 28, 29, 58, 116 and 232. Each step combines two earlier exponents, for example 2^7·(2^7
         // - 1) + (2^7 - 1) = 2^14 - 1. The final squaring gives x^(2^233 - 2), which equals x^-1
         // because x^(2^233 - 1) = 1 for non-zero x.
         Sect233Arithmetic.squareWords(current, t0);
         Sect233Arithmetic.multiplyReduced(t0, current, t0);
         Sect233Arithmetic.squareWords(t0, t0);
         Sect233Arithmetic.multiplyReduced(t0, current, t0);
         Sect233Arithmetic.squareNWords(3, t0, t1);
         Sect233Arithmetic.multiplyReduced(t1, t0, t1);
         Sect233Arithmetic.squareWords(t1, t1);
         Sect233Arithmetic.multiplyReduced(t1, current, t1);
         Sect233Arithmetic.squareNWords(7, t1, t0);
         Sect233Arithmetic.multiplyReduced(t0, t1, t0);
         Sect233Arithmetic.squareNWords(14, t0, t1);
         Sect233Arithmetic.multiplyReduced(t1, t0, t1);
         Sect233Arithmetic.squareWords(t1, t1);
         Sect233Arithmetic.multiplyReduced(t1, current, t1);
         Sect233Arithmetic.squareNWords(29, t1, t0);
         Sect233Arithmetic.multiplyReduced(t0, t1, t0);
         Sect233Arithmetic.squareNWords(58, t0, t1);
         Sect233Arithmetic.multiplyReduced(t1, t0, t1);
         Sect233Arithmetic.squareNWords(116, t1, t0);
         Sect233Arithmetic.multiplyReduced(t0, t1, t0);
         Sect233Arithmetic.squareWords(t0, z);
         return new BinaryField233(z);
      }
      // For zero input the error is reported, and if report returns, the result is null.
      ErrorReporter2.report();
      return null;
   }

   @Override
   public final boolean isCharacteristicTwo()
   {
      return true;
   }

   @Override
   public final boolean isOne()
   {
      return BinaryFieldUtil.isOne(words);
   }

   @Override
   public final boolean isZero()
   {
      return BinaryFieldUtil.isZero(words);
   }

   @Override
   public final FieldElement multiply(FieldElement b)
   {
      long[] z = new long[4];
      long[] other = ((BinaryField233)b).words;
      Sect233Arithmetic.multiplyReduced(words, other, z);
      return new BinaryField233(z);
   }

   @Override
   public final FieldElement multiplyPlusProduct(FieldElement b, FieldElement x, FieldElement y)
   {
      return BinaryField233.this.multiplyPlusProductImpl(b, x, y);
   }

   @Override
   public final FieldElement multiplyPlusProductImpl(FieldElement b, FieldElement x, FieldElement y)
   {
      long[] u1 = words;
      long[] u2 = ((BinaryField233)b).words;
      long[] v1 = ((BinaryField233)x).words;
      long[] v2 = ((BinaryField233)y).words;
      // Computes this·b + x·y. Both products stay unreduced in 8 words and are XORed into the
      // zeroed temp, and a single reduce yields the 4-word result.
      long[] temp = new long[8];
      long[] product = new long[8];
      Sect233Arithmetic.multiplyUnreduced(u1, u2, product);
      Sect233Arithmetic.xorInto(temp, product, temp);
      long[] secondProduct = new long[8];
      Sect233Arithmetic.multiplyUnreduced(v1, v2, secondProduct);
      Sect233Arithmetic.xorInto(temp, secondProduct, temp);
      long[] result = new long[4];
      Sect233Arithmetic.reduce(temp, result);
      return new BinaryField233(result);
   }

   @Override
   public final FieldElement normalize()
   {
      return BinaryField233.this;
   }

   @Override
   public final FieldElement sqrt()
   {
      long[] z = new long[4];
      long[] current = words;
      // Each word goes through spreadBits. The low 32-bit halves of a pair of results are joined
      // into low0 and low1, and the high halves into high0 and high1. The low parts are added
      // directly at the end, while the high parts go through the shifted sum below.
      long u0 = LongBitUtil.spreadBits(current[0]);
      long u1 = LongBitUtil.spreadBits(current[1]);
      long low0 = u0 & 0xFFFFFFFFL | u1 << 32;
      long high0 = u0 >>> 32 | u1 & 0xFFFFFFFF00000000L;
      long u2 = LongBitUtil.spreadBits(current[2]);
      long u3 = LongBitUtil.spreadBits(current[3]);
      long low1 = 0xFFFFFFFFL & u2 | u3 << 32;
      long high1 = u2 >>> 32 | u3 & 0xFFFFFFFF00000000L;
      // r0 to r2 hold the two-word high value XORed with itself shifted left by 37, with the spill
      // into the next word taken by >>> 27 (since 64 - 37 = 27), so the result spans up to three
      // words.
      long r2 = high1 >>> 27;
      long r1 = high1 ^ (high0 >>> 27 | high1 << 37);
      long r0 = high0 ^ high0 << 37;
      long[] rm = new long[8];
      int[] shifts = new int[] { 32, 117, 191 };
      // accumulate the high half shifted to each tap position, then reduce
      for (int i = 0; i < 3; ++i)
      {
         int bitPosition = shifts[i];
         // The tap positions map to (word, bit) = (0, 32), (1, 53) and (2, 63). The highest index
         // touched is 2 + 3 = 5, which is within rm's 8 words.
         int wordOff     = bitPosition >>> 6;
         int bitOff      = bitPosition & 63;
         rm[wordOff]     ^= r0 << bitOff;
         // >>> -bitOff acts as >>> (64 - bitOff) because Java masks long shift counts to 6 bits. A
         // tap at a multiple of 64 would turn this into >>> 0 and XOR in the whole word, so tap
         // positions must not be multiples of 64.
         rm[wordOff + 1] ^= (r1 << bitOff) | (r0 >>> -bitOff);
         rm[wordOff + 2] ^= (r2 << bitOff) | (r1 >>> -bitOff);
         rm[wordOff + 3] ^= (r2 >>> -bitOff);
      }
      Sect233Arithmetic.reduce(rm, z);
      // The low halves are added only after reduction and affect only words 0 and 1.
      z[0] ^= low0;
      z[1] ^= low1;
      return new BinaryField233(z);
   }

   @Override
   public final FieldElement square()
   {
      long[] z = new long[4];
      Sect233Arithmetic.squareWords(words, z);
      return new BinaryField233(z);
   }

   @Override
   public final boolean testBitZero()
   {
      return (words[0] & 1L) != 0L;
   }

   @Override
   public final BigInteger toBigInteger()
   {
      return BinaryFieldUtil.toBigInteger(words);
   }

   @Override
   public final FieldElement squareN(int k)
   {
      // Zero or negative counts return this element unchanged, so squareN(0) is the identity.
      if (k < 1)
      {
         return BinaryField233.this;
      }

      long[] z = new long[4];
      Sect233Arithmetic.squareNWords(k, words, z);
      return new BinaryField233(z);
   }
}
