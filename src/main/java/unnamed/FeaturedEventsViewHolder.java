/*
 * Binds the home screen's featured-events carousel: a ViewPager2 of event cards, a row of dot
 * indicators and an optional auto-scroll timer. The constructor wires the pager to its
 * HomeCardAdapter and a page-change callback, and the auto-scroll runnable is posted on a
 * main-thread handler. startAutoScroll schedules one advance 2.5 s later, but only while the
 * owning HomeAdapter marks the carousel active and there is more than one card. stopAutoScroll
 * cancels that advance and saves the current page into the owner, and updateIndicators rebuilds
 * the dots for the selected page.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belvevio.global.R;

import java.util.ArrayList;

public final class FeaturedEventsViewHolder extends RecyclerView.ViewHolder {
   public String title = "";
   public final Handler handler;
   public final HomeCardAdapter adapter;
   public final PageCallback pageChangeCallback;
   /** The last event list bound, serialized; an unchanged rebind skips resubmitting it. */
   public String lastSnapshot;
   /** The pager and its list adapter under the names HomeAdapter binds them by. */
   public final ViewPager2 eventsList;
   public final HomeCardAdapter listAdapter;
   public final LinearLayout indicatorLayout;
   public final HomeAdapter owner;
   public final ViewPager2 featuredPager;
   public final TextView moreButton;
   /**
    * Only one pending copy of this runnable exists at a time, because it is removed before each
    * new post and on stop.
    */
   public final AutoScrollRunnable autoScrollRunnable;

   public FeaturedEventsViewHolder(HomeAdapter owner, View view) {
      super(view);
      this.owner = owner;
      // The handler is bound to the main looper, so the runnable always runs on the UI thread and
      // can touch the pager.
      this.handler = new Handler(Looper.getMainLooper());
      this.pageChangeCallback = new PageCallback(this, 2);
      this.autoScrollRunnable = new AutoScrollRunnable(this, 21);
      this.moreButton = (TextView)view.findViewById(R.id.btn_more_events);
      this.featuredPager = (ViewPager2)view.findViewById(R.id.home_featured_events_container);
      this.indicatorLayout = (LinearLayout)view.findViewById(R.id.home_featured_events_indicator);
      Context context = owner.context;
      this.adapter = new HomeCardAdapter(context, 2);
      this.featuredPager.setAdapter(this.adapter);
      // Keeps one page on each side of the current one laid out, so neighbouring cards can be
      // drawn during page transitions.
      this.featuredPager.setOffscreenPageLimit(1);
      this.featuredPager.setPageTransformer(new MultiFormatHelper(14));
      this.featuredPager.registerOnPageChangeCallback(this.pageChangeCallback);
      // Both names refer to the same pager and adapter objects as the fields set just above.
      this.eventsList = this.featuredPager;
      this.listAdapter = this.adapter;
   }

   /**
    * Rounds to the nearest pixel. At density 2.75, 12 dp gives 33 px and 5 dp gives 13.75, rounded
    * to 14 px.
    */
   public final int dpToPx(int dp) {
      return Math.round((float)dp * this.owner.context.getResources().getDisplayMetrics().density);
   }

   public final void stopAutoScroll() {
      // The page is passed through HomeAdapter.clampIndex with the item count before it is stored
      // in owner.eventsPage.
      owner.eventsPage = HomeAdapter.clampIndex(featuredPager.getCurrentItem(), adapter.getItemCount());
      this.handler.removeCallbacks((Runnable)this.autoScrollRunnable);
   }

   public final void startAutoScroll() {
      // Cancelling first keeps restarts from stacking extra advances.
      this.handler.removeCallbacks((Runnable)this.autoScrollRunnable);
      // With zero or one card, or an inactive carousel, nothing is scheduled and any earlier
      // advance stays cancelled.
      if (this.owner.carouselActive && this.adapter.getItemCount() > 1) {
         this.handler.postDelayed((Runnable)this.autoScrollRunnable, 2500L);
      }

   }

   /**
    * All dots are recreated on each call, so the count always matches the adapter's current size.
    */
   public final void updateIndicators(int position) {
      int count = this.adapter.getItemCount();
      LinearLayout indicators = this.indicatorLayout;
      indicators.removeAllViews();
      // A single card or an empty list shows no indicator row at all.
      if (count <= 1) {
         indicators.setVisibility(View.GONE);
      } else {
         int last = count - 1;
         // Clamps the position into range. With 4 cards, position 7 highlights dot 3 and position
         // -2 highlights dot 0.
         int selected = Math.max(0, Math.min(position, last));
         int dotWidth = this.dpToPx(12);
         int dotHeight = this.dpToPx(5);
         int dotSpacing = this.dpToPx(7);

         for (int index = 0; index < count; ++index) {
            View dot = new View(this.owner.context);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            // Every dot except the last gets end spacing, so the row has no trailing gap.
            if (index < last) {
               params.setMarginEnd(dotSpacing);
            }

            dot.setLayoutParams(params);
            int background;
            if (index == selected) {
               background = R.drawable.coloraccent_radius_square;
            } else {
               background = R.drawable.grey_radius_square;
            }

            dot.setBackgroundResource(background);
            indicators.addView(dot);
         }

         indicators.setVisibility(View.VISIBLE);
      }
   }
}
