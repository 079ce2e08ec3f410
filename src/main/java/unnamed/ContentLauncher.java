// Opens an adult video's details screen (DetailsAdultActivity, extra "id") from the adult cards and banners.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.belvevio.global.DetailsAdultActivity;

public final class ContentLauncher {
    private ContentLauncher() {
    }

    public static void openVideo(Context context, VideoItem item) {
        context.startActivity(new Intent(context, DetailsAdultActivity.class).putExtra("id", item.getId()));
    }

    /** A banner of type "ADULT": its content id is the video's id; the other fields are not needed to open it. */
    public static void openAdultContent(Context context, String id, String type, String title, String image, String extra) {
        context.startActivity(new Intent(context, DetailsAdultActivity.class).putExtra("id", id));
    }
}
