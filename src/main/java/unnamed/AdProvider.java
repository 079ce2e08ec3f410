package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

    /** Forgets the signed-in user and its subscription (a new login replaces them). */
    public void clear() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("user_table", null, null);
        db.delete("subscription_table", null, null);
    }

    /** Deactivated account: downloads, user and subscription rows all go. */
    public void deleteAccountData() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("download_table", null, null);
        db.delete("user_table", null, null);
        db.delete("subscription_table", null, null);
    }

    public void saveUser(UserProfile user) {
        ContentValues values = new ContentValues();
        values.put("user_id", user.getId());
        values.put("name", user.getName());
        values.put("email", user.getEmail());
        values.put("gender", user.getGender());
        values.put("image_url", user.getImageUrl());
        getWritableDatabase().insert("user_table", null, values);
    }

    /** The signed-in user; throws when nobody is signed in. */
    public UserProfile getUser() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT user_id, name, email, gender, image_url FROM user_table ORDER BY id DESC LIMIT 1", null)) {
            if (!cursor.moveToFirst()) {
                throw new IllegalStateException("no user stored");
            }
            JsonObject o = new JsonObject();
            String[] keys = {"user_id", "name", "email", "gender", "image_url"};
            for (int i = 0; i < keys.length; i++) {
                o.addProperty(keys[i], cursor.getString(i));
            }
            return new Gson().fromJson(o, UserProfile.class);
        }
    }

    public UserProfile getProfile() {
        return getUser();
    }

    /** Opens the database for writing, creating its tables on first use. */
    public void open() {
        getWritableDatabase();
    }

    /** Stores the subscription status read after a code activation. */
    public void saveStatus(SubscriptionStatus status) {
        saveSubscription(status);
    }

    public void saveSubscription(PlanInfo plan) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("subscription_table", null, null);
        ContentValues values = new ContentValues();
        values.put("package_title", plan.getPlanName());
        values.put("expire_date", plan.getExpireDate());
        values.put("status", plan.getStatus());
        db.insert("subscription_table", null, values);
    }

    /** The stored subscription; its status is null when none is stored. */
    public PlanInfo getSubscription() {
        JsonObject o = new JsonObject();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT package_title, expire_date, status FROM subscription_table ORDER BY id DESC LIMIT 1", null)) {
            if (cursor.moveToFirst()) {
                o.addProperty("package_title", cursor.getString(0));
                o.addProperty("expire_date", cursor.getString(1));
                o.addProperty("status", cursor.getString(2));
            }
        }
        return new Gson().fromJson(o, PlanInfo.class);
    }

    /** The validation code kept for ValidarCodigoActivity (row 2 of configurations); "sinCode" when none. */
    public CodeInfo getCodeInfo() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT config FROM configurations WHERE id = ?", new String[]{"2"})) {
            return new CodeInfo(cursor.moveToFirst() ? cursor.getString(0) : "sinCode");
        }
    }

    public void saveCode(String code) {
        ContentValues values = new ContentValues();
        values.put("id", 2);
        values.put("config", code);
        getWritableDatabase().replace("configurations", null, values);
    }
}
