package unnamed;

public final class PrimitiveArrayDescriptor extends ListLikeDescriptor {
    public final String arrayName;

    public PrimitiveArrayDescriptor(FieldDescriptor2 primitive) {
        Intrinsics.checkNotNullParameter(primitive, "primitive");
        super(primitive);
        // Appends "Array" to the primitive's own array name, so "X" becomes "XArray".
        this.arrayName = primitive.getArrayName() + "Array";
    }

    @Override
    public final String getArrayName() {
        return this.arrayName;
    }
}
