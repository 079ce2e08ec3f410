package com.belvevio.global.utils;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The tests' application: Robolectric uses Test + the manifest's application class when one is on
 * the class path. It is the app's own MyAppClass, and starts the manifest's content provider
 * (Picasso's) that a device starts with the app and Robolectric does not.
 */
public class TestMyAppClass extends MyAppClass {
    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }
}
