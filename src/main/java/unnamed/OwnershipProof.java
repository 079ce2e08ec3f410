package unnamed;

import com.google.gson.annotations.SerializedName;

/** A file the creator attaches to prove a video or account is theirs: name, type and Base64 content. */
public class OwnershipProof {
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("mime_type")
    private String mimeType;
    @SerializedName("content_base64")
    private String contentBase64;

    public OwnershipProof(String fileName, String mimeType, String contentBase64) {
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.contentBase64 = contentBase64;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getContentBase64() {
        return contentBase64;
    }
}
