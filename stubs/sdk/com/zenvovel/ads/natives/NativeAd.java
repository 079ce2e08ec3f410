// Stand-in for the Zenvovel native ads SDK (not in the tree): a loaded native ad. The stand-in
// network never fills, so no instance is ever handed to the app.
package com.zenvovel.ads.natives;

public class NativeAd {
    public void destroy() {
    }
}
