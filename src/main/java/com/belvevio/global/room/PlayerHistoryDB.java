package com.belvevio.global.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.belvevio.global.models.PlayerHistoryModel;

/**
 * The player-history database, opened by its callers as "Player_DB".
 */
@Database(entities = {PlayerHistoryModel.class}, version = 1, exportSchema = false)
public abstract class PlayerHistoryDB extends RoomDatabase {
    public abstract PlayerHistoryDao playerHistoryDao();
}
