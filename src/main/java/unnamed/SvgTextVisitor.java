/*
 * Walks SVG text content in one of two modes set by the constructor. Given a Path, it appends each
 * text run's glyph outline to that path; without one, it unions each run's bounds into a RectF.
 * Both modes advance currentX by each run's measured width, so runs follow one another left to
 * right from the start position on a single baseline. isClippable returns true for ordinary nodes
 * and false for textPath nodes; in bounds mode it first adds the referenced path's bounds.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public final class SvgTextVisitor extends SvgTextProcessor {
    public final int kind;
    public final com.caverock.androidsvg.j renderer;
    /**
     * A Path in kind 0 and a RectF in kind 1; each branch casts it to its own type.
     */
    public final Object target;
    /**
     * Advances by each run's measured width, so the next run starts where the previous one ended.
     */
    public float currentX;
    public final float baselineY;

    public SvgTextVisitor(com.caverock.androidsvg.j renderer, float currentX, float baselineY) {
        super();
        this.kind = 1;
        this.renderer = renderer;
        this.target = new RectF();
        this.currentX = currentX;
        this.baselineY = baselineY;
    }

    @Override
    public final boolean isClippable(SvgTextNode node) {
        switch (this.kind) {
            case 0:
                if (!(node instanceof SvgTextPathNode)) {
                    return true;
                }
                Log.w("SVGAndroidRenderer", "Using <textPath> elements in a clip path is not supported.");
                return false;
            default:
                if (!(node instanceof SvgTextPathNode)) {
                    return true;
                }
                SvgTextPathNode textPathNode = (SvgTextPathNode) node;
                // Looks up the referenced element by href; a missing reference is logged and the
                // node returns false.
                SvgElementNode element = node.document.d(textPathNode.href);
                if (element == null) {
                    com.caverock.androidsvg.j.o("TextPath path reference '%s' not found", textPathNode.href);
                    return false;
                }
                SvgPathElement pathElement = (SvgPathElement) element;
                PathBuilder pathBuilder = new PathBuilder(pathElement.pathData);
                Matrix matrix = pathElement.transform;
                Path path = pathBuilder.path;
                // The element's own transform is applied to the path before its bounds are
                // computed.
                if (matrix != null) {
                    path.transform(matrix);
                }
                RectF rectF = new RectF();
                path.computeBounds(rectF, true);
                ((RectF) this.target).union(rectF);
                return false;
        }
    }

    @Override
    public final void visitText(String str) {
        switch (this.kind) {
            case 0:
                com.caverock.androidsvg.j pathRenderer = this.renderer;
                // The outline is added only when rr() returns true, but the X advance happens
                // either way.
                if (pathRenderer.rr()) {
                    Path path = new Path();
                    pathRenderer.c.d.getTextPath(str, 0, str.length(), this.currentX, this.baselineY, path);
                    ((Path) this.target).addPath(path);
                }
                this.currentX = pathRenderer.c.d.measureText(str) + this.currentX;
                return;
            default:
                com.caverock.androidsvg.j boundsRenderer = this.renderer;
                if (boundsRenderer.rr()) {
                    Rect rect = new Rect();
                    boundsRenderer.c.d.getTextBounds(str, 0, str.length(), rect);
                    // getTextBounds measures relative to the origin, so the box is shifted to the
                    // run's x position on the baseline before it joins the union.
                    RectF rectF = new RectF(rect);
                    rectF.offset(this.currentX, this.baselineY);
                    ((RectF) this.target).union(rectF);
                }
                this.currentX = boundsRenderer.c.d.measureText(str) + this.currentX;
                return;
        }
    }

    public SvgTextVisitor(com.caverock.androidsvg.j renderer, float currentX, float baselineY, Path path) {
        super();
        this.kind = 0;
        this.renderer = renderer;
        this.currentX = currentX;
        this.baselineY = baselineY;
        this.target = path;
    }
}
