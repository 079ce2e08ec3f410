/*
 * Describes a video file by name, extension, path, totalSpace and lastModified, each bound to its
 * @wg5 name, and is Serializable.
 */
package com.belvevio.global.models;

import java.io.Serializable;

import unnamed.wg5;

public class VideoFile implements Serializable {
    @wg5("fileName")
    private String fileName;
    @wg5("fileExtension")
    private String fileExtension;
    @wg5("path")
    private String path;
    /**
     * totalSpace and lastModified are longs with no unit or range fixed by this class. The setters
     * store whatever the caller passes, including zero or negative values.
     */
    @wg5("totalSpace")
    private long totalSpace;

    @wg5("lastModified")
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
