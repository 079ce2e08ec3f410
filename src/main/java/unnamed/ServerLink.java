package unnamed;

// One entry of a title's server list (serverLocale5.php / serverLocale4.php): server name, URL and language label.
import com.google.gson.annotations.SerializedName;

public final class ServerLink {
    @SerializedName("server")
    public String server;
    @SerializedName("url")
    public String url;
    @SerializedName("language")
    public String language;
    // The request headers an entry of the series list (serverLocale4.php) carries for its player.
    @SerializedName("headername1") public String headerName1;
    @SerializedName("headername2") public String headerName2;
    @SerializedName("headername3") public String headerName3;
    @SerializedName("headername4") public String headerName4;
    @SerializedName("headername5") public String headerName5;
    @SerializedName("headervalue1") public String headerValue1;
    @SerializedName("headervalue2") public String headerValue2;
    @SerializedName("headervalue3") public String headerValue3;
    @SerializedName("headervalue4") public String headerValue4;
    @SerializedName("headervalue5") public String headerValue5;
}
