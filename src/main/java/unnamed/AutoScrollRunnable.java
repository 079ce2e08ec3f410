/*
 * Runnables of several screens picked by kind (written from their callers). Kind 14 runs on a
 * background thread for EventDeportActivity in restricted mode: it looks for a blocked sniffer app
 * and, if one is installed, posts TaskRunner 2 (the blocking dialog) to the main thread. Kinds 5,
 * 19, 20 and 21 belong to the chat poll, adult slider, home and featured-events rows.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.belvevio.global.EventDeportActivity;

public final class AutoScrollRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AutoScrollRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 14: {
                EventDeportActivity activity = (EventDeportActivity) this.target;
                String packageName = MapViews.findBlockedPackage(activity);
                if (packageName != null) {
                    new Handler(Looper.getMainLooper()).post(new TaskRunner(2, activity, packageName));
                }
                return;
            }
            // The support chat's poll: the messages after the last one seen; ChatCallback 1 adds
            // them and schedules the next poll. While a send runs, the poll waits for the next turn.
            case 5: {
                com.belvevio.global.CreatorSupportChatDialogFragment fragment = (com.belvevio.global.CreatorSupportChatDialogFragment) this.target;
                if (!fragment.isAdded() || com.belvevio.global.CreatorSupportChatDialogFragment.isClosedStatus(fragment.currentSession.getTicket().getStatus())) {
                    return;
                }
                if (fragment.sending) {
                    com.belvevio.global.CreatorSupportChatDialogFragment.schedulePoll(fragment);
                    return;
                }
                SupportManager manager = fragment.supportManager;
                manager.runInBackground(new ObjectHolder(12, manager, fragment.currentSession, new ChatCallback(fragment, 1)));
                return;
            }
            // The adult home's banner pager moves to its next page every 5 s while it has two or more.
            case 19: {
                com.belvevio.global.fragments.HomeAdultFragment fragment = (com.belvevio.global.fragments.HomeAdultFragment) this.target;
                if (fragment.viewPager != null && fragment.banners.size() > 1) {
                    fragment.viewPager.setCurrentItem((fragment.viewPager.getCurrentItem() + 1) % fragment.banners.size(), true);
                    fragment.handler.postDelayed(this, 5000);
                }
                return;
            }
            // The home banner pager moves to its next page and schedules the next tick.
            case 20: {
                HomeAdapter adapter = (HomeAdapter) this.target;
                HomeBannerHolder holder = adapter.sliderHolder;
                if (holder != null && holder.items.size() > 1) {
                    int next = (holder.viewPager.getCurrentItem() + 1) % holder.items.size();
                    holder.viewPager.setCurrentItem(next, true);
                    adapter.sliderPage = next;
                }
                adapter.scheduleAutoScroll();
                return;
            }
            // The home events pager moves to its next page and restarts its timer.
            case 21: {
                FeaturedEventsViewHolder holder = (FeaturedEventsViewHolder) this.target;
                int count = holder.adapter.getItemCount();
                if (count > 1) {
                    holder.featuredPager.setCurrentItem((holder.featuredPager.getCurrentItem() + 1) % count, true);
                }
                holder.startAutoScroll();
                return;
            }
            default:
                return;
        }
    }
}
