package unnamed;

/** Told by SupportManager's VPN monitor whether a VPN network is active (on the main thread). */
public interface VpnStateListener {
    void onVpnStateChanged(boolean vpnActive);
}
