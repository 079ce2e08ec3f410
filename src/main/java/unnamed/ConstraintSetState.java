/*
 * Holds one view's full constraint description in four groups (dimensions and visibility, motion
 * constraints, layout params, transform), plus a map of custom values and identity fields. The
 * constructor fills every group with defaults. loadLayoutParams and setFromConstraint pull values
 * from a ConstraintLayoutParams, or its ConstraintDelta subtype, into this state, and applyTo
 * pushes the layout-param group back onto a ConstraintLayoutParams. clone builds a fresh default
 * instance and copies groups into it, so any field it skips keeps its constructor default in the
 * copy.
 */
package unnamed;

import java.util.HashMap;

public final class ConstraintSetState {

    /**
     * The four group objects are final and created once in the constructor; clone and the load
     * methods overwrite their fields and never replace the objects.
     */
    public final DimensionState dimensions;
    public final ConstraintState constraints;
    public final LayoutParamsState layoutParams;
    public final TransformState transform;
    /**
     * Raw, untyped map. The constructor always gives it a new empty HashMap, and clone never
     * copies entries, so a clone starts with an empty map.
     */
    public HashMap customValues;

    /**
     * Assigned by loadLayoutParams and by clone; viewName is never assigned in this class.
     */
    public int id;
    public String viewName;
    public ParentLayout parentRef;

    /**
     * Every group starts with apply false. Floats with no neutral value (progress, stagger, path
     * rotation, motion phase, pivots) start at NaN, while alpha and scale start at 1 and rotations
     * and translations at 0.
     */
    public ConstraintSetState() {
        DimensionState dim = new DimensionState();
        dim.apply = false;
        dim.visibility = 0;
        dim.visibilityMode = 0;
        dim.alpha = 1f;
        dim.progress = Float.NaN;
        this.dimensions = dim;
        ConstraintState con = new ConstraintState();
        con.apply = false;
        con.animateRelativeTo = -1;
        con.animateCircleAngleTo = 0;
        con.transitionEasing = null;
        con.pathMotionArc = -1;
        con.drawPath = 0;
        con.motionStagger = Float.NaN;
        con.pathRotate = Float.NaN;
        con.quantizeMotionPhase = Float.NaN;
        con.quantizeMotionSteps = -1;
        con.quantizeInterpolatorString = null;
        con.quantizeInterpolatorType = -3;
        con.quantizeInterpolatorId = -1;
        this.constraints = con;
        LayoutParamsState lp = new LayoutParamsState();
        lp.isGuideline = false;
        lp.apply = false;
        lp.guideBegin = -1;
        lp.guideEnd = -1;
        lp.guidePercent = -1f;
        lp.guidelineUseRtl = true;
        // Every anchor id starts at -1, as do the editor positions, orientation, guide begin and
        // end, circle target, barrier direction and helper type; guidePercent uses -1f.
        lp.leftToLeft = -1;
        lp.leftToRight = -1;
        lp.rightToLeft = -1;
        lp.rightToRight = -1;
        lp.topToTop = -1;
        lp.topToBottom = -1;
        lp.bottomToTop = -1;
        lp.bottomToBottom = -1;
        lp.baselineToBaseline = -1;
        lp.baselineToTop = -1;
        lp.baselineToBottom = -1;
        lp.startToEnd = -1;
        lp.startToStart = -1;
        lp.endToStart = -1;
        lp.endToEnd = -1;
        lp.horizontalBias = 0.5f;
        lp.verticalBias = 0.5f;
        lp.dimensionRatio = null;
        lp.circleConstraint = -1;
        lp.circleRadius = 0;
        lp.circleAngle = 0f;
        lp.editorAbsoluteX = -1;
        lp.editorAbsoluteY = -1;
        lp.orientation = -1;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        lp.endMargin = 0;
        lp.startMargin = 0;
        lp.baselineMargin = 0;
        // Gone margins start at Integer.MIN_VALUE, not 0, so an explicitly stored 0 stays
        // distinguishable from the untouched default.
        lp.goneLeftMargin = Integer.MIN_VALUE;
        lp.goneTopMargin = Integer.MIN_VALUE;
        lp.goneRightMargin = Integer.MIN_VALUE;
        lp.goneBottomMargin = Integer.MIN_VALUE;
        lp.goneEndMargin = Integer.MIN_VALUE;
        lp.goneStartMargin = Integer.MIN_VALUE;
        lp.goneBaselineMargin = Integer.MIN_VALUE;
        // Both weights start at -1.0F, while widthPercent and heightPercent start at 1.0F.
        lp.verticalWeight = -1.0F;
        lp.horizontalWeight = -1.0F;
        lp.horizontalChainStyle = 0;
        lp.verticalChainStyle = 0;
        lp.widthDefault = 0;
        lp.heightDefault = 0;
        lp.widthMax = 0;
        lp.heightMax = 0;
        lp.widthMin = 0;
        lp.heightMin = 0;
        lp.widthPercent = 1.0F;
        lp.heightPercent = 1.0F;
        lp.barrierDirection = -1;
        lp.barrierMargin = 0;
        lp.helperType = -1;
        lp.constrainedWidth = false;
        lp.constrainedHeight = false;
        // barrierAllowsGoneWidgets and guidelineUseRtl are the only flags in this group that start
        // true.
        lp.barrierAllowsGoneWidgets = true;
        lp.wrapBehavior = 0;
        this.layoutParams = lp;
        TransformState tr = new TransformState();
        tr.apply = false;
        tr.rotation = 0f;
        tr.rotationX = 0f;
        tr.rotationY = 0f;
        tr.scaleX = 1f;
        tr.scaleY = 1f;
        tr.transformPivotX = Float.NaN;
        tr.transformPivotY = Float.NaN;
        tr.transformPivotTarget = -1;
        tr.translationX = 0f;
        tr.translationY = 0f;
        tr.translationZ = 0f;
        tr.applyElevation = false;
        tr.elevation = 0f;
        this.transform = tr;
        this.customValues = new HashMap();
    }

    /**
     * Writes the layout-param group onto params, overwriting what they held. Not every stored
     * field is written back: baselineMargin, the left, right and baseline gone margins,
     * isGuideline and the barrier and helper fields stay only in this state.
     */
    public final void applyTo(ConstraintLayoutParams params) {
        LayoutParamsState state = this.layoutParams;
        params.leftToLeft = state.leftToLeft;
        params.leftToRight = state.leftToRight;
        params.rightToLeft = state.rightToLeft;
        params.rightToRight = state.rightToRight;
        params.topToTop = state.topToTop;
        params.topToBottom = state.topToBottom;
        params.bottomToTop = state.bottomToTop;
        params.bottomToBottom = state.bottomToBottom;
        params.baselineToBaseline = state.baselineToBaseline;
        params.baselineToTop = state.baselineToTop;
        params.baselineToBottom = state.baselineToBottom;
        params.startToEnd = state.startToEnd;
        params.startToStart = state.startToStart;
        params.endToStart = state.endToStart;
        params.endToEnd = state.endToEnd;
        params.leftMargin = state.leftMargin;
        params.rightMargin = state.rightMargin;
        params.topMargin = state.topMargin;
        params.bottomMargin = state.bottomMargin;

        params.goneStartMargin = state.goneStartMargin;
        params.goneEndMargin = state.goneEndMargin;
        params.goneTopMargin = state.goneTopMargin;
        params.goneBottomMargin = state.goneBottomMargin;
        params.horizontalBias = state.horizontalBias;
        params.verticalBias = state.verticalBias;
        params.circleConstraint = state.circleConstraint;
        params.circleRadius = state.circleRadius;
        params.circleAngle = state.circleAngle;
        params.dimensionRatio = state.dimensionRatio;
        params.editorAbsoluteX = state.editorAbsoluteX;
        params.editorAbsoluteY = state.editorAbsoluteY;
        params.verticalWeight = state.verticalWeight;
        params.horizontalWeight = state.horizontalWeight;
        params.verticalChainStyle = state.verticalChainStyle;
        params.horizontalChainStyle = state.horizontalChainStyle;
        params.constrainedWidth = state.constrainedWidth;
        params.constrainedHeight = state.constrainedHeight;
        // The stored width and height default, max, min and percent map onto params'
        // matchConstraint fields; loadLayoutParams reads them back through the same pairs.
        params.matchConstraintDefaultWidth = state.widthDefault;
        params.matchConstraintDefaultHeight = state.heightDefault;
        params.matchConstraintMaxWidth = state.widthMax;
        params.matchConstraintMaxHeight = state.heightMax;
        params.matchConstraintMinWidth = state.widthMin;
        params.matchConstraintMinHeight = state.heightMin;
        params.matchConstraintPercentWidth = state.widthPercent;
        params.matchConstraintPercentHeight = state.heightPercent;
        params.orientation = state.orientation;
        params.guidePercent = state.guidePercent;
        params.guideBegin = state.guideBegin;
        params.guideEnd = state.guideEnd;
        params.width = state.width;
        params.height = state.height;
        // A null tag leaves params.constraintTag unchanged. If params holds "a" and the stored tag
        // is null, params keeps "a".
        String tag = state.constraintTag;
        if (tag != null) {
            params.constraintTag = tag;
        }

        params.wrapBehaviorInParent = state.wrapBehavior;
        // Start and end margins go through the setters, after left and right margins have been
        // assigned directly.
        params.setMarginStart(state.startMargin);
        params.setMarginEnd(state.endMargin);
        // Runs only after every field above is written, so it works on the final values.
        params.validate();
    }

    /**
     * Copies the layout-param, constraint and transform groups through their copyFrom, and the
     * dimension group field by field. viewName and customValues entries are not copied.
     */
    @Override
    public final ConstraintSetState clone() {
        ConstraintSetState copy = new ConstraintSetState();
        copy.layoutParams.copyFrom(this.layoutParams);
        copy.constraints.copyFrom(this.constraints);
        DimensionState source = this.dimensions;
        boolean apply = source.apply;
        DimensionState target = copy.dimensions;
        target.apply = apply;
        target.visibility = source.visibility;
        target.alpha = source.alpha;
        target.progress = source.progress;
        target.visibilityMode = source.visibilityMode;
        copy.transform.copyFrom(this.transform);
        copy.id = this.id;
        // The reference is shared, so the original and the copy point to the same ParentLayout.
        copy.parentRef = this.parentRef;
        return copy;
    }

    /**
     * The reverse of applyTo, and it also records id. Unlike applyTo it reads baselineMargin,
     * every gone margin and a null constraintTag as given.
     */
    public final void loadLayoutParams(int id, ConstraintLayoutParams params) {
        this.id = id;
        int leftToLeft = params.leftToLeft;
        LayoutParamsState state = this.layoutParams;
        state.leftToLeft = leftToLeft;
        state.leftToRight = params.leftToRight;
        state.rightToLeft = params.rightToLeft;
        state.rightToRight = params.rightToRight;
        state.topToTop = params.topToTop;
        state.topToBottom = params.topToBottom;
        state.bottomToTop = params.bottomToTop;
        state.bottomToBottom = params.bottomToBottom;
        state.baselineToBaseline = params.baselineToBaseline;
        state.baselineToTop = params.baselineToTop;
        state.baselineToBottom = params.baselineToBottom;
        state.startToEnd = params.startToEnd;
        state.startToStart = params.startToStart;
        state.endToStart = params.endToStart;
        state.endToEnd = params.endToEnd;
        state.horizontalBias = params.horizontalBias;
        state.verticalBias = params.verticalBias;
        state.dimensionRatio = params.dimensionRatio;
        state.circleConstraint = params.circleConstraint;
        state.circleRadius = params.circleRadius;
        state.circleAngle = params.circleAngle;
        state.editorAbsoluteX = params.editorAbsoluteX;
        state.editorAbsoluteY = params.editorAbsoluteY;
        state.orientation = params.orientation;
        state.guidePercent = params.guidePercent;
        state.guideBegin = params.guideBegin;
        state.guideEnd = params.guideEnd;
        state.width = params.width;
        state.height = params.height;
        state.leftMargin = params.leftMargin;
        state.rightMargin = params.rightMargin;
        state.topMargin = params.topMargin;
        state.bottomMargin = params.bottomMargin;
        state.baselineMargin = params.baselineMargin;
        state.verticalWeight = params.verticalWeight;
        state.horizontalWeight = params.horizontalWeight;
        state.verticalChainStyle = params.verticalChainStyle;
        state.horizontalChainStyle = params.horizontalChainStyle;
        state.constrainedWidth = params.constrainedWidth;
        state.constrainedHeight = params.constrainedHeight;
        state.widthDefault = params.matchConstraintDefaultWidth;
        state.heightDefault = params.matchConstraintDefaultHeight;
        state.widthMax = params.matchConstraintMaxWidth;
        state.heightMax = params.matchConstraintMaxHeight;
        state.widthMin = params.matchConstraintMinWidth;
        state.heightMin = params.matchConstraintMinHeight;
        state.widthPercent = params.matchConstraintPercentWidth;
        state.heightPercent = params.matchConstraintPercentHeight;
        state.constraintTag = params.constraintTag;
        state.goneTopMargin = params.goneTopMargin;
        state.goneBottomMargin = params.goneBottomMargin;
        state.goneLeftMargin = params.goneLeftMargin;
        state.goneRightMargin = params.goneRightMargin;
        state.goneStartMargin = params.goneStartMargin;
        state.goneEndMargin = params.goneEndMargin;
        state.goneBaselineMargin = params.goneBaselineMargin;
        state.wrapBehavior = params.wrapBehaviorInParent;
        // End and start margins are read through the getters, after the plain left and right
        // margins.
        state.endMargin = params.getMarginEnd();
        state.startMargin = params.getMarginStart();
    }

    /**
     * ConstraintDelta is accepted by loadLayoutParams, so it is a ConstraintLayoutParams; its
     * layout values load first, then alpha and the transform values. Visibility, progress,
     * transformPivotTarget and every group's apply flag are left unchanged.
     */
    public final void setFromConstraint(int id, ConstraintDelta delta) {
        this.loadLayoutParams(id, delta);
        this.dimensions.alpha = delta.alpha;
        float rotation = delta.rotation;
        TransformState transform = this.transform;
        transform.rotation = rotation;
        transform.rotationX = delta.rotationX;
        transform.rotationY = delta.rotationY;
        transform.scaleX = delta.scaleX;
        transform.scaleY = delta.scaleY;
        transform.transformPivotX = delta.transformPivotX;
        transform.transformPivotY = delta.transformPivotY;
        transform.translationX = delta.translationX;
        transform.translationY = delta.translationY;
        transform.translationZ = delta.translationZ;
        transform.elevation = delta.elevation;
        transform.applyElevation = delta.applyElevation;
    }
}
