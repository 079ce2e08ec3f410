/*
 * One click listener type serves many unrelated views. The integer fixed at construction picks a
 * switch branch, and the stored object is cast to the type that branch expects. Branches close
 * screens and start activities, forward dialog button clicks to their messages, and change media
 * route volume, transfer and group membership. Others drive navigation menus, or validate
 * password-reset, sign-up and reply forms before enqueuing network calls whose responses go to
 * separate callback objects. No state is kept here beyond the two final fields; the branches read
 * and change their target's own fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.mediarouter.app.b;
import androidx.cardview.widget.CardView;
import androidx.mediarouter.app.e;
import androidx.mediarouter.app.f;
import androidx.mediarouter.app.g;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.timepicker.k;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

// Shared click listener; kind selects which action runs on the target.
public final class ClickDispatcher implements android.view.View.OnClickListener {
    /**
     * Fixed at construction. The values 0 to 27 each pick a case below, and every other value
     * falls through to the Toolbar branch.
     */
    public final int kind;
    /**
     * Cast to the branch's expected type on every click, so pairing a kind with the wrong object
     * type throws ClassCastException at click time, not at construction.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second; both fields are final, so an instance stays
     * bound to one action for its whole life.
     */
    public ClickDispatcher(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Pattern emailPattern;
        View inflate;
        switch (i) {
            case 0:
                ((c2) this.target).a();
                break;

            case 1:
                AlertButtonsController controller = (AlertButtonsController) this.target;
                Message message;
                // Compares the clicked view by identity with the positive, negative and neutral
                // buttons in that order, and takes the first match that has a stored message.
                // Message.obtain(message) sends a copy, so the stored message remains usable for
                // later clicks; a button without a stored message yields null and nothing is sent.
                Message obtain = (view != (Object) controller.positiveButton || (message = (Message) (Object) controller.positiveMessage) == null) ? (view != (Object) controller.negativeButton || (message = (Message) (Object) controller.negativeMessage) == null) ? (view != (Object) controller.neutralButton || (message = (Message) (Object) controller.neutralMessage) == null) ? null : Message.obtain(message) : Message.obtain(message) : Message.obtain(message);
                if (obtain != null) {
                    obtain.sendToTarget();
                }
                // Runs after the button message whether or not one was sent, posting what 1 with
                // the dialog interface to the controller's handler.
                controller.handler.obtainMessage(1, controller.dialogInterface).sendToTarget();
                break;

            case 2:
                TouchCancelDialog touchDialog = (TouchCancelDialog) this.target;
                // Acts only when the dialog is both cancelable and currently showing; otherwise
                // the click does nothing.
                if (touchDialog.cancelable && touchDialog.isShowing()) {
                    // The theme attribute is read once and cached behind the Set flag, so later
                    // clicks skip the lookup; getBoolean falls back to true when the theme does
                    // not define it.
                    if (!touchDialog.cancelOnTouchOutsideSet) {
                        // android:windowCloseOnTouchOutside
                        TypedArray attributes = ((Context) touchDialog.getContext()).obtainStyledAttributes(new int[]{16843611});
                        touchDialog.cancelOnTouchOutside = attributes.getBoolean(0, true);
                        // Recycled only after the value has been read, since a TypedArray must not
                        // be used once recycled.
                        attributes.recycle();
                        touchDialog.cancelOnTouchOutsideSet = true;
                    }
                    if (touchDialog.cancelOnTouchOutside) {
                        touchDialog.cancel();
                    }
                }
                break;

            case 3:
                CheckSubFragment checkSubFragment = (CheckSubFragment) this.target;
                // The loading bar is made visible (0 is View.VISIBLE) only after checkCode
                // returns.
                checkSubFragment.checkCode();
                checkSubFragment.loadingBar.setVisibility(0);
                break;

            case 4:
                DeportesFragment deportesFragment = (DeportesFragment) this.target;
                // The null check skips dismissal when the fragment has no dialog.
                if (deportesFragment.getDialog() != null) {
                    deportesFragment.getDialog().dismiss();
                }
                break;

            case 5:
                FavoriteFragment favoriteFragment = (FavoriteFragment) this.target;
                // The intent is built from the fragment's context but started through its host
                // activity; getActivity is not checked, so the fragment must be attached when
                // clicked.
                Intent intent = new Intent(favoriteFragment.getContext(), SearchRealTimeActivity.class);
                favoriteFragment.getActivity().startActivity(intent);
                break;

            case 6:
                HistorialFragment historialFragment = (HistorialFragment) this.target;
                // Hides the clear button (8 is View.GONE) before the history task is started.
                historialFragment.clearButton.setVisibility(8);
                ContinueWatchingRepository historyRepository = historialFragment.continueViewModel.repository;
                ContinueWatchingDao watchingDao = historyRepository.dao;
                // A new task of kind 0 is made on every click and gets the DAO from the view
                // model's repository before execute is called with an empty Void array.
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

            case 9:
                ((RouteCallbackHolder) this.target).dismiss();
                break;

            case 10:
                e sliderHolder = (e) this.target;
                DynamicRouteDialog routeDialog = (DynamicRouteDialog) (Object) sliderHolder.e;
                // An earlier pending handler message 2 is cancelled only when a volume change is
                // already recorded; the post at the end of this branch then schedules a fresh one
                // 500 ms out, so repeated clicks push it back.
                if (routeDialog.volumeChangingRoute != null) {
                    routeDialog.handler.removeMessages(2);
                }
                routeDialog.volumeChangingRoute = sliderHolder.b;
                // The view's activated state decides the new volume: not activated gives muted and
                // volume 0, activated restores a saved level.
                boolean activated = view.isActivated();
                boolean muted = !activated;
                int volume;
                if (!activated) {
                    volume = 0;
                } else {
                    // Saved volumes are keyed by route id. A missing entry gives 1, and a saved
                    // value is raised to at least 1, e.g. saved 0 gives 1 and saved 7 gives 7, so
                    // restoring never lands on silence.
                    Integer unmutedVolume = (Integer) routeDialog.unmutedVolumes.get(sliderHolder.b.id);
                    if (unmutedVolume == null) {
                        volume = 1;
                    } else {
                        volume = Math.max(1, unmutedVolume.intValue());
                    }
                }
                sliderHolder.b(muted);
                ((android.widget.SeekBar) sliderHolder.d).setProgress(volume);
                // The seek bar and the route request receive the same computed volume.
                sliderHolder.b.requestSetVolume(volume);
                routeDialog.handler.sendEmptyMessageDelayed(2, 500L);
                break;

            case 11:
                RouteItemHolder itemHolder = (RouteItemHolder) this.target;
                RouteEntry transferRoute = itemHolder.route;
                if (transferRoute == null) {
                    // A null route fails here before the router is touched; checkCallingThread is
                    // called before the global router is read.
                    throw new NullPointerException("route must not be null");
                }
                RouteManager.checkCallingThread();
                GlobalRouteState transferRouter = RouteManager.getGlobalRouter();
                if (!(transferRouter.selectedController instanceof DynamicGroupController)) {
                    // Transfer needs the selected controller to be a dynamic group controller;
                    // otherwise this exception propagates out of onClick.
                    throw new IllegalStateException("There is no currently selected dynamic group route.");
                }
                RouteGroupState transferState = transferRouter.selectedRoute.getDynamicGroupState(transferRoute);
                DynamicRouteDescriptor transferDescriptor;
                // Transfers only when the route has group state whose descriptor is non-null and
                // transferable, replacing the members with a one-element list of the route's
                // descriptor id; any other case just logs a warning.
                if (transferState != null && (transferDescriptor = (DynamicRouteDescriptor) transferState.value) != null && transferDescriptor.transferable) {
                    ((DynamicGroupController) transferRouter.selectedController).updateMemberRoutes(Collections.singletonList(transferRoute.descriptorId));
                } else {
                    Log.w("MediaRouter", "Ignoring attempt to transfer to a non-transferable route.");
                }
                // The icon is hidden (4 is View.INVISIBLE) and progress shown after both outcomes,
                // including an ignored transfer.
                itemHolder.iconView.setVisibility(4);
                itemHolder.progressView.setVisibility(0);
                break;

            case 12:
                g routeHolder = (g) this.target;
                RouteListAdapter adapter = (RouteListAdapter) (Object) routeHolder.o;
                // The click toggles the holder's current selection, so select is its opposite and
                // drives both the router request and the row updates.
                boolean wasSelected = routeHolder.c(routeHolder.b);
                boolean select = !wasSelected;
                boolean isGroup = routeHolder.b.isGroup();
                int showGroupVolume = 1;
                // The labeled block lets the removal path leave early without ending the case, so
                // the UI updates below run after every router outcome.
                updateMembers: {
                    if (!wasSelected) {
                        RouteEntry addedRoute = (RouteEntry) (Object) routeHolder.b;
                        if (addedRoute == null) {
                            throw new NullPointerException("route must not be null");
                        }
                        RouteManager.checkCallingThread();
                        GlobalRouteState addRouter = RouteManager.getGlobalRouter();
                        if (!(addRouter.selectedController instanceof DynamicGroupController)) {
                            throw new IllegalStateException("There is no currently selected dynamic group route.");
                        }
                        RouteGroupState addState = addRouter.selectedRoute.getDynamicGroupState(addedRoute);
                        DynamicRouteDescriptor addDescriptor;
                        // Adding needs the route to be absent from the current members and to have
                        // group state with a groupable descriptor; any failure logs a warning
                        // instead of throwing.
                        if (!Collections.unmodifiableList(addRouter.selectedRoute.memberRoutes).contains(addedRoute) && addState != null
                                && (addDescriptor = (DynamicRouteDescriptor) addState.value) != null && addDescriptor.groupable) {
                            ((DynamicGroupController) addRouter.selectedController).addMemberRoute(addedRoute.descriptorId);
                        } else {
                            Log.w("MediaRouter",
                                    "Ignoring attempt to add a non-groupable route to dynamic group : " + addedRoute);
                        }
                    } else {
                        RouteEntry removedRoute = (RouteEntry) (Object) routeHolder.b;
                        if (removedRoute == null) {
                            throw new NullPointerException("route must not be null");
                        }
                        RouteManager.checkCallingThread();
                        GlobalRouteState removeRouter = RouteManager.getGlobalRouter();
                        if (!(removeRouter.selectedController instanceof DynamicGroupController)) {
                            throw new IllegalStateException("There is no currently selected dynamic group route.");
                        }
                        RouteGroupState removeState = removeRouter.selectedRoute.getDynamicGroupState(removedRoute);
                        // Removal needs the route to be a current member with group state and a
                        // descriptor that is null or flagged unselectable; every other case falls
                        // through to the warning below.
                        if (Collections.unmodifiableList(removeRouter.selectedRoute.memberRoutes).contains(removedRoute) && removeState != null) {
                            DynamicRouteDescriptor removeDescriptor = (DynamicRouteDescriptor) removeState.value;
                            if (removeDescriptor == null || removeDescriptor.unselectable) {
                                // With one member or fewer the removal is skipped with its own
                                // warning, so the group never becomes empty.
                                if (Collections.unmodifiableList(removeRouter.selectedRoute.memberRoutes).size() <= 1) {
                                    Log.w("MediaRouter", "Ignoring attempt to remove the last member route.");
                                    break updateMembers;
                                }
                                ((DynamicGroupController) removeRouter.selectedController).removeMemberRoute(removedRoute.descriptorId);
                                break updateMembers;
                            }
                        }
                        Log.w("MediaRouter", "Ignoring attempt to remove a non-unselectable member route : " + removedRoute);
                    }
                }
                // Rows are updated from select regardless of what the router accepted; the second
                // argument is true only for a non-group route.
                routeHolder.d(select, !isGroup);
                if (isGroup) {
                    List selectedMembers = Collections.unmodifiableList(adapter.dialog.selectedRoute.memberRoutes);
                    // For a group, each member whose membership in the dialog's selected route
                    // differs from select gets its row updated as well, looked up by member id;
                    // rows not of type g are left alone.
                    for (Iterator memberIterator = Collections.unmodifiableList((List) routeHolder.b.memberRoutes).iterator(); memberIterator.hasNext();) {
                        RouteEntry member = (RouteEntry) memberIterator.next();
                        if (selectedMembers.contains(member) != select) {
                            e memberHolder = (e) adapter.dialog.routeViewHolders.get(member.id);
                            if ((Object) memberHolder instanceof g) {
                                ((g) (Object) memberHolder).d(select, true);
                            }
                        }
                    }
                }
                DynamicRouteDialog groupDialog = adapter.dialog;
                RouteEntry clickedRoute = (RouteEntry) (Object) routeHolder.b;
                List currentMembers = Collections.unmodifiableList(groupDialog.selectedRoute.memberRoutes);
                // Predicts the member count after the click, starting from at least 1. Example:
                // with 2 current members, clicking an unselected single route gives 3 and clicking
                // a selected one gives 1. For a group, plus or minus 1 is applied per member whose
                // membership differs from select.
                int memberCount = Math.max(1, currentMembers.size());
                boolean clickedIsGroup = clickedRoute.isGroup();
                int decrement = -1;
                if (clickedIsGroup) {
                    for (Iterator clickedIterator = Collections.unmodifiableList(clickedRoute.memberRoutes).iterator(); clickedIterator.hasNext();) {
                        RouteEntry clickedMember = (RouteEntry) clickedIterator.next();
                        if (currentMembers.contains(clickedMember) != select) {
                            memberCount += !wasSelected ? 1 : -1;
                        }
                    }
                } else {
                    memberCount += !wasSelected ? 1 : decrement;
                }
                boolean groupVolumeEnabled = groupDialog.groupVolumeEnabled;
                int collapsedHeight = 0;
                // wasShown describes the group volume row before the change (enabled and more than
                // one member); showGroupVolume describes it after the change (enabled and a
                // predicted count of at least 2).
                int wasShown = groupVolumeEnabled && Collections.unmodifiableList(groupDialog.selectedRoute.memberRoutes).size() > 1 ? 1 : 0;
                if (!groupDialog.groupVolumeEnabled || memberCount < 2) {
                    showGroupVolume = 0;
                }
                // Only a change in visibility animates the row at adapter position 0, and only
                // when that holder is of type f. It expands to the holder's g height or collapses
                // to 0; e.g. 2 members, deselecting one predicts 1, so a shown row collapses.
                if (wasShown != showGroupVolume) {
                    RecyclerView.ViewHolder groupViewHolder = groupDialog.recyclerView.findViewHolderForAdapterPosition(0);
                    if ((Object) groupViewHolder instanceof f) {
                        f groupVolumeHolder = (f) (Object) groupViewHolder;
                        View itemView = groupVolumeHolder.itemView;
                        adapter.animateHeight(showGroupVolume != 0 ? groupVolumeHolder.g : collapsedHeight, itemView);
                    }
                }
                break;

            case 13:
                // The clicked view must be a NavigationBarItemView, since the item data is read
                // from the view rather than from the target.
                MenuItemImpl itemData = ((NavigationBarItemView) view).getItemData();
                NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) this.target;
                boolean performed = ((MenuBuilder) ((NavMenuPresenter) (Object) navigationBarMenuView.Oo).menu).performItemAction(itemData, (MenuPresenter) navigationBarMenuView.O0, 0);
                // A null item is skipped. Otherwise the item is marked checked when it is
                // checkable and either the action was not performed or the item reports checked
                // afterward.
                if (itemData != null && itemData.isCheckable() && (!performed || itemData.isChecked())) {
                    navigationBarMenuView.setCheckedItem(itemData);
                }
                break;

            case 14:
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavMenuPresenter menuPresenter = (NavMenuPresenter) this.target;
                NavMenuAdapter menuAdapter = menuPresenter.adapter;
                boolean itemChecked = true;
                if (menuAdapter != null) {
                    // updateSuspended is raised before the action and lowered after the
                    // checked-item update, bracketing both; each step is skipped while the adapter
                    // is null.
                    menuAdapter.updateSuspended = true;
                }
                MenuItemImpl itemData2 = navigationMenuItemView.getItemData();
                boolean handled = ((MenuBuilder) menuPresenter.menu).performItemAction(itemData2, (MenuPresenter) menuPresenter, 0);
                // Unlike the navigation bar branch, the item is checked here only when it is
                // checkable and the action was handled; otherwise itemChecked turns false.
                if (itemData2 != null && itemData2.isCheckable() && handled) {
                    menuPresenter.adapter.setCheckedItem(itemData2);
                } else {
                    itemChecked = false;
                }
                NavMenuAdapter menuAdapter2 = menuPresenter.adapter;
                if (menuAdapter2 != null) {
                    menuAdapter2.updateSuspended = false;
                }
                // updateMenuView(false) runs only after the suspension flag is cleared and only
                // when an item was checked.
                if (itemChecked) {
                    menuPresenter.updateMenuView(false);
                    break;
                }
                break;

            case 15:
                // The target's plan id is appended to a fixed query URL, which is opened with a
                // VIEW intent.
                Uri uri = Uri.parse("https://pay.shop.example/?id=" + ((PackageItem) this.target).getPlanId());
                Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                intent2.setFlags(67108864);
                intent2.addFlags(268435456);
                // Started from the application context held in MyAppClass rather than from an
                // activity, using the flags set just before.
                MyAppClass.appContext.startActivity(intent2);
                break;

            case 16:
                ((PrivacyHost) ((PrivacyPrompt) this.target).host).showPrivacyActivity();
                break;

            case 17:
                String email = ((PassResetActivity) this.target).emailField.getText().toString();
                emailPattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
                // An invalid address shows a long toast built from the shared icon-and-text
                // layout, with a close icon and a red card, and ends without any request.
                if (!emailPattern.matcher(email).matches()) {
                    PassResetActivity passResetActivity = (PassResetActivity) this.target;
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
                    passResetActivity2.progressDialog.show();
                    // The progress dialog is shown first; enqueue returns at once, and the
                    // response is delivered to the callback built with kind 5.
                    ApiClient.getClient().create(PassResetApi.class).resetPassword(ApiParams.apiKey, resetEmail).enqueue(new CallbackDispatcher((Object) passResetActivity2, 5));
                    break;
                }

            case 18:
                ((Preference) this.target).h(view);
                break;

            case 19:
                ((PurchasePlanActivity) this.target).finish();
                break;

            case 20:
                // Only the exact empty string is rejected, so text of spaces alone is posted.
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
                    // The reply carries the activity's video id, the user id read from the
                    // activity, the text and the id of the comment being answered; ReplyCallback
                    // kind 0 receives the response.
                    ApiClient.getClient().create(CommentApi.class).postReply(ApiParams.apiKey, replyActivity2.videoId, userId, replyText, replyActivity2.commentId).enqueue(new ReplyCallback(replyActivity2, 0));
                    break;
                }

            case 21:
                ((SearchActivity) this.target).finish();
                break;

            case 22:
                SearchResultHolder searchResultHolder = (SearchResultHolder) this.target;
                SearchResultAdapter resultAdapter = searchResultHolder.adapter;
                SearchResultActivity searchResultActivity = resultAdapter.activity;
                if (searchResultActivity != null) {
                    // The item is taken at the holder's adapter position at click time, and its
                    // id, type, title, thumbnail and stream URL are passed on; nothing happens
                    // when the adapter has no activity.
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
                // Checks run in the order email, password, name; the first failure shows its toast
                // and ends the case, so one message appears per click.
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
                    // The fields are read again after validation, then the progress dialog is
                    // shown before the sign-up call is enqueued with SignUpCallback kind 0.
                    String newEmail = ((SignUpActivity) this.target).emailField.getText().toString();
                    String newPassword = ((SignUpActivity) this.target).passwordField.getText().toString();
                    String newName = ((SignUpActivity) this.target).nameField.getText().toString();
                    SignUpActivity signUpActivity4 = (SignUpActivity) this.target;
                    signUpActivity4.progressDialog.show();
                    ApiClient.getClient().create(SignUpApi.class).signUp(ApiParams.apiKey, newEmail, newPassword, newName).enqueue(new SignUpCallback(signUpActivity4, 0));
                    break;
                }

            case 26:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                subscriptionActivity.startActivity(new Intent(subscriptionActivity, PurchasePlanActivity.class));
                break;

            case 27:
                ((k) this.target).a((Integer) view.getTag(MaterialIds.selection_type));
                break;

            default:
                // Every kind outside 0 to 27 lands here and treats the target as a Toolbar. The
                // expanded item's action view is collapsed only when both the presenter and its
                // expanded item exist.
                ExpandedItemPresenter expandedPresenter = ((Toolbar) this.target).Oo;
                MenuItemEntry expandedItem;
                if (expandedPresenter == null) {
                    expandedItem = null;
                } else {
                    expandedItem = expandedPresenter.expandedItem;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    break;
                }
                break;
        }
    }
}
