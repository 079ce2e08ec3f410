/*
 * A popup list's contract: callers set its adapter, size, offsets, title and background, read
 * whether it is showing and what is selected, and dismiss it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

 public interface ListPopup {

    boolean isShowing();

    int getSelectedPosition();

    void setSelection(int position);

    void dismiss();

    CharSequence getTitle();

    Drawable getBackground();

    void setTitle(CharSequence title);

    void setWidth(int width);

    void setHeight(int height);

    void setOffset(int horizontalOffset, int verticalOffset);

    int getVerticalOffset();

    void setAdapter(ListAdapter adapter);

    void setBackground(Drawable background);
}
