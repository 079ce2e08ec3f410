/*
 * Handles a fetched AdConfig3 for the splash screen in two phases that share the same
 * configuration object. Phase 0 empties download_table and configurations, saves the new
 * configuration through configManager and applies its ad info. It then posts phase 1 to the UI
 * thread, or posts a SplashRunnable if anything fails. Phase 1 copies app and ad settings into
 * shared preferences and static fields, reconciles the home message signature, pushes the HLS
 * refresh settings and may initialize MobileAds. It ends by showing an update prompt, storing that
 * prompt for later, or continuing the launch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import com.belvevio.global.R;
import com.belvevio.global.SplashScreenActivity;
import com.google.android.gms.ads.MobileAds;

public final class SplashConfigTask implements Runnable {
    // 0: store the configuration in the background, otherwise apply it on the UI thread
    public final int mode;
    public final AdConfig3 configuration;
    public final SplashScreenActivity activity;

    public SplashConfigTask(SplashScreenActivity splashScreenActivity, AdConfig3 adConfig3, int i) {
        this.mode = i;
        this.activity = splashScreenActivity;
        this.configuration = adConfig3;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SplashScreenActivity splashScreenActivity = this.activity;
                AdConfig3 adConfig3 = this.configuration;
                try {
                    // Both tables are emptied before the save, so after saveConfiguration only the
                    // new configuration's rows remain. Each delete opens and closes its own
                    // database handle.
                    SQLiteDatabase writableDatabase = splashScreenActivity.configManager.getWritableDatabase();
                    writableDatabase.execSQL("delete from download_table");
                    writableDatabase.close();
                    SQLiteDatabase writableDatabase2 = splashScreenActivity.configManager.getWritableDatabase();
                    writableDatabase2.execSQL("delete from configurations");
                    writableDatabase2.close();
                    splashScreenActivity.configManager.saveConfiguration(adConfig3);
                    AccessGuard.applyConfiguration(splashScreenActivity.getApplicationContext(), adConfig3.getAdInfo());
                    // Phase 1 is a new task built from the same activity and configuration, so the
                    // settings work below runs on the UI thread.
                    splashScreenActivity.runOnUiThread(new SplashConfigTask(splashScreenActivity, adConfig3, 1));
                    return;
                } catch (Exception e) {
                    Log.e("Splash", "Error processing configuration", e);
                    splashScreenActivity.runOnUiThread(new SplashRunnable(splashScreenActivity, 0));
                    return;
                }
            default:
                SplashScreenActivity screen = this.activity;
                AdConfig3 config = this.configuration;
                // Phase 1 runs later than it was posted, so nothing is written if the activity has
                // begun finishing or was destroyed meanwhile.
                if (!screen.isFinishing() && !screen.isDestroyed()) {
                    AppUpdateInfo appInfo = config.getAppInfo();
                    // Every put is followed by commit, so each value is written synchronously on
                    // the UI thread before the next one.
                    SharedPreferences.Editor statusEditor = screen.statusEditor.editor;
                    statusEditor.putString("APP_NAME", appInfo.getAppName());
                    statusEditor.commit();
                    statusEditor.putString("APP_PAQUETE_PLAYER", appInfo.getPlayerPackage());
                    statusEditor.commit();
                    statusEditor.putBoolean("APP_ACTIVA", appInfo.isAppActive());
                    statusEditor.commit();
                    statusEditor.putBoolean("APP_OBLIGATORIA", appInfo.isMandatory());
                    statusEditor.commit();
                    // Boolean.TRUE.equals makes a null flag count as false. When the whole ad
                    // section is missing, the three native flags are forced to false.
                    if (config.getAdConfig() != null) {
                        statusEditor.putBoolean("ADS_NATIVE_ACTIVE", Boolean.TRUE.equals(config.getAdConfig().getNativeActive()));
                        statusEditor.commit();
                        statusEditor.putBoolean("ADS_NATIVE_HOME", Boolean.TRUE.equals(config.getAdConfig().getNativeHome()));
                        statusEditor.commit();
                        statusEditor.putBoolean("ADS_NATIVE_DETAILS", Boolean.TRUE.equals(config.getAdConfig().getNativeDetails()));
                        statusEditor.commit();
                    } else {
                        statusEditor.putBoolean("ADS_NATIVE_ACTIVE", false);
                        statusEditor.commit();
                        statusEditor.putBoolean("ADS_NATIVE_HOME", false);
                        statusEditor.commit();
                        statusEditor.putBoolean("ADS_NATIVE_DETAILS", false);
                        statusEditor.commit();
                    }
                    Context applicationContext = screen.getApplicationContext();
                    AdConfig2 adConfig = config.getAdConfig();
                    // With a null application context, none of the status_app values below are
                    // written, the Play Store version code included.
                    if (applicationContext != null) {
                        // A separate editor on the status_app preferences file, opened in private
                        // mode (0).
                        SharedPreferences.Editor editor = applicationContext.getApplicationContext().getSharedPreferences("status_app", 0).edit();
                        if (adConfig != null) {
                            // Negative click counts are stored as 0, for example -3 becomes 0.
                            editor.putInt("ADS_INTERSTITIAL_CLICKS", Math.max(0, adConfig.getInterstitialClicks()));
                            editor.commit();
                            editor.putInt("ADS_INTERSTITIAL_CLICKS_ADULT", Math.max(0, adConfig.getInterstitialClicksAdult()));
                            editor.commit();
                            editor.putBoolean("ADS_INSTREAM_ENABLED", Boolean.TRUE.equals(adConfig.getInstreamEnabled()));
                            editor.commit();
                            editor.putBoolean("ADS_INSTREAM_DETAILS", Boolean.TRUE.equals(adConfig.getInstreamDetails()));
                            editor.commit();
                            editor.putBoolean("ADS_INSTREAM_ADULT", Boolean.TRUE.equals(adConfig.getInstreamAdult()));
                            editor.commit();
                            String instreamTag = adConfig.getInstreamTag();
                            // A null instream tag is stored as an empty string rather than left
                            // unset.
                            String str = "";
                            if (instreamTag != null) {
                                str = instreamTag;
                            }
                            editor.putString("ADS_INSTREAM_TAG", str);
                            editor.commit();
                            editor.putString("ADMOB_INTERSTITIAL", adConfig.getAdmobInterstitialId());
                            editor.commit();
                            // Both intervals are clamped to non-negative as long values before
                            // being narrowed to int.
                            int refreshInterval = (int) Math.max(0L, adConfig.getIntervalRefresh());
                            int refreshIntervalMax = (int) Math.max(0L, adConfig.getIntervalRefreshMax());
                            // Only an explicit false disables sequential mode: null gives 1, TRUE
                            // gives 1, FALSE gives 0.
                            int sequential = (adConfig.getSequentialEnable() == null || Boolean.TRUE.equals(adConfig.getSequentialEnable())) ? 1 : 0;
                            editor.putInt("ADS_INTERVAL_REFRESH", refreshInterval);
                            editor.commit();
                            editor.putInt("ADS_INTERVAL_REFRESH_MAX", refreshIntervalMax);
                            editor.commit();
                            editor.putInt("ADS_SEQUENTIAL_ENABLE", sequential);
                            editor.commit();
                            // The cooldown tracker receives the same clamped values that were just
                            // persisted, so it agrees with the stored settings.
                            AdCooldownTracker.configure(refreshInterval, refreshIntervalMax, sequential != 0);
                            editor.putBoolean("ADS_INTERVAL_SHOW_ENABLE", Boolean.TRUE.equals(adConfig.getIntervalShowEnable()));
                            editor.commit();
                            editor.putInt("ADS_INTERVAL_SHOW", Math.max(0, adConfig.getIntervalShow()));
                            editor.commit();
                        } else {
                            editor.putBoolean("ADS_INSTREAM_ENABLED", false);
                            editor.commit();
                            editor.putBoolean("ADS_INSTREAM_DETAILS", false);
                            editor.commit();
                            editor.putBoolean("ADS_INSTREAM_ADULT", false);
                            editor.commit();
                            editor.putString("ADS_INSTREAM_TAG", "");
                            editor.commit();
                        }
                        // Written whether or not the ad section exists.
                        editor.putInt("APP_VERSION_CODE_PLAY_STORE", appInfo.getPlayStoreVersionCode());
                        editor.commit();
                    }
                    AppUpdateInfo flagsInfo = config.getAppInfo();
                    AdAccess.flagOne = flagsInfo.getFlagOne();
                    AdAccess.flagTwo = flagsInfo.getFlagTwo();
                    AdAccess.flagThree = flagsInfo.getFlagThree();
                    AdAccess.flagFour = flagsInfo.getFlagFour();
                    AdAccess.flagFive = flagsInfo.getFlagFive();
                    AdAccess.flagSix = flagsInfo.getFlagSix();
                    AdAccess.flagSeven = flagsInfo.getFlagSeven();
                    AdAccess.flagEight = flagsInfo.getFlagEight();
                    AdAccess.flagNine = flagsInfo.getFlagNine();
                    AdAccess.flagTen = flagsInfo.getFlagTen();
                    // Only mode "2" clears flagEleven. Any other mode leaves its earlier value in
                    // place.
                    if ("2".equals(flagsInfo.getMode())) {
                        AdAccess.flagEleven = false;
                    }
                    {
                        Context applicationContext2 = screen.getApplicationContext();
                        try {
                            SharedPreferences sharedPreferences = applicationContext2.getApplicationContext().getSharedPreferences("in_home_message", 0);
                            HomeMessage mensaje = config.getAdInfo() == null ? null : config.getAdInfo().getHomeMessage();
                            // When there is no message, the stored signature and both dismissal
                            // keys are cleared.
                            if (mensaje == null) {
                                sharedPreferences.edit().remove("last_content_sig").remove("dismiss_for_sig_home").remove("dismiss_for_sig_dialog").apply();
                            } else {
                                String signature = mensaje.getContentSignature();
                                // The first message ever seen has no stored signature, so existing
                                // dismissals are kept. With "a" stored and "b" received, both
                                // dismissals are removed and "b" is stored.
                                String string = sharedPreferences.getString("last_content_sig", null);
                                SharedPreferences.Editor messageEditor = sharedPreferences.edit();
                                // A changed message resets earlier dismissals
                                if (string != null && !string.equals(signature)) {
                                    messageEditor.remove("dismiss_for_sig_home").remove("dismiss_for_sig_dialog");
                                }
                                messageEditor.putString("last_content_sig", signature).apply();
                            }
                        } catch (Throwable error) {
                            ErrorLog.log(new StringBuilder("onNewConfigurationFromApi: "), error, "MensajeInHome");
                        }
                    }
                    try {
                        if (config.getAdInfo() != null) {
                            AdInfo2 adInfo = config.getAdInfo();
                            // Runs only when ad info is present. Any exception is logged and does
                            // not stop the launch.
                            AnimMath.applyHlsRefreshConfig(screen.getApplicationContext(), adInfo.getHlsRefreshEnabled(), adInfo.getHlsRefreshInterval(), adInfo.getHlsRefreshRetries(), adInfo.getHlsRefreshDelay(), adInfo.getHlsRefreshTimeout());
                        }
                    } catch (Throwable error) {
                        ErrorLog.log(new StringBuilder("applyHlsRefreshApiConfig fallo: "), error, "Splash");
                    }
                    if (config.getAdConfig() != null) {
                        // The remote flag is true only for the exact string "1". Writes are
                        // synchronized on ApiParams.class, and a missing ad section resets the
                        // flag to false.
                        boolean remoteFlag = "1".equals(config.getAdConfig().getRemoteFlag());
                        synchronized (ApiParams.class) {
                            ApiParams.remoteFlag = remoteFlag;
                        }
                    } else {
                        synchronized (ApiParams.class) {
                            ApiParams.remoteFlag = false;
                        }
                    }
                    AdConfig2 providerConfig = config.getAdConfig();
                    // MobileAds is initialized only when ApiParams reports enabled and the
                    // provider string matches exactly.
                    if (ApiParams.isEnabled() && providerConfig != null && "admobanunciospro".equals(providerConfig.getAdProvider())) {
                        MobileAds.initialize(screen, new AdsInitCallback());
                    }
                    screen.setProgress(94, screen.getString(R.string.splash_status_finalizing));
                    AppUpdateInfo updateInfo = config.getAppInfo();
                    // A pending update shows the mode 0 prompt. continueLaunch is not called on
                    // this path.
                    if (updateInfo.isUpdatePending()) {
                        UpdatePromptTask updateTask = new UpdatePromptTask(screen, updateInfo, 0);
                        if (!screen.isFinishing() && !screen.isDestroyed()) {
                            // Runs now when the screen is ready, otherwise kept for later
                            if (screen.resumed) {
                                updateTask.run();
                            } else {
                                screen.pendingAction = updateTask;
                            }
                        }
                    } else {
                        // For example "10008" exceeds 10007 and leads to the mode 1 prompt, while
                        // "10007" does not. A non-numeric or null code is logged and treated as
                        // not newer.
                        String versionCode = updateInfo.getVersionCode();
                        boolean newerVersion = false;
                        try {
                            if (Integer.parseInt(versionCode) > 10007) {
                                newerVersion = true;
                            }
                        } catch (NumberFormatException e) {
                            TagLog.log("Invalid version code: ", versionCode, "Splash");
                        }
                        if (newerVersion) {
                            UpdatePromptTask updateTask = new UpdatePromptTask(screen, updateInfo, 1);
                            if (!screen.isFinishing() && !screen.isDestroyed()) {
                                if (screen.resumed) {
                                    updateTask.run();
                                    // Returning here keeps continueLaunch from running after the
                                    // prompt is shown.
                                    return;
                                }
                                screen.pendingAction = updateTask;
                            }
                            // Returns even when the screen is finishing, in which case nothing
                            // further happens.
                            return;
                        }
                        // Reached only when no update is pending and the version code is not newer
                        // than 10007.
                        screen.continueLaunch();
                    }
                }
                break;
        }
    }
}
