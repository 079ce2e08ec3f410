package unnamed;

import java.util.function.BiConsumer;

import org.jsoup.internal.StringUtil;

/**
 * Implementation of {@link BiConsumer} that adds a character sequence to a {@link StringUtil.StringJoiner}.
 */
public final class StringJoinerAccumulator implements BiConsumer<StringUtil.StringJoiner, CharSequence> {

    /**
     * Adds the charSequence string to the current {@link StringUtil.StringJoiner}.
     *
     * @param stringJoiner the joiner that accumulates the values.
     * @param charSequence the value to add.
     */
    @Override
    public final void accept(final StringUtil.StringJoiner stringJoiner, final CharSequence charSequence) {
        // Passes each value straight to add, so the joiner's own separator rules apply.
        stringJoiner.add(charSequence);
    }
}
