/*
 * Room DAO over player_history. insertInfo writes a position and replaces any row with the same
 * key; rows are read or removed by MediaID.
 */
package com.belvevio.global.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.belvevio.global.models.PlayerHistoryModel;

import java.util.List;

/**
 * Access to player_history: the last playback position of each media id.
 */
@Dao
public interface PlayerHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInfo(PlayerHistoryModel model);

    @Update
    void updateInfo(PlayerHistoryModel model);

    @Query("DELETE FROM player_history")
    void deleteAll();

    /**
     * A plain List, not LiveData: Room runs it synchronously, so callers must stay off the main
     * thread.
     */
    @Query("SELECT * from player_history")
    List<PlayerHistoryModel> getAllHistory();

    @Query("DELETE FROM player_history WHERE MediaID=:mediaId")
    void deleteHistory(String mediaId);

    /**
     * Null when nothing is stored for that media id.
     */
    @Query("SELECT * from player_history where MediaID=:mediaId")
    PlayerHistoryModel getHistory(String mediaId);
}
