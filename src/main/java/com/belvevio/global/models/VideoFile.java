/*
 * Describes a video file by name, extension, path, totalSpace and lastModified, each bound to its
 * @wg5 name, and is Serializable.
 */
package com.belvevio.global.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class VideoFile implements Serializable {
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("fileExtension")
    private String fileExtension;
    @SerializedName("path")
    private String path;
    /**
     * totalSpace and lastModified are longs with no unit or range fixed by this class. The setters
     * store whatever the caller passes, including zero or negative values.
     */
    @SerializedName("totalSpace")
    private long totalSpace;

    @SerializedName("lastModified")
    private long lastModified;

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getPath() {
        return path;
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTotalSpace(long totalSpace) {
        this.totalSpace = totalSpace;
    }
}
