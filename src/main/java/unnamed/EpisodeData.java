/*
 * Gson fills the private fields by reflection from the JSON keys named in @SerializedName, so
 * there are no setters. Any key missing from the response leaves its field null. The getters only
 * return the stored strings.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one episode of a season.
 */
public class EpisodeData {
    @SerializedName("episodes_id")
    private String episodesId;
    /**
     * number and season are kept as strings, so no numeric parsing happens here; "3" stays "3".
     */
    @SerializedName("number")
    private String number;
    @SerializedName("title")
    private String title;
    @SerializedName("season")
    private String season;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("url")
    private String url;

    /**
     * getId and getEpisodeId both return the episodes_id value, so either gives the same id.
     */
    public String getId() {
        return episodesId;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getSeason() {
        return season;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    // The series screen also reads the episode's description, file type and the request headers of its stream.
    @SerializedName("description")
    private String description;
    /**
     * The JSON key file_type is stored in type, which getType returns.
     */
    @SerializedName("file_type")
    private String type;
    /**
     * Request headers arrive as five numbered name/value key pairs, headername1 with headervalue1
     * and so on. Each pair is read through its own two getters.
     */
    @SerializedName("headername1")
    private String headerName1;
    @SerializedName("headervalue1")
    private String headerValue1;
    @SerializedName("headername2")
    private String headerName2;
    @SerializedName("headervalue2")
    private String headerValue2;
    @SerializedName("headername3")
    private String headerName3;
    @SerializedName("headervalue3")
    private String headerValue3;
    @SerializedName("headername4")
    private String headerName4;
    @SerializedName("headervalue4")
    private String headerValue4;
    @SerializedName("headername5")
    private String headerName5;
    @SerializedName("headervalue5")
    private String headerValue5;

    public String getEpisodeId() {
        return episodesId;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getHeaderName1() {
        return headerName1;
    }

    public String getHeaderValue1() {
        return headerValue1;
    }

    public String getHeaderName2() {
        return headerName2;
    }

    public String getHeaderValue2() {
        return headerValue2;
    }

    public String getHeaderName3() {
        return headerName3;
    }

    public String getHeaderValue3() {
        return headerValue3;
    }

    public String getHeaderName4() {
        return headerName4;
    }

    public String getHeaderValue4() {
        return headerValue4;
    }

    public String getHeaderName5() {
        return headerName5;
    }

    public String getHeaderValue5() {
        return headerValue5;
    }
}
