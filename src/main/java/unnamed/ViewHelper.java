/*
 * Static view lookups driven by argument lists: each helper pulls typed arguments through argAt,
 * then finds a view of a given class under a parent, the first matching WebView in an activity,
 * the activity's content root, or whether a view is visible. Both finders collect matches into a
 * fresh list and return the first one, or null when nothing matches.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class ViewHelper extends ArgumentBridge {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public ViewHelper() {
    }

    public static View findViewOfClass(ArrayList args) {
        View parent = (View) ArgumentBridge.argAt(args, 0, View.class);
        Class focusedClass = (Class) ArgumentBridge.argAt(args, 1, Class.class);
        boolean ignoreChildren = (Boolean) ArgumentBridge.argAt(args, 2, Boolean.class);
        Rect hitArea = ViewFinder.hitRect;
        ArrayList foundViews = new ArrayList<>();
        ViewFinder.findInView(parent, focusedClass, null, true, ignoreChildren, null, null, foundViews);
        return !foundViews.isEmpty() ? (View)foundViews.get(0) : null;
    }

    public static WebView findWebView(ArrayList args) {
        Activity activity = (Activity) ArgumentBridge.argAt(args, 0, Activity.class);
        int focusedWebViewContentInset = -1;
        String webView = null;
        List nativeAdComponents = new ArrayList();
        // Optional arguments: an int, a String and a List, in this order.
        if (args.size() > 1) {
            focusedWebViewContentInset = (Integer) ArgumentBridge.argAt(args, 1, Integer.class);
            if (args.size() > 2) {
                webView = (String) ArgumentBridge.argAt(args, 2, String.class);
                nativeAdComponents = args.size() > 3 ? (List)ArgumentBridge.argAt(args, 3, List.class) : nativeAdComponents;
            }
        }

        Rect hitArea = ViewFinder.hitRect;
        ArrayList<View> foundViews = new ArrayList<>();
        ViewFinder.findInActivity(activity, WebView.class, focusedWebViewContentInset, webView, true, false, null, nativeAdComponents, foundViews);
        return (WebView)(foundViews.size() > 0 ? (View)foundViews.get(0) : null);
    }


    public static View findRootContentView(ArrayList args) {
        Activity currentActivity = (Activity) ArgumentBridge.argAt(args, 0, Activity.class);
        Rect hitArea = ViewFinder.hitRect;
        // android.R.id.content is the frame that holds the activity's own layout.
        return currentActivity.findViewById(android.R.id.content);
    }

    public static boolean isViewVisible(ArrayList args) {
        View view = (View) ArgumentBridge.argAt(args, 0, View.class);
        Rect hitArea = ViewFinder.hitRect;
        // getHitRect fills the shared rect first, then getGlobalVisibleRect overwrites it and
        // returns false when no part of the view is on screen.
        view.getHitRect(hitArea);
        return view.getGlobalVisibleRect(hitArea);
    }

}
