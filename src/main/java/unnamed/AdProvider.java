package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

/**
 * The app's local SQLite database: the last server configuration ("configurations"), the download
 * list, and the signed-in user and subscription rows.
 */
public class AdProvider extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "belvevio.db";
    public static final int DATABASE_VERSION = 1;

    public AdProvider(Context context, int mode) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE configurations (id INTEGER PRIMARY KEY, config TEXT)");
        db.execSQL("CREATE TABLE download_table (id INTEGER PRIMARY KEY AUTOINCREMENT, video_id TEXT, title TEXT, url TEXT)");
        db.execSQL("CREATE TABLE user_table (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, name TEXT, email TEXT, gender TEXT, image_url TEXT)");
        db.execSQL("CREATE TABLE subscription_table (id INTEGER PRIMARY KEY AUTOINCREMENT, package_title TEXT, amount TEXT, start_date TEXT, expire_date TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS configurations");
        db.execSQL("DROP TABLE IF EXISTS download_table");
        db.execSQL("DROP TABLE IF EXISTS user_table");
        db.execSQL("DROP TABLE IF EXISTS subscription_table");
        onCreate(db);
    }

    /** Stores the configuration as the one row of "configurations". */
    public void saveConfiguration(AdConfig3 config) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("config", new Gson().toJson(config));
        db.replace("configurations", null, values);
        db.close();
    }

    /** The stored configuration; throws when none has been stored yet. */
    public AdConfig3 getConfig() {
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT config FROM configurations WHERE id = ?", new String[]{"1"})) {
            if (!cursor.moveToFirst()) {
                throw new IllegalStateException("no configuration stored");
            }
            return new Gson().fromJson(cursor.getString(0), AdConfig3.class);
        }
    }

    /** Start-up is over: the helper's open connection is released. */
    public void completeSetup() {
        close();
    }
}
