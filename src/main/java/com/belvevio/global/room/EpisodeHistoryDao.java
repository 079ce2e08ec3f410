package com.belvevio.global.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.belvevio.global.models.EpiModel2;

import java.util.List;

/**
 * Access to episode_history. Tag holds the series' content id; an episode saved again replaces
 * its row. getProgressByTag fills only the id and progress of each model.
 */
@Dao
public interface EpisodeHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInfo(EpiModel2 model);

    @Update
    void updateInfo(EpiModel2 model);

    @Delete
    void delete(EpiModel2 model);

    @Query("DELETE FROM episode_history")
    void deleteAll();

    @Query("SELECT * from episode_history")
    LiveData<List<EpiModel2>> getAllHistory();

    @Query("SELECT * from episode_history WHERE `Tag` = :tag")
    LiveData<List<EpiModel2>> getAllHistoryByTag(String tag);

    @Query("SELECT `Episode ID`, `Progress` from episode_history WHERE `Tag` = :tag")
    LiveData<List<EpiModel2>> getProgressByTag(String tag);
}
