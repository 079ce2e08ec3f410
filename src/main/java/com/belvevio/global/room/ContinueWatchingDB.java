/*
 * Keeps one Room database per process for continue-watching rows and hands out its DAO.
 * getInstance builds it on the first call and returns the same object on every later call.
 */
package com.belvevio.global.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.belvevio.global.models.ContinueWatchingModel;

/**
 * The continue-watching database: one table, continue_watching, opened once per process.
 */
@Database(entities = {ContinueWatchingModel.class}, version = 1, exportSchema = false)
public abstract class ContinueWatchingDB extends RoomDatabase {
    // volatile so a thread doing the unlocked null check sees the reference another thread
    // published.
    private static volatile ContinueWatchingDB instance;

    public abstract ContinueWatchingDao continueWatchingDao();

    public static ContinueWatchingDB getInstance(Context context) {
        if (instance == null) {
            synchronized (ContinueWatchingDB.class) {
                if (instance == null) {
                    // The application context keeps the database from holding an activity, and a
                    // stored schema with no migration is dropped and rebuilt, losing saved rows.
                    instance = Room.databaseBuilder(context.getApplicationContext(), ContinueWatchingDB.class, "ContinueWatching_DB")
                            .fallbackToDestructiveMigration(true)
                            .build();
                }
            }
        }
        return instance;
    }
}
