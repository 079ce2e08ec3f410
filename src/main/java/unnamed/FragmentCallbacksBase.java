/*
 * Provides empty hooks for each fragment lifecycle step, from pre-attach through creation, view
 * creation, start, resume, pause, stop, state saving, view destruction, destruction and detach.
 * Each hook receives the FragmentManager and the Fragment, plus the Context, View or Bundle that
 * belongs to that step. The class is abstract but declares no abstract methods, so a subclass
 * overrides only the steps it needs and every other step does nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentCallbacksBase {
    /**
     * Marked deprecated, so overriding or calling it draws a compiler warning; like the other
     * hooks, it does nothing by default.
     */
    @Deprecated
    public void onFragmentActivityCreated(final FragmentManager fm, final Fragment f, final Bundle savedInstanceState) {
    }
    
    public void onFragmentAttached(final FragmentManager fm, final Fragment f, final Context context) {
    }
    
    public void onFragmentCreated(final FragmentManager fm, final Fragment f, final Bundle savedInstanceState) {
    }
    
    public void onFragmentDestroyed(final FragmentManager fm, final Fragment f) {
    }
    
    public void onFragmentDetached(final FragmentManager fm, final Fragment f) {
    }
    
    public void onFragmentPaused(final FragmentManager fm, final Fragment f) {
    }
    
    public void onFragmentPreAttached(final FragmentManager fm, final Fragment f, final Context context) {
    }
    
    public void onFragmentPreCreated(final FragmentManager fm, final Fragment f, final Bundle savedInstanceState) {
    }
    
    public void onFragmentResumed(final FragmentManager fm, final Fragment f) {
    }
    
    public void onFragmentSaveInstanceState(final FragmentManager fm, final Fragment f, final Bundle outState) {
    }
    
    public void onFragmentStarted(final FragmentManager fm, final Fragment f) {
    }
    
    public void onFragmentStopped(final FragmentManager fm, final Fragment f) {
    }
    
    public void onFragmentViewCreated(final FragmentManager fm, final Fragment f, final View v, final Bundle savedInstanceState) {
    }
    
    public void onFragmentViewDestroyed(final FragmentManager fm, final Fragment f) {
    }
}
