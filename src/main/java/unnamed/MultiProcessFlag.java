/*
 * Feature flag that is supported only when the base check passes, the MULTI_PROCESS feature is
 * available, and WebView reports multi-process as enabled.
 */
package unnamed;

public final class MultiProcessFlag extends ApiFeatureBase {
    public MultiProcessFlag(String name, String featureName, int type) {
        super(name, featureName, type);
    }

    @Override
    public final boolean isSupported() {
        if (!super.isSupported()) {
            return false;
        }
        if (FeatureLookup.isFeatureSupported("MULTI_PROCESS")) {
            int baseId = FeatureIds.baseId;
            // If MULTI_PROCESS is present but the required feature is not, this throws instead of
            // returning false.
            if (!WebViewSupport.REQUIRED_FEATURE.isSupported()) {
                throw WebViewSupport.unsupportedOperation();
            }
            return WebViewGlue.factory.getStatics().isMultiProcessEnabled();
        }
        return false;
    }
}
