package com.belvevio.global.search.history;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

/**
 * Access to search_history. Each scope keeps at most the given number of its newest entries.
 */
@Dao
public abstract class SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void upsert(SearchHistoryEntry entry);

    @Query("DELETE FROM search_history WHERE scope = :scope AND id NOT IN (SELECT id FROM search_history WHERE scope = :scope ORDER BY updatedAt DESC LIMIT :limit)")
    public abstract void trimScope(String scope, int limit);

    @Query("DELETE FROM search_history WHERE scope = :scope")
    public abstract void clearScope(String scope);

    @Query("SELECT * FROM search_history WHERE scope = :scope ORDER BY updatedAt DESC LIMIT :limit")
    public abstract List<SearchHistoryEntry> getRecent(String scope, int limit);

    /** Saves the entry, then drops the scope's entries beyond the newest limit, in one transaction. */
    @Transaction
    public void upsertAndTrim(SearchHistoryEntry entry, int limit) {
        upsert(entry);
        trimScope(entry.getScope(), limit);
    }
}
