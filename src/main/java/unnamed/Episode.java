/*
 * A plain mutable holder with no logic of its own; each field is reached only through its getter
 * and setter. EpisodeAdapter reads the number, title, image, progress, episode id, url and type
 * from it. Strings start null, and progress and index start at 0.
 */
package unnamed;

// One episode row of the series screen (TvDetailsActivity): the season's EpisodeData plus its watch progress and index.
public final class Episode {
    private String season;
    private String title;
    /**
     * Still image address. When it is null or empty, the adapter shows the placeholder instead.
     */
    private String imageUrl;
    private String description;
    /**
     * File type, handed together with url to the download or cast handler.
     */
    private String type;
    /**
     * Kept as text. EpisodeAdapter prefixes it with "E", and an empty or null number drops the
     * prefix.
     */
    private String number;
    private String episodeId;
    /**
     * Stream address. When it is empty, the adapter offers no download or cast menu on long press.
     */
    private String url;
    /**
     * headerNameN pairs with the headerValueN of the same N, giving up to five request headers for
     * the stream. Unused slots stay null.
     */
    private String headerName1;
    private String headerName2;
    private String headerName3;
    private String headerName4;
    private String headerName5;
    private String headerValue1;
    private String headerValue2;
    private String headerValue3;
    private String headerValue4;
    private String headerValue5;
    /**
     * EpisodeAdapter reads this on a 0–100 scale. It is rounded for a bar whose max is 100 and
     * hidden when it rounds to 0, so 0.4 shows nothing and 37.6 shows 38.
     */
    private float progress;
    /**
     * Stored as given. The adapter finds a row's place in the season list with indexOf, not from
     * this field.
     */
    private int index;

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeaderName1() {
        return headerName1;
    }

    public void setHeaderName1(String headerName1) {
        this.headerName1 = headerName1;
    }

    public String getHeaderName2() {
        return headerName2;
    }

    public void setHeaderName2(String headerName2) {
        this.headerName2 = headerName2;
    }

    public String getHeaderName3() {
        return headerName3;
    }

    public void setHeaderName3(String headerName3) {
        this.headerName3 = headerName3;
    }

    public String getHeaderName4() {
        return headerName4;
    }

    public void setHeaderName4(String headerName4) {
        this.headerName4 = headerName4;
    }

    public String getHeaderName5() {
        return headerName5;
    }

    public void setHeaderName5(String headerName5) {
        this.headerName5 = headerName5;
    }

    public String getHeaderValue1() {
        return headerValue1;
    }

    public void setHeaderValue1(String headerValue1) {
        this.headerValue1 = headerValue1;
    }

    public String getHeaderValue2() {
        return headerValue2;
    }

    public void setHeaderValue2(String headerValue2) {
        this.headerValue2 = headerValue2;
    }

    public String getHeaderValue3() {
        return headerValue3;
    }

    public void setHeaderValue3(String headerValue3) {
        this.headerValue3 = headerValue3;
    }

    public String getHeaderValue4() {
        return headerValue4;
    }

    public void setHeaderValue4(String headerValue4) {
        this.headerValue4 = headerValue4;
    }

    public String getHeaderValue5() {
        return headerValue5;
    }

    public void setHeaderValue5(String headerValue5) {
        this.headerValue5 = headerValue5;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
