/*
 * Receives load results for one of two fragments, chosen by kind: 0 is a sports events list, and
 * any other value is the home history section. Each callback carries the requestId it was issued
 * with and drops results once the fragment's loadToken has moved on or its views are gone, so only
 * the latest request updates the screen. A failure shows an empty state or a toast, depending on
 * whether events are already listed. A success shows the events, or filters, caps and submits the
 * history items.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvevio.global.fragments.HomeFragment;
import com.belvevio.global.nav_fragments.DeportFragment2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class FragmentLoadCallback implements LoadCallback {
    public final int kind;
    public final Fragment fragment;
    /**
     * Token of the request this callback belongs to; it is compared with the fragment's loadToken
     * so stale responses are ignored.
     */
    public final int requestId;

    public FragmentLoadCallback(Fragment fragment, int requestId, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public final void onLoadFailed() {
        switch (this.kind) {
            case 0:
                DeportFragment2 deportFragment2 = (DeportFragment2) this.fragment;
                // Ignores stale requests, and ignores the call when the view, adapter, list or
                // progress bar is missing.
                if (this.requestId != deportFragment2.loadToken || deportFragment2.getView() == null || deportFragment2.adapter == null || deportFragment2.eventsRecycler == null) {
                    return;
                }
                View progressBar = deportFragment2.progressBar;
                if (progressBar == null) {
                    return;
                }
                progressBar.setVisibility(8);
                // With nothing listed, the failure shows an error state instead: the server-error
                // texts when online, the offline texts otherwise.
                if (deportFragment2.adapter.differ.items.isEmpty()) {
                    deportFragment2.setParentLoading(false);
                    boolean online = ErrorReporter3.isNetworkAvailable(deportFragment2.requireContext());
                    deportFragment2.showEmptyState(online ? R_Strings.sports_error_title : R_Strings.live_tv_offline_title, online ? R_Strings.sports_error_message : R_Strings.sports_offline_message, true);
                    return;
                }
                // Events already listed stay visible, and the failure is reported only by a toast,
                // or by a log line when the fragment has no activity.
                deportFragment2.setParentLoading(true);
                deportFragment2.eventsRecycler.setVisibility(0);
                FragmentActivity activity = deportFragment2.getActivity();
                if (activity != null) {
                    Toast.makeText(activity, "No se pudieron cargar los eventos deportivos", 1).show();
                    return;
                } else {
                    Log.e("DeportFragment2", "Error de red: No se pudieron cargar los eventos deportivos");
                    return;
                }
            default:
                ((HomeFragment) this.fragment).isAdded();
                return;
        }
    }

    @Override
    public final void onLoadResult(ArrayList arrayList) {
        switch (this.kind) {
            case 0:
                DeportFragment2 deportFragment2 = (DeportFragment2) this.fragment;
                if (this.requestId != deportFragment2.loadToken || deportFragment2.getView() == null || deportFragment2.adapter == null || deportFragment2.eventsRecycler == null) {
                    return;
                }
                View progressBar = deportFragment2.progressBar;
                if (progressBar == null) {
                    return;
                }
                progressBar.setVisibility(8);
                // An empty result shows the no-events state, passing false as the last argument
                // where the failure path passes true.
                if (arrayList.isEmpty()) {
                    deportFragment2.setParentLoading(false);
                    deportFragment2.showEmptyState(R_Strings.sports_empty_title, R_Strings.sports_empty_message, false);
                    return;
                } else {
                    // The second argument tells showEvents whether the list was empty before these
                    // events arrived.
                    deportFragment2.showEvents(arrayList, deportFragment2.adapter.differ.items.isEmpty());
                    return;
                }
            default:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                // Ignored once the fragment is no longer added or its history adapter is gone; the
                // same check runs again before the adapter is touched.
                if (!homeFragment.isAdded() || homeFragment.historyAdapter == null) {
                    return;
                }
                // Responses from an older request are dropped without any change.
                if (this.requestId == homeFragment.loadToken) {
                    ArrayList arrayList2 = new ArrayList();
                    if (!arrayList.isEmpty()) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            HomeItem homeItem = (HomeItem) it.next();
                            // Skips null and invalid items, then keeps only the first ten; for
                            // example, 14 valid items become 10.
                            if (homeItem != null && homeItem.isValid()) {
                                arrayList2.add(homeItem);
                            }
                        }
                        if (arrayList2.size() > 10) {
                            arrayList2 = new ArrayList(arrayList2.subList(0, 10));
                        }
                    }
                    if (!homeFragment.isAdded() || homeFragment.historyAdapter == null) {
                        return;
                    }
                    // When Sect233Arithmetic.isRestricted() is true, the section is cleared even
                    // if items arrived; updateSectionVisibility runs in both cases.
                    if (Sect233Arithmetic.isRestricted() || arrayList2.isEmpty()) {
                        homeFragment.historyAdapter.submitItems(Collections.EMPTY_LIST);
                        homeFragment.updateSectionVisibility();
                        return;
                    } else {
                        homeFragment.historyAdapter.submitItems(arrayList2);
                        homeFragment.updateSectionVisibility();
                        return;
                    }
                }
                return;
        }
    }
}
