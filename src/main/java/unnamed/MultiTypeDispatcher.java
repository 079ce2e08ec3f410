package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.FavoritosActivity;
import com.belvevio.global.HistorialActivity;
import com.belvevio.global.ItemMovieActivity;
import com.belvevio.global.ItemSeriesActivity;
import com.belvevio.global.LoginActivity;
import com.belvevio.global.R;
import com.belvevio.global.nav_fragments.GenreFragment;

import java.util.List;

/**
 * One class for many callbacks. kind selects the branch where a method switches on it. Methods
 * without a switch cast target to one fixed type, so a mismatched target and kind fails with
 * ClassCastException. (Brought in with the app's roles: swipe refresh, the history observer and the
 * login screen's VPN card; the library-internal callbacks merged into it went.)
 */
public final class MultiTypeDispatcher
        implements SwipeRefreshLayout.OnRefreshListener, Observer, VpnStateListener
{
    public final Object target;
    public final int kind;

    public MultiTypeDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        // 13 reloads favorites, 18 reloads genres, 22 reloads movie pages, and any other kind
        // reloads series pages.
        switch (kind) {
            case 13:
                FavoritosActivity activity13 = (FavoritosActivity) target;
                // Page is reset to 1 and the list is cleared before loading, so the first page is
                // not appended to stale items.
                activity13.recyclerView.removeAllViews();
                activity13.currentPage = 1;
                activity13.favorites.clear();
                activity13.favoritesAdapter.notifyDataSetChanged();

                ConnectivityManager connectivityManager13 =
                        (ConnectivityManager) activity13.getSystemService("connectivity");
                NetworkInfo activeNetwork13 = connectivityManager13.getActiveNetworkInfo();

                // Without a connection, the spinner is hidden and the swipe refresh is stopped so
                // the screen does not stay in a loading state.
                if (activeNetwork13 != null && activeNetwork13.isConnected()) {
                    // Cargar la primera página
                    String userToken = activity13.userToken;
                    activity13.loadFavorites(activity13.currentPage, userToken);
                } else {
                    // No hay conexión a internet, mostrar el mensaje
                    AdAccess.showNoInternet(activity13.coordinatorLayout);
                    activity13.loadingProgress.setVisibility(View.GONE);
                    activity13.contentLoading.setVisibility(View.VISIBLE);
                    activity13.swipeLayout.setRefreshing(false);
                    activity13.coordinatorLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 18:
                ((GenreFragment) target).loadGenres();
                break;

            case 22:
                ItemMovieActivity activity = (ItemMovieActivity) target;
                int i = ItemMovieActivity.initialIndex;
                // The pending request is cancelled first so a late response for an old page cannot
                // arrive after the reload. hasMorePages is reset so paging can continue.
                if (activity.pendingRequest != null) {
                    activity.pendingRequest.cancel();
                    activity.pendingRequest = null;
                }
                activity.hasMorePages = true;
                activity.loadPage(1, true);
                break;

            default:
                ItemSeriesActivity activity2 = (ItemSeriesActivity) target;
                int j = ItemSeriesActivity.initialIndex;
                if (activity2.pendingRequest != null) {
                    activity2.pendingRequest.cancel();
                    activity2.pendingRequest = null;
                }
                activity2.hasMorePages = true;
                activity2.loadPage(1, true);
                break;
        }
    }

    @Override
    public void onChanged(Object value) {
        // A null list and an empty list both show the empty state. The adapter still receives the
        // list as given, null included.
        HistorialActivity activity = (HistorialActivity) target;
        List favoritos = (List) value;
        // Actualizar la visibilidad según si hay datos o no
        if (favoritos != null) {
            int initialIndex = HistorialActivity.initialIndex;
            if (!favoritos.isEmpty()) {
                activity.nestedScrollView.setVisibility(View.VISIBLE);
                activity.coordinatorLayout.setVisibility(View.GONE);
            } else {
                activity.nestedScrollView.setVisibility(View.GONE);
                AdAccess.showEmptyState(activity.coordinatorLayout,
                        activity.getString(R.string.historial_empty_title),
                        activity.getString(R.string.historial_empty_subtitle)
                );
                activity.coordinatorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Si favoritos es null, mostramos el mensaje como si estuviera vacío
            activity.nestedScrollView.setVisibility(View.GONE);
            AdAccess.showEmptyState(activity.coordinatorLayout,
                    activity.getString(R.string.historial_empty_title),
                    activity.getString(R.string.historial_empty_subtitle)
            );
            activity.coordinatorLayout.setVisibility(View.VISIBLE);
        }

        // Actualizar el adaptador con los datos
        activity.adapter.items = favoritos;
        activity.adapter.notifyDataSetChanged();
    }


    @Override
    public void onVpnStateChanged(boolean visible) {
        View view = (View) target;
        int defaultState = LoginActivity.DEFAULT_STATE;
        // Hidden views use GONE, so they take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
