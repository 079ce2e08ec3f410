/*
 * Room generates this DAO. insertInfo, updateInfo and delete match rows on the entity's primary
 * key; reads return one row by id or the whole table.
 */
package com.belvevio.global.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.belvevio.global.models.ContinueWatchingModel;

import java.util.List;

/**
 * Access to continue_watching. Saving a title again replaces its row, keyed by its content id.
 */
@Dao
public interface ContinueWatchingDao {
    /**
     * REPLACE removes the conflicting row and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInfo(ContinueWatchingModel model);

    @Update
    void updateInfo(ContinueWatchingModel model);

    @Delete
    void delete(ContinueWatchingModel model);

    @Query("DELETE FROM continue_watching")
    void deleteAll();

    /**
     * Returns null when no row has that id; this is a blocking call, so run it off the main
     * thread.
     */
    @Query("SELECT * from continue_watching where `Content ID`=:contentId")
    ContinueWatchingModel getContent(String contentId);

    /**
     * Re-emits the whole table whenever it changes, with no ORDER BY, so row order is unspecified.
     */
    @Query("SELECT * from continue_watching")
    LiveData<List<ContinueWatchingModel>> getAllContent();
}
