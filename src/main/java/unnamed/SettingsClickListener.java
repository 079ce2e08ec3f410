// Rows of the settings screens. SettingsFragment: 0 search, 1 terms, 2 clear cache, 3 latest
// (updates), 4 favourites, 5 history, 6 adult mode PIN, 7 TV sign-in code, 8 Telegram, 9 share.
// SettingsActivity: 0 terms, 1 share. SettingsSession: 12 save.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvevio.global.FavoritosActivity;
import com.belvevio.global.HistorialActivity;
import com.belvevio.global.ItemMovieActivity;
import com.belvevio.global.R;
import com.belvevio.global.SearchRealTimeActivity;
import com.belvevio.global.SettingsActivity;
import com.belvevio.global.TermsActivity;
import com.belvevio.global.TvLoginCodeActivity;
import com.belvevio.global.fragments.SettingsFragment;
import com.belvevio.global.fragments.TelegramJoinBottomSheetFragment;

/**
 * The host's runtime type is checked before the action number, so the same number means a
 * different row on each screen. SettingsSession ignores the number entirely, SettingsActivity
 * knows two rows, and any other host is cast to SettingsFragment.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Object host;
    public final int action;

    public SettingsClickListener(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // A plugin settings dialog's save button (kind 12).
        if (host instanceof SettingsSession) {
            ((SettingsSession) host).save();
            return;
        }
        if (host instanceof SettingsActivity) {
            SettingsActivity activity = (SettingsActivity) host;
            // In SettingsActivity only action 0 opens the terms; every other value falls through
            // to sharing.
            if (action == 0) activity.startActivity(new Intent(activity, TermsActivity.class));
            else share(activity);
            return;
        }
        SettingsFragment fragment = (SettingsFragment) host;
        Context context = fragment.getContext();
        // The fragment can be detached by the time the click arrives, and getContext() is then
        // null; the click is dropped instead of building intents without a context.
        if (context == null) return;
        switch (action) {
            case 0:
                fragment.startActivity(new Intent(context, SearchRealTimeActivity.class));
                return;
            case 1:
                fragment.startActivity(new Intent(context, TermsActivity.class));
                return;
            case 2:
                // The application context is passed because it outlives the fragment while the
                // task runs.
                new CacheTask(fragment, context.getApplicationContext(), 1).execute();
                return;
            case 3: {
                Intent intent = new Intent(context, ItemMovieActivity.class);
                intent.putExtra("title", "Películas");
                fragment.startActivity(intent);
                return;
            }
            case 4:
                fragment.startActivity(new Intent(context, FavoritosActivity.class));
                return;
            case 5:
                fragment.startActivity(new Intent(context, HistorialActivity.class));
                return;
            case 6:
                // The PIN dialog opens only while adult mode is enabled for the stored session;
                // otherwise the tap does nothing.
                if (SettingsFragment.isAdultModeEnabled(context, SettingsFragment.fetchSession(context))) {
                    fragment.showAdultPinDialog(context);
                }
                return;
            case 7:
                fragment.startActivity(new Intent(context, TvLoginCodeActivity.class));
                return;
            case 8:
                new TelegramJoinBottomSheetFragment().show(fragment.getChildFragmentManager(), "telegram_join");
                return;
            // Every action number not listed above, including 9, ends here and shares.
            default:
                share(context);
        }
    }

    /**
     * Sends the share_body text as a plain-text ACTION_SEND through a chooser titled with the app
     * name. It is called with the activity, or with the fragment's context.
     */
    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_body));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }
}
