/*
 * Represents an SVG pattern element: its unit flags, position and size lengths, href and transform
 * matrix. It reports "pattern" as its tag name.
 */
package unnamed;

import android.graphics.Matrix;

public final class SvgPattern extends SvgElement implements SvgResource {
   public Boolean boundingBoxUnits;
   public Boolean boundingBoxContentUnits;
   public com.caverock.androidsvg.g xLength;
   public com.caverock.androidsvg.g yLength;
   public com.caverock.androidsvg.g widthLength;
   public com.caverock.androidsvg.g heightLength;
   public String href;
   public Matrix patternTransform;

   @Override
   public final String getTagName() {
      return "pattern";
   }
}
