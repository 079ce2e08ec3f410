/*
 * Opens a dark-themed search entry screen. It logs a screen event, wires the text field's keyboard
 * action to a SearchEditorListener and the back icon to a ClickDispatcher, each bound to this
 * activity. The bar colors set in onCreate are changed again in onDestroy, when the status bar
 * goes transparent.
 */
package com.belvevio.global;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.SearchEditorListener;
import unnamed.AppUtils;
import unnamed.AbstractResult;
import unnamed.ClickDispatcher;

public class SearchActivity extends AppCompatActivity {
    public EditText searchInput;
    public final boolean[] stateFlags = new boolean[3];
    public static final int NONE = 0x0000;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AbstractResult.init(this);
        // Applying the proper theming before initializing the layout
        setTheme(R.style.AppThemeDark);
        // activity creation
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Setting statusbar and navibar color
        getWindow().setStatusBarColor(getResources().getColor(R.color.oscuro_azul));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.oscuro_azul));

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = AppUtils.pairBundle(FirebaseAnalytics.Param.ITEM_ID, "id", FirebaseAnalytics.Param.ITEM_NAME, "search_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        searchInput = findViewById(R.id.search_text);
        // Fires on the keyboard's action key, such as search or done, not on each typed character.
        searchInput.setOnEditorActionListener(new SearchEditorListener(this, 1));
        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new ClickDispatcher(this, 21));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy: the status bar returns to transparent, while the navigation
        // bar keeps the dark blue set in onCreate.
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(getResources().getColor(R.color.oscuro_azul));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Only the up action is handled here; it closes the screen and reports the item as
        // consumed by returning true.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
