/*
 * Routes callbacks from many unrelated sources through one class: each constructor fixes an int
 * kind and a target object, and every callback casts target to the type it expects and forwards
 * the event to it. Callbacks that several interfaces share with one signature switch on kind to
 * pick the receiver, so a caller must build the instance with the kind and target that match the
 * callbacks it will receive. The write methods, used with a ByteArrayOutputStream target, emit
 * ASN.1 BER-style identifier bytes, lengths and nested fields. The static size helpers predict how
 * many bytes those writes take.
 */
package unnamed;

import com.belvevio.global.nav_fragments.BuyFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The program builds this router only as BuyFragment's package request callback (kind 9). Its
// other callbacks served library internals (WebView message ports, BidMachine ad states, ASN.1
// writers, fonts, Cast sessions) and the stale AnimeDiscoverFragment/RoomPoller/support chat
// cases, whose targets are not in this tree; they were left out.
public class CallbackRouter implements Callback {

    /** Picks the receiver; 9 (BuyFragment's package list) takes the default branches. */
    public final int kind;

    /** The object the callbacks work on. */
    public Object target;

    /**
     * Takes an existing receiver; obj must be the type that the chosen callback casts target to,
     * or that callback throws ClassCastException.
     */
    public CallbackRouter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void onFailure(Call request, Throwable error) {
        switch (this.kind) {
            default:
                ((BuyFragment) this.target).progressBar.setVisibility(8);
                error.printStackTrace();
                return;
        }
    }

    @Override
    public void onResponse(Call request, Response response) {
        switch (this.kind) {
            default:
                BuyFragment buyFragment = (BuyFragment) this.target;
                // Non-200 replies return without hiding the progress bar.
                if (response.code() == 200) {
                    PackageResponse packageResponse = (PackageResponse) response.body();
                    // An empty package list only shows the no-data text; the loading and content
                    // views stay as they were.
                    if (packageResponse.getPackages().size() > 0) {
                        buyFragment.contentLayout.setVisibility(0);
                        buyFragment.loadingProgress.setVisibility(8);
                        buyFragment.noTextView.setVisibility(8);
                        PackageAdapter packageAdapter = new PackageAdapter(buyFragment.activity, packageResponse.getPackages());
                        buyFragment.packageRecycler.setAdapter(packageAdapter);
                    } else {
                        buyFragment.noTextView.setVisibility(0);
                    }
                    buyFragment.progressBar.setVisibility(8);
                    return;
                }
                return;
        }
    }

}
