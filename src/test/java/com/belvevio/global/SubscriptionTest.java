/*
 * Logs in through the splash and login screens, opens the subscription tab, and checks that the
 * pager's pages follow the subscription's expiry in the server's account data. A past expiry gives
 * buy, activate and history pages; a far-off one gives a single information page. Each test edits
 * the server's accounts before loginAndOpenSubscriptions, since login reads them, and then drives
 * the page fragments got from the pager adapter while the server answers or, in the outage test,
 * fails on purpose.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvevio.global.nav_fragments.BuyFragment;
import com.belvevio.global.nav_fragments.CheckSubFragment;
import com.belvevio.global.nav_fragments.InfoSubFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdProvider;

/** J29: the subscription tab after a login; what it shows follows the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends ReturningUserTest {
    /** Sets when the signed-in user's (demo.user's) subscription ends, in the server's data. */
    private void subscriptionExpires(String date) {
        // Edits the first subscription of the first user in the accounts JSON in place; it must
        // run before login so the fetched subscription carries the new date, and it throws if
        // either array is empty.
        server.accounts().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("subscriptions").get(0).getAsJsonObject().addProperty("expire_date", date);
    }

    /** Starts with login required, logs in (the login screen signs in demo.user), then opens the subscription tab. */
    private MainActivity loginAndOpenSubscriptions() throws Exception {
        // Mandatory login makes the splash start LoginActivity, which is then built by hand from
        // that intent.
        server.config("app_config.mandatory_login", true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SplashScreenActivityTest.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edad)).setText("30");
        // Only one field is typed; the sign-in goes ahead with whatever else the login screen
        // already holds.
        login.findViewById(R.id.signin).performClick();
        SplashScreenActivityTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, true);
        // Robolectric does not launch the intent the login started, so MainActivity is built from
        // it here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomify_nav_2)).setSelectedItemId(R.id.navigation_subscription);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag "6" confirms that the subscription fragment, not the previous tab, is the active
        // one before its pager is read.
        assertEquals("6", main.activeFragment.getTag());
        return main;
    }

    private static ViewPager pager(MainActivity main) {
        // requireView throws if the fragment has no view yet, so this can only be used after the
        // idle in loginAndOpenSubscriptions.
        return main.subscriptionFragment.requireView().findViewById(R.id.viewpager);
    }

    private static String toastText() {
        // Reads the text from the message view inside the latest toast's own layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void nonSubscriberBuysActivatesAndSeesTheHistory() throws Exception {
        subscriptionExpires("2020-01-31");
        MainActivity main = loginAndOpenSubscriptions();
        ViewPager pager = pager(main);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Comprar", pager.getAdapter().getPageTitle(0));
        assertEquals("Activar", pager.getAdapter().getPageTitle(1));
        assertEquals("Historial", pager.getAdapter().getPageTitle(2));

        // Comprar: the stand-in's packages; buying opens the payment page in the browser.
        BuyFragment buy = (BuyFragment) pager.getAdapter().instantiateItem(pager, 0);
        // instantiateItem hands back the page fragment; its list adapter is set only once the
        // packages load, so the test waits for it.
        SplashScreenActivityTest.waitFor(() -> buy.packageRecycler.getAdapter() != null, true);
        RecyclerView packages = buy.packageRecycler;
        assertEquals(3, packages.getAdapter().getItemCount());
        // Measuring and laying out the list in a fixed 1000 by 2000 box creates its view holders;
        // without this, findViewHolderForAdapterPosition returns null.
        packages.measure(0, 0);
        packages.layout(0, 0, 1000, 2000);
        // Position 1 is the second package, and its payment link carries id=2.
        packages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buy_bt).performClick();
        // The payment link is read from the application's shadow, not the activity's, because that
        // is where the started intent is recorded.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("https://pay.shop.example/?id=2", pay.getDataString());

        // Activar: an unknown code and a used one are refused; a fresh one activates as the server says.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        CheckSubFragment check = (CheckSubFragment) pager.getAdapter().instantiateItem(pager, 1);
        // Each refused code shows one toast, so the first wait needs one toast and the second
        // needs more than one.
        check.codeInput.setText("NO-EXISTE");
        check.sendButton.performClick();
        SplashScreenActivityTest.waitFor(() -> ShadowToast.shownToastCount() > 0, true);
        assertEquals("El codigo ingresado no existe", toastText());
        // The code with spaces around it is still matched as the used one, so the surrounding
        // spaces do not change the lookup.
        check.codeInput.setText(" BELV-USED1 ");
        check.sendButton.performClick();
        SplashScreenActivityTest.waitFor(() -> ShadowToast.shownToastCount() > 1, true);
        assertEquals("El codigo ya se uso", toastText());
        assertEquals(View.GONE, check.successLayout.getVisibility());
        // A refused code leaves the stored subscription inactive, read back through AdProvider.
        assertEquals("inactive", new AdProvider(main, 0).getSubscription().getStatus());

        check.codeInput.setText("BELV-7DAYS");
        check.sendButton.performClick();
        // On success the entry form is swapped for the success layout and the stored status turns
        // active.
        SplashScreenActivityTest.waitFor(() -> check.successLayout.getVisibility() == View.VISIBLE, true);
        assertEquals(View.GONE, check.enterCodeLayout.getVisibility());
        assertEquals("active", new AdProvider(main, 0).getSubscription().getStatus());

        // Historial: the expired plan of the stand-in's data.
        InfoSubFragment history = (InfoSubFragment) pager.getAdapter().instantiateItem(pager, 2);
        // The history list fills after a load of its own, so the test waits on its adapter again.
        SplashScreenActivityTest.waitFor(() -> history.inactiveSubRecycler.getAdapter() != null, true);
        assertEquals(1, history.inactiveSubRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.subHistoryLayout.getVisibility());
    }

    @Test
    public void subscriberSeesOnlyTheInformationTab() throws Exception {
        subscriptionExpires("2099-12-31");
        MainActivity main = loginAndOpenSubscriptions();
        ViewPager pager = pager(main);
        // An active subscription leaves the adapter with one page only.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("INFORMACION DE TU SUSCRIPCION", pager.getAdapter().getPageTitle(0));
        InfoSubFragment info = (InfoSubFragment) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals(View.VISIBLE, info.activePlanCard.getVisibility());
        assertEquals("demo.user@mail.example", info.activeEmail.getText().toString());

        // Upgrading starts PurchasePlanActivity, which lists the same three packages as the buy
        // page.
        info.upgradeButton.performClick();
        Intent plans = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchasePlanActivity.class.getName(), plans.getComponent().getClassName());
        PurchasePlanActivity purchase = Robolectric.buildActivity(PurchasePlanActivity.class, plans).setup().get();
        SplashScreenActivityTest.waitFor(() -> purchase.packageList.getAdapter() != null, true);
        assertEquals(3, purchase.packageList.getAdapter().getItemCount());
    }

    @Test
    public void aCodeSentDuringAnOutageStopsLoadingAndSaysSo() throws Exception {
        subscriptionExpires("2020-01-31");
        MainActivity main = loginAndOpenSubscriptions();
        ViewPager pager = pager(main);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        CheckSubFragment check = (CheckSubFragment) pager.getAdapter().instantiateItem(pager, 1);
        // The failure is set after the page is open and right before the send, so only the
        // activation request fails.
        server.fail("activate_code");
        check.codeInput.setText("BELV-7DAYS");
        check.sendButton.performClick();
        SplashScreenActivityTest.waitFor(() -> ShadowToast.shownToastCount() > 0, true);
        assertEquals(check.getString(R.string.failed_to_communicate), ShadowToast.getTextOfLatestToast());
        // After the failure the loading bar must be hidden again and no success shown.
        assertEquals(View.GONE, check.loadingBar.getVisibility());
        assertEquals(View.GONE, check.successLayout.getVisibility());
    }
}
