/*
 * Builds two equal-length float vectors from pairs: each pair's first component goes to inputs and
 * its second to outputs, at the same index.
 */
package unnamed;

import kotlin.Pair;

public final class PairedFloatArrays {
    public final FloatVector inputs;
    public final FloatVector outputs;

    static {
        // Builds a (0, 0), (0.5, 0.5) mapping once when the class loads and keeps no reference to
        // it.
        Float valueOf = Float.valueOf(0.0f);
        Float valueOf2 = Float.valueOf(0.5f);
        new PairedFloatArrays(new Pair(valueOf, valueOf), new Pair(valueOf2, valueOf2));
    }

    public PairedFloatArrays(Pair... mappings) {
        Preconditions.checkNotNullParameter(mappings, "mappings");
        this.inputs = new FloatVector(mappings.length);
        this.outputs = new FloatVector(mappings.length);
        int length = mappings.length;
        for (int i = 0; i < length; i++) {
            this.inputs.add(((Number) mappings[i].c()).floatValue());
            this.outputs.add(((Number) mappings[i].d()).floatValue());
        }
        // Validation runs only after every pair has been added to both vectors.
        Controller.validate(this.inputs);
        Controller.validate(this.outputs);
    }
}
