package com.belvevio.global;

import android.content.Context;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Base of the tests that start the app as a returning user: the first-run terms already accepted. */
public abstract class ReturningUserTest extends BackendTest {
    @Before
    public void returningUser() {
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE)
                .edit().putBoolean("firstTime", false).commit();
    }
}
