/*
 * Turns a tap on the adult details screen into a call on DetailsAdultActivity, chosen by the kind
 * fixed at construction. The activity is stored as a plain Object and cast back on every click.
 * Kinds outside 0 to 6 do nothing.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.DetailsAdultActivity;

/**
 * Buttons of the adult details screen, by kind: 0 back (out of the fullscreen player first),
 * 1 the quality label, 2 and 3 the external players, 4 "watch now" (the trailer when trailers
 * only), 5 "watch together" (the player choice), 6 the description's back arrow.
 */
public final class DetailsClickListener implements View.OnClickListener {
    /**
     * Only the constructor sets this, and it always passes a DetailsAdultActivity, so the cast in
     * onClick holds.
     */
    public final Object target;
    public final int kind;

    public DetailsClickListener(DetailsAdultActivity activity, int kind) {
        this.target = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DetailsAdultActivity activity = (DetailsAdultActivity) target;
        switch (kind) {
            case 0:
                // In landscape fullscreen, back first only leaves fullscreen; a second press then
                // finishes the screen.
                if (activity.isLandscapeFullscreen()) {
                    activity.exitFullscreen();
                } else {
                    activity.finish();
                }
                return;
            case 1:
                // A null or empty option list makes the tap do nothing.
                if (activity.qualityOptions != null && !activity.qualityOptions.isEmpty()) {
                    DetailsAdultActivity.showQualityDialog(activity, "no");
                }
                return;
            case 2:
            case 3:
                // Both external-player buttons set the same flag before a server is chosen. With
                // exactly one server it plays at once; with zero or several, the server sheet
                // opens instead.
                activity.externalPlayerMode = true;
                if (activity.serverItems.size() == 1) {
                    activity.playMovie((VideoItem) activity.serverItems.get(0));
                } else {
                    activity.showServerSheet();
                }
                return;
            case 4:
                // The trailer replaces the player choice when the trailer mode equals this value
                // or AdAccess reports a restriction.
                if ("bloqueotriler".equals(PlaybackSettings.getTrailerMode(activity)) || AdAccess.isRestricted()) {
                    activity.openTrailer();
                } else {
                    DetailsAdultActivity.showPlayerChoice(activity);
                }
                return;
            case 5:
                DetailsAdultActivity.showPlayerChoice(activity);
                return;
            case 6:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
