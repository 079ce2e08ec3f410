/*
 * The full list of one K-Drama row (opened by Dispatcher2.openSection with the section's type, id
 * and title as extras): a paged grid of its titles; a title opens ShortsPlayerActivity.
 */
package com.belvevio.global;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvevio.global.magicstreams.MagicStreamsRepository;
import com.belvevio.global.magicstreams.MagicStreamsRepository$CatalogKind;
import com.belvevio.global.magicstreams.model.MagicStreamItem;

import unnamed.MagicGrid;
import unnamed.MagicStreamCallbacks;

/**
 * Shows the full catalog of one K-Drama section as a grid inside the shared browse layout, with
 * the header titled from the launching intent. MagicGrid fetches and pages the section's items
 * into the list, progress and state views it is given, and reports a tapped title back through
 * onItemClick, which starts the vertical player. The grid is cancelled when the screen is
 * destroyed.
 */
public class KDramaCategoryActivity extends AppCompatActivity implements MagicStreamCallbacks {
    public MagicGrid grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_browse);
        findViewById(R.id.magic_header).setVisibility(View.VISIBLE);
        findViewById(R.id.magic_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.magic_header_title)).setText(getIntent().getStringExtra("kdrama.section.title"));
        // The grid is bound to the K_DRAMA catalog and to this activity as its item-click
        // callback, so taps come back to onItemClick.
        grid = new MagicGrid(MagicStreamsRepository.fromContext(this), MagicStreamsRepository$CatalogKind.K_DRAMA, this,
                findViewById(R.id.magic_list), findViewById(R.id.magic_progress), findViewById(R.id.magic_state));
        // Starts the grid on the section named by the intent's type and id extras; a missing extra
        // is passed on as null.
        grid.show(getIntent().getStringExtra("kdrama.section.type"), getIntent().getStringExtra("kdrama.section.id"), null, 0, 0);
    }

    @Override
    public void onItemClick(MagicStreamItem item) {
        ShortsPlayerActivity.start(this, item);
    }

    @Override
    protected void onDestroy() {
        // The grid is cancelled before the activity's own teardown, so it stops working for views
        // that are going away.
        grid.cancel();
        super.onDestroy();
    }
}
