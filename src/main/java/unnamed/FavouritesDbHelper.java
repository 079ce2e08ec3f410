/*
 * SQLiteOpenHelper calls onCreate on the first open; once DATABASE_VERSION is raised, onUpgrade
 * drops and recreates the table, so every saved favourite is lost on an upgrade.
 */
package unnamed;

// The local favourites database ("favourites.db", table FavouriteMoviesTable): one row per saved title with its type, poster
// and name.
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavouritesDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "favourites.db";
    public static final int DATABASE_VERSION = 1;

    public FavouritesDbHelper(Context context) {
        // The application context keeps the helper from holding on to an Activity.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // movie_id is UNIQUE, so saving an id already stored fails or replaces the row, as the
        // insert's conflict rule decides.
        db.execSQL("CREATE TABLE IF NOT EXISTS FavouriteMoviesTable (id INTEGER PRIMARY KEY AUTOINCREMENT, movie_id TEXT UNIQUE,"
                + " type_content TEXT, poster_path TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS FavouriteMoviesTable");
        onCreate(db);
    }
}
