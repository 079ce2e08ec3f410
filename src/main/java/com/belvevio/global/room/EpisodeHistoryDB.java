package com.belvevio.global.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.belvevio.global.models.EpiModel2;

/**
 * The episode-history database (schema version 3): one table, episode_history, indexed on Tag.
 * An older version is dropped and recreated, as no migration exists.
 */
@Database(entities = {EpiModel2.class}, version = 3, exportSchema = false)
public abstract class EpisodeHistoryDB extends RoomDatabase {
    private static volatile EpisodeHistoryDB instance;

    public abstract EpisodeHistoryDao episodeHistoryDao();

    public static EpisodeHistoryDB getInstance(Context context) {
        if (instance == null) {
            synchronized (EpisodeHistoryDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), EpisodeHistoryDB.class, "EpisodeHistory_DB")
                            .fallbackToDestructiveMigration(true)
                            .build();
                }
            }
        }
        return instance;
    }
}
