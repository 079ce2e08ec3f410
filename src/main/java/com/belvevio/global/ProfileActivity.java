/*
 * Shows and edits the signed-in user's profile screen, with the theme picked from the "dark" flag
 * in the "push" preferences. onCreate must run first: it binds every view field and fills the form
 * from the stored profile and ConfigCache.phone. After that, onStart attaches the avatar and
 * deactivate listeners. ProfileClickListener and MultiActionClickListener receive this activity
 * and read or write its public fields, such as gender and avatarUri. onActivityResult stores an
 * image picked under request code 1 in avatarUri and shows it in the avatar view.
 */
package com.belvevio.global;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.AbstractResult;
import unnamed.AdProvider;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ConfigCache;
import unnamed.MultiActionClickListener;
import unnamed.ProfileClickListener;
import unnamed.UserProfile;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the image-pick result.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    public EditText nameInput;
    public EditText emailInput;
    public EditText phoneInput;
    public EditText genderInput;
    public TextInputEditText passwordInput;
    public Button signupButton;
    /**
     * Starts as "Male" and keeps that value when the stored profile has no gender.
     */
    public String gender = "Male";
    public ProgressDialog progressDialog;
    public CircleImageView avatarView;
    public String userToken;
    public Uri avatarUri;
    public ProgressBar progressBar;
    public Button deactivateButton;
    public boolean darkMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        AbstractResult.setup(this);
        // The theme has to be chosen before super.onCreate and setContentView so that the inflated
        // layout uses it.
        SharedPreferences sharedPreferences = getSharedPreferences("push", MODE_PRIVATE);
        darkMode = sharedPreferences.getBoolean("dark", false);
        if (darkMode) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Only the light theme gets an explicit primary toolbar colour. In dark mode the theme's
        // own toolbar styling is left alone.
        if (!darkMode)
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Mi Perfil");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Adds content_type to the bundle returned by pairBundle, then logs it as a select_content
        // event each time the screen is created.
        Bundle bundle = AppUtils.pairBundle("item_id", "id", "item_name", "profile_activity");
        bundle.putString("content_type", "activity");
        mFirebaseAnalytics.logEvent("select_content", bundle);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        // Not cancelable, so the back key cannot dismiss the dialog while it is showing.
        progressDialog.setCancelable(false);
        nameInput = findViewById(R.id.name);
        emailInput = findViewById(R.id.email);
        phoneInput = findViewById(R.id.phone);
        passwordInput = findViewById(R.id.password);
        signupButton = findViewById(R.id.signup);
        avatarView = findViewById(R.id.user_iv);
        progressBar = findViewById(R.id.progress_bar);
        deactivateButton = findViewById(R.id.deactive_bt);
        genderInput = findViewById(R.id.gender_spinner);
        userToken = AppUtils2.getUserId(this);

        signupButton.setOnClickListener(new ProfileClickListener(this, 0));

        final String[] items = {"Hombre", "Mujer"};

        // Both labels are passed to the listener together with this activity.
        genderInput.setOnClickListener(new MultiActionClickListener(15, this, items));

        UserProfile profile = new AdProvider(this, 0).getProfile();
        String name = profile.getName();
        String email = profile.getEmail();
        // The profile's image URL goes only to the avatar loader, not into any of the text fields.
        String mobile = profile.getImageUrl();
        String userGender = profile.getGender();
        // The same account icon serves as placeholder and error image, so a missing or failed
        // image URL still leaves an icon in the avatar.
        AppUtils2
                .loadImage(mobile)
                .placeholder(R.drawable.ic_account_circle_black)
                .error(R.drawable.ic_account_circle_black)
                .into(avatarView);
        nameInput.setText(name);
        emailInput.setText(email);
        // The phone number comes from ConfigCache, not from the loaded profile.
        phoneInput.setText(ConfigCache.phone);
        // A null gender shows the localized male label and leaves the gender field at "Male". Any
        // other value is both displayed and copied into the field.
        if (userGender == null) {
            genderInput.setText(R.string.male);
        } else {
            genderInput.setText(userGender);
            gender = userGender;
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, and a cancelled pick, leaves the avatar and avatarUri unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            avatarView.setImageURI(selectedImage);
            avatarUri = selectedImage;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // These listeners are set again on every start. setOnClickListener replaces the previous
        // listener, so they do not stack.
        avatarView.setOnClickListener(new ProfileClickListener(this, 1));

        deactivateButton.setOnClickListener(new ProfileClickListener(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and returning true marks the event as
        // handled. Other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
