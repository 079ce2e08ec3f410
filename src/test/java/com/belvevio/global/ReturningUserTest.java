package com.belvevio.global;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * Base of the tests that start the app as a returning user (the first-run terms already accepted)
 * against the backend stand-in on the app's port.
 */
public abstract class ReturningUserTest {
    protected BackendServer server;

    @Before
    public void startBackendForAReturningUser() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE)
                .edit().putBoolean("firstTime", false).commit();
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
