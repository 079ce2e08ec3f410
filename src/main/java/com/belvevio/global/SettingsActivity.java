/*
 * Settings screen that picks a dark or light theme from the "dark" flag in the "push" preferences,
 * then shows a toolbar with an up arrow and logs a select_content analytics event. It binds a
 * notification switch, a terms text and a share row, starts the switch from the "status" flag in
 * the same preferences, and hands the switch changes and the two clicks to listener objects given
 * this activity. Pressing the up arrow finishes the activity.
 */
package com.belvevio.global;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AbstractResult;
import unnamed.AppUtils;
import unnamed.NotifySwitchListener;
import unnamed.SettingsClickListener;

public class SettingsActivity extends AppCompatActivity {
    public SwitchCompat notifySwitch;
    public TextView termsText;
    public LinearLayout shareLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate and setContentView, because setTheme only
        // affects views inflated after it.
        AbstractResult.applyBaseTheme(this);
        // A missing "dark" key reads as false, so the light theme is the default.
        boolean isDark = getSharedPreferences("push", MODE_PRIVATE).getBoolean("dark", false);

        if (isDark) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Only the light theme paints the toolbar with colorPrimary; the dark theme keeps the
        // style's own toolbar background.
        if (!isDark) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle1 = AppUtils.pairBundle("item_id", "id", "item_name", "settings_activity");
        bundle1.putString("content_type", "activity");
        firebaseAnalytics.logEvent("select_content", bundle1);

        notifySwitch = findViewById(R.id.notify_switch);
        termsText = findViewById(R.id.tv_term);
        shareLayout = findViewById(R.id.share_layout);

        // A missing "status" key reads as true, so the switch starts on until a value has been
        // stored.
        boolean isNotifyEnabled = getSharedPreferences("push", MODE_PRIVATE).getBoolean("status", true);
        if (isNotifyEnabled) {
            notifySwitch.setChecked(true);
        } else {
            notifySwitch.setChecked(false);
        }

        // The listener is attached after setChecked, so applying the stored state does not fire
        // it.
        notifySwitch.setOnCheckedChangeListener(new NotifySwitchListener(this, 2));

        termsText.setOnClickListener(new SettingsClickListener(this, 0));

        shareLayout.setOnClickListener(new SettingsClickListener(this, 1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled by setDisplayHomeAsUpEnabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
