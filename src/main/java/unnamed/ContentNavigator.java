package unnamed;

// Opens an adult search result: its details screen, by id, as the adult lists do.
import android.app.Activity;
import android.content.Intent;

import com.belvevio.global.DetailsAdultActivity;

public final class ContentNavigator {
    private ContentNavigator() {
    }

    public static void openContent(Activity activity, String id, String type, String title, String thumbnail, String streamUrl) {
        Intent intent = new Intent(activity, DetailsAdultActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("thumbnail", thumbnail);
        intent.putExtra("stream_url", streamUrl);
        activity.startActivity(intent);
    }
}
