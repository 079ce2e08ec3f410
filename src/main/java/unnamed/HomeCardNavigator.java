// Opens the sports events screen from an event card of the home.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.belvevio.global.EventDeportActivity;

public final class HomeCardNavigator {
    private HomeCardNavigator() {
    }

    public static void open(Context context, MatchInfo match) {
        context.startActivity(new Intent(context, EventDeportActivity.class));
    }
}
