/*
 * Converts colors between packed ARGB and the CAM16 appearance model, and keeps the six CAM16
 * values in public mutable fields. fromInt takes ARGB through linear sRGB, XYZ and cone responses
 * to adapted, compressed responses, and from those to hue, J, chroma and the UCS values. It always
 * uses ViewingConditions.DEFAULT. fromJch derives the UCS values directly from J, C and h. toXyz
 * inverts the model under conditions the caller passes in, and returns the ARGB int that
 * ColorConversions.argbFromXyz builds from the XYZ result. transformPoint reuses the same fields
 * as an offset, scale and rotation for a 2D point.
 */
package unnamed;

import android.graphics.Color;

/**
 * A color in the CAM16 color appearance model, holding hue, chroma, lightness and the CAM16-UCS
 * coordinates.
 */
public final class Cam16Color {

    /** The CAM16-UCS a* coordinate. */
    public float astar;
    /** Hue angle in degrees. */
    public float hue;
    /** Chroma. */
    public float chroma;
    /** Lightness (J). */
    public float lightness;

    /** CAM16-UCS lightness (J*). */
    public float brightness;
    /** The CAM16-UCS b* coordinate. */
    public float bstar;

    /**
     * Creates a CAM16 color from all of its components.
     *
     * @param hue hue angle in degrees
     * @param chroma chroma
     * @param lightness lightness J
     * @param brightness CAM16-UCS lightness J*
     * @param astar CAM16-UCS a* coordinate
     * @param bstar CAM16-UCS b* coordinate
     */
    public Cam16Color(float hue, float chroma, float lightness, float brightness, float astar, float bstar) {
        // The parameters run hue, chroma, J, J*, a*, b*, which is not the order the fields are
        // declared in, so positional callers must follow this signature.
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.astar = astar;
        this.bstar = bstar;
    }

    /**
     * Converts this color, as seen under the given viewing conditions, to an ARGB integer.
     */
    public int toXyz(ViewingConditions conditions) {
        // Chromaticity is C / sqrt(J/100) and stays 0 when chroma or J is 0, which avoids dividing
        // by zero at J = 0. With yTi = 0, step9 is 0, so pa and pb vanish and r, g and b all equal
        // p2·460/1403, which makes the color neutral.
        float chromaticity = 0.0f;
        if (this.chroma != 0.0f && this.lightness != 0.0f) {
            chromaticity = this.chroma / (float) Math.sqrt(this.lightness / 100.0);
        }
        float n = conditions.n;
        float fl = conditions.fl;
        float yTi = (float) Math.pow(chromaticity / Math.pow(1.64 - Math.pow(0.29, n), 0.73), 1.1111111111111112);
        double hueRadians = this.hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // This inverts fromInt's J = 100·(p2·nbb/aw)^(zExponent·surroundFactor). At J = 0 it gives
        // p2 = 0, and if chromaticity is also 0 every cone response below is 0.
        float ac = conditions.aw
                * (float) Math.pow(this.lightness / 100.0, 1.0 / conditions.surroundFactor / conditions.zExponent);
        float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
        float p2 = ac / conditions.nbb;
        float step8 = (float) Math.sin(hueRadians);
        float q = (float) Math.cos(hueRadians);
        float step9 = (0.305f + p2) * 23.0f * yTi / (yTi * 108.0f * step8 + (11.0f * yTi * q + p1 * 23.0f));
        float pa = q * step9;
        float pb = step9 * step8;
        float p2Scaled = p2 * 460.0f;
        float r = (288.0f * pb + (451.0f * pa + p2Scaled)) / 1403.0f;
        float g = (p2Scaled - 891.0f * pa - 261.0f * pb) / 1403.0f;
        float b = (p2Scaled - pa * 220.0f - pb * 6300.0f) / 1403.0f;

        // Undo the nonlinear response compression.
        float rb = (float) Math.max(0.0, Math.abs(r) * 27.13 / (400.0 - Math.abs(r)));
        float rSign = Math.signum(r);
        float flScale = 100.0f / fl;
        float rBase = rSign * flScale * (float) Math.pow(rb, 2.380952380952381);
        float gb = (float) Math.max(0.0, Math.abs(g) * 27.13 / (400.0 - Math.abs(g)));
        float gBase = Math.signum(g) * flScale * (float) Math.pow(gb, 2.380952380952381);
        float bb = (float) Math.max(0.0, Math.abs(b) * 27.13 / (400.0 - Math.abs(b)));
        float bBase = Math.signum(b) * flScale * (float) Math.pow(bb, 2.380952380952381);

        // Undo the illuminant discount.
        float[] rgbD = conditions.rgbD;
        // Dividing by rgbD reverses fromInt's multiplication, so a round trip through fromInt
        // needs toXyz to be given ViewingConditions.DEFAULT.
        float rC = rBase / rgbD[0];
        float gC = gBase / rgbD[1];
        float bC = bBase / rgbD[2];

        float[][] cam16RgbToXyz = CountryCodes.cam16RgbToXyz;
        float[] xRow = cam16RgbToXyz[0];
        float x = xRow[2] * bC + (xRow[1] * gC + xRow[0] * rC);
        float[] yRow = cam16RgbToXyz[1];
        float y = yRow[2] * bC + (yRow[1] * gC + yRow[0] * rC);
        float[] zRow = cam16RgbToXyz[2];
        float z = bC * zRow[2] + (gC * zRow[1] + rC * zRow[0]);

        return ColorConversions.argbFromXyz(x, y, z);
    }

    /**
     * Moves the point in {@code in} by this instance's offsets, scales and rotation, in place.
     *
     * @param in the point to transform; receives the result
     */
    public void transformPoint(float unclampedToneT,
                               float yTi,
                               int jstar,
                               int ata,
                               float[] in) {
        // Here the fields act as parameters. lightness and brightness are offsets, hue and chroma
        // scale the recentred inputs, bstar is a rotation angle in degrees and astar is an amount
        // converted to radians. in must have at least two elements; only indices 0 and 1 are read
        // and overwritten.
        float p0 = in[0];
        float p1 = in[1];

        // Map the 0..1 range to -1..1.
        float d0 = (unclampedToneT - 0.5f) * 2.0f;
        float d1 = (yTi - 0.5f) * 2.0f;
        float shiftedX = p0 + this.lightness;
        float shiftedY = p1 + this.brightness;
        float scaledX = this.hue * d0 + shiftedX;
        float scaledY = this.chroma * d1 + shiftedY;
        float angle = (float) Math.toRadians(this.bstar);
        float amount = (float) Math.toRadians(this.astar);

        double orientRad = angle;
        // The vector (jstar·d0, ata·d1) is rotated by bstar + 90 degrees and scaled by astar in
        // radians before it is added to the scaled point. With astar = 0 this term vanishes.
        double yta = Math.sin(orientRad) * (-jstar * d0);
        double em = ata * d1;
        float resultX = (float) (yta - Math.cos(orientRad) * em) * amount + scaledX;
        float resultY = amount * (float) (Math.cos(orientRad) * (jstar * d0) - Math.sin(orientRad) * em) + scaledY;

        in[0] = resultX;
        in[1] = resultY;
    }

    /**
     * Converts from ARGB to CAM16, using the default viewing conditions.
     */
    public static Cam16Color fromInt(int argb) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;

        // Linearize the channels and transform them to XYZ.
        float red = CountryCodes.linearized(Color.red(argb));
        float green = CountryCodes.linearized(Color.green(argb));
        float blue = CountryCodes.linearized(Color.blue(argb));
        float[][] srgbToXyz = CountryCodes.srgbToXyz;
        float[] xRow = srgbToXyz[0];
        float x = xRow[2] * blue + (xRow[1] * green + xRow[0] * red);
        float[] yRow = srgbToXyz[1];
        float y = yRow[2] * blue + (yRow[1] * green + yRow[0] * red);
        float[] zRow = srgbToXyz[2];
        float z = blue * zRow[2] + (green * zRow[1] + red * zRow[0]);

        // Transform XYZ to cone responses.
        float[][] xyzToCam16Rgb = CountryCodes.xyzToCam16Rgb;
        float[] rRow = xyzToCam16Rgb[0];
        float rT = rRow[2] * z + (rRow[1] * y + rRow[0] * x);
        float[] gRow = xyzToCam16Rgb[1];
        float gT = gRow[2] * z + (gRow[1] * y + gRow[0] * x);
        float[] bRow = xyzToCam16Rgb[2];
        float bT = z * bRow[2] + (y * bRow[1] + x * bRow[0]);

        // Discount the illuminant and apply the nonlinear response compression.
        float[] rgbD = conditions.rgbD;
        float flRoot = conditions.flRoot;
        float surround = conditions.surroundFactor;
        float aw = conditions.aw;
        float rD = rgbD[0] * rT;
        float gD = rgbD[1] * gT;
        float bD = rgbD[2] * bT;
        float fl = conditions.fl;
        // Compression keeps each sign and maps magnitude f = (|x|·FL/100)^0.42 to 400·f/(f +
        // 27.13). That result always stays below 400, which is the range toXyz's inverse handles
        // without clamping.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);

        // Opponent color dimensions.
        double bADouble = bA;
        float a = (float) (gA * -12.0 + rA * 11.0 + bADouble) / 11.0F;
        float b = (float) (rA + gA - bADouble * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;

        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;

        float lightness = (float) Math.pow(p2 * conditions.nbb / aw, conditions.zExponent * surround) * 100.0F;
        Math.sqrt(lightness / 100.0F);
        float awPlusFour = aw + 4.0F;
        // Hues below 20.14 are shifted by 360 before the eccentricity cosine. tInner then scales
        // the colorfulness sqrt(a² + b²) by that factor and divides it by (u + 0.305).
        float tInner = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.nc * conditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73) * (float) Math.pow(tInner, 0.9);
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        Math.sqrt(alpha * surround / awPlusFour);

        // M* = ln(1 + 0.0228·flRoot·C)·43.85965, and a* and b* are M* projected along the hue
        // angle, so chroma 0 gives a* = b* = 0.
        float mstar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        double hueRadiansDouble = hueRadians;
        float astar = mstar * (float) Math.cos(hueRadiansDouble);
        float bstar = mstar * (float) Math.sin(hueRadiansDouble);
        // J* = 1.7J/(1 + 0.007J). J = 50 gives 85/1.35 ≈ 62.96, and J = 100 gives 100.
        return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
    }

    /**
     * Creates a color from lightness, chroma and hue under the default viewing conditions.
     */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        // Unlike fromInt, this does not wrap hue into [0, 360), and it takes chroma as given. A
        // hue of 400 yields the same a* and b* as 40 but is stored as 400.
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float surround = conditions.surroundFactor;
        double lightnessFraction = lightness / 100.0;
        Math.sqrt(lightnessFraction);
        float awPlusFour = conditions.aw + 4.0F;
        float magnitudeJ = conditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessFraction) * conditions.surroundFactor / awPlusFour);
        float mstar = (float) Math.log(magnitudeJ * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
    }

    public Cam16Color() {}
}
