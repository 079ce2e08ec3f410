package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvevio.global.models.ContinueWatchingModel;
import com.belvevio.global.models.MovieFav;
import com.belvevio.global.network.model.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app section of the latest server configuration and the adult-mode gate: the
 * "AdultModePrefs" preferences (age `edad`, PIN, first-time flag, switches), the server flags and
 * restricted mode.
 */
public final class AccessGuard {
    public static final String PREFS = "AdultModePrefs";
    public static volatile AdInfo2 config;

    private AccessGuard() {
    }

    public static void applyConfiguration(Context context, AdInfo2 info) {
        config = info;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, 0);
    }

    public static SharedPreferences prefs(Context context) {
        return getPrefs(context);
    }

    /** The stored four-digit PIN, or "" when none was created yet. */
    public static String getPin(Context context) {
        return getPrefs(context).getString("password", "");
    }

    /** Stores the PIN; from then on entry asks for it instead of creating one. */
    public static void savePin(Context context, String pin) {
        getPrefs(context).edit().putString("password", pin).putBoolean("is_first_time", false).apply();
    }

    public static void clearPin(Context context) {
        getPrefs(context).edit().remove("password").putBoolean("is_first_time", true).apply();
    }

    /** The server turns the adult section on with adult_mode_active. */
    public static boolean isAdultAvailable(AppConfig info) {
        return info != null && Boolean.TRUE.equals(info.getAdultModeActive());
    }

    /**
     * The user's adult-mode switch; until the user sets it, the server's default for new users
     * applies. Off whenever the section is unavailable.
     */
    public static boolean isAdultModeOn(Context context, AppConfig info) {
        if (!isAdultAvailable(info)) {
            return false;
        }
        boolean byDefault = Boolean.TRUE.equals(info.getAdultModeActivateNewUsersDefault());
        return getPrefs(context).getBoolean("adult_mode_enabled", byDefault);
    }

    public static void setAdultModeOn(Context context, boolean on) {
        getPrefs(context).edit().putBoolean("adult_mode_enabled", on).apply();
    }

    /** Keeps the latest configuration read by the settings screen. */
    public static void sync(Context context, AdInfo2 info) {
        if (info != null) {
            config = info;
        }
    }

    /** The configuration kept here, else the one stored at start-up. */
    public static AdInfo2 currentConfig(Context context) {
        if (config == null) {
            try {
                AdConfig3 stored = new AdProvider(context.getApplicationContext(), 0).getConfig();
                config = stored != null ? stored.getAdInfo() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }
        return config;
    }

    /**
     * The gate of the adult screens: not in restricted mode, age (`edad`, 18 when unknown) of 18 or
     * more, the adult section active on the server and adult content not refused there.
     */
    public static boolean isAllowed(Context context) {
        if (context == null) {
            return false;
        }
        AdAccess.init(context);
        if (AdAccess.isRestricted() || getPrefs(context).getInt("edad", 18) < 18) {
            return false;
        }
        AdInfo2 info = currentConfig(context);
        return isAdultAvailable(info) && !Boolean.FALSE.equals(info.getAdultAllowed());
    }

    public static boolean isAdultContent(ContinueWatchingModel model) {
        return model != null && "adult".equals(model.getType());
    }

    /** The adult entries of a continue-watching list. */
    public static ArrayList filter(List list) {
        ArrayList result = new ArrayList();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof ContinueWatchingModel && isAdultContent((ContinueWatchingModel) o)) {
                    result.add(o);
                }
            }
        }
        return result;
    }

    /** Favourites stored as a JSON array; an empty or unreadable value gives an empty list. */
    public static ArrayList<MovieFav> parseFavorites(String json) {
        try {
            ArrayList<MovieFav> list = new Gson().fromJson(json, new TypeToken<ArrayList<MovieFav>>() { }.getType());
            return list != null ? list : new ArrayList<>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** Whether a continue-watching entry has its own poster ("nulo" or blank means none). */
    public static boolean hasCustomPoster(com.belvevio.global.models.ContinueWatchingModel model) {
        String poster = model.getPoster();
        return poster != null && !poster.trim().isEmpty() && !"nulo".equals(poster);
    }
}
