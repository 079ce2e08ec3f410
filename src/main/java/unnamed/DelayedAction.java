// Runnable hub by kind, posted to a screen's handler with a flag: 2 = CastRemoteActivity's deferred load, 3 = the adult details' favourite state, 6 = LoginActivity told whether a
// partner app (referral / "restore premium") is installed. Other kinds belong to their screens.
package unnamed;

import android.view.View;

import com.belvevio.global.LoginActivity;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DelayedAction(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                LoginActivity activity = (LoginActivity) target;
                if (activity.isFinishing() || activity.isDestroyed() || activity.referralLoginButton == null) {
                    return;
                }
                // The referral button shows only when a partner app is installed; it restores
                // premium, which logs in without asking for the age.
                activity.referralLoginButton.setVisibility(flag ? View.VISIBLE : View.GONE);
                if (flag) {
                    activity.referralLoginButton.setOnClickListener(new ClickListener(activity, 3));
                }
                return;
            }
            // DetailsAdultActivity: whether the title is in the favourites marks its favourite button.
            case 3: {
                com.belvevio.global.DetailsAdultActivity activity = (com.belvevio.global.DetailsAdultActivity) target;
                if (activity.favoriteButton != null) activity.favoriteButton.setSelected(flag);
                return;
            }
            // CastRemoteActivity: the deferred Cast load while no RemoteMediaClient is there yet.
            case 2:
                ((com.belvevio.global.CastRemoteActivity) target).loadMedia(flag);
                return;
            // TvDetailsActivity (CinemaModeTask 3): whether the title is in the favourites sets its favourite state and icon.
            case 8: {
                com.belvevio.global.TvDetailsActivity activity = (com.belvevio.global.TvDetailsActivity) target;
                activity.isFavourite = flag;
                android.widget.ImageView icon = (android.widget.ImageView) activity.findViewById(com.belvevio.global.R.id.imageFavoriteIcon);
                if (icon != null) icon.setImageResource(flag ? com.belvevio.global.R.drawable.ic_done : com.belvevio.global.R.drawable.ic_agregar);
                return;
            }
            default:
        }
    }
}
