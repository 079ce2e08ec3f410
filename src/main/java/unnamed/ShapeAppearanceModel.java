/*
 * Mutable description of a shape: a treatment and a size for each of the four corners, and a
 * treatment for each of the four edges. The no-argument constructor gives default corner
 * treatments with zero-size corners. toBuilder copies all twelve references into a new
 * ShapeAppearanceBuilder, so the builder and the model share the same treatment and size objects.
 */
package unnamed;

public final class ShapeAppearanceModel {
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    public ShapeAppearanceModel() {
        this.topLeftCorner = new DefaultCornerTreatment();
        this.topRightCorner = new DefaultCornerTreatment();
        this.bottomRightCorner = new DefaultCornerTreatment();
        this.bottomLeftCorner = new DefaultCornerTreatment();
        // All four sizes start as a FixedCornerSize of 0; setAllCornerSizes replaces them with new
        // objects rather than changing these.
        this.topLeftCornerSize = new FixedCornerSize(0.0f);
        this.topRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomLeftCornerSize = new FixedCornerSize(0.0f);
        this.topEdge = new EdgeTreatment();
        this.rightEdge = new EdgeTreatment();
        this.bottomEdge = new EdgeTreatment();
        this.leftEdge = new EdgeTreatment();
    }

    public final ShapeAppearanceBuilder toBuilder() {
        // References are copied, not the objects, so mutating a shared object through the builder
        // is visible in this model too.
        ShapeAppearanceBuilder shapeAppBuilder = new ShapeAppearanceBuilder(0);
        shapeAppBuilder.topLeftCorner = this.topLeftCorner;
        shapeAppBuilder.topRightCorner = this.topRightCorner;
        shapeAppBuilder.bottomRightCorner = this.bottomRightCorner;
        shapeAppBuilder.bottomLeftCorner = this.bottomLeftCorner;
        shapeAppBuilder.topLeftCornerSize = this.topLeftCornerSize;
        shapeAppBuilder.topRightCornerSize = this.topRightCornerSize;
        shapeAppBuilder.bottomRightCornerSize = this.bottomRightCornerSize;
        shapeAppBuilder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        shapeAppBuilder.topEdge = this.topEdge;
        shapeAppBuilder.rightEdge = this.rightEdge;
        shapeAppBuilder.bottomEdge = this.bottomEdge;
        shapeAppBuilder.leftEdge = this.leftEdge;
        return shapeAppBuilder;
    }

    public final void setAllCornerSizes(float cornerSize) {
        // Each corner gets its own FixedCornerSize holding the same value, e.g. 8f sets every
        // corner to 8.
        this.topLeftCornerSize = new FixedCornerSize(cornerSize);
        this.topRightCornerSize = new FixedCornerSize(cornerSize);
        this.bottomRightCornerSize = new FixedCornerSize(cornerSize);
        this.bottomLeftCornerSize = new FixedCornerSize(cornerSize);
    }

    // Leaves every field unset.
    public ShapeAppearanceModel(int i) {
    }
}
