/*
 * Sets the padding of a SearchView child view to account for window insets, respecting layout
 * direction, then passes the insets on to the SearchView itself.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements RelativeInsetsListener, Visitor {
    public final SearchView searchView;

    public SearchViewInsetsListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat, ViewPadding padding) {
        // The view being padded is the SearchView's g field, not the view passed to this callback.
        View target = this.searchView.g;
        boolean rtl = LayoutDirectionUtil.isRtl(target);
        // In RTL layouts the start and end padding trade sides. Example: start 8, end 16 and inset
        // left 4 give left padding 20 in RTL and 12 in LTR.
        int left = rtl ? padding.end : padding.start;
        int right = rtl ? padding.start : padding.end;
        InsetValues insets = insetsCompat.impl.getInsets(135);
        // Top and bottom padding are kept as given; only left and right add the inset values.
        target.setPadding(left + insets.left, padding.top, right + insets.right, padding.bottom);
        return insetsCompat;
    }

    @Override
    public final InsetsCompat onInsetsApplied(View view, InsetsCompat insetsCompat) {
        // Hands the applied insets to the SearchView and returns them unchanged.
        this.searchView.i(insetsCompat);
        return insetsCompat;
    }
}
