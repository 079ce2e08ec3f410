/*
 * Gson-mapped model of one video entry with plain getters and setters; @SerializedName ties each
 * field to its JSON key, several spelled differently from the field. A few accessors are aliases
 * over one field: the type accessors share videoType, the poster ones imageUrl and the year ones
 * releaseDate, so writing through either name replaces the other's value. extraLink, trailerLink,
 * backdrop, genre and rating carry no annotation, so Gson uses their field names as keys.
 */
package unnamed;

import com.belvevio.global.models.EpiModel2;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoItem {
    /**
     * A plain int, separate from imageUrl and imageDrawable; no accessor here keeps the three
     * image fields in step.
     */
    @SerializedName("image")
    public int image;
    /**
     * Five label/value pairs, header1 to header5, each label with its own Value field; Gson
     * matches them by key name, so their order here does not matter.
     */
    @SerializedName("header5Value")
    public String header5Value;

    @SerializedName("header5")
    public String header5;

    @SerializedName("header4Value")
    public String header4Value;

    @SerializedName("header4")
    public String header4;

    @SerializedName("header3Value")
    public String header3Value;

    @SerializedName("header3")
    public String header3;

    @SerializedName("header2Value")
    public String header2Value;

    @SerializedName("header2")
    public String header2;

    @SerializedName("header1Value")
    public String header1Value;

    @SerializedName("header1")
    public String header1;

    @SerializedName("id")
    public String id;

    /**
     * Price stays text; no number parsing happens in this class.
     */
    @SerializedName("price")
    public String price;

    @SerializedName("videoType")
    public String videoType;

    /**
     * Filled from "subtitleURL", a key differing from the field name only in case.
     */
    @SerializedName("subtitleURL")
    public String subtitleUrl;

    /**
     * Paid status is a string, not a boolean, so callers compare its text; getIsPaid returns it
     * unchanged.
     */
    @SerializedName("isPaid")
    public String isPaid;

    /**
     * Filled only from the exact key "Lenguaje", not "language".
     */
    @SerializedName("Lenguaje")
    public String language;

    /**
     * Filled from the key "resulation", not "resolution".
     */
    @SerializedName("resulation")
    public String resolution;

    @SerializedName("quality")
    public String quality;

    @SerializedName("runtime")
    public String runtime;

    /**
     * Filled from the key "stremURL"; getStreamUrl and setStreamUrl both work on this one field.
     */
    @SerializedName("stremURL")
    public String streamUrl;

    @SerializedName("description")
    public String description;

    @SerializedName("fileSize")
    public String fileSize;

    @SerializedName("releaseDate")
    public String releaseDate;

    @SerializedName("title")
    public String title;

    /**
     * Gson sets only fields whose keys appear in the input, so a missing key leaves this at 0 and
     * inAppDownload at false.
     */
    @SerializedName("totalView")
    public int totalView;

    @SerializedName("isInAppDownload")
    public boolean inAppDownload;

    /**
     * Filled from "preview_video", the one underscore key among these fields.
     */
    @SerializedName("preview_video")
    public String previewVideo;

    @SerializedName("imageDrw")
    public Drawable imageDrawable;

    @SerializedName("serverType")
    public String serverType;

    @SerializedName("brief")
    public String brief;

    /**
     * Starts as an empty list, so with no "listEpi" key getEpisodes returns an empty list rather
     * than null; Gson keeps this initializer because the class has an implicit no-arg constructor.
     */
    @SerializedName("listEpi")
    public List<EpiModel2> episodes = new ArrayList<>();

    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * Package-private with no annotation; outside the package it is reachable only through
     * getExtraLink and setExtraLink, and trailerLink below works the same way.
     */
    String extraLink;

    String trailerLink;

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getEpisodes.
     */
    public void setEpisodes(List<EpiModel2> episodes) {
        this.episodes = episodes;
    }

    public void setPreviewVideo(String previewVideo) {
        this.previewVideo = previewVideo;
    }

    public void setStreamUrl(String url) {
        streamUrl = url;
    }

    public void setTrailerLink(String trailerLink) {
        this.trailerLink = trailerLink;
    }

    public String getServerType() {
        return serverType;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getBrief() {
        return brief;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalView() {
        return totalView;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getTrailerLink() {
        return trailerLink;
    }

    public String getHeader1() {
        return header1;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getHeader1Value() {
        return header1Value;
    }

    public boolean isInAppDownload() {
        return inAppDownload;
    }

    public String getHeader2() {
        return header2;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getHeader2Value() {
        return header2Value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeader3() {
        return header3;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getHeader3Value() {
        return header3Value;
    }

    public void setHeader1(String header1) {
        this.header1 = header1;
    }

    public String getHeader4() {
        return header4;
    }

    public void setHeader1Value(String header1Value) {
        this.header1Value = header1Value;
    }

    public String getHeader4Value() {
        return header4Value;
    }

    public void setHeader2(String header2) {
        this.header2 = header2;
    }

    public String getHeader5() {
        return header5;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public void setExtraLink(String extraLink) {
        this.extraLink = extraLink;
    }

    public void setTotalView(int totalView) {
        this.totalView = totalView;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHeader5Value() {
        return header5Value;
    }

    public void setHeader2Value(String header2Value) {
        this.header2Value = header2Value;
    }

    public String getId() {
        return id;
    }

    public void setHeader3(String header3) {
        this.header3 = header3;
    }

    public int getImage() {
        return image;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setHeader3Value(String header3Value) {
        this.header3Value = header3Value;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public void setHeader4(String header4) {
        this.header4 = header4;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setHeader4Value(String header4Value) {
        this.header4Value = header4Value;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public void setHeader5(String header5) {
        this.header5 = header5;
    }

    public String getLanguage() {
        return language;
    }

    public void setHeader5Value(String header5Value) {
        this.header5Value = header5Value;
    }

    /**
     * Returns the live list, so adding to it changes this item.
     */
    public List<EpiModel2> getEpisodes() {
        return episodes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExtraLink() {
        return extraLink;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getPreviewVideo() {
        return previewVideo;
    }

    public void setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public String getPrice() {
        return price;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQuality() {
        return quality;
    }

    public void setInAppDownload(boolean inAppDownload) {
        this.inAppDownload = inAppDownload;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getResolution() {
        return resolution;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** The content type ("movie", "tvseries", "tv"): videoType under the name the click handlers read. */
    public String getType() {
        return videoType;
    }

    // The home feed's card fields (ContentItem in the home code): poster is the image, the type is
    // videoType and the year the release date; backdrop, genre and rating are the home's own.
    public String backdrop;
    /**
     * Like backdrop, genre and rating have no annotation, so Gson looks for the keys "genre" and
     * "rating".
     */
    public String genre;
    public String rating;

    /**
     * Writes videoType, so it overwrites setVideoType and is read back by getType, getVType and
     * getVideoType alike.
     */
    public void setType(String type) {
        this.videoType = type;
    }

    public String getVType() {
        return videoType;
    }

    /**
     * Same field as setImageUrl: setPoster("a") then getImageUrl() returns "a".
     */
    public void setPoster(String poster) {
        this.imageUrl = poster;
    }

    public String getPoster() {
        return imageUrl;
    }

    /**
     * Stores the year in releaseDate, replacing any full date there; getYear and getReleaseDate
     * both return the stored text unchanged, with no parsing or trimming.
     */
    public void setReleaseYear(String year) {
        this.releaseDate = year;
    }

    public String getYear() {
        return releaseDate;
    }

    /**
     * backdrop is a field apart from imageUrl, so setting one never changes the other.
     */
    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getGenre() {
        return genre;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }
}
