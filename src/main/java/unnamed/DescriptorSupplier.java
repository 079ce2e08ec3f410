/*
 * Computes one of three values for owner, chosen by type: the child serializers, the descriptors
 * of the type-parameter serializers, or the result of pn1.nn over owner and the ld3 array held in
 * owner.j. Types 0 and 1 read the owner's b_3 serializer, and any other type takes the third
 * branch.
 */
package unnamed;

import java.util.ArrayList;

public final class DescriptorSupplier implements z71 {
    public final int type;
    public final jt2 owner;

    public DescriptorSupplier(jt2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                o91 generatedSerializer = this.owner.b_3;
                bs1[] childSerializers = generatedSerializer == null ? null : generatedSerializer.childSerializers();
                // With no b_3 or no child serializers, n30.w is returned instead of null.
                return childSerializers == null ? n30.w : childSerializers;
            case 1:
                o91 generatedSerializer2 = this.owner.b_3;
                bs1[] typeParametersSerializers = generatedSerializer2 == null ? null : generatedSerializer2.typeParametersSerializers();
                ArrayList arrayList = null;
                // The list stays null when there are no type-parameter serializers, and on.p then
                // receives null.
                if (typeParametersSerializers != null) {
                    arrayList = new ArrayList(typeParametersSerializers.length);
                    for (bs1 serializer : typeParametersSerializers) {
                        arrayList.add(serializer.getDescriptor());
                    }
                }
                return on.p(arrayList);
            default:
                jt2 descriptor = this.owner;
                return pn1.nn(descriptor, (ld3[]) ((au1) descriptor.j).getValue());
        }
    }
}
