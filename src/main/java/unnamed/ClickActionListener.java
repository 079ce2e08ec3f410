/*
 * Serves as one click listener for several screens: the kind chosen at construction selects a
 * branch of onClick, and the three untyped slots carry that branch's arguments, which are cast
 * back on each click. Branches open a genre list, jump to an episode typed into a dialog, dismiss
 * a home message, apply a chosen player track, or decide whether the splash screen goes on. Two
 * branches only pass the slots and the clicked view to another class's static method.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.ItemMovieActivity;
import com.belvevio.global.R;
import com.belvevio.global.SplashScreenActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.utils.InAppMessageHelper;
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.core.ivm.ivm;
import com.bytedance.sdk.openadsdk.core.model.gzw;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.firebase.ui.auth.viewmodel.ProviderSignInBase;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.util.ArrayList;
import java.util.Collections;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Picks the onClick branch; 0 to 8 have their own cases, and any other value runs the
     * episode-jump branch under default.
     */
    public final int kind;

    /**
     * Slots are stored without checks, so a type that doesn't fit the kind fails only at click
     * time, with a ClassCastException.
     */
    public ClickActionListener(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Meaning depends on kind: in most branches first is the activity or context, second the data,
     * and third a dialog or follow-up action.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AuthMethodPickerActivity.w((AuthMethodPickerActivity) this.first, (ProviderSignInBase) this.second, this.third, view);
                return;
            case 1:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) this.first;
                String string = (String) this.second;
                String string2 = (String) this.third;
                // getClass() serves as a null check on the activity before it is used as the
                // Intent's context.
                detailsMovieActivity.getClass();
                // Opens ItemMovieActivity in genre mode, with second as the id extra and third as
                // the title extra.
                Intent intent = new Intent(detailsMovieActivity, ItemMovieActivity.class);
                intent.putExtra("id", string);
                intent.putExtra("title", string2);
                intent.putExtra("type", "genre");
                detailsMovieActivity.startActivity(intent);
                return;
            case 2:
                TvDetailsActivity detailsSeriesActivity = (TvDetailsActivity) this.first;
                EditText editText = (EditText) this.second;
                Dialog dialog = (Dialog) this.third;
                ArrayList arrayList = detailsSeriesActivity.episodes;
                // A null Editable counts as empty text, and surrounding whitespace is trimmed
                // before the input is checked.
                String trim = (editText.getText() == null ? "" : editText.getText().toString()).trim();
                int i = -1;
                // Blank input shows the invalid-number toast (duration 0 is Toast.LENGTH_SHORT)
                // and leaves the dialog open for another try.
                if (TextUtils.isEmpty(trim)) {
                    Toast.makeText(detailsSeriesActivity, detailsSeriesActivity.getString(R.string.details_episode_jump_invalid), 0).show();
                    return;
                }
                // The typed value and each episode number both go through normalizeNumber, so the
                // match compares normalized forms, not raw text.
                String key = TvDetailsActivity.normalizeNumber(trim);
                int i2 = 0;
                // Linear scan for the first matching episode, skipping null entries; for example,
                // with episodes numbered 1, 2, 3, the input " 2 " trims to "2" and matches index
                // 1.
                while (true) {
                    if (i2 >= arrayList.size()) {
                        break;
                    }
                    Episode episode = (Episode) arrayList.get(i2);
                    if (episode != null && TextUtils.equals(TvDetailsActivity.normalizeNumber(episode.getNumber()), key)) {
                        i = i2;
                        break;
                    }
                    i2++;
                }
                // No match shows the not-found toast and also keeps the dialog open.
                if (i == -1) {
                    Toast.makeText(detailsSeriesActivity, detailsSeriesActivity.getString(R.string.details_episode_jump_not_found), 0).show();
                    return;
                }
                if (i >= 0 && i < arrayList.size()) {
                    // Without large season navigation, the scroll is posted to serverRecycler as a
                    // PositionTask, so it runs on a later pass of the view's message queue rather
                    // than inside this click.
                    if (!detailsSeriesActivity.largeSeasonNavigation) {
                        detailsSeriesActivity.serverRecycler.post(new PositionTask(detailsSeriesActivity, i, 0));
                    } else {
                        // With large season navigation, the episode's window is looked up first;
                        // if windowIndexOf gives -1, nothing is selected, yet the dialog is still
                        // dismissed below.
                        int seasonIndex = detailsSeriesActivity.windowIndexOf(i);
                        if (seasonIndex != -1) {
                            detailsSeriesActivity.selectWindow(seasonIndex, i, true);
                        }
                    }
                }
                // Reached only after a match, so blank or unknown input never closes the dialog.
                dialog.dismiss();
                return;
            case 3:
                TvDetailsActivity detailsSeriesActivity2 = (TvDetailsActivity) this.first;
                String string3 = (String) this.second;
                String string4 = (String) this.third;
                detailsSeriesActivity2.getClass();
                // Same genre launch as kind 1, started from the series details screen.
                Intent intent2 = new Intent(detailsSeriesActivity2, ItemMovieActivity.class);
                intent2.putExtra("id", string3);
                intent2.putExtra("title", string4);
                intent2.putExtra("type", "genre");
                detailsSeriesActivity2.startActivity(intent2);
                return;
            case 4:
                Context context = (Context) this.first;
                HomeMessage appMessage = (HomeMessage) this.second;
                Runnable postAction = (Runnable) this.third;
                // A session-only message, or a null one, is hidden through the static
                // homeDismissed flag, which lives only as long as the process. Any other message
                // stores its signature under dismiss_for_sig_home in the in_home_message
                // preferences, so that dismissal outlasts the process.
                if (appMessage != null) {
                    if (appMessage.isSessionOnly()) {
                        InAppMessageHelper.homeDismissed = true;
                    } else {
                        context.getApplicationContext().getSharedPreferences("in_home_message", 0).edit().putString("dismiss_for_sig_home", appMessage.getSignature()).apply();
                    }
                } else {
                    InAppMessageHelper.homeDismissed = true;
                }
                // The follow-up runs in every case, so for kind 4 third must not be null.
                postAction.run();
                return;
            case 5:
                // Applies the collected overrides to the player, then closes the dialog through
                // dismissSafely.
                Navigator.applyTrackOverrides((Player) this.first, (ArrayList) this.second);
                Constants.dismissSafely((Dialog) this.third);
                return;
            case 6:
                TrackChoice choice = (TrackChoice) this.second;
                Player player = (Player) this.first;
                Dialog dialog2 = (Dialog) this.third;
                try {
                    // Starts from the player's current parameters, removes every override for
                    // track type 2 (video in ExoPlayer), and adds one for the chosen group and
                    // track index, so only that video choice stays overridden.
                    TrackSelectionParameters.Builder buildUpon = player.getTrackSelectionParameters().buildUpon();
                    buildUpon.clearOverridesOfType(2);
                    buildUpon.addOverride(new TrackSelectionOverride((TrackGroup) choice.group, Collections.singletonList((Integer) choice.trackIndex)));
                    player.setTrackSelectionParameters(buildUpon.build());
                } catch (Throwable unused) {
                }
                // Reached even if building or setting the parameters threw, since every Throwable
                // above is caught.
                Constants.dismissSafely(dialog2);
                return;
            case 7:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.first;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) this.second;
                Dialog dialog3 = (Dialog) this.third;
                // Startup goes on when the update info allows it. Otherwise the splash activity is
                // finished unless it is already finishing or destroyed, and the dialog is
                // dismissed in both cases.
                if (appUpdateInfo.canContinue()) {
                    splashScreenActivity.continueLaunch();
                } else if (!splashScreenActivity.isFinishing() && !splashScreenActivity.isDestroyed()) {
                    splashScreenActivity.finish();
                }
                dialog3.dismiss();
                return;
            case 8:
                TTWebsiteActivity.a((TTWebsiteActivity) this.first, (ivm) this.second, (gzw) this.third, view);
                return;
            default:
                // Kinds outside 0 to 8 run the same episode jump as kind 2, with the same input
                // rules, toasts and dismissal.
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.first;
                EditText editText2 = (EditText) this.second;
                Dialog dialog4 = (Dialog) this.third;
                ArrayList arrayList2 = tvDetailsActivity.episodes;
                String trim2 = (editText2.getText() == null ? "" : editText2.getText().toString()).trim();
                int index = -1;
                if (TextUtils.isEmpty(trim2)) {
                    Toast.makeText(tvDetailsActivity, tvDetailsActivity.getString(R.string.details_episode_jump_invalid), 0).show();
                    return;
                }
                String key2 = TvDetailsActivity.normalizeNumber(trim2);
                int i4 = 0;
                while (true) {
                    if (i4 >= arrayList2.size()) {
                        break;
                    }
                    Episode episode2 = (Episode) arrayList2.get(i4);
                    if (episode2 != null && TextUtils.equals(TvDetailsActivity.normalizeNumber(episode2.getNumber()), key2)) {
                        index = i4;
                        break;
                    }
                    i4++;
                }
                if (index == -1) {
                    Toast.makeText(tvDetailsActivity, tvDetailsActivity.getString(R.string.details_episode_jump_not_found), 0).show();
                    return;
                }
                if (index >= 0 && index < arrayList2.size()) {
                    if (!tvDetailsActivity.largeSeasonNavigation) {
                        if (index != -1) {
                            tvDetailsActivity.serverRecycler.post(new PositionTask(tvDetailsActivity, index, 0));
                        }
                    } else {
                        int seasonIndex2 = tvDetailsActivity.windowIndexOf(index);
                        if (seasonIndex2 != -1) {
                            tvDetailsActivity.selectWindow(seasonIndex2, index, true);
                        }
                    }
                }
                dialog4.dismiss();
                return;
        }
    }
}
