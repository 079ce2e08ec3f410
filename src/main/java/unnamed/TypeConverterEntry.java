/*
 * An immutable entry that pairs an input class and an output class with the Glide
 * ModelLoaderFactory kept for that conversion.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class TypeConverterEntry {
    public final Class inputType;
    public final ModelLoaderFactory converter;
    public final Class outputType;

    public TypeConverterEntry(Class cls, Class cls2, ModelLoaderFactory modelLoaderFactory) {
        this.inputType = cls;
        this.outputType = cls2;
        this.converter = modelLoaderFactory;
    }
}
