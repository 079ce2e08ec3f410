/*
 * Gson fills the private fields from snake_case JSON keys through @SerializedName, and the getters
 * only read them back. The three-argument constructor sets title, stream URL and server type and
 * leaves all ten header fields null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** One playable source of an adult video: title, stream URL, server type and up to five request headers. */
public class ServerSource {
    /**
     * Gson can build instances through this no-argument constructor before it fills the fields.
     */
    public ServerSource() {
    }

    public ServerSource(String title, String streamUrl, String serverType) {
        this.title = title;
        this.streamUrl = streamUrl;
        this.serverType = serverType;
    }

    /**
     * With no setters, fields change after construction only through Gson.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("stream_url")
    private String streamUrl;
    @SerializedName("server_type")
    private String serverType;
    /**
     * Each header is split over two keys, such as header1 and header1_value; callers pair
     * getHeaderN with getHeaderNValue.
     */
    @SerializedName("header1")
    private String header1;
    @SerializedName("header1_value")
    private String header1Value;
    @SerializedName("header2")
    private String header2;
    @SerializedName("header2_value")
    private String header2Value;
    @SerializedName("header3")
    private String header3;
    @SerializedName("header3_value")
    private String header3Value;
    @SerializedName("header4")
    private String header4;
    @SerializedName("header4_value")
    private String header4Value;
    @SerializedName("header5")
    private String header5;
    @SerializedName("header5_value")
    private String header5Value;

    public String getTitle() {
        return title;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getServerType() {
        return serverType;
    }

    public String getHeader1() {
        return header1;
    }

    public String getHeader1Value() {
        return header1Value;
    }

    public String getHeader2() {
        return header2;
    }

    public String getHeader2Value() {
        return header2Value;
    }

    public String getHeader3() {
        return header3;
    }

    public String getHeader3Value() {
        return header3Value;
    }

    public String getHeader4() {
        return header4;
    }

    public String getHeader4Value() {
        return header4Value;
    }

    public String getHeader5() {
        return header5;
    }

    public String getHeader5Value() {
        return header5Value;
    }
}
