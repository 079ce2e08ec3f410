/*
 * Finishes itself in onCreate right after super.onCreate. While it is alive, it receives loaded
 * items through ItemsCallback and hands them to a CarouselRelayoutTask on the UI thread.
 */
package com.belvevio.global;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.CarouselRelayoutTask;
import unnamed.ItemsCallback;

public class CreatorHistoryActivity extends AppCompatActivity implements ItemsCallback {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        throw null;
    }

    @Override
    public final void onStop() {
        throw null;
    }

    @Override
    public final void onItemsLoaded(ArrayList providers) {
        // runOnUiThread runs the task immediately when called on the UI thread and posts it
        // otherwise, so a caller on any thread is handled.
        runOnUiThread(new CarouselRelayoutTask(this, providers, 18));
    }
}
