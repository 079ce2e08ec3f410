package unnamed;

// A playable server of a title as the details API lists it: name, URL, type and up to five request headers.
import com.google.gson.annotations.SerializedName;

public final class ServerEntry {
    @SerializedName("label") private String name;
    @SerializedName("file_url") private String url;
    @SerializedName("file_type") private String type;
    @SerializedName("header1") private String headerKey1;
    @SerializedName("header2") private String headerKey2;
    @SerializedName("header3") private String headerKey3;
    @SerializedName("header4") private String headerKey4;
    @SerializedName("header5") private String headerKey5;
    @SerializedName("header1_value") private String headerValue1;
    @SerializedName("header2_value") private String headerValue2;
    @SerializedName("header3_value") private String headerValue3;
    @SerializedName("header4_value") private String headerValue4;
    @SerializedName("header5_value") private String headerValue5;

    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getType() { return type; }
    public String getHeaderKey1() { return headerKey1; }
    public String getHeaderKey2() { return headerKey2; }
    public String getHeaderKey3() { return headerKey3; }
    public String getHeaderKey4() { return headerKey4; }
    public String getHeaderKey5() { return headerKey5; }
    public String getHeaderValue1() { return headerValue1; }
    public String getHeaderValue2() { return headerValue2; }
    public String getHeaderValue3() { return headerValue3; }
    public String getHeaderValue4() { return headerValue4; }
    public String getHeaderValue5() { return headerValue5; }
}
