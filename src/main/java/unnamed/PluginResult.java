/*
 * A plugin search hit: which plugin, its label, the title, the ref to resolve, the request it
 * answers and, for a series, the season, episode and episode title found (-1/-1/null for a movie).
 */
package unnamed;

public final class PluginResult {
    public final String pluginId;
    public final String label;
    public final String title;
    public final String ref;
    public final SearchRequest request;
    public final int season;
    public final int episode;
    public final String episodeTitle;

    public PluginResult(String pluginId, String label, String title, String ref, SearchRequest request,
                        int season, int episode, String episodeTitle) {
        this.pluginId = pluginId;
        this.label = label;
        this.title = title;
        this.ref = ref;
        this.request = request;
        this.season = season;
        this.episode = episode;
        this.episodeTitle = episodeTitle;
    }
}
