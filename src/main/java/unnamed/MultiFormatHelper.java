package unnamed;

/**
 * Kind picks behaviour only in methods that switch on it. The program creates kind 14, the tab
 * pagers' page transformer; the library internals merged into this class (media3 subtitle and
 * sample-stream helpers, Glide encoders and loaders, the Material calendar item style) are
 * removed, nothing in the program reaches them.
 */
public class MultiFormatHelper implements androidx.viewpager2.widget.ViewPager2.PageTransformer {
    public final int kind;

    // Kind 14: the tab pagers' page transformer (its effect is not in the tree; pages stay as laid out).
    @Override
    public void transformPage(android.view.View page, float position) {
        page.setAlpha(1.0f);
        page.setTranslationX(0.0f);
    }

    public MultiFormatHelper(int i) {
        this.kind = i;
    }
}
