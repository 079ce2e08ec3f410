/*
 * A Gson-mapped record of one download job: its URL and file name, two sizes, two status strings
 * and three identifiers (id, downloadId, workId). It has no logic beyond getters, setters and a
 * short toString. The SerializedName keys alone fix the JSON format.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class DownloadWork
{
    /**
     * The keys equal the Java field names. Renaming a field leaves the JSON format unchanged, but
     * changing a key stops existing JSON from mapping onto it.
     */
    @SerializedName("downloadStatus")
    private String downloadStatus;
    
    @SerializedName("url")
    private String url;
    
    /**
     * The int ids read as 0 when the JSON omits them, so a real 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("id")
    private int id;
    
    @SerializedName("appCloseStatus")
    private String appCloseStatus;
    
    @SerializedName("downloadId")
    private int downloadId;
    
    /**
     * Both sizes are kept as strings and are null when absent. Callers must parse them before
     * doing any arithmetic.
     */
    @SerializedName("downloadSize")
    private String downloadSize;
    
    @SerializedName("fileName")
    private String fileName;
    
    @SerializedName("totalSize")
    private String totalSize;
    
    @SerializedName("workId")
    private String workId;
    
    /**
     * This no-argument constructor lets Gson create the object before filling its fields.
     */
    public DownloadWork()
    {
    }
    
    public String getAppCloseStatus()
    {
        return appCloseStatus;
    }
    
    public int getDownloadId()
    {
        return downloadId;
    }
    
    public String getDownloadSize()
    {
        return downloadSize;
    }
    
    public String getDownloadStatus()
    {
        return downloadStatus;
    }
    
    public String getFileName()
    {
        return fileName;
    }
    
    public int getId()
    {
        return id;
    }
    
    public String getTotalSize()
    {
        return totalSize;
    }
    
    public String getUrl()
    {
        return url;
    }
    
    public String getWorkId()
    {
        return workId;
    }
    
    public void setAppCloseStatus(String appCloseStatus)
    {
        this.appCloseStatus = appCloseStatus;
    }
    
    public void setDownloadId(int downloadId)
    {
        this.downloadId = downloadId;
    }
    
    public void setDownloadSize(String downloadSize)
    {
        this.downloadSize = downloadSize;
    }
    
    public void setDownloadStatus(String downloadStatus)
    {
        this.downloadStatus = downloadStatus;
    }
    
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public void setTotalSize(String totalSize)
    {
        this.totalSize = totalSize;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
    
    public void setWorkId(String workId)
    {
        this.workId = workId;
    }
    
    @Override
    public String toString()
    {
        // Prints only id, workId, downloadId and fileName, quoting the strings. For example, id 3,
        // workId "w1", downloadId 7 and fileName "a.mp4" give Work{id=3, workId='w1',
        // downloadId=7, fileName='a.mp4'}. URL, sizes and statuses are left out.
        StringBuilder stringbuilder = new StringBuilder("Work{id=");
        stringbuilder.append(id);
        stringbuilder.append(", workId='");
        stringbuilder.append(workId);
        stringbuilder.append("', downloadId=");
        stringbuilder.append(downloadId);
        stringbuilder.append(", fileName='");
        return stringbuilder.append(fileName).append("'}").toString();
    }
}
