/*
 * Reads the item children of a state-list XML element. For each item it records a state set and an
 * optional width change, wrapped in a CallbackDispatcher, in parallel arrays counted by itemCount.
 * defaultSize ends up holding the last item with no states, or the first item if every item has
 * states. Both arrays must exist before parseItems runs, and they grow by ten entries when full.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import com.google.android.material.shape.StateListSizeChange$SizeChangeType;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListSizeParser {
  public int itemCount;
  public CallbackDispatcher defaultSize;
  public int[][] stateSets;
  public CallbackDispatcher[] sizes;

  public final void parseItems(Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
    // Items are looked for one level below the parser's current element. Events 1, 2 and 3 are
    // END_DOCUMENT, START_TAG and END_TAG in XmlPullParser.
    int depth = parser.getDepth() + 1;

    while(true) {
      while(true) {
        int type = parser.next();
        if (type == 1) {
          return;
        }

        int innerDepth = parser.getDepth();
        // An end tag above item depth closes the parent element and ends parsing.
        if (innerDepth < depth && type == 3) {
          return;
        }

        if (type == 2 && innerDepth <= depth && parser.getName().equals("item")) {
          Resources res = context.getResources();
          TypedArray a;
          if (theme == null) {
            a = res.obtainAttributes(attrs, ShapeAppearanceStyleable.StateListSizeChange);
          } else {
            a = theme.obtainStyledAttributes(attrs, ShapeAppearanceStyleable.StateListSizeChange, 0, 0);
          }

          TypedValue widthChange = a.peekValue(ShapeAppearanceStyleable.StateListSizeChange_widthChange);
          SizeChange widthChangeSizeChange = null;
          StateListSizeChange$SizeChangeType type2;
          if (widthChange != null) {
            // TypedValue type 5 is a dimension and is turned into whole pixels. Type 6 is a
            // fraction, so "50%" becomes 0.5. Any other type, or a missing attribute, leaves the
            // change null.
            if (widthChange.type == 5) {
              float newWidthChange = (float)TypedValue.complexToDimensionPixelSize(widthChange.data, a.getResources().getDisplayMetrics());
              type2 = StateListSizeChange$SizeChangeType.PIXELS;
              widthChangeSizeChange = new SizeChange(type2, newWidthChange);
            } else if (widthChange.type == 6) {
              type2 = StateListSizeChange$SizeChangeType.PERCENT;
              float newWidthChangex = widthChange.getFraction(1.0F, 1.0F);
              widthChangeSizeChange = new SizeChange(type2, newWidthChangex);
            }
          }

          a.recycle();
          int attributeCount = attrs.getAttributeCount();
          int[] stateSetArray = new int[attributeCount];
          int j = 0;

          // Every attribute except widthChange joins the state set: its id if the value is true,
          // minus its id if false. So state_pressed=true with state_enabled=false gives [pressed,
          // -enabled].
          for(int i = 0; i < attributeCount; ++i) {
            int attrResId = attrs.getAttributeNameResource(i);
            if (attrResId != AttrIds.widthChange) {
              stateSetArray[j++] = attrs.getAttributeBooleanValue(i, false) ? attrResId : -attrResId;
            }
          }

          int[] stateSet = StateSet.trimStateSet(stateSetArray, j);
          CallbackDispatcher callback = new CallbackDispatcher(29);
          callback.target = widthChangeSizeChange;
          if (this.itemCount == 0 || stateSet.length == 0) {
            this.defaultSize = callback;
          }

          if (this.itemCount >= this.stateSets.length) {
            // For example, with itemCount 10 and full arrays, both arrays grow to length 20 and
            // the ten existing entries are copied across.
            int newSize = this.itemCount + 10;
            int[][] nsm = new int[newSize][];
            System.arraycopy(this.stateSets, 0, nsm, 0, this.itemCount);
            this.stateSets = nsm;
            CallbackDispatcher[] newSizes = new CallbackDispatcher[newSize];
            System.arraycopy(this.sizes, 0, newSizes, 0, this.itemCount);
            this.sizes = newSizes;
          }

          this.stateSets[this.itemCount] = stateSet;
          this.sizes[this.itemCount] = callback;
          ++this.itemCount;
        }
      }
    }
  }
}
