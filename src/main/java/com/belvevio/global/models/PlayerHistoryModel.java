/*
 * Pairs a media id with a saved playback position stored as a long, each bound to its @wg5 name,
 * with plain getters and setters.
 */
package com.belvevio.global.models;

import unnamed.wg5;

public class PlayerHistoryModel {
    @wg5("mediaID")
    private String mediaID;
    @wg5("mediaPosition")
    private long mediaPosition;

    public String getMediaID() {
        return mediaID;
    }

    public long getMediaPosition() {
        return mediaPosition;
    }

    public void setMediaID(String mediaID) {
        this.mediaID = mediaID;
    }

    public void setMediaPosition(long mediaPosition) {
        this.mediaPosition = mediaPosition;
    }
}
