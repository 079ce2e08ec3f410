/*
 * Holds the single Room database for search picks. getInstance builds it on first use under a
 * class lock and returns that instance afterwards.
 */
package com.belvevio.global.search.history;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The search-history database, opened once per process.
 */
@Database(entities = {SearchHistoryEntry.class}, version = 1, exportSchema = false)
public abstract class SearchHistoryDatabase extends RoomDatabase {
    // volatile so the unlocked null check sees a reference published by another thread.
    private static volatile SearchHistoryDatabase instance;

    public abstract SearchHistoryDao searchHistoryDao();

    public static SearchHistoryDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchHistoryDatabase.class) {
                if (instance == null) {
                    // Built from the application context, so the process-wide instance never holds
                    // an activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), SearchHistoryDatabase.class, "search_history_db").build();
                }
            }
        }
        return instance;
    }
}
