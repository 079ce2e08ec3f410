/*
 * Tests two paths out of the start screen, driven by the apk_version_info configuration on the
 * BackendTest server. configure sets the shared migration texts and package name. openFromSplash
 * turns migration on, waits for the splash to start MigrationActivity and builds that activity
 * from the intent. The migration button opens link_app when it is set, and otherwise the store
 * page for nombre_paquete. The update dialog shows whats_new, and its two buttons open apk_url and
 * mio_url.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J2: the start screen's update dialog opens the APK or the store page; the migration screen that it
 * opens shows the new app and its button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndMigrationTest extends BackendTest {
    @Before
    public void configure() throws Exception {
        // These are the texts the migration tests read back; nombre_paquete also feeds the
        // store-page fallback.
        server.config("apk_version_info.titulo", "Nueva app");
        server.config("apk_version_info.pretitulo", "Nos mudamos");
        server.config("apk_version_info.descripcion", "Instala la nueva app");
        server.config("apk_version_info.nombre_paquete", "com.example.nueva");
    }

    private MigrationActivity openFromSplash() throws Exception {
        // Set in this helper rather than in configure, so the update-dialog test, which never
        // calls it, runs without migration.
        server.config("apk_version_info.activate_migration", true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
        SplashScreenActivityTest.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, true);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MigrationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MigrationActivity.class, next).setup().get();
    }

    private static String text(MigrationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent download(MigrationActivity activity) {
        activity.findViewById(R.id.downloadButton).performClick();
        // Returns the intent the click started, or null if the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheNewAppAndItsButtonOpensTheLink() throws Exception {
        server.config("apk_version_info.link_app", "https://example.com/nueva.apk");
        MigrationActivity activity = openFromSplash();
        assertEquals("Nueva app", text(activity, R.id.appNameTextView));
        assertEquals("Nos mudamos", text(activity, R.id.sub_title));
        assertEquals("Instala la nueva app", text(activity, R.id.descriptionTextView));
        Intent open = download(activity);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/nueva.apk", open.getDataString());
    }

    @Test
    public void withoutALinkTheButtonOpensThePackagesStorePage() throws Exception {
        // No link_app is configured here, so the button falls back to the Play Store details URL
        // built from nombre_paquete, e.g. id=com.example.nueva.
        Intent open = download(openFromSplash());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.nueva", open.getDataString());
    }

    @Test
    public void theUpdateDialogOpensTheApkOrTheStorePage() throws Exception {
        server.config("apk_version_info.version_code", "10008");
        server.config("apk_version_info.whats_new", "Corrige la reproduccion");
        server.config("apk_version_info.apk_url", "https://example.com/belvevio.apk");
        server.config("apk_version_info.mio_url", "https://example.com/belvevio");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The dialog opens only after the splash has loaded this configuration, hence the wait.
        SplashScreenActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() != null, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Corrige la reproduccion", ((TextView) dialog.findViewById(R.id.snifertext)).getText().toString());
        dialog.findViewById(R.id.apk).performClick();
        assertEquals("https://example.com/belvevio.apk", shadowOf(splash).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.play_store).performClick();
        assertEquals("https://example.com/belvevio", shadowOf(splash).getNextStartedActivity().getDataString());
        // Each button started exactly one activity, so the queue is empty once both intents are
        // taken.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
