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

import com.belvevio.global.R;

import com.belvevio.global.nav_fragments.DeportFragment2;

import java.util.ArrayList;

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
                progressBar.setVisibility(View.GONE);
                // With nothing listed, the failure shows an error state instead: the server-error
                // texts when online, the offline texts otherwise.
                if (deportFragment2.adapter.getItemCount() == 0) {
                    deportFragment2.setParentLoading(false);
                    boolean online = ErrorReporter3.isNetworkAvailable(deportFragment2.requireContext());
                    deportFragment2.showEmptyState(online ? R.string.sports_error_title : R.string.live_tv_offline_title, online ? R.string.sports_error_message : R.string.sports_offline_message, true);
                    return;
                }
                // Events already listed stay visible, and the failure is reported only by a toast,
                // or by a log line when the fragment has no activity.
                deportFragment2.setParentLoading(true);
                deportFragment2.eventsRecycler.setVisibility(View.VISIBLE);
                FragmentActivity activity = deportFragment2.getActivity();
                if (activity != null) {
                    Toast.makeText(activity, "No se pudieron cargar los eventos deportivos", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    Log.e("DeportFragment2", "Error de red: No se pudieron cargar los eventos deportivos");
                    return;
                }
            default:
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
                progressBar.setVisibility(View.GONE);
                // An empty result shows the no-events state, passing false as the last argument
                // where the failure path passes true.
                if (arrayList.isEmpty()) {
                    deportFragment2.setParentLoading(false);
                    deportFragment2.showEmptyState(R.string.sports_empty_title, R.string.sports_empty_message, false);
                    return;
                } else {
                    // The second argument tells showEvents whether the list was empty before these
                    // events arrived.
                    deportFragment2.showEvents(arrayList, deportFragment2.adapter.getItemCount() == 0);
                    return;
                }
            default:
                // The home history section of another build (historyAdapter, loadToken, HomeItem)
                // is not in this tree: HomeFragment loads through AdCallback 2.
                return;
        }
    }
}
