package com.belvevio.global.utils;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.onesignal.OneSignal;

import unnamed.ApiParams;
import unnamed.AppLifecycleCallbacks;
import unnamed.DialogUtils;
import unnamed.NotificationOpenHandler;

/**
 * The application: keeps the app context for code without one, reads the backend settings and
 * starts Firebase with the project's options from the settings, and OneSignal with the handler of
 * opened notifications. It also configures WorkManager (the notification image jobs), since library
 * manifests, with WorkManager's initializer, are not merged here.
 */
public class MyAppClass extends Application implements Configuration.Provider {
    public static Context appContext;
    /** Read by AppLifecycleCallbacks: consent asked once, started screens, configuration change. */
    public boolean consentRequested;
    public int startedActivities;
    public boolean changingConfigurations;
    public final com.belvevio.global.utils.ads.AppOpenAdManager appOpenAdManager = new com.belvevio.global.utils.ads.AppOpenAdManager();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        ApiParams.init(this);
        appOpenAdManager.loadAd();
        DialogUtils.searchApiBaseUrl = getString(com.belvevio.global.R.string.search_api_base_url);
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(com.belvevio.global.R.string.firebase_app_id))
                    .setApiKey(getString(com.belvevio.global.R.string.firebase_api_key))
                    .setProjectId(getString(com.belvevio.global.R.string.firebase_project_id))
                    .build());
        }
        initOneSignal();
    }

    void initOneSignal() {
        NotificationOpenHandler handler = new NotificationOpenHandler();
        handler.context = this;
        try {
            OneSignal.initWithContext(this);
            OneSignal.setAppId(getString(com.belvevio.global.R.string.onesignal_app_id));
            OneSignal.setNotificationOpenedHandler(handler);
        } catch (RuntimeException e) {
            // Push registration is not needed to start; the app runs without it.
            android.util.Log.w("MyAppClass", "OneSignal not started", e);
        }
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
