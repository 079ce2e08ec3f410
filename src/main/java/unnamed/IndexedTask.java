// Posted work on a holder with a page: kind 7 shows the home events pager at the page without
// animation; kind 8 also restarts its auto-scroll (after a new list is committed).
package unnamed;

public final class IndexedTask implements Runnable {
    public final Object holder;
    public final int page;
    public final int kind;

    public IndexedTask(Object holder, int page, int kind) {
        this.holder = holder;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        FeaturedEventsViewHolder events = (FeaturedEventsViewHolder) holder;
        if (page < events.adapter.getItemCount() && events.featuredPager.getCurrentItem() != page) {
            events.featuredPager.setCurrentItem(page, false);
        }
        if (kind == 8) events.startAutoScroll();
    }
}
