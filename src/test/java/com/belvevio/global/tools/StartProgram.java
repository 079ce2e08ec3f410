/*
 * Runs the app's launcher screen inside Robolectric as a command rather than a check. start() may
 * bring up a BackendServer on its default port and always stops it afterwards. run() builds the
 * launcher activity and follows each activity it starts, for at most five hops. It then prints the
 * final screen's visible texts, and those of a dialog if one is showing, and renders whichever is
 * on top into a PNG. settle() runs before each hop and once at the end, so posted work and network
 * replies land before anything is read.
 */
package com.belvevio.global.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric, runs the
 * backend stand-in and the main looper until the screen settles, follows the activities it starts, and prints the screen
 * that shows with its visible texts; a PNG of it goes to target/screen.png. Not part of the tests
 * (surefire leaves it out unless it is named with -Dtest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * Looper time to let pass in each settle, read from -Dstart.seconds in seconds; the default 12
     * gives 12000 ms.
     */
    private static final long SETTLE_MS = Long.getLong("start.seconds", 12) * 1000;

    @Test
    public void start() throws Exception {
        // The backend stand-in answers on the address of the app's settings, unless
        // -Dstart.server=false (then the start screen shows its offline path).
        BackendServer server = Boolean.parseBoolean(System.getProperty("start.server", "true"))
                ? new BackendServer().start(BackendServer.DEFAULT_PORT) : null;
        // The finally block stops the server even when run() throws, so its port is freed.
        try {
            run();
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // Only the first resolved launcher entry is used; an empty result means the manifest
        // declares none.
        String name = found.isEmpty() ? null : found.get(0).activityInfo.name;
        if (name == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        // asSubclass throws ClassCastException if the named class is not an Activity; setup()
        // takes it through create, start and resume so its views exist.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        for (int hop = 0; hop < 5; hop++) {
            settle();
            // Robolectric hands out each started intent once, so the loop sees every start in
            // turn; null means the current activity started nothing while settling.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            ComponentName target = next.getComponent();
            System.out.println("-> starts " + (target == null ? next : target.getClassName()));
            Class<?> cls = target == null ? null : classOrNull(target.getClassName());
            // An implicit intent has no component, and a class that is missing from the class path
            // or is not an Activity cannot be built, so the run stays on the current screen.
            if (cls == null || !Activity.class.isAssignableFrom(cls)) {
                System.out.println("   (not in this build; staying on " + activity.getClass().getSimpleName() + ")");
                break;
            }
            // Passing the intent keeps its extras for the new activity.
            activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get();
        }
        // This also settles the last activity when all five hops were used, because the loop never
        // settled that one.
        settle();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView(), "  ");
        // The isShowing check skips a dialog that was already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = activity.getWindow().getDecorView();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
            shown = dialog.getWindow().getDecorView();
        }
        savePng(shown, new File("target/screen.png"));
    }

    private static void settle() throws InterruptedException {
        // Each pass sleeps 10 ms of real time so background threads can answer, then advances the
        // looper 100 ms; with the default 12 seconds that is 120 passes and about 1.2 s of sleep.
        for (long waited = 0; waited < SETTLE_MS; waited += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Class<?> classOrNull(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void printTexts(View view, String indent) {
        // GONE or INVISIBLE views are skipped together with all their children, so hidden text
        // never prints; the indent stays the same at every depth.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static void savePng(View view, File file) {
        try {
            // A view that was never laid out reports 0, and Bitmap.createBitmap rejects a zero
            // size, so both values are raised to at least 1.
            int width = Math.max(1, view.getWidth());
            int height = Math.max(1, view.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + file + " (" + width + "x" + height + ")");
        } catch (Throwable e) {
            System.out.println("No PNG: " + e);
        }
    }
}
