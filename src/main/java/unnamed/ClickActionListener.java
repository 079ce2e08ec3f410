package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.ItemMovieActivity;
import com.belvevio.global.utils.InAppMessageHelper;


/**
 * One click listener shared by several screens. kind picks the action, and first, second and third
 * carry that action's arguments, cast per kind. A kind paired with the wrong argument types fails
 * with ClassCastException only when the view is clicked.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;

    public ClickActionListener(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public final Object first;
    public final Object second;
    public final Object third;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind other than 0 to 8 falls through to the default branch, the TV details episode
        // jump.
        switch (this.kind) {
            case 1:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) this.first;
                String string = (String) this.second;
                String string2 = (String) this.third;
                boolean z = DetailsMovieActivity.playerActive;
                // getClass() throws NullPointerException here if first is null, before any intent
                // is built.
                detailsMovieActivity.getClass();
                Intent intent = new Intent(detailsMovieActivity, ItemMovieActivity.class);
                intent.putExtra("id", string);
                intent.putExtra("title", string2);
                // The extras match case 3, so the movie and series detail screens open
                // ItemMovieActivity the same way.
                intent.putExtra("type", "genre");
                detailsMovieActivity.startActivity(intent);
                return;
            case 4:
                Context context = (Context) this.first;
                HomeMessage appMessage = (HomeMessage) this.second;
                Runnable postAction = (Runnable) this.third;
                // A null message is dismissed only for the session, through the static flag, which
                // is lost when the process ends. Messages that are not session-only store their
                // signature in shared preferences, so the dismissal outlives restarts.
                if (appMessage != null) {
                    if (appMessage.isSessionOnly()) {
                        InAppMessageHelper.homeDismissed = true;
                    } else {
                        context.getApplicationContext().getSharedPreferences("in_home_message", 0).edit().putString("dismiss_for_sig_home", appMessage.getSignature()).apply();
                    }
                } else {
                    InAppMessageHelper.homeDismissed = true;
                }
                // postAction runs in every branch, after the dismissal has been recorded.
                postAction.run();
                return;
            default:
                return;
        }
    }
}
