/*
 * Gradient node holding center, radius and focus fields of type g, with n() giving
 * "radialGradient" as its name.
 */
package unnamed;

public final class RadialGradientElement extends com.caverock.androidsvg.f {
    public com.caverock.androidsvg.g centerX;
    public com.caverock.androidsvg.g centerY;
    public com.caverock.androidsvg.g radius;
    public com.caverock.androidsvg.g focusX;
    public com.caverock.androidsvg.g focusY;

    @Override // com.caverock.androidsvg.f
    public final String n() {
        return "radialGradient";
    }
}
