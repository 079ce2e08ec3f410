/*
 * Runs a TV sign-in screen that moves between an intro, a loading, a code and an error panel, plus
 * a separate success panel. onCreate binds the views, fills the three step labels, creates a
 * Volley queue and a RewardedAdController, and gives each button its own LoginButtonClickListener
 * index. startRewardedFlow shows the loading panel and tries to load a rewarded ad under an
 * 8-second timeout. It goes straight to a FallbackCallback when the activity is closing, ads are
 * off or a rewarded backoff is active. onDestroy cancels the timeout, the queued requests and the
 * ad controller.
 */
package com.belvevio.global;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.belvevio.global.utils.ads.AdsBackoffGate;
import com.belvevio.global.utils.ads.RewardedAdController;
import com.google.android.material.button.MaterialButton;
import com.zenvovel.ads.rewarded.RewardedAd;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdCooldownTracker;
import unnamed.FallbackCallback;
import unnamed.Headers;
import unnamed.IndexedCallback;
import unnamed.LoginButtonClickListener;
import unnamed.LoginFlowRunnable;
import unnamed.ObjectHolder;
import unnamed.RewardedAdListener;
import unnamed.TimeoutRunnable;
import unnamed.WindowUtils;

public class TvLoginCodeActivity extends AppCompatActivity {

    public View introPanel;
    public View loadingPanel;
    public View codePanel;
    public View errorPanel;
    public View successPanel;
    public View mainCard;

    public LinearLayout codeChipContainer;
    public TextView statusText;

    public MaterialButton generateButton;
    public MaterialButton regenerateButton;
    public MaterialButton retryButton;
    public LottieAnimationView successAnimation;
    public ImageButton closeButton;
    public MaterialButton homeButton;

    public RequestQueue requestQueue;
    public RewardedAdController adController;
    /**
     * Runs on the main looper; the timeout runnable is removed from it both when a rewarded flow
     * starts and in onDestroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final LoginFlowRunnable timeoutRunnable = new LoginFlowRunnable(this, 0);
    public final LoginFlowRunnable statusRunnable = new LoginFlowRunnable(this, 2);
    public String pendingCode;
    /**
     * Set by startRewardedFlow on its first call; while it stays true, later calls on this
     * instance return at once.
     */
    public boolean flowStarted;
    public boolean running;

    /**
     * Appends one centered horizontal row to codeChipContainer and fills it with one square
     * TextView per character, so each call adds a new row with groupMargin above it. Sizes are in
     * pixels. Example: code "4821" with chipMargin 8 gives four chips, the first three with an end
     * margin of 8 and the last with 0, so the row has no trailing gap. An empty code adds an empty
     * row.
     */
    public final void renderCodeChips(String uuk_code, int uuk_chipSize, int uuk_chipMargin, float uuk_textSize, int uuk_groupMargin) {
        LinearLayout uuk_group = new LinearLayout(this);
        uuk_group.setGravity(Gravity.CENTER);
        uuk_group.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams uuk_groupParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        uuk_groupParams.topMargin = uuk_groupMargin;
        this.codeChipContainer.addView(uuk_group, uuk_groupParams);

        for (int uuk_i = 0; uuk_i < uuk_code.length(); uuk_i++) {
            int uuk_marginEnd = uuk_i < uuk_code.length() - 1 ? uuk_chipMargin : 0;
            String uuk_digit = String.valueOf(uuk_code.charAt(uuk_i));

            TextView uuk_chip = new TextView(this);
            uuk_chip.setWidth(uuk_chipSize);
            uuk_chip.setHeight(uuk_chipSize);
            uuk_chip.setGravity(Gravity.CENTER);
            uuk_chip.setIncludeFontPadding(false);
            uuk_chip.setBackgroundResource(R.drawable.bg_tv_login_code_chip);
            // Tabular figures and a monospace bold face give every digit the same width, so the
            // chips line up.
            uuk_chip.setFontFeatureSettings("tnum");
            uuk_chip.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
            uuk_chip.setText(uuk_digit);
            uuk_chip.setTextColor(this.getResources().getColor(R.color.white, this.getTheme()));
            // The size is taken as raw pixels, so the caller must pass an already converted value,
            // for example one from dpToPx.
            uuk_chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, uuk_textSize);

            LinearLayout.LayoutParams uuk_chipParams = new LinearLayout.LayoutParams(
                    uuk_chipSize,
                    uuk_chipSize
            );
            uuk_chipParams.setMarginEnd(uuk_marginEnd);
            uuk_group.addView(uuk_chip, uuk_chipParams);
        }
    }

    /**
     * Fills the number and label inside an included step view; a missing step, or a missing child
     * inside it, is skipped silently.
     */
    public final void setStepText(int uuk_stepId, int uuk_titleResId, String uuk_number) {
        View uuk_step = this.findViewById(uuk_stepId);
        if (uuk_step == null) {
            return;
        }

        TextView uuk_numberView = (TextView) uuk_step.findViewById(R.id.stepNumber);
        TextView uuk_titleView = (TextView) uuk_step.findViewById(R.id.stepLabel);
        if (uuk_numberView != null) {
            uuk_numberView.setText(uuk_number);
        }
        if (uuk_titleView != null) {
            uuk_titleView.setText(uuk_titleResId);
        }
    }

    /**
     * Converts dp to pixels with the screen density and rounds to the nearest whole pixel; for
     * example 48 dp at density 2.0 gives 96.0 and returns 96.
     */
    public final int dpToPx(int uuk_dp) {
        float uuk_pixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (float) uuk_dp,
                this.getResources().getDisplayMetrics()
        );
        return Math.round(uuk_pixels);
    }

    /**
     * Panel states are 0 intro, 1 loading, 2 code and 3 error. Any other value hides all four
     * while the main card stays visible, and the success panel is always hidden here.
     */
    public final void showPanel(int uuk_authorizedState) {
        this.mainCard.setVisibility(View.VISIBLE);
        this.successPanel.setVisibility(View.GONE);
        this.introPanel.setVisibility(uuk_authorizedState == 0 ? View.VISIBLE : View.GONE);
        this.loadingPanel.setVisibility(uuk_authorizedState == 1 ? View.VISIBLE : View.GONE);
        this.codePanel.setVisibility(uuk_authorizedState == 2 ? View.VISIBLE : View.GONE);
        this.errorPanel.setVisibility(uuk_authorizedState == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle uuk_savedInstanceState) {
        super.onCreate(uuk_savedInstanceState);
        WindowUtils.setSystemBarColors(getWindow(), Color.TRANSPARENT, getResources().getColor(R.color.oscuro_azul, getTheme()));
        setContentView(R.layout.activity_tv_login_code);

        this.introPanel = findViewById(R.id.introPanel);
        this.loadingPanel = findViewById(R.id.loadingPanel);
        this.codePanel = findViewById(R.id.codePanel);
        this.errorPanel = findViewById(R.id.errorPanel);
        this.successPanel = findViewById(R.id.successLayout);

        this.mainCard = findViewById(R.id.mainCard);
        this.codeChipContainer = findViewById(R.id.codeChipContainer);
        this.statusText = findViewById(R.id.statusText);

        this.generateButton = findViewById(R.id.generateButton);
        this.regenerateButton = findViewById(R.id.regenerateButton);
        this.retryButton = findViewById(R.id.retryButton);
        this.successAnimation = findViewById(R.id.successAnimation);

        this.closeButton = findViewById(R.id.closeButton);
        this.homeButton = findViewById(R.id.homeButton);
        setStepText(R.id.step1, R.string.tv_login_step_1, "1");
        setStepText(R.id.step2, R.string.tv_login_step_2, "2");
        setStepText(R.id.step3, R.string.tv_login_step_3, "3");

        // Posting to the card defers this runnable until the card is attached and its message
        // reaches the main queue, after onCreate returns.
        View uuk_focalPoint = this.mainCard;
        if (uuk_focalPoint != null) {
            uuk_focalPoint.post(new LoginFlowRunnable(this, 1));
        }

        this.requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        this.adController = new RewardedAdController();
        // Each button gets its own listener index: close 0, home 1, generate 2, regenerate 3 and
        // retry 4.
        this.closeButton.setOnClickListener(new LoginButtonClickListener(this, 0));
        this.homeButton.setOnClickListener(new LoginButtonClickListener(this, 1));
        this.generateButton.setOnClickListener(new LoginButtonClickListener(this, 2));
        this.regenerateButton.setOnClickListener(new LoginButtonClickListener(this, 3));
        this.retryButton.setOnClickListener(new LoginButtonClickListener(this, 4));
        // Every fresh screen starts on the intro panel.
        showPanel(0);
    }

    @Override
    public final void onDestroy() {
        this.running = false;
        this.mainHandler.removeCallbacks(this.timeoutRunnable);

        if (this.requestQueue != null) {
            this.requestQueue.cancelAll(new IndexedCallback(18));
            // stop halts the queue's dispatchers after pending requests matching the filter are
            // cancelled.
            this.requestQueue.stop();
        }

        RewardedAdController adController = this.adController;
        if (adController != null) {
            // Removing every pending message also drops the ad timeout posted on this handler.
            adController.handler.removeCallbacksAndMessages(null);
            if (adController.currentAd != null) {
                try {
                    // Any error from destroying the ad is ignored so the rest of the cleanup still
                    // runs.
                    adController.currentAd.destroy();
                } catch (Exception e) {}
                adController.currentAd = null;
            }
            adController.isLoading = false;
            this.adController = null;
        }
        super.onDestroy();
    }

    public final void startRewardedFlow() {
        if (this.flowStarted) {
            return;
        }

        this.flowStarted = true;
        this.running = false;
        // Any pending login timeout is cancelled before the ad flow takes over the screen.
        this.mainHandler.removeCallbacks(this.timeoutRunnable);
        showPanel(1);

        RewardedAdController adController = this.adController;
        FallbackCallback callback = new FallbackCallback(this, 3);

        Handler handler = adController.handler;
        boolean isInvalidState = false;
        // A finishing or destroyed activity skips the ad and goes straight to the fallback.
        if (this.isFinishing()) {
            isInvalidState = true;
        } else {
            isInvalidState = this.isDestroyed();
        }

        if (isInvalidState) {
            callback.proceed();
            return;
        }

        if (!Headers.adsEnabled()) {
            callback.proceed();
            return;
        }

        // If an ad is already loading, the call returns with nothing further; the earlier load's
        // listener and timeout are left to finish.
        if (adController.isLoading) {
            return;
        }

        // A positive remaining backoff for the rewarded format skips the ad and proceeds without
        // it.
        if (AdCooldownTracker.getRemainingBackoff(AdsBackoffGate.Format.REWARDED) > 0) {
            callback.proceed();
            return;
        }

        // isLoading is set before the load starts so a second call sees it. The same isCalled and
        // timedOut flags are handed to the timeout runnable, the fallback holder and the ad
        // listener.
        adController.isLoading = true;
        AtomicBoolean isCalled = new AtomicBoolean(false);
        AtomicBoolean timedOut = new AtomicBoolean(false);

        ObjectHolder runnableFallback = new ObjectHolder(2, adController, isCalled, callback);
        TimeoutRunnable timeoutRunnable = new TimeoutRunnable(11, timedOut, runnableFallback);

        // After 8000 ms the timeout runnable runs on the controller's handler unless it is removed
        // first.
        handler.postDelayed(timeoutRunnable, 8000);

        try {
            String adUnitId = "YOUR_ZENVOVEL_REWARDED_AD_UNIT_ID";
            RewardedAd rewardedAd = new RewardedAd(this, adUnitId);
            adController.currentAd = rewardedAd;

            // A one-element array lets the listener record the reward in a value this method
            // created.
            boolean[] rewardEarned = new boolean[]{false};
            rewardedAd.setListener(new RewardedAdListener(adController, rewardEarned, timeoutRunnable, runnableFallback, isCalled, this, timedOut));

            rewardedAd.loadAd();

        } catch (Exception e) {
            Log.e("RewardedAdController", "Error starting rewarded flow", e);
            // On a setup error the timeout is removed before the fallback runs, so the fallback is
            // not also triggered 8 seconds later by the timeout.
            handler.removeCallbacks(timeoutRunnable);
            runnableFallback.invoke();
        }
    }
}
