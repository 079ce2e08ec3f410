/*
 * Opens a link from the update info in another app through an ACTION_VIEW intent started from the
 * splash screen. Kind 0 uses the download URL, and any other kind uses the website URL.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvevio.global.SplashScreenActivity;

public final class ExternalLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final SplashScreenActivity activity;
    public final AppUpdateInfo item;

    public ExternalLinkClickListener(SplashScreenActivity splashScreenActivity, AppUpdateInfo appUpdateInfo, int kind) {
        this.kind = kind;
        this.activity = splashScreenActivity;
        this.item = appUpdateInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        final AppUpdateInfo appUpdateInfo = this.item;
        // The splash activity serves as the Context that starts the viewer.
        final Context context = this.activity;
        switch (kind) {
            case 0: {
                context.getClass();
                // If no installed app can handle the URI, startActivity throws
                // ActivityNotFoundException, which this handler does not catch.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appUpdateInfo.getDownloadUrl())));
                break;
            }
            default: {
                context.getClass();
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appUpdateInfo.getWebsiteUrl())));
                break;
            }
        }
    }
}
