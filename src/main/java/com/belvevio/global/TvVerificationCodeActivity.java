/*
 * Shows a six-box code entry screen. onCreate collects the six EditText fields in order and gives
 * each a VerificationCodeWatcher with its position. Close, home and continue clicks go through
 * CodeScreenClickListener with indices 0, 1 and 2. showSuccess swaps the entry views for the
 * success layout and plays its animation.
 */
package com.belvevio.global;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import unnamed.CodeScreenClickListener;
import unnamed.VerificationCodeWatcher;
import unnamed.WindowUtils;

public class TvVerificationCodeActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    /**
     * Raw list holding code1 to code6 in that order; a box's position here is the index its
     * watcher receives.
     */
    public ArrayList codeInputs;
    public MaterialButton continueButton;
    public TextView statusText, titleText, subtitleText;
    public LinearLayout codeContainer, successLayout;
    public LottieAnimationView loadingAnimation, successAnimation;
    public ImageButton closeButton;
    public MaterialButton homeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is the fully transparent ARGB color, passed next to the dark blue color from
        // resources.
        WindowUtils.setSystemBarColors(getWindow(), 0, getResources().getColor(R.color.oscuro_azul, getTheme()));
        setContentView(R.layout.tv_verification);

        continueButton = findViewById(R.id.continueButton);
        statusText = findViewById(R.id.statusText);
        successLayout = findViewById(R.id.successLayout);
        loadingAnimation = findViewById(R.id.animationView);
        successAnimation = findViewById(R.id.successAnimation); // Asegúrate de que este ID exista en tu XML
        codeContainer = findViewById(R.id.codeContainer);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subtitle);

        codeInputs = new java.util.ArrayList();
        codeInputs.add(findViewById(R.id.code1));
        codeInputs.add(findViewById(R.id.code2));
        codeInputs.add(findViewById(R.id.code3));
        codeInputs.add(findViewById(R.id.code4));
        codeInputs.add(findViewById(R.id.code5));
        codeInputs.add(findViewById(R.id.code6));

        closeButton = findViewById(R.id.closeButton);
        homeButton = findViewById(R.id.homeButton);


        // Each element is cast to EditText, so all six ids must point to EditText views; index is
        // copied into a final local for the watcher.
        for (int i = 0; i < codeInputs.size(); i++) {
            EditText input = (EditText) codeInputs.get(i);
            final int index = i;
            input.addTextChangedListener(new VerificationCodeWatcher(this, index));
        }

        closeButton.setOnClickListener(new CodeScreenClickListener(this, 0));
        homeButton.setOnClickListener(new CodeScreenClickListener(this, 1));
        continueButton.setOnClickListener(new CodeScreenClickListener(this, 2));
    }

    /**
     * Hides all five entry views, then stops and hides the loading animation so it does not keep
     * running out of sight, and only then shows the success layout and starts its animation.
     */
    public final void showSuccess() {
        codeContainer.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);

        loadingAnimation.cancelAnimation();
        loadingAnimation.setVisibility(View.GONE);

        successLayout.setVisibility(View.VISIBLE);
        successAnimation.playAnimation();
    }
}
