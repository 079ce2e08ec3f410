/*
 * Holds a Gson instance, a dashboard, a draft being edited and a launcher that starts another
 * activity for a result. However, onCreate finishes the activity immediately after super.onCreate.
 * Items delivered through ItemsCallback are handed to a CarouselRelayoutTask on the UI thread.
 */
package com.belvevio.global;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.CarouselRelayoutTask;
import unnamed.CreatorDashboard;
import unnamed.CreatorDraft;
import unnamed.CreatorListListener;
import unnamed.DispatchingCallback;
import unnamed.ItemsCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

public class CreatorStudioActivity extends AppCompatActivity implements CreatorListListener, ItemsCallback {

    private final Gson gson = new Gson();

    private CreatorDashboard dashboard = new CreatorDashboard();
    private CreatorDraft editingDraft = new CreatorDraft();
    /**
     * Registered during construction, because the activity-result API requires registration before
     * the activity reaches STARTED. The returned result goes to DispatchingCallback along with
     * this activity.
     */
    private final ActivityResultLauncher editor = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchingCallback(this, 25));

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
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new CarouselRelayoutTask(this, providers, 19));
    }
}
