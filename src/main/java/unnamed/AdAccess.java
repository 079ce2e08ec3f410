package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Whether ads may be shown (stored in the "status_app" preferences), and the request header pairs
 * and mode that the configuration's version section sets.
 */
public final class AdAccess {
    public static String flagOne;
    public static String flagTwo;
    public static String flagThree;
    public static String flagFour;
    public static String flagFive;
    public static String flagSix;
    public static String flagSeven;
    public static String flagEight;
    public static String flagNine;
    public static String flagTen;
    public static boolean flagEleven = true;
    /** The Referer header pair some embed pages need, set by the adult details before opening them. */
    public static String refererKey;
    public static String refererValue;

    private static boolean restricted;

    private AdAccess() {
    }

    /** Reads restricted mode ("restrict_content") from the stored configuration. */
    public static void init(Context context) {
        try {
            AdConfig3 config = new AdProvider(context.getApplicationContext(), 0).getConfig();
            restricted = config != null && config.getAdInfo() != null
                    && Boolean.TRUE.equals(config.getAdInfo().getRestrictContent());
        } catch (RuntimeException e) {
            restricted = false;
        }
    }

    /** Events mode: the live tab shows events only, no server list (nothing in the tree sets it). */
    public static boolean eventsMode;

    /** Latest genre list loaded by a home screen; the search screen shows it as shortcuts. */
    public static java.util.List<Genre> genres;

    public static boolean isEventsModeEnabled() {
        return eventsMode;
    }

    public static boolean isRestricted() {
        return restricted;
    }

    /**
     * The state flag that a successful login clears (kept in "status_app"); nothing else in this
     * tree reads it.
     */
    public static void setState(Context context, boolean state) {
        context.getApplicationContext().getSharedPreferences("status_app", 0).edit().putBoolean("STATE", state).apply();
    }

    /**
     * Whether the subscription check is switched off (SessionUtils.isSubscriptionActive then
     * reports no subscription). Nothing in this build switches it off.
     */
    public static boolean isSubscriptionDisabled() {
        return false;
    }

    public static void setAdsEnabled(Context context, boolean enabled) {
        context.getApplicationContext().getSharedPreferences("status_app", 0).edit().putBoolean("ADS_ENABLED", enabled).apply();
    }

    public static boolean isAdsEnabled(Context context) {
        return context.getApplicationContext().getSharedPreferences("status_app", 0).getBoolean("ADS_ENABLED", false);
    }

    /**
     * Fills a screen's state area (usually its CoordinatorLayout) with a title and an optional
     * subtitle: the empty, error and offline states of the lists.
     */
    public static void showState(View container, String title, String subtitle) {
        if (!(container instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) container;
        group.removeAllViews();
        View state = LayoutInflater.from(group.getContext()).inflate(com.belvevio.global.R.layout.view_state, group, false);
        ((TextView) state.findViewById(com.belvevio.global.R.id.state_title)).setText(title);
        TextView sub = state.findViewById(com.belvevio.global.R.id.state_subtitle);
        sub.setText(subtitle);
        sub.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        group.addView(state);
    }

    public static void showEmptyState(View container, String title, String subtitle) {
        showState(container, title, subtitle);
    }

    public static void showEmpty(View container, String title, String subtitle) {
        showState(container, title, subtitle);
    }

    public static void showEmptyMessage(View container, String title, String subtitle) {
        showState(container, title, subtitle);
    }

    public static void showNoItems(View container, String title, String subtitle) {
        showState(container, title, subtitle);
    }

    public static void showError(View container, String message) {
        showState(container, message, container.getContext().getString(com.belvevio.global.R.string.state_subtitle_error));
    }

    public static void showErrorMessage(View container, String message) {
        showError(container, message);
    }

    public static void showErrorState(View container, String message) {
        showError(container, message);
    }

    public static void showNoConnection(View container) {
        showState(container, container.getContext().getString(com.belvevio.global.R.string.no_connection),
                container.getContext().getString(com.belvevio.global.R.string.state_subtitle_no_connection));
    }

    public static void showNoInternet(View container) {
        showNoConnection(container);
    }

    public static void showOfflineMessage(View container) {
        showNoConnection(container);
    }

    /** Limited mode leaves out the live events and Telegram rows: restricted mode. */
    public static boolean isLimitedMode() {
        return isRestricted();
    }

    /** Whether the user has already set up the adult-mode PIN (it is no longer the first time). */
    public static boolean isAdultUnlocked() {
        android.content.Context context = com.belvevio.global.utils.MyAppClass.appContext;
        return context != null && !AccessGuard.getPrefs(context).getBoolean("is_first_time", true);
    }

    /** Whether ads are switched off in the settings ("status_app" ADS_ENABLED). */
    public static boolean isAdFree() {
        android.content.Context context = com.belvevio.global.utils.MyAppClass.appContext;
        return context == null || !isAdsEnabled(context);
    }

    /** Whether the user has full access (an active subscription). */
    public static boolean hasAccess() {
        android.content.Context context = com.belvevio.global.utils.MyAppClass.appContext;
        if (context == null) return false;
        try {
            PlanInfo plan = new AdProvider(context, 0).getSubscription();
            return plan != null && "active".equals(plan.getStatus());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
