/*
 * Pairs a media id with a saved playback position stored as a long, each bound to its @wg5 name,
 * with plain getters and setters.
 */
package com.belvevio.global.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "player_history")
public class PlayerHistoryModel {
    @PrimaryKey
    @NonNull
    @SerializedName("mediaID")
    @ColumnInfo(name = "MediaID")
    private String mediaID;
    @SerializedName("mediaPosition")
    @ColumnInfo(name = "MediaPosition")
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
