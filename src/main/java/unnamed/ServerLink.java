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
}
