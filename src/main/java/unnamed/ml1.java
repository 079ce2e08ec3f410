/*
 * Creates b84 instances from a list of c84 entries, each pairing a class with a function from
 * extras to an object. a runs the matching entries and throws when none yields a b84.
 */
package unnamed;

public final class ml1 implements e84 {
    // Registered initializers, searched by model class
    public final c84[] a;

    public ml1(c84... initializers) {
        pn1.x(initializers, "initializers");
        this.a = initializers;
    }

    @Override // unnamed.e84
    public final b84 a(Class modelClass, kf2 extras) {
        b84 model = null;
        // The loop does not stop at the first match. Every matching entry is invoked and the last
        // result wins, so a later non-b84 result discards an earlier match.
        for (c84 initializer : this.a) {
            if (initializer.a.equals(modelClass)) {
                Object created = initializer.b.invoke(extras);
                if (created instanceof b84) {
                    model = (b84) created;
                } else {
                    model = null;
                }
            }
        }
        if (model != null) {
            return model;
        }
        // Thrown when no entry matches, or when the last matching entry returned something that is
        // not a b84.
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
}
