package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.PassResetActivity;
import com.belvevio.global.PurchasePlanActivity;
import com.belvevio.global.R;
import com.belvevio.global.ReplyActivity;
import com.belvevio.global.SearchActivity;
import com.belvevio.global.SearchRealTimeActivity;
import com.belvevio.global.SearchResultActivity;
import com.belvevio.global.SignUpActivity;
import com.belvevio.global.SubscriptionActivity;
import com.belvevio.global.fragments.DeportesFragment;
import com.belvevio.global.fragments.HistorialFragment;
import com.belvevio.global.nav_fragments.CheckSubFragment;
import com.belvevio.global.nav_fragments.FavoriteFragment;
import com.belvevio.global.nav_fragments.InfoSubFragment;
import com.belvevio.global.network.apis.CommentApi;
import com.belvevio.global.network.apis.PassResetApi;
import com.belvevio.global.network.apis.SignUpApi;
import com.belvevio.global.network.model.CommonAdultModel;
import com.belvevio.global.room.ContinueWatchingDao;
import com.belvevio.global.utils.MyAppClass;

import java.util.regex.Pattern;

// Shared click listener; kind selects which action runs on the target. (Brought in with the app's
// kinds; the appcompat, media router, navigation, preference and time picker internals went.)
public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match what onClick expects for this kind.
     */
    public ClickDispatcher(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    /**
     * Each kind casts the target to a different type. If a kind is paired with the wrong target
     * type, the click throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Pattern emailPattern;
        View inflate;
        switch (i) {
            case 3:
                CheckSubFragment checkSubFragment = (CheckSubFragment) this.target;
                checkSubFragment.checkCode();
                // The result view becomes VISIBLE as soon as the check call returns.
                checkSubFragment.loadingBar.setVisibility(0);
                break;

            case 4:
                DeportesFragment deportesFragment = (DeportesFragment) this.target;
                // Dismiss only when a dialog exists.
                if (deportesFragment.getDialog() != null) {
                    deportesFragment.getDialog().dismiss();
                }
                break;

            case 5:
                FavoriteFragment favoriteFragment = (FavoriteFragment) this.target;
                Intent intent = new Intent(favoriteFragment.getContext(), SearchRealTimeActivity.class);
                favoriteFragment.getActivity().startActivity(intent);
                break;

            case 6:
                HistorialFragment historialFragment = (HistorialFragment) this.target;
                // The clear button is hidden (GONE) before the delete task is queued.
                historialFragment.clearButton.setVisibility(8);
                ContinueWatchingRepository historyRepository = historialFragment.continueViewModel.repository;
                ContinueWatchingDao watchingDao = (ContinueWatchingDao) historyRepository.dao;
                ContinueWatchingTask daoTask = new ContinueWatchingTask(0);
                daoTask.dao = watchingDao;
                daoTask.execute(new Void[0]);
                break;

            case 7:
                InfoSubFragment infoSubFragment = (InfoSubFragment) this.target;
                Context context = infoSubFragment.getContext();
                Intent purchaseIntent = new Intent(context, PurchasePlanActivity.class);
                infoSubFragment.startActivity(purchaseIntent);
                break;

            case 8:
                ((MainAdultActivity) this.target).finish();
                break;

            case 15:
                // The package id is appended to the query without escaping.
                Uri uri = Uri.parse("https://pay.shop.example/?id=" + ((PackageItem) this.target).getPlanId());
                Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                // Sets CLEAR_TOP and NEW_TASK. NEW_TASK is required because the activity is
                // started from the application context, not from an activity.
                intent2.setFlags(67108864);
                intent2.addFlags(268435456);
                MyAppClass.appContext.startActivity(intent2);
                break;

            case 17:
                String email = ((PassResetActivity) this.target).emailField.getText().toString();
                emailPattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
                if (!emailPattern.matcher(email).matches()) {
                    PassResetActivity passResetActivity = (PassResetActivity) this.target;
                    // An invalid email shows a long red toast with the close icon, and no request
                    // is sent.
                    LayoutInflater layoutInflater = (LayoutInflater) passResetActivity.getSystemService("layout_inflater");
                    Toast toast2 = new Toast(passResetActivity);
                    toast2.setDuration(Toast.LENGTH_LONG);
                    inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate.findViewById(R.id.message)).setText("please enter valid email");
                    ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(passResetActivity.getResources().getColor(R.color.red_600));
                    toast2.setView(inflate);
                    toast2.show();
                    break;
                } else {
                    PassResetActivity passResetActivity2 = (PassResetActivity) this.target;
                    String resetEmail = passResetActivity2.emailField.getText().toString();
                    // The progress dialog is shown before the request is queued. The callback runs
                    // later with kind 5.
                    passResetActivity2.progressDialog.show();
                    ((PassResetApi) ApiClient.getClient().create(PassResetApi.class)).resetPassword(ApiParams.apiKey, resetEmail).enqueue(new CallbackDispatcher((Object) passResetActivity2, 5));
                    break;
                }

            case 19:
                ((PurchasePlanActivity) this.target).finish();
                break;

            case 20:
                // Only an exactly empty string is rejected, so whitespace-only text is posted.
                if (((ReplyActivity) this.target).editText_comment.getText().toString().equals("")) {
                    ReplyActivity replyActivity = (ReplyActivity) this.target;
                    LayoutInflater layoutInflater2 = (LayoutInflater) replyActivity.getSystemService("layout_inflater");
                    String string = ((ReplyActivity) this.target).getString(R.string.comment_empty);
                    Toast toast3 = new Toast(replyActivity);
                    toast3.setDuration(Toast.LENGTH_LONG);
                    View inflate2 = layoutInflater2.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate2.findViewById(R.id.message)).setText(string);
                    ((ImageView) inflate2.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate2.findViewById(R.id.parent_view)).setCardBackgroundColor(replyActivity.getResources().getColor(R.color.red_600));
                    toast3.setView(inflate2);
                    toast3.show();
                    break;
                } else {
                    ReplyActivity replyActivity2 = (ReplyActivity) this.target;
                    String replyText = replyActivity2.editText_comment.getText().toString();
                    String userId = AppUtils2.getUserId(replyActivity2);
                    ((CommentApi) ApiClient.getClient().create(CommentApi.class)).postReply(ApiParams.apiKey, replyActivity2.videoId, userId, replyText, replyActivity2.commentId).enqueue(new ReplyCallback(replyActivity2, 0));
                    break;
                }

            case 21:
                ((SearchActivity) this.target).finish();
                break;

            case 22:
                SearchResultHolder searchResultHolder = (SearchResultHolder) this.target;
                SearchResultAdapter resultAdapter = searchResultHolder.adapter;
                SearchResultActivity searchResultActivity = resultAdapter.activity;
                // Clicks are ignored when the adapter has no activity.
                if (searchResultActivity != null) {
                    CommonAdultModel commonAdultModel = (CommonAdultModel) resultAdapter.items.get(searchResultHolder.getAdapterPosition());
                    ContentNavigator.openContent(searchResultActivity, commonAdultModel.getId(), commonAdultModel.getType(), commonAdultModel.getTitle(), commonAdultModel.getThumbnail(), commonAdultModel.getStreamUrl());
                    Log.e("test", "click");
                    break;
                }
                break;

            case 23:
                ((androidx.fragment.app.DialogFragment) this.target).dismissAllowingStateLoss();
                break;

            case 24:
                ((SearchResultActivity) this.target).finish();
                break;

            case 25:
                String signUpEmail = ((SignUpActivity) this.target).emailField.getText().toString();
                emailPattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
                // Checks run in order: email, then password, then name. Only the first failure
                // shows a toast, and in that case nothing is sent.
                if (!emailPattern.matcher(signUpEmail).matches()) {
                    SignUpActivity signUpActivity = (SignUpActivity) this.target;
                    LayoutInflater layoutInflater3 = (LayoutInflater) signUpActivity.getSystemService("layout_inflater");
                    Toast toast4 = new Toast(signUpActivity);
                    toast4.setDuration(Toast.LENGTH_LONG);
                    View inflate3 = layoutInflater3.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate3.findViewById(R.id.message)).setText("please enter valid email");
                    ((ImageView) inflate3.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate3.findViewById(R.id.parent_view)).setCardBackgroundColor(signUpActivity.getResources().getColor(R.color.red_600));
                    toast4.setView(inflate3);
                    toast4.show();
                    break;
                } else if (((SignUpActivity) this.target).passwordField.getText().toString().equals("")) {
                    SignUpActivity signUpActivity2 = (SignUpActivity) this.target;
                    LayoutInflater layoutInflater4 = (LayoutInflater) signUpActivity2.getSystemService("layout_inflater");
                    Toast toast5 = new Toast(signUpActivity2);
                    toast5.setDuration(Toast.LENGTH_LONG);
                    View inflate4 = layoutInflater4.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate4.findViewById(R.id.message)).setText("please enter password");
                    ((ImageView) inflate4.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate4.findViewById(R.id.parent_view)).setCardBackgroundColor(signUpActivity2.getResources().getColor(R.color.red_600));
                    toast5.setView(inflate4);
                    toast5.show();
                    break;
                } else if (((SignUpActivity) this.target).nameField.getText().toString().equals("")) {
                    SignUpActivity signUpActivity3 = (SignUpActivity) this.target;
                    LayoutInflater layoutInflater5 = (LayoutInflater) signUpActivity3.getSystemService("layout_inflater");
                    Toast toast6 = new Toast(signUpActivity3);
                    toast6.setDuration(Toast.LENGTH_LONG);
                    View inflate5 = layoutInflater5.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate5.findViewById(R.id.message)).setText("please enter name");
                    ((ImageView) inflate5.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate5.findViewById(R.id.parent_view)).setCardBackgroundColor(signUpActivity3.getResources().getColor(R.color.red_600));
                    toast6.setView(inflate5);
                    toast6.show();
                    break;
                } else {
                    String newEmail = ((SignUpActivity) this.target).emailField.getText().toString();
                    String newPassword = ((SignUpActivity) this.target).passwordField.getText().toString();
                    String newName = ((SignUpActivity) this.target).nameField.getText().toString();
                    SignUpActivity signUpActivity4 = (SignUpActivity) this.target;
                    // The progress dialog is shown before the sign-up request is queued.
                    signUpActivity4.progressDialog.show();
                    ((SignUpApi) ApiClient.getClient().create(SignUpApi.class)).signUp(ApiParams.apiKey, newEmail, newPassword, newName).enqueue(new SignUpCallback(signUpActivity4, 0));
                    break;
                }

            case 26:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                subscriptionActivity.startActivity(new Intent(subscriptionActivity, PurchasePlanActivity.class));
                break;

            default:
                break;
        }
    }
}
