/*
 * Maps view state sets to corner sizes. Parallel arrays hold the entries in insertion order, and
 * size counts the used slots. Entries come from fromDefault or from inflate, which reads each item
 * element of a resource's children. Both go through addStateSpec. getCornerSize returns the first
 * entry whose spec matches. Failing that, it returns the first entry that matches the wildcard.
 * The stored default is the last resort.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class ShapeAppearanceStateList {
    /**
     * Set by the first spec added and overwritten by each later empty spec.
     */
    public CornerSpec defaultCornerSize;
    /**
     * Starts with room for 10 specs; cornerSizes is sized to match, and the two arrays always grow
     * together.
     */
    public int[][] stateSpecs = new int[10] [];
    public CornerSpec[] cornerSizes = new CornerSpec[stateSpecs.length];
    public int size = 0;

    /** Creates a ShapeAppearanceStateList with the given corner size as the default. */
    public static ShapeAppearanceStateList fromDefault(CornerSpec defaultCornerSize) {
      ShapeAppearanceStateList shapeAppearanceStateList = new ShapeAppearanceStateList();
      shapeAppearanceStateList.addStateSpec(StateSet.WILD_CARD, defaultCornerSize);
      return shapeAppearanceStateList;
    }

    public final void addStateSpec(int[] stateSpec, CornerSpec cornerSize) {
      // The first state spec added, or an empty one, becomes the default state spec, as it
      // wildcard matches to all states.
      if (size == 0 || stateSpec.length == 0) {
        defaultCornerSize = cornerSize;
      }
      // When both arrays are full, they are copied into new arrays 10 slots larger. At size 10
      // they grow to 20.
      if (size >= stateSpecs.length) {
        // Increasing length by the array creation size in order to decrease number of calls to
        // System.arraycopy().
        int growSize = size + 10;
        int[][] changedStateSpecs = new int[growSize][];
        System.arraycopy(stateSpecs, 0, changedStateSpecs, 0, size);
        stateSpecs = changedStateSpecs;
        CornerSpec[] changedShapeAppearances = new CornerSpec[growSize];
        System.arraycopy(cornerSizes, 0, changedShapeAppearances, 0, size);
        cornerSizes = changedShapeAppearances;
      }
      stateSpecs[size] = stateSpec;
      cornerSizes[size] = cornerSize;
      size++;
    }

    public final CornerSpec getCornerSize(int[] stateSet) {
      int bestMatch = -1;
      // Look for a fully matching state spec
      for (int i = 0; i < size; i++) {
        // The first matching spec in insertion order wins, so an earlier, broader spec hides
        // later, narrower ones.
        if (StateSet.stateSetMatches(stateSpecs[i], stateSet)) {
          bestMatch = i;
          break;
        }
      }
      // If no fully matching state spec found, use the wildcard state spec
      if (bestMatch < 0) {
        // The fallback pass looks for a spec that matches an empty state set.
        for (int i = 0; i < size; i++) {
          if (StateSet.stateSetMatches(stateSpecs[i], StateSet.WILD_CARD)) {
            bestMatch = i;
            break;
          }
        }
      }
      // With no entries, or no match in either pass, the stored default is returned.
      return bestMatch < 0 ? defaultCornerSize : cornerSizes[bestMatch];
    }

    public final void inflate(
        Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme)
        throws IOException, XmlPullParserException {
      // Depth of the direct children of the current element; only items at this depth are read.
      int depth = 1 + parser.getDepth();
      int type;
      int listItemDepth;
      // Stops at end of document (type 1), or at an end tag (type 3) above the child depth,
      // meaning the parent element has closed.
      while ((type = parser.next()) != 1
          && ((listItemDepth = parser.getDepth()) >= depth || type != 3)) {
        // Handles only start tags (type 2) named item at child depth. Other elements are skipped.
        if (type == 2 && listItemDepth <= depth && parser.getName().equals("item")) {
          Resources resources = context.getResources();
          // A theme is used when one is given, so themed attribute references resolve. Without it,
          // plain resources are used.
          TypedArray attributes =
              theme == null
                  ? resources.obtainAttributes(attrs, ShapeAppearanceStyleable.ShapeAppearance)
                  : theme.obtainStyledAttributes(
                      attrs, ShapeAppearanceStyleable.ShapeAppearance, 0, 0);
          // Items with no cornerSize attribute get a fixed corner of 0.
          CornerSpec defaultCornerSize = new FixedCornerSpec(0.0f);
          CornerSpec cornerSize =
              ShapeAppearanceAttributes.resolveCornerSize(
                  attributes,
                  ShapeAppearanceStyleable.ShapeAppearance_cornerSize,
                  defaultCornerSize);
          attributes.recycle();
          int attrCount = attrs.getAttributeCount();
          int[] stateSpecs = new int[attrCount];
          int j = 0;
          // Every attribute except cornerSize becomes a state entry: its id if true, the negated
          // id if false. For example, pressed=true and enabled=false give [pressed, -enabled].
          for (int i = 0; i < attrCount; i++) {
            int attrResId = attrs.getAttributeNameResource(i);
            if (attrResId != AttrIds.cornerSize) {
              stateSpecs[j] =
                  attrs.getAttributeBooleanValue(i, false)
                      ? attrResId
                      : -attrResId;
              j++;
            }
          }
          // Trims the array to the j states actually written, dropping the slot kept for
          // cornerSize.
          stateSpecs = StateSet.trimStateSet(stateSpecs, j);
          // Items are appended in document order, so earlier items take precedence when looked up.
          addStateSpec(stateSpecs, cornerSize);
        }
      }
    }
}
