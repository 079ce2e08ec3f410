/*
 * Shows a paged two-column grid of adult videos whose source depends on a mode argument: "genre"
 * with a genre id, "best", or any other value handled like "latest". newInstance packs the
 * arguments, and onViewCreated reads them, sets up the optional header and the grid, adds an
 * InfiniteScrollListener and loads page 0. loadPage picks the API call for the mode and keeps it
 * in request so onDestroyView can cancel it. It hands the result to PageResultCallback with the
 * requested page number. The movies list backs the adapter, and updateEmptyState shows the empty
 * view only while that list holds nothing.
 */
package com.belvevio.global.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.network.apis.AdultApi;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiParams;
import unnamed.AppUtils;
import unnamed.BackButtonListener;
import retrofit2.Call;
import unnamed.CategoryItem;
import unnamed.ConfigCache2;
import unnamed.GridSpacingItemDecoration;
import unnamed.InfiniteScrollListener;
import unnamed.PageResultCallback;
import unnamed.VideoAdapter;
import unnamed.WindowUtils;

/**
 * Rejilla 2xN paginada de vídeos del modo adulto, según el modo
 * ("latest", "best" o "genre").
 */
public class AdultVideoGridFragment extends Fragment {

    private static final String ARG_MODE = "mode";
    private static final String ARG_GENRE_ID = "genre_id";
    private static final String ARG_TITLE = "title";
    private static final String ARG_SHOW_HEADER = "show_header";

    public RecyclerView recycler;
    public ProgressBar loading;
    public TextView emptyView;
    public LinearLayout header;
    public TextView title;
    public ImageButton backButton;

    /**
     * Shared with VideoAdapter and never replaced, so the adapter always sees the current
     * contents.
     */
    public final ArrayList<CategoryItem> movies = new ArrayList<>();
    public VideoAdapter adapter;

    public String mode;
    public String genreId;
    public String title2;
    public boolean showHeader;
    public int page = 0;

    public boolean isLoading = false;
    public boolean hasMore = false;
    public Call request;

    /**
     * Builds the argument bundle that onViewCreated reads back. Mode and genreId go in through
     * AppUtils.pairBundle, and the title and header flag are added afterwards.
     */
    public static AdultVideoGridFragment newInstance(String mode, String genreId, String moreTitle, boolean showHeader) {
        AdultVideoGridFragment fragment = new AdultVideoGridFragment();
        Bundle args = AppUtils.pairBundle(ARG_MODE, mode, ARG_GENRE_ID, genreId);
        args.putString(ARG_TITLE, moreTitle);
        args.putBoolean(ARG_SHOW_HEADER, showHeader);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adult_video_grid, container, false);
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        recycler = null;
        loading = null;
        emptyView = null;
        header = null;
        title = null;
        backButton = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, the grid falls back to "latest" mode, with no genre, no custom title
        // and a hidden header.
        mode = args != null ? args.getString(ARG_MODE, "latest") : "latest";
        genreId = args != null ? args.getString(ARG_GENRE_ID) : null;
        title2 = args != null ? args.getString(ARG_TITLE) : null;
        showHeader = args != null && args.getBoolean(ARG_SHOW_HEADER, false);

        header = view.findViewById(R.id.adult_video_grid_header);
        title = view.findViewById(R.id.adult_video_grid_title);
        backButton = view.findViewById(R.id.adult_video_grid_back);
        recycler = view.findViewById(R.id.adult_video_grid_recycler);
        loading = view.findViewById(R.id.adult_video_grid_loading);
        emptyView = view.findViewById(R.id.adult_video_grid_empty);

        header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        // A non-blank title argument wins. Otherwise "best" and "latest" get their own titles and
        // any other mode gets the genre text, so mode "genre" with title "  " shows the genre
        // string.
        title.setText(title2 != null && !title2.trim().isEmpty() ? title2 : ("best".equals(mode) ? getString(R.string.adult_mode_best_title) : "latest".equals(mode) ? getString(R.string.adult_mode_latest_title) : getString(R.string.genre)));
        backButton.setOnClickListener(new BackButtonListener(this, 2));

        adapter = new VideoAdapter(requireContext(), movies);

        recycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recycler.addItemDecoration(new GridSpacingItemDecoration(2, WindowUtils.dpToPx(requireContext(), 0)));
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);

        recycler.addOnScrollListener(new InfiniteScrollListener(this));

        // The first page is 0, so page numbers count from zero.
        loadPage(0);
    }

    /**
     * nextPage is sent unchanged both to the chosen endpoint and to PageResultCallback.
     */
    public void loadPage(int nextPage) {
        // Sin red: estado vacío sin esperar a que falle la llamada.
        if (getContext() != null) {
            // With no connected network, no request is made and isLoading is left as it was. The
            // empty view appears only if nothing has been loaded, so rows from earlier pages stay
            // on screen.
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo == null || !netInfo.isConnected()) {
                updateEmptyState();
                return;
            }
        }
        // Marks a request as running, shows the spinner and hides the empty view before the call
        // is built.
        isLoading = true;
        loading.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        AdultApi api = ConfigCache2.getInstance().create(AdultApi.class);
        Call<List<CategoryItem>> call;
        // "genre" sends genreId along with the page, and "best" uses getMovieByCountryId with only
        // the page. Any other mode, including "latest", uses getMovies.
        if ("genre".equals(mode)) {
            call = api.getMovieByGenreId(ApiParams.apiKey, genreId, nextPage);
        } else if ("best".equals(mode)) {
            call = api.getMovieByCountryId(ApiParams.apiKey, nextPage);
        } else {
            call = api.getMovies(ApiParams.apiKey, nextPage);
        }
        // Stored so onDestroyView can cancel it. Each new page replaces the previous reference.
        request = call;
        call.enqueue(new PageResultCallback(this, nextPage, 0));
    }

    /**
     * Does nothing while the list has items, and otherwise swaps the grid for the empty view. It
     * must only run while the view exists, since onDestroyView nulls both views.
     */
    public void updateEmptyState() {
        if (!movies.isEmpty()) return;
        recycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
