// The dedup keys of the panel pushes already shown (kept in the "panel_push" preferences, the
// newest 200), so a redelivered message is not shown twice.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SeenMessageStore {
    public static final Object LOCK = new Object();
    static final int MAX_KEYS = 200;

    private final SharedPreferences prefs;

    public SeenMessageStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("panel_push", Context.MODE_PRIVATE);
    }

    public Set<String> seenKeys() {
        String stored = prefs.getString("seen", "");
        return stored.isEmpty() ? new LinkedHashSet<>() : new LinkedHashSet<>(Arrays.asList(stored.split(",")));
    }

    public void markSeen(String key) {
        synchronized (LOCK) {
            List<String> keys = new ArrayList<>(seenKeys());
            keys.remove(key);
            keys.add(key);
            while (keys.size() > MAX_KEYS) {
                keys.remove(0);
            }
            prefs.edit().putString("seen", String.join(",", keys)).apply();
        }
    }
}
