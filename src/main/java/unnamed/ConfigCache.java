// Values the app keeps for the session: the signed-in user's profile and phone, and the terms page
// address (a setting); getMatches reads the locally saved favourites.
package unnamed;

import com.belvevio.global.R;
import com.belvevio.global.utils.MyAppClass;

import java.util.ArrayList;

public final class ConfigCache {
    public static Object userInfo;
    public static String phone = "";

    public final String termsUrl;

    public ConfigCache() {
        termsUrl = MyAppClass.appContext != null ? MyAppClass.appContext.getString(R.string.terms_url) : "";
    }

    public static ArrayList getMatches() {
        return MediaHelper.getFavourites(MyAppClass.appContext);
    }
}
