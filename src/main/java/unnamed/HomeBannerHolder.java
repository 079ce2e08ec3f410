/*
 * Holds the views of one RecyclerView row of a home screen: a logo, two Lottie buttons, a login
 * view, a content switch, four navigation buttons, a VPN warning card and a banner carousel. The
 * constructor looks up each view once and wires the carousel's ViewPager2 to a BannerPagerAdapter
 * built over this holder's items list. refreshItems copies HomeAdapter.sliderItems into that list
 * only when their serialized text has changed. It then sets the visibility of the pager and the
 * indicator and restores the page saved in HomeAdapter.sliderPage. The second group of fields
 * points at the same objects as the first.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.Iterator;

import me.relex.circleindicator.CircleIndicator3;

public final class HomeBannerHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
{
    public static final int VIEW_TYPE = 0;
    public final HomeAdapter bannerAdapter;
    public final ImageView logoView;
    public final LottieAnimationView creatorButton;
    public final LottieAnimationView referralButton;
    public final View loginButton;
    public final LinearLayout contentSwitchLayout;
    public final SwitchCompat switchAction;
    public final View searchButton;
    public final View moviesButton;
    public final View seriesButton;
    public final View tvButton;
    public final View homeVpnWarningCard;
    public final ViewPager2 viewPager;
    public final CircleIndicator3 indicator;
    public final BannerPagerAdapter pagerAdapter;
    /**
     * Handed to pagerAdapter in the constructor and only changed in place here, and each change is
     * followed by notifyDataSetChanged.
     */
    public final ArrayList items = new ArrayList();
    /**
     * The serialized text of the banners last loaded. It starts as "", so an empty or null
     * sliderItems list on the first refresh triggers no reload.
     */
    public String lastText;
    public final PageCallback pageListener;
    /** The same views under the names HomeAdapter binds them by. */
    public final HomeAdapter adapter;
    public final LottieAnimationView primaryAnimation, secondaryAnimation;
    public final SwitchCompat toggleSwitch;
    public final View firstButton, secondButton, thirdButton, fourthButton, extraButton, vpnWarningView, indicatorView;
    public final ViewPager2 pager;

    public HomeBannerHolder(HomeAdapter homeAdapter, View view)
    {
        super(view);
        bannerAdapter = homeAdapter;
        lastText = "";
        pageListener = new PageCallback(this, 3);
        LinearLayout fullScreenBar = (LinearLayout)view.findViewById(R.id.fullScreenBar);
        this.logoView = (ImageView)view.findViewById(R.id.logo);
        this.creatorButton = (LottieAnimationView)view.findViewById(R.id.creator_open_button);
        this.referralButton = (LottieAnimationView)view.findViewById(R.id.referral_open_button);
        this.loginButton = view.findViewById(R.id.tv_login_button);
        this.contentSwitchLayout = (LinearLayout)view.findViewById(R.id.content_switch);
        this.switchAction = (SwitchCompat)view.findViewById(R.id.switchAction);
        this.searchButton = view.findViewById(R.id.buscar);
        this.moviesButton = view.findViewById(R.id.movies_activity);
        this.seriesButton = view.findViewById(R.id.series_activity);
        this.tvButton = view.findViewById(R.id.tv_activity);
        homeVpnWarningCard = view.findViewById(R.id.home_vpn_warning_card);
        this.viewPager = (ViewPager2)view.findViewById(R.id.viewPager);
        this.indicator = (CircleIndicator3)view.findViewById(R.id.indicator);
        FloatProperty.clearLayoutTransition(fullScreenBar);
        pagerAdapter = new BannerPagerAdapter(homeAdapter.context, items);
        // Keeps one page on each side of the current one created, so the neighbouring banners are
        // ready while the user swipes.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(pageListener);
        adapter = bannerAdapter;
        primaryAnimation = creatorButton;
        secondaryAnimation = referralButton;
        toggleSwitch = switchAction;
        firstButton = searchButton;
        secondButton = moviesButton;
        thirdButton = seriesButton;
        fourthButton = tvButton;
        extraButton = loginButton;
        vpnWarningView = homeVpnWarningCard;
        indicatorView = indicator;
        pager = viewPager;
    }

    public final void refreshItems()
    {
        HomeAdapter homeadapter;
        java.util.List list;
        String s;
        homeadapter = bannerAdapter;
        list = homeadapter.sliderItems;
        // A null or empty slider list yields an empty key.
        if (list == null || list.isEmpty())
        {
            s = "";
        } else
        {
            // The capacity of 48 characters per item only limits regrowth. Each item's
            // serialization is followed by a newline, so two items A and B give "A\nB\n".
            StringBuilder stringbuilder = new StringBuilder(list.size() * 48);
            BannerItem bannerItem;
            for (Iterator<BannerItem> inner = list.iterator(); inner.hasNext(); stringbuilder.append('\n'))
            {
                bannerItem = inner.next();
                stringbuilder.append(HomeAdapter.serializeFeaturedItem(bannerItem));
            }

            s = stringbuilder.toString();
        }

        // Comparing text rather than list identity means that a rebuilt list with the same content
        // causes no reload or redraw.
        if (!s.equals(lastText))
        {
            items.clear();
            items.addAll(list);
            lastText = s;
            pagerAdapter.notifyDataSetChanged();
        }
        boolean flag;
        flag = items.isEmpty();
        // 0 is VISIBLE and 4 is INVISIBLE, so an empty carousel still keeps its space. The
        // indicator uses 8 (GONE) unless there are at least two banners.
        viewPager.setVisibility(!flag ? 0 : 4);
        int i;
        if (items.size() > 1)
        {
            i = 0;
        } else
        {
            i = 8;
        }
        indicator.setVisibility(i);
        // The saved page is fitted to the new item count and written back to the adapter, so later
        // refreshes start from the adjusted value.
        homeadapter.sliderPage = HomeAdapter.clampIndex(homeadapter.sliderPage, items.size());
        if (!flag)
        {
            // The indicator is bound and the page restored only when there is at least one banner.
            // Passing false jumps to the page without a scroll animation.
            indicator.setViewPager(viewPager);
            viewPager.setCurrentItem(homeadapter.sliderPage, false);
        }
    }
}
