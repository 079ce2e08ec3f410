/*
 * Hosts a full-screen, tabbed pager of TV live events. It colors and pads the system bars, wires
 * the close button, and backs a ViewPager2 with a TvEventsPagerAdapter tied to this activity's
 * fragment manager and lifecycle. A TabLayoutMediator keeps the tab strip in step with the pages.
 */
package com.belvevio.global;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import unnamed.BackButtonListener;
import unnamed.IndexedCallback;
import unnamed.MultiFormatHelper;
import unnamed.SystemBarsController;
import unnamed.TvEventsPagerAdapter;
import unnamed.WindowUtils;

public class TvLiveEventsActivity extends AppCompatActivity {

    public ViewPager2 viewPager;

    public TabLayout tabLayout;
    public static final int TAB_COUNT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_live_main_activity);

        WindowUtils.setSystemBarColors(getWindow(), getResources().getColor(R.color.transparent, getTheme()), getResources().getColor(R.color.oscuro_azul, getTheme()));

        View root = findViewById(R.id.content_root);
        WindowUtils.applyBasePaddingFlags(root, true, false, true);

        LinearLayout bar = (LinearLayout) findViewById(R.id.fullScreenBar);
        WindowUtils.applyBasePadding(bar);
        // Padding is applied to the content root and the top bar before the system-bar controller
        // updates this window.
        SystemBarsController.getInstance().update(this, false);

        ImageView goBack = findViewById(R.id.close);
        goBack.setOnClickListener(new BackButtonListener(this, 29));


        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        TvEventsPagerAdapter adapter;

        adapter = new TvEventsPagerAdapter(getSupportFragmentManager(), getLifecycle(), 2);

        viewPager.setAdapter(adapter);

        // A limit of 1 keeps the page on each side of the current one created, so swiping to a
        // neighbour does not rebuild it.
        viewPager.setOffscreenPageLimit(1); // Mantiene cargadas las páginas adyacentes

        viewPager.setPageTransformer(new MultiFormatHelper(14));

        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, which is what
        // this lookup reaches; the null check covers a pager with no child.
        View recyclerView = viewPager.getChildAt(0);

        // Si encontramos la lista interna, le desactivamos el efecto de overscroll
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // attach must come after setAdapter, because the mediator builds the tabs from the adapter
        // and throws if the pager has none.
        new TabLayoutMediator(tabLayout, viewPager, new IndexedCallback(16)).attach();
    }
}
