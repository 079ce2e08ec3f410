/*
 * Response callback whose kind picks its job for a ReplyActivity: kind 0 handles a status
 * response, and any other kind appends a fetched list. On a status of "success", kind 0 clears the
 * shown replies, starts a new getAllReply fetch with a kind 1 callback, empties the comment field
 * and shows a green toast; any other outcome shows a red toast. Fetch errors are ignored for every
 * kind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvevio.global.R;
import com.belvevio.global.ReplyActivity;
import com.belvevio.global.network.apis.CommentApi;

import java.util.Collection;

import retrofit2.Call;
import retrofit2.Response;

public final class ReplyCallback implements FetchCallback {
    public final int kind;
    public final ReplyActivity activity;

    public ReplyCallback(ReplyActivity replyActivity, int i) {
        kind = i;
        activity = replyActivity;
    }

    private final void onPostReplyError(Call call, Throwable th) {}

    private final void onLoadRepliesError(Call call, Throwable th) {}

    @Override
    public final void onFetchSuccess(Call call, Response response) {
        switch (kind) {
            case 0:
                ReplyActivity replyActivity = activity;
                StatusResponse body = (StatusResponse) response.body();
                if (body != null && body.getStatus().equals("success")) {
                    // The list and views are cleared before the re-fetch because the kind 1
                    // callback appends with addAll and would otherwise duplicate the replies
                    // already shown.
                    replyActivity.recyclerView.removeAllViews();
                    replyActivity.arrayList.clear();
                    replyActivity.chatAdapter.notifyDataSetChanged();
                    ApiClient.getClient().create(CommentApi.class).getAllReply(ApiParams.apiKey, replyActivity.commentId).enqueue(new ReplyCallback(replyActivity, 1));
                    replyActivity.editText_comment.setText("");
                    LayoutInflater inflater = (LayoutInflater) replyActivity.getSystemService("layout_inflater");
                    String message = body.getMessage();
                    Toast toast = new Toast(replyActivity);
                    // Duration 1 is Toast.LENGTH_LONG; the custom view shows the server's message
                    // with a done icon on a green card.
                    toast.setDuration(1);
                    View inflate = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate.findViewById(com.onesignal.R.id.message)).setText(message);
                    ((ImageView) inflate.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_done);
                    ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(replyActivity.getResources().getColor(R.color.green_500));
                    toast.setView(inflate);
                    toast.show();
                    return;
                }
                LayoutInflater inflater2 = (LayoutInflater) replyActivity.getSystemService("layout_inflater");
                // When there is no parsed body, the HTTP status message is shown instead, so an
                // empty or failed response still gives feedback.
                String message2 = body != null ? body.getMessage() : response.message();
                Toast toast2 = new Toast(replyActivity);
                toast2.setDuration(1);
                View inflate2 = inflater2.inflate(R.layout.toast_icon_text, null);
                ((TextView) inflate2.findViewById(com.onesignal.R.id.message)).setText(message2);
                ((ImageView) inflate2.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) inflate2.findViewById(R.id.parent_view)).setCardBackgroundColor(replyActivity.getResources().getColor(R.color.red_600));
                toast2.setView(inflate2);
                toast2.show();
                return;
            default:
                ReplyActivity replyActivity2 = activity;
                // Only HTTP 200 appends the body, which is cast to a Collection; any other code
                // leaves the list unchanged.
                if (response.code() == 200) {
                    replyActivity2.arrayList.addAll((Collection) response.body());
                    replyActivity2.chatAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFetchError(Call call, Throwable th) {
        // The switch has no cases, so fetch failures show nothing and leave the activity
        // unchanged.
        switch (kind) {
        }
    }
}
