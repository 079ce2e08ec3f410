/*
 * Shows a promotional screen for another app, built from strings carried in the launching intent:
 * title, pre-title, description, logo URL, link and package name. Missing text extras appear as
 * empty strings, and the logo falls back to the bundled big logo drawable. appLink and packageName
 * are stored in public fields but not displayed. The download button's action belongs to
 * BackButtonListener, which is given this activity and code 21.
 */
package com.belvevio.global;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import unnamed.BackButtonListener;
import unnamed.WindowUtils;

public class MigrationActivity extends AppCompatActivity{
    public String logoUrl;
    public String title;
    public String preTitle;
    public String description;
    public String appLink;
    public String packageName;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        WindowUtils.setSystemBarColors(getWindow(), ContextCompat.getColor(this, R.color.transparent ) , ContextCompat.getColor(this, R.color.oscuro_azul) );
        // Set the layout file for this activity
        setContentView(R.layout.activity_migration);

        TextView appNameTextView = findViewById(R.id.appNameTextView);
        TextView subTitleTextView = findViewById(R.id.sub_title);
        TextView descriptionTextView = findViewById(R.id.descriptionTextView);
        ImageView logoImageView = findViewById(R.id.logo);
        Button downloadButton = findViewById(R.id.downloadButton);

        // Retrieve data from the intent extras
        Intent intent = getIntent();
        // Without an intent every field stays null, and the checks below turn that into blank text
        // and the default logo.
        if (intent != null) {
            logoUrl = intent.getStringExtra("logo");
            title = intent.getStringExtra("titulo");
            preTitle = intent.getStringExtra("pretitulo");
            description = intent.getStringExtra("descripcion");
            appLink = intent.getStringExtra("link_app");
            packageName = intent.getStringExtra("nombre_paquete");
        }

        // Set data to the views
        appNameTextView.setText(title != null ? title : "");
        subTitleTextView.setText(preTitle != null ? preTitle : "");
        descriptionTextView.setText(description != null ? description : "");

        // Load the logo image
        if (!TextUtils.isEmpty(logoUrl)) {
            try {
                // fit() waits for the ImageView to be measured and centerInside keeps the whole
                // logo visible. The same drawable serves as placeholder and error image, so a
                // failed download looks the same as having no URL.
                Picasso.get()
                    .load(logoUrl)
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.ic_logo_big_black)
                    .error(R.drawable.ic_logo_big_black)
                    .into(logoImageView);
            } catch (Exception e) {
                // Any exception thrown while building the request still leaves the default
                // drawable in place instead of crashing onCreate.
                e.printStackTrace();
                logoImageView.setImageResource(R.drawable.ic_logo_big_black);
            }
        } else {
            logoImageView.setImageResource(R.drawable.ic_logo_big_black);
        }

        // Set click listener for the download button
        downloadButton.setOnClickListener(new BackButtonListener(this, 21));
    }

}
