/*
 * Handles clicks in the creator video dialog, choosing its behavior from an integer action code
 * fixed at construction: 0 dismisses the dialog, 1 opens a file picker for any content type, and
 * every other value validates the form and saves. Saving reads trimmed text straight from the
 * fragment's input fields and rejects missing required fields or missing proof with a red toast.
 * It then builds a CreatorVideo marked pending and submitted, switches the fragment to its loading
 * state and hands a VideoSaveTask to the repository's background runner, with a callback bound
 * back to the same fragment.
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

import com.belvevio.global.CreatorVideoDialogFragment;
import com.belvevio.global.R;

import java.util.ArrayList;

public final class CreatorVideoDialogClickListener implements View.OnClickListener {
    /**
     * Selects the click behavior; values other than 0 and 1 all fall through to saving.
     */
    public final int action;
    public final CreatorVideoDialogFragment fragment;

    public CreatorVideoDialogClickListener(CreatorVideoDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The state-loss variant lets the dismiss go through even after the fragment's
                // state has been saved.
                fragment.dismissAllowingStateLoss();
                return;
            case 1:
                fragment.proofPickerLauncher.launch("*/*");
                return;
            default:
                saveVideo();
                return;
        }
    }

    private void saveVideo() {
        String title = fragment.titleInput.getText().toString().trim();
        String link = fragment.linkInput.getText().toString().trim();
        String platform = fragment.platformInput.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(link) || TextUtils.isEmpty(platform)) {
            showValidationToast(R.string.creator_video_required);
            return;
        }
        // Proof is required only for a new video: a draft with an existing id may be saved without
        // a freshly picked proof.
        if (TextUtils.isEmpty(fragment.video.getId()) && fragment.helper == null) {
            showValidationToast(R.string.creator_video_proof_required);
            return;
        }

        CreatorVideo draftDraft = new CreatorVideo();
        // Reusing the dialog video's id makes the save target that existing record; an empty id
        // marks a new one.
        draftDraft.setId(fragment.video.getId());
        draftDraft.setTitle(title);
        draftDraft.setLink(link);
        draftDraft.setPlatform(platform);
        draftDraft.setDate(fragment.dateInput.getText().toString().trim());
        // Each save resubmits the video, so both status fields reset to pending whatever they held
        // before.
        draftDraft.setStatus("pending");
        draftDraft.setReviewStatus("pending");
        draftDraft.setNotes(fragment.notesInput.getText().toString().trim());
        // The notes text is copied into both the notes and comment fields of the draft.
        draftDraft.setComment(fragment.notesInput.getText().toString().trim());
        draftDraft.setSubmitted(true);
        draftDraft.setUserId(fragment.repository.getCreatorId());
        draftDraft.setUserName(fragment.repository.getOwnerUsername());
        String viewsText = fragment.viewsInput.getText().toString().trim();
        // An empty field leaves views unset. Non-numeric or overflowing text shows a validation
        // toast and stops the save.
        if (!TextUtils.isEmpty(viewsText)) {
            try {
                draftDraft.setViews(Long.parseLong(viewsText));
            } catch (NumberFormatException e) {
                showValidationToast(R.string.creator_video_views_invalid);
                return;
            }
        }
        if (fragment.helper != null) {
            // The picked proof is wrapped in a one-element list; with no proof the draft's proof
            // list is left untouched.
            ArrayList<OwnershipProof> proofList = new ArrayList<>();
            proofList.add(fragment.helper);
            draftDraft.setOwnershipProofs(proofList);
        }
        // Loading is switched on before the background task starts, so the callback is the place
        // that must switch it off.
        fragment.setLoading(true);
        CreatorManager repository = fragment.repository;
        CreatorVideoCallback callback = new CreatorVideoCallback(fragment, 1);
        repository.runInBackground(new VideoSaveTask(repository, draftDraft, callback));
    }

    private void showValidationToast(int messageRes) {
        Context context = fragment.requireContext();
        // The inflater comes from the context because the toast uses a custom icon-and-text layout
        // rather than the default text toast.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        String message = fragment.getString(messageRes);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        View toastView = inflater.inflate(R.layout.toast_icon_text, null);
        ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(message);
        ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
        CardView parentView = (CardView) toastView.findViewById(R.id.parent_view);
        // A red card background marks the toast as a validation error alongside the close icon.
        parentView.setCardBackgroundColor(context.getResources().getColor(R.color.red_600));
        toast.setView(toastView);
        toast.show();
    }
}
