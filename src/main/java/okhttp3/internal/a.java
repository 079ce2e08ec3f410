/*
 * Callback whose behaviour on a LinkedTags argument is fixed by the mode given at construction;
 * both branches reject a null argument through Preconditions before reading fields.
 */
package okhttp3.internal;

import unnamed.StartedCallback;
import unnamed.Preconditions;

public final class a implements StartedCallback {
    public final int a;

    public a(final int mode) {
        this.a = mode;
    }

    @Override
    public final Object invoke(final Object o) {
        final int mode = this.a;
        final LinkedTags linkedTags = (LinkedTags)o;
        switch (mode) {
            default: {
                Preconditions.checkNotNull(linkedTags, "it");
                // Every mode other than 0 lands here and concatenates a_4, '=' and b.
                return linkedTags.a_4 + '=' + linkedTags.b;
            }
            case 0: {
                Preconditions.checkNotNull(linkedTags, "it");
                final Tags c = linkedTags.c;
                // Yields null rather than failing when c holds another Tags type.
                return (c instanceof LinkedTags) ? ((LinkedTags)c) : null;
            }
        }
    }
}
