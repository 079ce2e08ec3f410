/*
 * A Gson-mapped record of one media entry: source, type, original URL and processed URL. Its JSON
 * keys differ from the Java names, so only the SerializedName annotations fix the wire format.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class MediaItem2
{
    @SerializedName("fuente")
    private String source;

    @SerializedName("url_original")
    private String originalUrl;

    @SerializedName("tipo")
    private String type;

    /**
     * Kept separately from originalUrl, since nothing here derives one from the other.
     */
    @SerializedName("url_procesada")
    private String processedUrl;

    /**
     * This no-argument constructor lets Gson create the object before setting its fields.
     */
    public MediaItem2()
    {
    }

    public String getSource()
    {
        return source;
    }

    public String getType()
    {
        return type;
    }

    public String getOriginalUrl()
    {
        return originalUrl;
    }

    public String getProcessedUrl()
    {
        return processedUrl;
    }

    public void setOriginalUrl(String originalUrl)
    {
        this.originalUrl = originalUrl;
    }

    public void setProcessedUrl(String processedUrl)
    {
        this.processedUrl = processedUrl;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
