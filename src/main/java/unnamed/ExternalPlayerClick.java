/*
 * Dismisses the dialog, marks the activity as using an external player, then builds a VIEW intent
 * for the episode URL and locks it to the configured package. Title, videoType and editor extras
 * go with the intent. If no activity can handle it, the store page for that package opens instead.
 */
package unnamed;

// "External player" in TvDetailsActivity's episode player dialog: the episode's stream opens in the configured player app
// (its store page when missing).
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvevio.global.TvDetailsActivity;

public final class ExternalPlayerClick implements View.OnClickListener {
    public final TvDetailsActivity activity;
    public final Episode episode;
    public final String videoType;
    public final Dialog dialog;
    public final int kind;

    public ExternalPlayerClick(TvDetailsActivity activity, Episode episode, String videoType, Dialog dialog, int kind) {
        this.activity = activity;
        this.episode = episode;
        this.videoType = videoType;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        TvDetailsActivity.dismissDialog(dialog);
        // The flag is set before the launch, so it stays true even when the launch falls back to
        // the store page.
        activity.useExternalPlayer = true;
        String pkg = activity.externalPlayerPackage;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(episode.getUrl()), "video/*");
        // Tying the intent to one package means a missing app raises ActivityNotFoundException
        // instead of showing a chooser, and the catch below handles that case.
        intent.setPackage(pkg);
        // Every non-digit is stripped: season "Season 2" becomes "2", so the title reads "<title>
        // S2:E<episode title>". A null season gives "S:E".
        String seasonNumber = episode.getSeason() == null ? "" : episode.getSeason().replaceAll("[^0-9]", "");
        intent.putExtra("title", activity.title + " S" + seasonNumber + ":E" + episode.getTitle());
        intent.putExtra("videoType", videoType);
        intent.putExtra("editor", "5");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
