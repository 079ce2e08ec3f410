package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Supplies pages to a ViewPager; subclasses create, destroy and match pages, and the other hooks
 * default to doing nothing.
 */
public abstract class PagerAdapterBase {
  public final DataSetObservable observable = new DataSetObservable();
  /**
   * One extra observer, told before those registered with observable; may be null.
   */
  public DataSetObserver observer;

  /**
   * The returned key object is what setPrimaryItem, destroyItem and isViewFromObject later
   * receive.
   */
  public abstract Object instantiateItem(ViewPager container, int position);

  public abstract void destroyItem(ViewPager container, int position, Object object);

  /**
   * Return the number of views available.
   */
  public abstract int getCount();

  /**
   * Determines whether a page View is associated with a specific key object
   * as returned by {@link #instantiateItem(ViewPager, int)}.
   *
   * @param view   Page View to check for association with <code>object</code>
   * @param object Object to check for association with <code>view</code>
   * @return true if <code>view</code> is associated with the key object <code>object</code>
   */
  public abstract boolean isViewFromObject(View view, Object object);

  /**
   * Saves instance state of this adapter and its pages. The default implementation
   * saves nothing.
   *
   * @return Saved state for this adapter
   */
  public Parcelable saveState() {
    return null;
  }

  /**
   * Restores instance state that was previously saved. The default implementation
   * does nothing.
   *
   * @param state Saved state for this adapter
   * @param loader A ClassLoader that should be used to instantiate any restored objects.
   */
  public void restoreState(Parcelable state, ClassLoader loader) {}

  /**
   * Called when a change in the shown pages has been completed.
   * @param container The containing View which is displaying this adapter's
   * page views.
   */
  public void finishUpdate(ViewPager container) {}

  /**
   * Called to inform the adapter of which item is currently considered to be the
   * "primary", that is the one shown to the user as the current page.
   *
   * @param object The same object that was returned by {@link #instantiateItem(ViewPager, int)}.
   */
  public void setPrimaryItem(Object object) {
    // The default implementation ignores this.
  }

  /**
   * Called when a change in the shown pages is going to start being made.
   */
  public void startUpdate() {}

  /**
   * Returns a title for the specified page. The default implementation returns
   * null.
   *
   * @param position The position of the title requested
   * @return A title for the requested page
   */
  public CharSequence getPageTitle(int position) {
    return null;
  }

  /**
   * The single observer is told under the adapter's lock, then the registered observers outside
   * it, so their callbacks never run while the lock is held.
   */
  public final void notifyDataSetChanged() {
    synchronized (this) {
      if (observer != null) {
        observer.onChanged();
      }
    }
    observable.notifyChanged();
  }
}
