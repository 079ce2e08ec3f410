/*
 * Handles clicks on a server row in the servers screen: action type 0 toggles the server as a
 * favourite, and any other type selects, connects or disconnects. Clicking the already selected
 * server closes the list, disconnects, or cancels a pending connection, depending on connection
 * state. Clicking another server prepares ads, starts a connection and then closes the list.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.belvevio.global.nav_fragments.ServersFragment;
import com.belvevio.global.utils.ads.AdsManager;

public final class ServerClickListener implements View.OnClickListener {
    public final int actionType;
    public final FragmentHolder fragment;
    public final ServerEntry server;

    public ServerClickListener(FragmentHolder fragment, ServerEntry server, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.server = server;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                ((ServersFragment) fragment.fragment).toggleFavorite(server);
                break;
            default: {
                ServersFragment serversFragment = (ServersFragment) fragment.fragment;
                // Without a service connector, the server is only selected and the connection
                // checks are skipped.
                if (serversFragment.serviceConnector == null) {
                    serversFragment.selectServerWithoutService(server);
                } else if (serversFragment.isUiReady() && serversFragment.isServiceBound() && !serversFragment.isConnecting()) {
                    // Reached only when the UI is ready, the service is bound and no connection is
                    // in progress; otherwise the click is ignored.
                    ServerInfo clicked = server.info;
                    ServerInfo selected = serversFragment.selectedServer;
                    // The clicked server is the one already selected
                    if (selected == null ? false : serversFragment.usesIdMatching() ? clicked.id.equals(selected.id) : clicked.name.equals(selected.name)) {
                        // Not connected: just close the list. Connected and active: disconnect.
                        // Otherwise cancel the connection attempt and refresh the shown state.
                        if (!serversFragment.connectionActive) {
                            serversFragment.closeServerList();
                        } else if (serversFragment.serviceConnector.isActive()) {
                            serversFragment.disconnect();
                        } else {
                            ServiceConnector connector = serversFragment.serviceConnector;
                            if (connector.ready && connector != null && serversFragment.selectedServer != null
                                    && serversFragment.isUiReady() && !serversFragment.isConnecting()) {
                                serversFragment.cancelConnection();
                                serversFragment.refreshConnectionState();
                            }
                        }
                    } else {
                        if (serversFragment.usesIdMatching()) {
                            // In id mode the click is dropped silently unless the server has a
                            // profile and the current config can be found.
                            ServerProfile profile = (ServerProfile) serversFragment.profilesById.get(clicked.id);
                            if (profile == null || serversFragment.findConfig(serversFragment.currentConfig) == null) {
                                return;
                            }
                            serversFragment.selectedProfile = profile;
                        } else if (!serversFragment.canSwitchServer()) {
                            // In name mode, a disallowed switch ends the click here.
                            return;
                        }
                        if (serversFragment.getActivity() != null) {
                            AdsManager.instance.prepareAds(serversFragment.getActivity(), false);
                        }
                        EditText searchInput = serversFragment.searchInput;
                        // The default filter is passed only when the search text is empty, or when
                        // the input or its text is null; typing "de" makes the filter null.
                        serversFragment.connectToServer(clicked,
                                (searchInput != null && searchInput.getText() != null
                                        ? ViewTexts.textOf(serversFragment.searchInput) : "").isEmpty()
                                        ? serversFragment.defaultFilter : null);
                        serversFragment.closeServerList();
                    }
                }
                break;
            }
        }
    }
}
