package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.belvevio.global.R;
import com.belvevio.global.fragments.DeportesFragment;
import com.belvevio.global.nav_fragments.CheckSubFragment;
import com.belvevio.global.network.apis.SubscriptionApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A single object serving many callback interfaces. kind selects the behavior, and target holds
 * the object that kind works on. Each method casts target to the type its kind expects, so calling
 * a method under another kind throws ClassCastException.
 */
// The program builds it as a Retrofit callback: kind 2 for CheckSubFragment's activation code and
// kind 25 (default branch) for DeportesFragment's list; kind 16 is CreatorManager's settings request. Cases 13 and 17 (a CountryFragment and
// a CreatorDashboard screen of another build, whose members are not in this tree) and the library
// interfaces it also served (ContentInfoCompat, protobuf/datastore writers, window insets, state
// flows, AndroidNetworking stream extraction and cinema-room polls of another build) were left
// out.
public final class TypedWrapper implements FetchCallback {
    public final int kind;
    /**
     * Its type depends on kind and is set by the constructors. It stays null for kind 11.
     */
    public Object target;

    @Override
    public void onFetchError(Call call, Throwable throwable) {
        switch (this.kind) {
            case 2:
                throwable.printStackTrace();
                break;
            case 16: {
                // The creator programme settings could not be fetched: every waiting callback hears so.
                CreatorManager manager = (CreatorManager) this.target;
                manager.subscribed = false;
                CreatorManager.logFailure("getSettings", throwable);
                CreatorManager.notifyError(manager, "No pudimos cargar el programa de creadores.");
                break;
            }
            default:
                DeportesFragment deportesFragment = (DeportesFragment) this.target;
                View view = deportesFragment.progressBar;
                if (view != null) {
                    // 8 is View.GONE, 0 is View.VISIBLE, and a Toast duration of 0 is
                    // LENGTH_SHORT.
                    view.setVisibility(8);
                }
                if (deportesFragment.getContext() != null) {
                    Toast.makeText(deportesFragment.getContext(), deportesFragment.getString(R.string.failed_to_communicate), 0).show();
                    break;
                }
        }
    }

    @Override
    public void onFetchSuccess(Call call, Response response2) {
        switch (this.kind) {
            case 16: {
                // The creator programme settings: the rates are kept for the earnings estimate,
                // then every waiting callback gets them.
                CreatorManager manager = (CreatorManager) this.target;
                manager.subscribed = false;
                ApiResult result = (ApiResult) response2.body();
                if (!response2.isSuccessful() || result == null || !result.isSuccess() || result.getData() == null) {
                    CreatorManager.notifyError(manager, CreatorManager.extractErrorMessage(manager, response2, result, "No pudimos cargar el programa de creadores."));
                    return;
                }
                CreatorSettings settings = manager.gson.fromJson(manager.gson.toJsonTree(result.getData()), CreatorSettings.class);
                CreatorManager.notifySuccess(manager, settings, CreatorManager.orDefault(manager, result.getMessage(), "Programa de creadores listo."));
                return;
            }
            case 2:
                PlanInfo planInfo = (PlanInfo) response2.body();
                CheckSubFragment checkSubFragment = (CheckSubFragment) this.target;
                Log.e("test", planInfo.getStatus());
                // "active" triggers a second status request. "inactive" reports the code as used.
                // Any other status is reported as a code that does not exist.
                if (planInfo.getStatus().equals("active")) {
                    FragmentActivity activity = checkSubFragment.getActivity();
                    LinearLayout linearLayout = checkSubFragment.successLayout;
                    LinearLayout linearLayout2 = checkSubFragment.enterCodeLayout;
                    ProgressBar progressBar = checkSubFragment.loadingBar;
                    String userId = AppUtils2.getUserId(activity);
                    // Without a stored user id, the status request is not sent.
                    if (userId != null) {
                        ((SubscriptionApi) ApiClient.getInstance().create(SubscriptionApi.class)).getActiveCodeExitoStatus(ApiParams.apiKey, userId).enqueue(new AppDataHub(activity, linearLayout2, progressBar, linearLayout, 17, false));
                        return;
                    }
                    return;
                }
                if (planInfo.getStatus().equals("inactive")) {
                    checkSubFragment.loadingBar.setVisibility(8);
                    Context activity2 = checkSubFragment.getActivity();
                    // This string is the value of Context.LAYOUT_INFLATER_SERVICE. A duration of 1
                    // is Toast.LENGTH_LONG.
                    LayoutInflater layoutInflater = (LayoutInflater) activity2.getSystemService("layout_inflater");
                    Toast toast = new Toast(activity2);
                    toast.setDuration(1);
                    View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate.findViewById(com.onesignal.R.id.message)).setText("El codigo ya se uso");
                    ((ImageView) inflate.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(activity2.getResources().getColor(R.color.red_600));
                    toast.setView(inflate);
                    toast.show();
                    return;
                }
                checkSubFragment.loadingBar.setVisibility(8);
                Context activity3 = checkSubFragment.getActivity();
                LayoutInflater layoutInflater2 = (LayoutInflater) activity3.getSystemService("layout_inflater");
                Toast toast2 = new Toast(activity3);
                toast2.setDuration(1);
                View inflate2 = layoutInflater2.inflate(R.layout.toast_icon_text, null);
                ((TextView) inflate2.findViewById(com.onesignal.R.id.message)).setText("El codigo ingresado no existe");
                ((ImageView) inflate2.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) inflate2.findViewById(R.id.parent_view)).setCardBackgroundColor(activity3.getResources().getColor(R.color.red_600));
                toast2.setView(inflate2);
                toast2.show();
                return;
            default:
                DeportesFragment deportesFragment = (DeportesFragment) this.target;
                ArrayList arrayList = deportesFragment.movies;
                if (deportesFragment.isAdded()) {
                    Object obj2 = response2.body();
                    // Returns without touching the UI unless response.d is 200 and a body is
                    // present.
                    if (response2.code() != 200 || obj2 == null) {
                        return;
                    }
                    View view = deportesFragment.progressBar;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    // The size is captured before appending, so the range starts at the first new
                    // row. For example, with 10 existing items and 5 new ones, rows 10..14 are
                    // inserted.
                    int size = arrayList.size();
                    int i = 0;
                    while (true) {
                        List list2 = (List) obj2;
                        if (i < list2.size()) {
                            CategoryItem categoryItem = (CategoryItem) list2.get(i);
                            VideoItem videoItem2 = new VideoItem();
                            videoItem2.setImageUrl(categoryItem.getImageUrl());
                            videoItem2.setTitle(categoryItem.getTitle());
                            videoItem2.setId(categoryItem.getMovieId());
                            videoItem2.setReleaseDate(categoryItem.getReleaseDate());
                            // Type "1" maps to "tvseries"; every other value maps to "movie".
                            if (categoryItem.getType().equals("1")) {
                                videoItem2.setVideoType("tvseries");
                            } else {
                                videoItem2.setVideoType("movie");
                            }
                            arrayList.add(videoItem2);
                            i++;
                        } else {
                            deportesFragment.adapter.notifyItemRangeInserted(size, list2.size());
                            return;
                        }
                    }
                } else {
                    return;
                }
        }
    }

    public TypedWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
