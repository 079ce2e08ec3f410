/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface WebViewFactoryAdapter {
    default org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface createWebView(android.webkit.WebView webView) { return null; }
    default org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface getDropDataProvider() { return null; }
    default org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface getProfileStore() { return null; }
    default org.chromium.support_lib_boundary.StaticsBoundaryInterface getStatics() { return null; }
    default org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() { return null; }
    default java.lang.String[] getSupportedFeatures() { return null; }
}
