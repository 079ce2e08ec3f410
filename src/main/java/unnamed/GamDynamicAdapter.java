/*
 * Passes an adapter configuration to AdapterBase; the network configuration argument is accepted
 * but not kept.
 */
package unnamed;

/**
 * Adapter built from an adapter configuration; the GAM dynamic network configuration is accepted
 * but not used.
 */
public final class GamDynamicAdapter extends AdapterBase
        implements AdapterContract {

    public GamDynamicAdapter(AdapterConfig adapterConfig,
                             io.bidmachine.ads.networks.gam_dynamic.a adNetworksConfig) {
        super(adapterConfig);
    }
}
