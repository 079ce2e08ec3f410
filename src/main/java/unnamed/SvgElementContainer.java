/*
 * Container that takes parsed SVG nodes and returns its child elements; adding a node may throw
 * SVGParseException.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

import java.util.List;

public interface SvgElementContainer {
    void addElement(SvgNode svgNode) throws SVGParseException;

    List getElements();
}
