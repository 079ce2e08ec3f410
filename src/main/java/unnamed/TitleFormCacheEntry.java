/*
 * Title forms of one TMDB title fetched from a plugin, with the elapsedRealtime they were stored.
 */
package unnamed;

public final class TitleFormCacheEntry {
    public final SearchSuggestionSet forms;
    public final long storedAt;

    public TitleFormCacheEntry(SearchSuggestionSet forms, long storedAt) {
        this.forms = forms;
        this.storedAt = storedAt;
    }
}
