/*
 * Declares a creator-id pattern, a listener list and a content picker whose result goes to
 * FactoryDispatcher. However, onCreate finishes the activity right after super.onCreate, so no
 * screen is shown.
 */
package com.belvevio.global;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

import unnamed.FactoryDispatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

public class CreatorAuthActivity extends AppCompatActivity {
    /**
     * Accepts 4 to 50 letters, digits, dots, underscores or hyphens. For example, "ab_c" matches,
     * but "abc" (too short) and "a b c d" (spaces) do not.
     */
    private static final Pattern CREATOR_ID_PATTERN = Pattern.compile("^[A-Za-z0-9._-]{4,50}$");

    private final ArrayList<Object> listeners = new ArrayList<>();
    private final ActivityResultLauncher auth_strategies = registerForActivityResult(new ActivityResultContracts.GetContent(), new FactoryDispatcher(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
