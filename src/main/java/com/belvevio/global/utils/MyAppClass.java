package com.belvevio.global.utils;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import unnamed.ApiParams;
import unnamed.DialogUtils;

/**
 * The application: keeps the app context for code without one, reads the backend settings and
 * starts Firebase with the project's options from the settings.
 */
public class MyAppClass extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ApiParams.init(this);
        DialogUtils.searchApiBaseUrl = getString(com.belvevio.global.R.string.search_api_base_url);
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(com.belvevio.global.R.string.firebase_app_id))
                    .setApiKey(getString(com.belvevio.global.R.string.firebase_api_key))
                    .setProjectId(getString(com.belvevio.global.R.string.firebase_project_id))
                    .build());
        }
    }
}
