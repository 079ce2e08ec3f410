/*
 * Builds a primitive array descriptor by appending "Array" to the element descriptor's array name,
 * so "Int" gives "IntArray"; a null element throws.
 */
package unnamed;

import java.util.Objects;

public final class PrimitiveArrayDescriptor extends ListLikeDescriptor {
    public final String arrayName;

    public PrimitiveArrayDescriptor(FieldDescriptor2 primitive) {
        super(Objects.requireNonNull(primitive, "primitive"));
        this.arrayName = primitive.getArrayName() + "Array";
    }

    @Override
    public final String getArrayName() {
        return this.arrayName;
    }
}
