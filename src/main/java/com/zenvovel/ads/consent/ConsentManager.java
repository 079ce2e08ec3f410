// Zenvovel SDK consent, written from the app's call (missing from the tree): asks Google's User
// Messaging Platform for the user's consent state and shows its form when one is required.
package com.zenvovel.ads.consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {
    private ConsentManager() {
    }

    public static void requestIfRequired(Activity activity) {
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity,
                new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, error -> {
                    if (error != null) {
                        Log.d("ZenvovelConsent", "Could not show consent form: " + error.getMessage());
                    }
                }),
                error -> Log.d("ZenvovelConsent", "Consent update failed: " + error.getMessage()));
    }
}
