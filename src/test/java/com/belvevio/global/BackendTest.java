package com.belvevio.global;

import org.junit.After;
import org.junit.Before;

import standin.backend.BackendServer;

/** Base of the tests that run the app against the backend stand-in on the app's port. */
public abstract class BackendTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
