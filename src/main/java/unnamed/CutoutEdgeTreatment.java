package unnamed;

public final class CutoutEdgeTreatment extends ShapeEdge implements Cloneable {
    public float horizontalOffset;
    public float cradleVerticalOffset;
    public float cornerRadius;
    public float fabCornerRadius;
    public float fabDiameter;
    public float fabMargin;

    public CutoutEdgeTreatment(int alignment) {
        super(alignment);
    }

    /**
     * Draws the edge with a cradle cut out around the FAB: a rounded corner arc on each side and
     * either a circular cutout or, for a FAB with custom corners, two corner arcs joined by a line.
     */
    @Override
    public void getEdgePath(float length, float center, float interpolation, OutlinePath shapePath) {
        // A zero diameter is treated as no button, so the edge is a straight line.
        if (fabDiameter == 0) {
            // There's no FloatingActionButton, therefore there's no sense in adding a cradle.
            shapePath.lineTo(length, 0);
            return;
        }
        // Cradle radius: half of the diameter plus a margin on each side. Diameter 56 with margin
        // 5 gives 33.
        float cutoutSize = (fabMargin * 2f + fabDiameter) / 2f;
        // At interpolation 0 the corner arcs collapse to zero radius.
        float roundedCornerRadius = interpolation * cornerRadius;
        center += horizontalOffset;
        float verticalOffset =
                AppUtils.scaleAndOffset(1, interpolation, cutoutSize, cradleVerticalOffset * interpolation);
        float verticalOffsetPercentage = verticalOffset / cutoutSize;
        // An offset at or beyond the cradle radius leaves nothing to cut out, so the edge stays
        // flat.
        if (verticalOffsetPercentage >= 1) {
            shapePath.lineTo(length, 0);
            return;
        }
        float fabCornerOffset = fabCornerRadius * interpolation;

        // A circular cutout is used when the FAB corner radius is unset or makes the FAB round
        boolean hasRoundedCorners = fabCornerRadius == -1f || Math.abs(fabCornerRadius * 2f - fabDiameter) < 0.1f;

        // A FAB with custom corners gets a fixed angle correction and no vertical offset
        float offsetPercentageCorrection = 0f;
        if (!hasRoundedCorners) {
            offsetPercentageCorrection = 1.75f;
            verticalOffset = 0f;
        }

        float cutoutRadius = cutoutSize + roundedCornerRadius;
        float distanceBetweenCutoutCenterAndPathCenter = verticalOffset + roundedCornerRadius;
        // Pythagoras gives the half-width where the cutout circle meets the corner arcs. Cutout
        // radius 40 at distance 10 gives sqrt(1500), about 38.7.
        float leftVerticalChord = (float) Math.sqrt(cutoutRadius * cutoutRadius - distanceBetweenCutoutCenterAndPathCenter * distanceBetweenCutoutCenterAndPathCenter);
        float middleLeftPathEdgeX = center - leftVerticalChord;
        float middleRightPathEdgeX = center + leftVerticalChord;
        float startingAngle =
                (float) Math.toDegrees(Math.atan(leftVerticalChord / distanceBetweenCutoutCenterAndPathCenter));
        
        float totalAngle = 90f - startingAngle + offsetPercentageCorrection;
        float cornerRadius2 = roundedCornerRadius * 2f;

        // First FAB curve/arc.
        shapePath.lineTo(middleLeftPathEdgeX, 0);
        shapePath.addArc(
                middleLeftPathEdgeX - roundedCornerRadius,
                0,
                middleLeftPathEdgeX + roundedCornerRadius,
                cornerRadius2,
                270f,
                startingAngle);

        // Adds the FAB cutout: a circular arc, or two corner arcs joined by a line.
        if (hasRoundedCorners) {
            shapePath.addArc(
                center - cutoutSize,
                -cutoutSize - verticalOffset,
                center + cutoutSize,
                cutoutSize - verticalOffset,
                180f - totalAngle,
                totalAngle * 2f - 180f);
        } else {
            float fabCornerDiameter = fabCornerOffset * 2f;
            float cutoutLeft = center - cutoutSize;
            shapePath.addArc(
                cutoutLeft,
                -(fabCornerOffset + fabMargin),
                fabMargin + fabCornerDiameter + cutoutLeft,
                fabMargin + fabCornerOffset,
                180f - totalAngle,
                (totalAngle * 2f - 180f) / 2f);
            float cutoutRight = center + cutoutSize;
            shapePath.lineTo(
                cutoutRight - (fabMargin / 2f + fabCornerOffset),
                fabMargin + fabCornerOffset);
            shapePath.addArc(
                cutoutRight - (fabCornerDiameter + fabMargin),
                -(fabCornerOffset + fabMargin),
                cutoutRight,
                fabMargin + fabCornerOffset,
                90f,
                -90f + totalAngle);
        }

        // Second FAB curve/arc.
        shapePath.addArc(
                middleRightPathEdgeX - roundedCornerRadius,
                0,
                middleRightPathEdgeX + roundedCornerRadius,
                cornerRadius2,
                270f - startingAngle,
                startingAngle);

        shapePath.lineTo(length, 0);
    }

    public void setCradleVerticalOffset(float cradleVerticalOffset) {
        // Zero is accepted; only negative offsets are rejected.
        if (cradleVerticalOffset < 0) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = cradleVerticalOffset;
    }
}
