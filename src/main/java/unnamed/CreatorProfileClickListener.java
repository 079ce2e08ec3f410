/*
 * Handles clicks in a creator profile dialog, where the action code fixed at construction picks
 * the behaviour. It can dismiss the dialog, open the proof picker for any MIME type, or validate
 * the form and save it. The save path reads and trims the text inputs and stops at the first
 * failed check with a red toast. Otherwise it builds a CreatorAccount2, shows the loading state,
 * and sends an upsert through the fragment's CreatorManager. The result goes to a
 * ProfileLoadCallback bound to the same fragment.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvevio.global.CreatorProfileDialogFragment;
import com.belvevio.global.R;

import java.util.ArrayList;

public final class CreatorProfileClickListener implements View.OnClickListener {
    public final int action; // 0 = dismiss, 1 = pick a proof document, otherwise save the creator profile
    public final CreatorProfileDialogFragment fragment;

    public CreatorProfileClickListener(CreatorProfileDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                fragment.proofPicker.launch("*/*");
                return;
            }
            default: {
                final CreatorProfileDialogFragment frag = this.fragment;
                final ArrayList methodOptions = frag.methodOptions;
                String creatorName = frag.nameInput.getText().toString().trim();
                String platformName = frag.platformInput.getText().toString().trim();
                String profileUrl = frag.linkInput.getText().toString().trim();
                String walletAddress = frag.walletInput.getText().toString().trim();
                // This check runs before any field validation, so nothing is checked while
                // saveEnabled is false. Each rejection builds its toast the same way: it inflates
                // toast_icon_text, sets the message and a close icon, and hands the card view to
                // AppUtils.showCardToast with red_600.
                if (!frag.saveEnabled) {
                    final Context ctx = frag.requireContext();
                    final LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
                    final String toastMsg = frag.getString(R.string.creator_payment_methods_loading);
                    Toast toast = AppUtils.createToast(ctx, 1);
                    final View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(toastMsg);
                    ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    final CardView cardView = (CardView) toastView.findViewById(R.id.parent_view);
                    AppUtils.showCardToast(ctx, R.color.red_600, cardView, toast, toastView);
                    return;
                }
                // A Spinner reports -1 when nothing is selected, and a position can also exceed a
                // shorter option list. In either case paymentMethod stays "", and the empty check
                // below rejects it.
                int selectedPos = frag.methodSpinner.getSelectedItemPosition();
                String paymentMethod = "";
                if (selectedPos >= 0 && selectedPos < methodOptions.size()) {
                    paymentMethod = (String) methodOptions.get(selectedPos);
                }
                // All five values are required, while the notes field stays optional.
                if (TextUtils.isEmpty(creatorName) || TextUtils.isEmpty(platformName) || TextUtils.isEmpty(profileUrl)
                        || TextUtils.isEmpty(walletAddress) || TextUtils.isEmpty(paymentMethod)) {
                    final Context ctx = frag.requireContext();
                    final LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
                    final String toastMsg = frag.getString(R.string.creator_profile_required);
                    Toast toast = AppUtils.createToast(ctx, 1);
                    final View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(toastMsg);
                    ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    final CardView cardView = (CardView) toastView.findViewById(R.id.parent_view);
                    AppUtils.showCardToast(ctx, R.color.red_600, cardView, toast, toastView);
                    return;
                }
                // A proof document is needed only when the stored profile has no owner username.
                // frag.state holds the picked OwnershipProof, as its use below shows.
                if (TextUtils.isEmpty(frag.profile.getOwnerUsername()) && frag.state == null) {
                    final Context ctx = frag.requireContext();
                    final LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
                    final String toastMsg = frag.getString(R.string.creator_profile_proof_required);
                    Toast toast = AppUtils.createToast(ctx, 1);
                    final View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(toastMsg);
                    ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    final CardView cardView = (CardView) toastView.findViewById(R.id.parent_view);
                    AppUtils.showCardToast(ctx, R.color.red_600, cardView, toast, toastView);
                    return;
                }
                // This strips one leading "@", removes every character except letters, digits,
                // '.', '_' and '-', and lowercases the rest. For example, "@Jane Doe!" becomes
                // "Jane Doe!", then "JaneDoe", then "janedoe".
                String normalizedUsername = CreatorProfileDialogFragment.trimOrEmpty(creatorName);
                if (normalizedUsername.startsWith("@")) {
                    normalizedUsername = normalizedUsername.substring(1);
                }
                normalizedUsername = normalizedUsername.replaceAll("[^A-Za-z0-9._-]", "").toLowerCase();
                // A name made only of removed characters, such as "@!!!", normalizes to "" and is
                // rejected.
                if (TextUtils.isEmpty(normalizedUsername)) {
                    final Context ctx = frag.requireContext();
                    final LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
                    final String toastMsg = frag.getString(R.string.creator_profile_owner_required);
                    Toast toast = AppUtils.createToast(ctx, 1);
                    final View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(toastMsg);
                    ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    final CardView cardView = (CardView) toastView.findViewById(R.id.parent_view);
                    AppUtils.showCardToast(ctx, R.color.red_600, cardView, toast, toastView);
                    return;
                }
                CreatorAccount2 profile = new CreatorAccount2();
                // The stored profile's owner username becomes the creator id. When it is blank the
                // id is null here, and the manager may fill it in further down.
                String savedCreatorId = CreatorProfileDialogFragment.trimOrEmpty(frag.profile.getOwnerUsername());
                profile.setCreatorId(TextUtils.isEmpty(savedCreatorId) ? null : savedCreatorId);
                profile.setOwnerUsername(normalizedUsername);
                profile.setCreatorName(creatorName);
                profile.setPlatform(platformName);
                profile.setPlatformProfileLink(profileUrl);
                // The same profile URL is stored as both the platform profile link and the
                // ownership video link.
                profile.setAccountOwnershipVideoLink(profileUrl);
                profile.setWalletAddress(walletAddress);
                profile.setPaymentMethod(paymentMethod);
                // The payment schedule and both payment dates are always sent as null.
                profile.setPaymentSchedule(null);
                profile.setNextPaymentDate(null);
                profile.setLastPaymentDate(null);
                // The same notes value goes into both paymentNotes and notes, and a blank entry
                // becomes null in both.
                String paymentNotes = CreatorProfileDialogFragment.trimOrEmpty(frag.notesInput.getText().toString().trim());
                String notesValue = TextUtils.isEmpty(paymentNotes) ? null : paymentNotes;
                profile.setPaymentNotes(notesValue);
                profile.setNotes(notesValue);
                profile.setStatus("active");
                // The proof list is set only when a document was picked; otherwise ownershipProofs
                // is never assigned on the new object.
                if (frag.state != null) {
                    ArrayList<OwnershipProof> ownershipList = new ArrayList<>();
                    ownershipList.add(frag.state);
                    profile.setOwnershipProofs(ownershipList);
                }
                frag.showLoading(true);
                CreatorManager manager = frag.store;
                ProfileLoadCallback callback = new ProfileLoadCallback(frag, 1);
                // This is a null check: it throws NullPointerException when the fragment has no
                // store.
                manager.getClass();
                // The id sent to the server comes from normalizing the platform profile link
                // owner, not from the typed name. It then overwrites the ownerUsername that was
                // set above.
                String creatorId = CreatorManager.normalizeUsername(profile.getPlatformProfileLinkOwner());
                // When the id is empty, the error goes to the callback and no request is made,
                // even though the loading state was already switched on.
                if (TextUtils.isEmpty(creatorId)) {
                    callback.onError("Ingresa un usuario valido del creador.");
                    return;
                }
                // The creator is remembered in prefs before the request, so this happens whether
                // or not the upsert later succeeds.
                manager.prefs.rememberCreator(creatorId);
                profile.setOwnerUsername(creatorId);
                // When the stored profile had no id, the manager's current creator id is used
                // instead, or null if that is also empty.
                if (TextUtils.isEmpty(savedCreatorId)) {
                    String existingId = manager.getCreatorId();
                    profile.setCreatorId(TextUtils.isEmpty(existingId) ? null : existingId);
                }
                // The call is enqueued to run asynchronously. AppDataHub receives the creator id,
                // the manager, the callback and the profile to deal with the response.
                manager.api.upsertCreator(profile).enqueue(new AppDataHub(8, creatorId, manager, callback, profile));
                return;
            }
        }
    }
}
