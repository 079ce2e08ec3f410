package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belvevio.global.MigrationActivity;

/** Click listener shared by several screens; kind picks the action and target is its screen. */
public final class BackButtonListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 19:
                // The blocked-app dialog's decline in MainActivity: the app can't be used while a
                // sniffer is installed, so it closes (as EventDeportActivity's DeclineClickListener).
                ((android.app.Activity) target).finishAffinity();
                return;
            case 21: {
                // The migration screen's download button opens the new app's link, or its store
                // page when only the package name is known.
                MigrationActivity activity = (MigrationActivity) target;
                String link = !TextUtils.isEmpty(activity.appLink) ? activity.appLink
                        : "https://play.google.com/store/apps/details?id=" + activity.packageName;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                return;
            }
            default:
                break;
        }
    }
}
