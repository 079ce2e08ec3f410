/*
 * Sign-up screen holding name, email and password fields and a signup button, with a black toolbar
 * titled "Registrarse" and an up arrow that finishes the activity. It reads the "dark" flag from
 * the "push" preferences, logs a select_content analytics event, and builds a non-cancelable
 * ProgressDialog that onCreate never shows. The dialog and the three fields are public, and the
 * button's click goes to a ClickDispatcher given this activity.
 */
package com.belvevio.global;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AbstractResult;
import unnamed.AppUtils;
import unnamed.ClickDispatcher;

public class SignUpActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public EditText nameField, emailField, passwordField;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AbstractResult.applyBaseTheme(this);
        // A missing "dark" key reads as false.
        boolean isDark =
                getSharedPreferences("push", MODE_PRIVATE).getBoolean("dark", false);

        // Either value of the flag leads to AppThemeLight, set before super.onCreate so the layout
        // inflates with it.
        if (isDark) {
            setTheme(R.style.AppThemeLight);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Both branches paint the toolbar with R.color.black.
        if (!isDark) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Registrarse");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle1 = AppUtils.pairBundle("item_id", "id", "item_name", "sign_up_activity");
        bundle1.putString("content_type", "activity");
        firebaseAnalytics.logEvent("select_content", bundle1);

        // With setCancelable(false), the back key cannot dismiss this dialog once it is shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Espera por favor");
        progressDialog.setCancelable(false);

        nameField = findViewById(R.id.name);
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        Button signupButton = findViewById(R.id.signup);


        signupButton.setOnClickListener(new ClickDispatcher(this, 25));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow turned on in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
