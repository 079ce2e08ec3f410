/*
 * Applies a two-piece curve from CurveParams. Mode 0 is linear below threshold × linearScale and a
 * power curve above it. Any other mode computes the forward curve, and mode 0 inverts each of its
 * pieces.
 */
package unnamed;

public final class PiecewiseCurve implements DoubleTransform {
    public final int mode;
    public final CurveParams params;

    public PiecewiseCurve(CurveParams params, int mode) {
        this.mode = mode;
        this.params = params;
    }

    @Override
    public double transform(double scaledNorm) {
        switch (this.mode) {
            case 0:
                // With linearScale 0.5 and threshold 0.1 the boundary is 0.05. The forward mode
                // maps 0.05 to 0.025, and mode 0 maps 0.025 back to 0.05.
                double boundary = params.threshold * params.linearScale;
                if (scaledNorm >= boundary) {
                    return (Math.pow(scaledNorm, 1.0d / params.gamma) - params.offset) / params.scale;
                }
                return scaledNorm / params.linearScale;
            default:
                if (scaledNorm >= params.threshold) {
                    return Math.pow((scaledNorm * params.scale) + params.offset, params.gamma);
                }
                return scaledNorm * params.linearScale;
        }
    }
}
