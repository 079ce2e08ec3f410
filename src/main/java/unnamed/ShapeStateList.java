/*
 * Inflates a per-state list of shape appearances from an XML selector resource and answers queries
 * about it. inflate checks that the resource is of xml type and advances to the root tag. If the
 * root is a selector, parseItems adds one state set and shape per item to a ShapeStateBuilder, and
 * the immutable list is then built from the builder's fields. Parse failures reset the builder,
 * and an empty result yields null. The four corner state lists also come from the builder and
 * drive withCornerOverrides and hasRoundedCorners.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ShapeStateList {
    /**
     * Number of meaningful entries in stateSets and shapes. inflate returns null rather than a
     * list with zero entries.
     */
    public final int stateCount;
    public final ShapeAppearanceAttributes defaultShape;
    public final int[][] stateSets;
    public final ShapeAppearanceAttributes[] shapes;
    public final ShapeAppearanceStateList topLeftCorner;
    public final ShapeAppearanceStateList topRightCorner;
    public final ShapeAppearanceStateList bottomRightCorner;
    public final ShapeAppearanceStateList bottomLeftCorner;

    /**
     * Arrays and corner lists are assigned by reference, so this list shares them with the builder
     * that produced it.
     */
    public ShapeStateList(ShapeStateBuilder builder) {
        this.stateCount = builder.stateCount;
        this.defaultShape = builder.defaultShape;
        this.stateSets = builder.stateSets;
        this.shapes = builder.shapes;
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
    }

    public static void parseItems(ShapeStateBuilder builder, Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Items are direct children of the current tag, one level deeper. The loop ends at the
        // closing tag of the current element or at end of document.
        int innerDepth = parser.getDepth() + 1;
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT) {
                return;
            }
            int depth = parser.getDepth();
            // An END_TAG above item depth is the close of the enclosing tag, which ends the scan.
            if (depth < innerDepth && eventType == XmlPullParser.END_TAG) {
                break;
            }
            // Only item tags at item depth are used. Other tags, and anything nested deeper, are
            // skipped without effect.
            if (eventType == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                Resources res = context.getResources();
                TypedArray a;
                // Without a theme, attributes are resolved against plain resources, so theme
                // attribute references in an item are not resolved.
                if (theme == null) {
                    a = res.obtainAttributes(attrs, ShapeAppearanceStyleable.MaterialShape);
                } else {
                    a = theme.obtainStyledAttributes(attrs, ShapeAppearanceStyleable.MaterialShape, 0, 0);
                }
                // Missing shape appearance or overlay ids default to 0; both are handed to
                // ShapeAppearanceAttributes.builder.
                int shapeAppearanceId = a.getResourceId(ShapeAppearanceStyleable.MaterialShape_shapeAppearance, 0);
                int shapeAppearanceId2 = a.getResourceId(ShapeAppearanceStyleable.MaterialShape_shapeAppearanceOverlay, 0);
                ShapeAppearanceAttributes shape = ShapeAppearanceAttributes.builder(context, shapeAppearanceId, shapeAppearanceId2).build();
                a.recycle();
                int attributeCount = attrs.getAttributeCount();
                int j = 0;
                // Sized for every attribute and trimmed afterwards. For example, an item with
                // shapeAppearance, state_pressed=true and state_enabled=false fills two slots as
                // [pressed, -enabled] and trims to length 2.
                int[] stateSet = new int[attributeCount];
                for (int index = 0; index < attributeCount; index++) {
                    int attr = attrs.getAttributeNameResource(index);
                    // The shape attributes themselves are not part of the state set
                    if (attr != MaterialAttrs.shapeAppearance && attr != MaterialAttrs.shapeAppearanceOverlay) {
                        // A positive id means the state is required and a negative id means it
                        // must be absent, following the StateSet convention.
                        stateSet[j] = attrs.getAttributeBooleanValue(index, false) ? attr : -attr;
                        j++;
                    }
                }
                // Items are added to the builder in document order.
                builder.addStateShape(StateSet.trimStateSet(stateSet, j), shape);
            }
        }
    }

    public static ShapeStateList inflate(Context context, TypedArray typedArray, int index) {
        // A missing attribute (id 0) or a resource whose type is not xml means there is no state
        // list, and the caller gets null.
        int resId = typedArray.getResourceId(index, 0);
        if (resId == 0 || !Objects.equals(context.getResources().getResourceTypeName(resId), "xml")) {
            return null;
        }
        ShapeStateBuilder builder = new ShapeStateBuilder();
        // The builder starts empty so that stateCount reflects only this parse.
        builder.reset();
        try {
            XmlResourceParser parser = context.getResources().getXml(resId);
            try {
                AttributeSet attrs = Xml.asAttributeSet(parser);
                while (true) {
                    // Skips events until the first START_TAG. Reaching END_DOCUMENT first throws,
                    // and the catch below turns that into an empty builder and a null result.
                    int eventType = parser.next();
                    if (eventType != XmlPullParser.START_TAG && eventType != XmlPullParser.END_DOCUMENT) {
                        continue;
                    }
                    if (eventType != XmlPullParser.START_TAG) {
                        throw new XmlPullParserException("No start tag found");
                    }
                    // Only a selector root is parsed. Any other root leaves the builder empty,
                    // which gives null.
                    if (parser.getName().equals("selector")) {
                        parseItems(builder, context, parser, attrs, context.getTheme());
                    }
                    break;
                }
            } catch (Throwable th) {
                if (parser != null) {
                    try {
                        parser.close();
                    } catch (Throwable th1) {
                        th.addSuppressed(th1);
                    }
                }
                throw th;
            }
            parser.close();
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            builder.reset();
        }
        // A stateCount of 0, whether from an empty selector, a non-selector root or an error,
        // yields null.
        return builder.stateCount != 0 ? new ShapeStateList(builder) : null;
    }

    public final ShapeAppearanceAttributes withCornerOverrides() {
        // With no corner lists the default shape is returned as is. Otherwise a copy is made via
        // toBuilder, with each present corner taking its list's default size. For example, if only
        // topLeft is set, only the top-left size changes.
        ShapeAppearanceAttributes attrs = this.defaultShape;
        ShapeAppearanceStateList bottomLeftCornerAppearance = this.bottomLeftCorner;
        ShapeAppearanceStateList bottomRightCornerAppearance = this.bottomRightCorner;
        ShapeAppearanceStateList topRightCornerAppearance = this.topRightCorner;
        ShapeAppearanceStateList topLeftCornerAppearance = this.topLeftCorner;
        if (topLeftCornerAppearance == null && topRightCornerAppearance == null && bottomRightCornerAppearance == null && bottomLeftCornerAppearance == null) {
            return attrs;
        }
        ShapeAppearanceBuilder builder = attrs.toBuilder();
        if (topLeftCornerAppearance != null) {
            builder.topLeftCornerSize = topLeftCornerAppearance.defaultCornerSize;
        }
        if (topRightCornerAppearance != null) {
            builder.topRightCornerSize = topRightCornerAppearance.defaultCornerSize;
        }
        if (bottomRightCornerAppearance != null) {
            builder.bottomRightCornerSize = bottomRightCornerAppearance.defaultCornerSize;
        }
        if (bottomLeftCornerAppearance != null) {
            builder.bottomLeftCornerSize = bottomLeftCornerAppearance.defaultCornerSize;
        }
        return builder.build();
    }

    public final boolean hasRoundedCorners() {
        // Returns true when there is more than one shape state or any corner list has more than
        // one entry. An absent corner list, or one with a single entry, never makes it true.
        if (this.stateCount > 1) {
            return true;
        }
        ShapeAppearanceStateList shapeAppearanceStateList = this.topLeftCorner;
        if (shapeAppearanceStateList != null && shapeAppearanceStateList.size > 1) {
            return true;
        }
        ShapeAppearanceStateList shapeAppearanceStateList2 = this.topRightCorner;
        if (shapeAppearanceStateList2 != null && shapeAppearanceStateList2.size > 1) {
            return true;
        }
        ShapeAppearanceStateList shapeAppearanceStateList3 = this.bottomRightCorner;
        // The last two corners combine: a bottom-right list larger than 1 returns true, otherwise
        // the result depends only on bottom-left.
        if (shapeAppearanceStateList3 == null || shapeAppearanceStateList3.size <= 1) {
            return this.bottomLeftCorner != null && this.bottomLeftCorner.size > 1;
        }
        return true;
    }
}
