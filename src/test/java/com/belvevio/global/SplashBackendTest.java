package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** J1 against the backend stand-in on the port of the app's api_base_url setting. */
@RunWith(RobolectricTestRunner.class)
public class SplashBackendTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private String nextActivity() throws InterruptedException {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            SplashScreenActivityTest.settle(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void opensMainActivity() throws Exception {
        assertEquals("com.belvevio.global.MainActivity", nextActivity());
    }

    @Test
    public void blockedConfigurationRequiringLoginOpensLoginActivity() throws Exception {
        server.blockConfig(true);
        server.config("app_config.mandatory_login", true);
        assertEquals("com.belvevio.global.LoginActivity", nextActivity());
    }
}
