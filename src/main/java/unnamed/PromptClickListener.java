/*
 * Dispatches a click from TvDetailsActivity's episode controls by the kind fixed at construction,
 * calling into the activity's own methods and fields such as episodeIndex, episodes and
 * episodeModeSwitch. Only the jump dialog has logic of its own: it matches the typed number
 * against the episode list, maps that position to a window and selects it. A kind outside the
 * handled ones does nothing.
 */
package unnamed;

// Next-episode and episode-navigation controls of TvDetailsActivity: kind 2 the next-episode prompt (plays the next episode),
// 3 its close button, 4 the close button of the next-episode server sheet, 7 the "jump to episode" button (episode number
// dialog), 8 the large-season navigation row (flips its switch), 9 the info text of that mode.
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;

public final class PromptClickListener implements View.OnClickListener {
    public final TvDetailsActivity activity;
    public final int kind;

    public PromptClickListener(TvDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        TvDetailsActivity a = activity;
        switch (kind) {
            case 2:
                a.dismissNextPrompt();
                // Passes the index after the current one along with the whole list, e.g. 4 when
                // the episode at index 3 is playing.
                a.playNextEpisode(a.episodeIndex + 1, a.episodes);
                return;
            case 3:
                a.dismissNextPrompt();
                return;
            case 4:
                a.hideNextServerSheet(true);
                return;
            case 7: {
                EditText input = new EditText(a);
                // Limits the keyboard to numbers.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setHint(a.getString(R.string.details_episode_jump_action));
                new AlertDialog.Builder(a, R.style.AlertDialogStyle)
                        .setTitle(R.string.details_episode_navigation_title)
                        .setView(input)
                        .setNegativeButton("Cancelar", null)
                        .setPositiveButton("Ir", (d, w) -> {
                            String text = input.getText().toString().trim();
                            // Blank input just closes the dialog, with no message.
                            if (TextUtils.isEmpty(text)) return;
                            int position = -1;
                            // Linear search for the first episode whose number equals the typed
                            // text after both pass through normalizeNumber, so both sides are
                            // compared in the same form; if numbers repeat, the first match wins
                            // and null entries are skipped.
                            for (int i = 0; i < a.episodes.size(); i++) {
                                Episode e = (Episode) a.episodes.get(i);
                                if (e != null && TextUtils.equals(TvDetailsActivity.normalizeNumber(e.getNumber()), TvDetailsActivity.normalizeNumber(text))) {
                                    position = i;
                                    break;
                                }
                            }
                            // An unmatched number and a position that falls in no window both end
                            // in the same toast.
                            int window = position == -1 ? -1 : a.windowIndexOf(position);
                            if (window == -1) {
                                Toast.makeText(a, R.string.details_no_episodes_available, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            a.selectWindow(window, position, true);
                        })
                        .show();
                return;
            }
            case 8:
                // Toggling fires the switch's change listener, if one is set, rather than changing
                // the mode here; without a switch the tap does nothing.
                if (a.episodeModeSwitch != null) a.episodeModeSwitch.toggle();
                return;
            case 9:
                new AlertDialog.Builder(a, R.style.AlertDialogStyle)
                        .setTitle(R.string.details_episode_mode_toggle_title)
                        .setMessage(R.string.details_episode_mode_toggle_info)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return;
            default:
        }
    }
}
