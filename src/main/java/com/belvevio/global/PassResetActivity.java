/*
 * Presents a password-reset form with an email field and a reset button whose clicks go to
 * ClickDispatcher with code 17. The "dark" flag from the push preferences is read once and used
 * twice: to pick the theme before super.onCreate, and to restyle the background and button. A
 * non-cancelable progress dialog is prepared here but not shown. It and the form views are kept in
 * public fields on the activity that is passed to ClickDispatcher.
 */
package com.belvevio.global;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AbstractResult;
import unnamed.AppUtils;
import unnamed.ClickDispatcher;

public class PassResetActivity extends AppCompatActivity{

    public View backgroundView;

    public EditText emailField;
    public Button resetButton;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        AbstractResult.prepare(this);

        SharedPreferences pref = getSharedPreferences("push", MODE_PRIVATE);
        // A missing key counts as false, which selects the light theme.
        boolean t = pref.getBoolean("dark", false);
        if( t) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_reset);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        backgroundView = findViewById(R.id.background_view);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed on the line
        // above.
        getSupportActionBar().setTitle("Reset");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = AppUtils.pairBundle(FirebaseAnalytics.Param.ITEM_ID, "id", FirebaseAnalytics.Param.ITEM_NAME, "pass_reset_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        emailField = (EditText) findViewById(R.id.email);
        resetButton = (Button) findViewById(R.id.reset_pass);
        // Only the dark case changes these views; the light theme keeps the layout's own colours.
        if( t) {
            backgroundView.setBackgroundColor(getResources().getColor(R.color.nav_head_bg) );
            resetButton.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark) );
        }

        // Progress dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);

        resetButton.setOnClickListener(new ClickDispatcher(this, 17));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. Finishing returns to whatever
        // activity lies beneath rather than to a declared parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
