/*
 * Lists the entry points of the Chromium WebView support library boundary: statics, the supported
 * feature names, a provider for a given WebView, the profile store and the drop-data content
 * provider.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface SupportLibFactory {
   StaticsBoundaryInterface getStatics();
   String[] getFeatureNames();
   WebViewProviderBoundaryInterface createWebView(WebView webView);
   ProfileStoreBoundaryInterface getProfileStore();
   DropDataContentProviderBoundaryInterface getDropDataProvider();
}
