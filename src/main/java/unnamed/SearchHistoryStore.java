package unnamed;

import android.content.Context;

import com.belvevio.global.search.history.SearchHistoryDao;
import com.belvevio.global.search.history.SearchHistoryDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The search history of the search screen: its DAO and the one background thread its writes
 * (DispatchTask3 kinds 16 and 17) run on, plus the string helpers used to build entries.
 */
public class SearchHistoryStore {
    public final SearchHistoryDao dao;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public SearchHistoryStore(Context context) {
        dao = SearchHistoryDatabase.getInstance(context).searchHistoryDao();
    }

    /** null becomes "", anything else is trimmed. */
    public static String safeString(String value) {
        return value == null ? "" : value.trim();
    }

    /** The first value that has text, else the second as given. */
    public static String coalesce(String first, String second) {
        return safeString(first).isEmpty() ? second : first;
    }
}
