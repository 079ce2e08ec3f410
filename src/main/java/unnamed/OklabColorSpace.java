/*
 * Implements the Oklab color space on top of ColorSpace, with L in [0, 1] and a, b in [-0.5, 0.5].
 * Conversion to XYZ clamps the inputs, maps Lab to LMS through the inverted matrix, cubes each LMS
 * value, and maps the result to XYZ. Conversion from XYZ runs the reverse chain with signed cube
 * roots and hands the Lab result to AnimMath.color. The static matrices are built once at class
 * load, each inverse derived from its forward matrix so the two directions stay consistent.
 */
package unnamed;

public final class OklabColorSpace extends ColorSpace {
	public static final float[] LMS_TO_LAB = new float[] {
	       0.21045426F,  1.9779985F,  0.025904037F,
	       0.7936178F, -2.4285922F,  0.78277177F,
	      -0.004072047F,  0.4505937F, -0.80867577F
	};
	public static final float[] LAB_TO_LMS = compat.inverse3x3(LMS_TO_LAB);
	
	/**
	 * XYZ to LMS, combined with the chromatic adaptation between the two white points.
	 */
	public static final float[] XYZ_TO_LMS = compat.mul3x3(new float[] {
	       0.818933F,     0.032984544F,  0.0482003F,
	       0.36186674F,   0.9293119F,    0.26436627F,
	      -0.12885971F,   0.03614564F,   0.6338517F
	}, compat.chromaticAdaptation((float[]) Adaptation.BRADFORD.transform,
	        new float[] {0.964212F, 1.0F, 0.8251883F},
	        new float[] {0.95042855F, 1.0F, 1.0889004F}));
	
	public static final float[] LMS_TO_XYZ = compat.inverse3x3(XYZ_TO_LMS);
	
	public OklabColorSpace(final String name, final long id, final int model) {
		super(name, id, model);
	}
	
	@Override
	public float getMaxValue(int component) {
		// Component 0 (L) tops out at 1; every other index, including out-of-range ones, gets 0.5.
		return (component == 0) ? 1.0F: 0.5F;
	}
	
	@Override
	public float getMinValue(int component) {
		return (component == 0) ? 0.0F: -0.5F;
	}
	
	@Override
	public long toXy(float r, float g, float b) {
		
		// Clamping keeps the inputs inside the advertised ranges; for example, a = 0.7 becomes 0.5
		// before conversion.
		r = RangeUtils.coerceIn(r, 0.0F, 1.0F);
		g = RangeUtils.coerceIn(g, -0.5F, 0.5F);
		b = RangeUtils.coerceIn(b, -0.5F, 0.5F);
		
		// first move to Lms from Lab
		float l = compat.mul3x3Float3X(r, g, b, LAB_TO_LMS);
		float m = compat.mul3x3Float3Y(r, g, b, LAB_TO_LMS);
		float s = compat.mul3x3Float3Z(r, g, b, LAB_TO_LMS);
		
		// apply cube -> undo cube root
		l = (l * l * l);
		m = (m * m * m);
		s = (s * s * s);
		
		// finally move to XYZ from Lms
		float x = compat.mul3x3Float3X(l, m, s, LMS_TO_XYZ);
		// The bits of x fill the high 32 bits of the result and y the low 32. Masking y keeps a
		// negative y, whose bit pattern has the sign bit set, from sign-extending over x.
		float y = compat.mul3x3Float3Y(l, m, s, LMS_TO_XYZ);
		//noinspection UnnecessaryLocalVariable
		 long return_value = (long)Float.floatToIntBits(x) << 32 | Float.floatToIntBits(y) & 0xFFFFFFFFL;
		return return_value;
	}
	
	@Override
	public float toZ(float r, float g, float b) {
		r = RangeUtils.coerceIn(r, 0.0F, 1.0F);
		g = RangeUtils.coerceIn(g, -0.5F, 0.5F);
		b = RangeUtils.coerceIn(b, -0.5F, 0.5F);
		
		// first move to Lms from Lab
		float l = compat.mul3x3Float3X(r, g, b, LAB_TO_LMS);
		float m = compat.mul3x3Float3Y(r, g, b, LAB_TO_LMS);
		float s = compat.mul3x3Float3Z(r, g, b, LAB_TO_LMS);
		
		// apply cube -> undo cube root
		l = (l * l * l);
		m = (m * m * m);
		s = (s * s * s);
		
		// finally move to XYZ from Lms
		float result = compat.mul3x3Float3Z(l, m, s, LMS_TO_XYZ);
return result;
	}
	
	@Override
	public long xyzaToColor(final float r, final float g, final float b, final float alpha,
	               final ColorSpace destination) {
		Preconditions.checkNotNull(destination, "colorSpace");
		float x = compat.mul3x3Float3X(r, g, b, XYZ_TO_LMS);
		float y = compat.mul3x3Float3Y(r, g, b, XYZ_TO_LMS);
		float z = compat.mul3x3Float3Z(r, g, b, XYZ_TO_LMS);
		
		// The signed cube root keeps negative LMS values negative: -8 becomes -1 * 2 = -2, whereas
		// Math.pow on a negative base with this exponent would give NaN.
		x = (float) Math.signum(x) * (float) Math.pow(Math.abs(x), 0.3333333333f);
		y = (float) Math.signum(y) * (float) Math.pow(Math.abs(y), 0.3333333333f);
		z = (float) Math.signum(z) * (float) Math.pow(Math.abs(z), 0.3333333333f);
		float l1 = compat.mul3x3Float3X(x, y, z, LMS_TO_LAB);
		float a = compat.mul3x3Float3Y(x, y, z, LMS_TO_LAB);
		float b1 = compat.mul3x3Float3Z(x, y, z, LMS_TO_LAB);
		return AnimMath.color(l1, a, b1, alpha, destination);
	}
}
