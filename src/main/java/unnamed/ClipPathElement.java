/*
 * Non-rendered group element for a clip path, whose type name is clipPath.
 */
package unnamed;

public final class ClipPathElement extends GroupElement implements NonRenderedElement {
    public Boolean enabled;

    public ClipPathElement() {
    }

    @Override
    public final String getTypeName() {
        return "clipPath";
    }
}
