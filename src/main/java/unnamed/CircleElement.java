/*
 * SVG shape node that reports "circle" as its node name and holds three style references.
 */
package unnamed;

public final class CircleElement extends SvgShape {

    public com.caverock.androidsvg.g clipStyle;
    public com.caverock.androidsvg.g strokeStyle;
    public com.caverock.androidsvg.g fillStyle;

    @Override
    public final String getNodeName()
    {
        return "circle";
    }
}
