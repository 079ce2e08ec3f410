/*
 * Serves as the create, open and validate hook for three Room databases, with databaseIndex
 * choosing which table every method works on: continue_watching, episode_history or
 * player_history. createAllTables writes the table plus a room_master_table row, and dropAllTables
 * removes the table. onOpen hands the connection to the database object and its callbacks, and
 * onValidateSchema compares the live table with a schema built in code. Both fields are fixed at
 * construction and read by every switch, so database must be the _Impl class that matches the
 * index, or the casts in dropAllTables, onCreate and onOpen throw ClassCastException.
 */
package unnamed;

import androidx.room.RoomDatabase;

import com.belvevio.global.room.ContinueWatchingDB_Impl;
import com.belvevio.global.room.EpisodeHistoryDB_Impl;
import com.belvevio.global.room.PlayerHistoryDB_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class RoomSchemaDelegate extends RoomOpenDelegate {
    // 0 = continue watching, 1 = episode history, anything else = player history
    public final int databaseIndex;
    /**
     * Cast to ContinueWatchingDB_Impl, EpisodeHistoryDB_Impl or PlayerHistoryDB_Impl depending on
     * databaseIndex; onOpen writes the connection into its mDatabase field.
     */
    public final RoomDatabase database;

    /**
     * Nothing here checks that database matches databaseIndex; for example, passing a
     * PlayerHistoryDB_Impl with index 0 fails only at the first cast. The 1 handed to the
     * superclass differs from the 3 used by the other constructor.
     */
    public RoomSchemaDelegate(RoomDatabase database, int databaseIndex) {
        super(1);
        this.databaseIndex = databaseIndex;
        this.database = database;
    }

    private final void onPostMigrateContinueWatching(DatabaseConnection connection) {}
    private final void onPostMigrateEpisodeHistory(DatabaseConnection connection) {}
    private final void onPostMigratePlayerHistory(DatabaseConnection connection) {}

    @Override
    public final void createAllTables(DatabaseConnection connection) {
        // Only the entity table differs per case. Each case also creates room_master_table and
        // upserts its single row with id 42, and IF NOT EXISTS plus INSERT OR REPLACE let this run
        // again on an existing file without error or duplicate rows.
        switch (databaseIndex) {
            case 0:
                SupportSqliteDatabase database = (SupportSqliteDatabase) connection;
                // Column names, types and NOT NULL flags here must match case 0 of
                // onValidateSchema exactly, or validation reports a mismatch after creation.
                database.execSQL("CREATE TABLE IF NOT EXISTS `continue_watching` (`Content ID` TEXT NOT NULL, `Name` TEXT, `Image URL` TEXT, `Progress` REAL NOT NULL, `Position` INTEGER NOT NULL, `Stream URL` TEXT, `estreno` TEXT, `poster` TEXT, `idContent` TEXT, `episode` TEXT, `temporada` TEXT, `Type` TEXT, `vType` TEXT, PRIMARY KEY(`Content ID`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab517ad15652611646e9fe9d4ec38313')");
                break;
            case 1:
                SupportSqliteDatabase database2 = (SupportSqliteDatabase) connection;
                database2.execSQL("CREATE TABLE IF NOT EXISTS `episode_history` (`Episode ID` TEXT NOT NULL, `Progress` REAL NOT NULL, `Season` TEXT, `Episode` TEXT, `Stream Url` TEXT, `Sever Type` TEXT, `Image Url` TEXT, `Episode Number` TEXT, `Tag` TEXT, PRIMARY KEY(`Episode ID`))");
                // The IndexSpec in case 1 of onValidateSchema expects this index, so leaving it
                // out makes validation fail.
                database2.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_history_Tag` ON `episode_history` (`Tag`)");
                database2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c5deafcc046f7e44b872e4f6e408376')");
                break;
            // Any index other than 0 and 1, for example 2 or -1, lands here, as it does in every
            // other switch in this class.
            default:
                SupportSqliteDatabase database3 = (SupportSqliteDatabase) connection;
                database3.execSQL("CREATE TABLE IF NOT EXISTS `player_history` (`MediaID` TEXT NOT NULL, `MediaPosition` INTEGER NOT NULL, PRIMARY KEY(`MediaID`))");
                database3.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database3.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4db84ff9f5ead3ed56fe867a2fd764ed')");
                break;
        }
    }

    @Override
    public final void dropAllTables(DatabaseConnection connection) {
        // Only the entity table is dropped; room_master_table is left in place.
        switch (databaseIndex) {
            case 0:
                ((SupportSqliteDatabase) connection).execSQL("DROP TABLE IF EXISTS `continue_watching`");
                // This cast runs after the DROP, so a mismatched database object throws only once
                // the table is already gone.
                ContinueWatchingDB_Impl database = (ContinueWatchingDB_Impl) this.database;
                List list = database.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.mCallbacks.get(i);
                    }
                    break;
                }

                break;
            case 1:
                ((SupportSqliteDatabase) connection).execSQL("DROP TABLE IF EXISTS `episode_history`");
                EpisodeHistoryDB_Impl episodeHistoryDB_Impl = (EpisodeHistoryDB_Impl) this.database;
                List mCallbacks = episodeHistoryDB_Impl.mCallbacks;
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        episodeHistoryDB_Impl.mCallbacks.get(i);
                    }
                    break;
                }
                break;
            default:
                ((SupportSqliteDatabase) connection).execSQL("DROP TABLE IF EXISTS `player_history`");
                PlayerHistoryDB_Impl playerHistoryDB_Impl = (PlayerHistoryDB_Impl) this.database;
                List list2 = playerHistoryDB_Impl.mCallbacks;
                if (list2 != null) {
                    int size2 = list2.size();
                    for (int i = 0; i < size2; i++) {
                        playerHistoryDB_Impl.mCallbacks.get(i);
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public final void onCreate(DatabaseConnection connection) {
        switch (databaseIndex) {
            case 0:
                ContinueWatchingDB_Impl database = (ContinueWatchingDB_Impl) this.database;
                List list = database.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.mCallbacks.get(i);
                    }
                    break;
                }

                break;
            case 1:
                EpisodeHistoryDB_Impl episodeHistoryDB_Impl = (EpisodeHistoryDB_Impl) this.database;
                List list2 = episodeHistoryDB_Impl.mCallbacks;
                if (list2 != null) {
                    int size2 = list2.size();
                    for (int i = 0; i < size2; i++) {
                        episodeHistoryDB_Impl.mCallbacks.get(i);
                    }
                    break;
                }
                break;
            default:
                PlayerHistoryDB_Impl playerHistoryDB_Impl = (PlayerHistoryDB_Impl) this.database;
                List mCallbacks = playerHistoryDB_Impl.mCallbacks;
                if (mCallbacks != null) {
                    int size3 = mCallbacks.size();
                    for (int i = 0; i < size3; i++) {
                        playerHistoryDB_Impl.mCallbacks.get(i);
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public final void onOpen(DatabaseConnection connection) {
        // In every case the connection is stored in mDatabase before the invalidation tracker is
        // initialised and before any callback runs, so both already see the field set.
        switch (databaseIndex) {
            case 0:
                ContinueWatchingDB_Impl database = (ContinueWatchingDB_Impl) this.database;
                database.mDatabase = connection;
                database.internalInitInvalidationTracker(connection);
                // A null callback list means no callback is notified. Callbacks run in list order,
                // and the size is read once, so a callback added during the loop is not called in
                // this pass.
                List list = database.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) database.mCallbacks.get(i)).onOpen(connection);
                    }
                    break;
                }
                break;
            case 1:
                EpisodeHistoryDB_Impl episodeHistoryDB_Impl = (EpisodeHistoryDB_Impl) this.database;
                episodeHistoryDB_Impl.mDatabase = connection;
                episodeHistoryDB_Impl.internalInitInvalidationTracker(connection);
                List list2 = episodeHistoryDB_Impl.mCallbacks;
                if (list2 != null) {
                    int size2 = list2.size();
                    for (int i = 0; i < size2; i++) {
                        ((DatabaseCallback) episodeHistoryDB_Impl.mCallbacks.get(i)).onOpen(connection);
                    }
                    break;
                }
                break;
            default:
                PlayerHistoryDB_Impl playerHistoryDB_Impl = (PlayerHistoryDB_Impl) this.database;
                playerHistoryDB_Impl.mDatabase = connection;
                playerHistoryDB_Impl.internalInitInvalidationTracker(connection);
                List mCallbacks = playerHistoryDB_Impl.mCallbacks;
                if (mCallbacks != null) {
                    int size3 = mCallbacks.size();
                    for (int i = 0; i < size3; i++) {
                        ((DatabaseCallback) playerHistoryDB_Impl.mCallbacks.get(i)).onOpen(connection);
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public final void onPostMigrate(DatabaseConnection connection) {
        switch (databaseIndex) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPreMigrate(DatabaseConnection connection) {
        // All three cases make the same call, so the index does not change what happens before a
        // migration.
        switch (databaseIndex) {
            case 0:
                androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
                break;
            case 1:
                androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
                break;
            default:
                androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
                break;
        }
    }

    @Override
    public final SchemaValidationResult onValidateSchema(DatabaseConnection connection) {
        switch (databaseIndex) {
            case 0:
                // Capacity 13 equals the number of columns put below. The first ColumnSpec
                // argument is 1 only for the primary-key column, and the boolean is true exactly
                // for the columns created NOT NULL.
                HashMap hashMap = new HashMap(13);
                hashMap.put("Content ID", new ColumnSpec(1, "Content ID", "TEXT", null, true, 1));
                hashMap.put("Name", new ColumnSpec(0, "Name", "TEXT", null, false, 1));
                hashMap.put("Image URL", new ColumnSpec(0, "Image URL", "TEXT", null, false, 1));
                hashMap.put("Progress", new ColumnSpec(0, "Progress", "REAL", null, true, 1));
                hashMap.put("Position", new ColumnSpec(0, "Position", "INTEGER", null, true, 1));
                hashMap.put("Stream URL", new ColumnSpec(0, "Stream URL", "TEXT", null, false, 1));
                hashMap.put("estreno", new ColumnSpec(0, "estreno", "TEXT", null, false, 1));
                hashMap.put("poster", new ColumnSpec(0, "poster", "TEXT", null, false, 1));
                hashMap.put("idContent", new ColumnSpec(0, "idContent", "TEXT", null, false, 1));
                hashMap.put("episode", new ColumnSpec(0, "episode", "TEXT", null, false, 1));
                hashMap.put("temporada", new ColumnSpec(0, "temporada", "TEXT", null, false, 1));
                hashMap.put("Type", new ColumnSpec(0, "Type", "TEXT", null, false, 1));
                hashMap.put("vType", new ColumnSpec(0, "vType", "TEXT", null, false, 1));
                // The third set is empty in all three cases. The fourth holds index specs and
                // stays empty here because continue_watching has no index.
                TableSchema tableSchema = new TableSchema("continue_watching", hashMap, new HashSet(0), new HashSet(0));
                // Reads the live table through the same connection, so the result reflects
                // whatever createAllTables or a migration actually left behind.
                TableSchema tableSchema2 = TableSchema.read(connection, "continue_watching");
                // On mismatch the result is false and the message embeds both schemas; for
                // example, a table whose Position column is TEXT yields an Expected/Found pair
                // that differs in that column. A match returns true with a null message.
                return !tableSchema.equals(tableSchema2) ? new SchemaValidationResult(false, "continue_watching(com.belvevio.global.models.ContinueWatchingModel).\n Expected:\n" + tableSchema + "\n Found:\n" + tableSchema2) : new SchemaValidationResult(true, null);
            case 1:
                HashMap map = new HashMap(9);
                map.put("Episode ID", new ColumnSpec(1, "Episode ID", "TEXT", null, true, 1));
                map.put("Progress", new ColumnSpec(0, "Progress", "REAL", null, true, 1));
                map.put("Season", new ColumnSpec(0, "Season", "TEXT", null, false, 1));
                map.put("Episode", new ColumnSpec(0, "Episode", "TEXT", null, false, 1));
                map.put("Stream Url", new ColumnSpec(0, "Stream Url", "TEXT", null, false, 1));
                map.put("Sever Type", new ColumnSpec(0, "Sever Type", "TEXT", null, false, 1));
                map.put("Image Url", new ColumnSpec(0, "Image Url", "TEXT", null, false, 1));
                map.put("Episode Number", new ColumnSpec(0, "Episode Number", "TEXT", null, false, 1));
                map.put("Tag", new ColumnSpec(0, "Tag", "TEXT", null, false, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // Mirrors the CREATE INDEX statement in createAllTables: name
                // index_episode_history_Tag, not unique, one column Tag in ascending order.
                hashSet2.add(new IndexSpec("index_episode_history_Tag", false, Arrays.asList("Tag"), Arrays.asList("ASC")));
                TableSchema tableSchema3 = new TableSchema("episode_history", map, hashSet, hashSet2);
                TableSchema tableSchema4 = TableSchema.read(connection, "episode_history");
                return !tableSchema3.equals(tableSchema4) ? new SchemaValidationResult(false, "episode_history(com.belvevio.global.models.EpiModel2).\n Expected:\n" + tableSchema3 + "\n Found:\n" + tableSchema4) : new SchemaValidationResult(true, null);
            default:
                // Two columns, MediaID as primary key and MediaPosition, both NOT NULL, matching
                // the default case of createAllTables.
                HashMap map2 = new HashMap(2);
                map2.put("MediaID", new ColumnSpec(1, "MediaID", "TEXT", null, true, 1));
                map2.put("MediaPosition", new ColumnSpec(0, "MediaPosition", "INTEGER", null, true, 1));
                TableSchema tableSchema5 = new TableSchema("player_history", map2, new HashSet(0), new HashSet(0));
                TableSchema tableSchema6 = TableSchema.read(connection, "player_history");
                return !tableSchema5.equals(tableSchema6) ? new SchemaValidationResult(false, "player_history(com.belvevio.global.models.PlayerHistoryModel).\n Expected:\n" + tableSchema5 + "\n Found:\n" + tableSchema6) : new SchemaValidationResult(true, null);
        }
    }

    /**
     * Fixes databaseIndex to 1 and accepts only EpisodeHistoryDB_Impl, so the case-1 casts cannot
     * fail for objects built this way.
     */
    public RoomSchemaDelegate(EpisodeHistoryDB_Impl impl) {
        super(3);
        this.databaseIndex = 1;
        this.database = impl;
    }
}
