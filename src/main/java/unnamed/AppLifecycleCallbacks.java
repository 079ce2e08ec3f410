/*
 * Runs app-wide activity callbacks that trigger a consent request once and track how many
 * activities are started. All state lives on the shared MyAppClass object, not on this callback,
 * so it survives if the callback is replaced. Resume drives the consent check, while start and
 * stop raise and lower the started-activity count.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belvevio.global.utils.MyAppClass;
import com.zenvovel.ads.consent.ConsentManager;

public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final MyAppClass app;
    
    public AppLifecycleCallbacks(MyAppClass app) {
        this.app = app;
    }
    
    @Override
    public void onActivityResumed(Activity activity) {
        // The flag is set before the request is made, so any later resume, in any activity, skips
        // the request.
        if (!app.consentRequested && ApiParams.shouldRequestConsent()) {
            app.consentRequested = true;
            ConsentManager.requestIfRequired(activity);
        }
    }
    
    @Override
    public void onActivityStarted(Activity activity) {
        // A count of zero here means no activity was visible, so this start brings the app back to
        // the foreground.
        if (app.startedActivities == 0) {
            //first started activity: app returning to foreground
            boolean wasInBackground = app.changingConfigurations;
        }
        app.startedActivities++;
    }
    
    @Override
    public void onActivityStopped(Activity activity) {
        //Remembers whether the activity is stopping because of a configuration change
        app.changingConfigurations = activity.isChangingConfigurations();
        // Clamping at zero keeps the count from going negative when a stop arrives without a
        // matching start.
        app.startedActivities = Math.max(0, app.startedActivities - 1);
        if (app.startedActivities == 0) {
            //no started activity left: app is going to background
            boolean goingToBackground = app.changingConfigurations;
        }
    }
    
    @Override
    public void onActivityPaused(Activity activity) {}
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    
    @Override
    public void onActivityDestroyed(Activity activity) {}
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
}
