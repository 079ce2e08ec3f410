/*
 * Defers a call on a stored source: invoke passes it to r3.a for kind 0, r3.b for kind 1 and r3.c
 * for any other kind.
 */
package unnamed;

import com.zenvovel.ads.r3;

public final class DeferredAccessor implements ValueProducer {

    public final int kind;
    public final r3 source;

    public DeferredAccessor(r3 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        r3 c = this.source;
        switch (this.kind) {
            case 0:
                return r3.a(c);

            case 1:
                return r3.b(c);

            default:
                return r3.c(c);
        }
    }
}
