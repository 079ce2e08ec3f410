/*
 * Sets up a dark-themed screen with a vertical list, a back button, a banner area and coloured
 * system bars, all in a single pass through onCreate. The list adapter is created empty with a
 * null second argument, and nothing in this class adds items to it. The adapter, the listeners and
 * the callbacks each receive this activity, so they can reach its public view fields. A Firebase
 * SELECT_CONTENT event is logged each time the screen is created.
 */
package com.belvevio.global;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AdManager;
import unnamed.AdsCallback;
import unnamed.AdAccess;
import unnamed.AdBannerLoader;
import unnamed.AppUtils;
import unnamed.AutoScrollRunnable;
import unnamed.EventClickListener;
import unnamed.HomeCardAdapter;
import unnamed.SystemBarsController;
import unnamed.WindowUtils;

/**
 * Muestra la lista de eventos deportivos.
 */
public class EventDeportActivity extends AppCompatActivity {

    // UI
    public ImageView backButton;
    public TextView noEventText;
    public ProgressBar progressBar;
    public RecyclerView eventsRecyclerView;

    // Adaptador y vistas
    public HomeCardAdapter eventsAdapter;
    public RelativeLayout adView;
    public LinearLayout statusTop;

    // Valores por defecto.
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that it applies to every
        // view inflated for this screen.
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);

        // Contenido
        setContentView(R.layout.activity_event);

        // Comprobaciones del modo restringido.
        AdAccess.init(this);
        // The background thread starts only when the restricted check passes and the "push"
        // preferences hold true for the consent key. A missing key reads as false, so by default
        // nothing starts.
        if (AdAccess.isRestricted() && getSharedPreferences("push", MODE_PRIVATE).getBoolean("restricted_mode_installed_apps_consent", false)) {
            new Thread(new AutoScrollRunnable(this, 14)).start();
        }

        // Analytics mínimo de apertura de pantalla.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        // The ITEM_NAME value "event_deport_activity" is what tells this screen apart from others
        // that log the same event type.
        Bundle params = AppUtils.pairBundle(FirebaseAnalytics.Param.ITEM_ID, "id",
                FirebaseAnalytics.Param.ITEM_NAME, "event_deport_activity");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        // Referencias.
        adView = findViewById(R.id.adView);
        eventsRecyclerView = findViewById(R.id.eventsRecyclerView);
        statusTop = findViewById(R.id.status_top);
        progressBar = findViewById(R.id.progressBar);
        backButton = findViewById(R.id.back);
        noEventText = findViewById(R.id.no_event);

        // RecyclerView.
        eventsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With nested scrolling turned off, the list handles its own scroll and does not pass it
        // on to a scrolling parent.
        eventsRecyclerView.setNestedScrollingEnabled(false);
        eventsAdapter = new HomeCardAdapter(this, null);
        eventsRecyclerView.setAdapter(eventsAdapter);

        // Botón de regreso.
        backButton.setOnClickListener(new EventClickListener(this, DEFAULT_VALUE));

        AdManager.getInstance(this).load(false, new AdsCallback(this, 1));

        // UI global.
        WindowUtils.setSystemBarColors(getWindow(), DEFAULT_VALUE, ContextCompat.getColor(this, R.color.oscuro_azul));
        // This needs statusTop, so it must stay after the findViewById calls above; moving it
        // earlier would pass null.
        WindowUtils.applyBasePadding(statusTop);

        AdBannerLoader.loadBanner(this, adView);
        SystemBarsController.getInstance().apply(this, false);
    }
}
