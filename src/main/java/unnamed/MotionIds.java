/*
 * Holds static copies of int values from the app's R.id class under matching names, so other code
 * can refer to these ids through one holder. Each field is assigned once when the class
 * initializes and cannot change afterward. Because the class is abstract, it cannot be
 * instantiated and is used only through its static fields.
 */
package unnamed;

import com.belvevio.global.R;

public abstract class MotionIds {
    /**
     * Each field reads the R.id entry of the same name, so removing or renaming that resource id
     * breaks compilation here.
     */
    public static final int motion_base = R.id.motion_base;
    public static final int view_transition = R.id.view_transition;
    public static final int above = R.id.above;
    public static final int accelerate = R.id.accelerate;
    public static final int actionDown = R.id.actionDown;
    public static final int actionDownUp = R.id.actionDownUp;
    public static final int actionUp = R.id.actionUp;
    public static final int aligned = R.id.aligned;
    public static final int allStates = R.id.allStates;
    public static final int animateToEnd = R.id.animateToEnd;
    public static final int animateToStart = R.id.animateToStart;
    public static final int antiClockwise = R.id.antiClockwise;
    public static final int anticipate = R.id.anticipate;
    public static final int asConfigured = R.id.asConfigured;
    public static final int auto = R.id.auto;
    public static final int autoComplete = R.id.autoComplete;
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;
    public static final int axisRelative = R.id.axisRelative;
    public static final int baseline = R.id.baseline;
    public static final int below = R.id.below;
    public static final int bestChoice = R.id.bestChoice;
    public static final int bottom = R.id.bottom;
    public static final int bounce = R.id.bounce;
    public static final int callMeasure = R.id.callMeasure;
    public static final int carryVelocity = R.id.carryVelocity;
    public static final int center = R.id.center;
    public static final int chain = R.id.chain;
    public static final int chain2 = R.id.chain2;
    public static final int clockwise = R.id.clockwise;
    public static final int closest = R.id.closest;
    public static final int constraint = R.id.constraint;
    public static final int continuousVelocity = R.id.continuousVelocity;
    public static final int cos = R.id.cos;
    public static final int currentState = R.id.currentState;
    public static final int decelerate = R.id.decelerate;
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;
    public static final int deltaRelative = R.id.deltaRelative;
    public static final int dragAnticlockwise = R.id.dragAnticlockwise;
    public static final int dragClockwise = R.id.dragClockwise;
    public static final int dragDown = R.id.dragDown;
    public static final int dragEnd = R.id.dragEnd;
    public static final int dragLeft = R.id.dragLeft;
    public static final int dragRight = R.id.dragRight;
    public static final int dragStart = R.id.dragStart;
    public static final int dragUp = R.id.dragUp;
    public static final int easeIn = R.id.easeIn;
    public static final int easeInOut = R.id.easeInOut;
    public static final int easeOut = R.id.easeOut;
    public static final int east = R.id.east;
    public static final int end = R.id.end;
    public static final int flip = R.id.flip;
    public static final int frost = R.id.frost;
    public static final int gone = R.id.gone;
    public static final int honorRequest = R.id.honorRequest;
    public static final int horizontal = R.id.horizontal;
    public static final int horizontal_only = R.id.horizontal_only;
    public static final int ignore = R.id.ignore;
    public static final int ignoreRequest = R.id.ignoreRequest;
    public static final int immediateStop = R.id.immediateStop;
    public static final int included = R.id.included;
    public static final int invisible = R.id.invisible;
    public static final int jumpToEnd = R.id.jumpToEnd;
    public static final int jumpToStart = R.id.jumpToStart;
    public static final int layout = R.id.layout;
    public static final int left = R.id.left;
    public static final int linear = R.id.linear;
    public static final int match_constraint = R.id.match_constraint;
    public static final int match_parent = R.id.match_parent;
    public static final int middle = R.id.middle;
    public static final int neverCompleteToEnd = R.id.neverCompleteToEnd;
    public static final int neverCompleteToStart = R.id.neverCompleteToStart;
    public static final int noState = R.id.noState;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int north = R.id.north;
    public static final int overshoot = R.id.overshoot;
    public static final int packed = R.id.packed;
    public static final int parent = R.id.parent;
    public static final int parentRelative = R.id.parentRelative;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int percent = R.id.percent;
    public static final int position = R.id.position;
    public static final int postLayout = R.id.postLayout;
    public static final int rectangles = R.id.rectangles;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    public static final int right = R.id.right;
    public static final int sawtooth = R.id.sawtooth;
    public static final int sharedValueSet = R.id.sharedValueSet;
    public static final int sharedValueUnset = R.id.sharedValueUnset;
    public static final int sin = R.id.sin;
    public static final int skipped = R.id.skipped;
    public static final int south = R.id.south;
    public static final int spline = R.id.spline;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int spring = R.id.spring;
    public static final int square = R.id.square;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startVertical = R.id.startVertical;
    public static final int staticLayout = R.id.staticLayout;
    public static final int staticPostLayout = R.id.staticPostLayout;
    public static final int stop = R.id.stop;
    public static final int top = R.id.top;
    public static final int triangle = R.id.triangle;
    public static final int vertical = R.id.vertical;
    public static final int vertical_only = R.id.vertical_only;
    public static final int visible = R.id.visible;
    public static final int west = R.id.west;
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    public static final int wrap_content_constrained = R.id.wrap_content_constrained;
    public static final int x_left = R.id.x_left;
    public static final int x_right = R.id.x_right;
    /**
     * These uppercase names are copied the same way as the rest; only the resource names' casing
     * differs.
     */
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
}
