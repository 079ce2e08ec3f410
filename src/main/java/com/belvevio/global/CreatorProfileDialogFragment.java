/*
 * Full-screen dialog for creating or editing a creator profile. onViewCreated parses the profile
 * from a JSON argument, falling back to an empty one, then binds the inputs and fills them from
 * it. Finally it queues a ProfileLoadCallback on the shared CreatorManager. The method spinner is
 * backed by methodOptions, and selectMethod picks the entry that matches the profile's payment
 * method. Save is enabled only when saveEnabled is true and loading is not shown; showLoading and
 * updateSaveButton keep the button's enabled state and alpha in step.
 */
package com.belvevio.global;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.CreatorDetails;
import unnamed.CreatorManager;
import unnamed.CreatorProfileClickListener;
import unnamed.DialogUtils;
import unnamed.DispatchingCallback;
import unnamed.OwnershipProof;
import unnamed.ProfileLoadCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

public class CreatorProfileDialogFragment extends DialogFragment {
    public final Gson gson = new Gson();
    /**
     * Backs methodAdapter directly, so entries added here show in the spinner once the adapter is
     * notified. While the list is empty, selectMethod leaves the spinner untouched.
     */
    public final ArrayList<String> methodOptions = new ArrayList<>();

    public CreatorManager store;
    public CreatorDetails profile;
    public OwnershipProof state;

    public EditText nameInput;
    public EditText platformInput;
    public EditText linkInput;
    public EditText walletInput;
    public EditText notesInput;
    public Spinner methodSpinner;
    public TextView selectedProofText;
    public ProgressBar loadingIndicator;
    public TextView saveButton;
    public ArrayAdapter<String> methodAdapter;

    /**
     * Reset to false in onViewCreated and read by updateSaveButton, so the save button stays
     * disabled and dimmed while it is false.
     */
    public boolean saveEnabled;
    public int maxProofLength = 20;

    /**
     * Registered during construction, because the activity-result API requires registration before
     * the fragment reaches STARTED. The picked content is delivered to DispatchingCallback along
     * with this fragment.
     */
    public final ActivityResultLauncher proofPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), new DispatchingCallback(this, 24));

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A dialog without a title bar that closes when the user taps outside it.
        Dialog dialog = new Dialog(requireContext(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_creator_profile, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog can return null when the fragment is not shown as a dialog. The window is
        // sized to match its parent after styling so the dialog fills the screen.
        if (getDialog() != null) {
            DialogUtils.styleDialog(getDialog());
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        store = CreatorManager.getInstance(requireContext());

        // Missing arguments, an empty string, unparsable JSON and the JSON text "null" (for which
        // Gson returns null) all leave an empty CreatorDetails. As a result, profile is never null
        // after this block.
        String profileJson = getArguments() == null ? null : getArguments().getString("arg_profile_json");
        if (TextUtils.isEmpty(profileJson)) {
            profile = new CreatorDetails();
        } else {
            try {
                profile = gson.fromJson(profileJson, CreatorDetails.class);
                if (profile == null) profile = new CreatorDetails();
            } catch (Exception e) {
                profile = new CreatorDetails();
            }
        }

        TextView titleView = view.findViewById(R.id.creator_profile_title);
        // A non-empty creator id marks an existing profile, so the title switches to the edit
        // text. Otherwise the layout's own title stays.
        if (!TextUtils.isEmpty(profile.getCreatorId())) {
            titleView.setText(getString(R.string.creator_profile_edit_title));
        }

        nameInput = view.findViewById(R.id.creator_profile_name_input);
        platformInput = view.findViewById(R.id.creator_profile_platform_input);
        linkInput = view.findViewById(R.id.creator_profile_link_input);
        walletInput = view.findViewById(R.id.creator_profile_wallet_input);
        notesInput = view.findViewById(R.id.creator_profile_notes_input);
        methodSpinner = view.findViewById(R.id.creator_profile_method_spinner);
        selectedProofText = view.findViewById(R.id.creator_profile_selected_proof);
        loadingIndicator = view.findViewById(R.id.creator_profile_loading);
        saveButton = view.findViewById(R.id.creator_profile_save);
        // At this point saveEnabled still holds its default false, so the button starts out
        // disabled and dimmed.
        updateSaveButton(false);

        methodAdapter = new ArrayAdapter<>(requireContext(), R.layout.item_creator_spinner_option, methodOptions);
        methodAdapter.setDropDownViewResource(R.layout.item_creator_spinner_dropdown);
        methodSpinner.setAdapter(methodAdapter);
        saveEnabled = false;

        view.findViewById(R.id.creator_profile_close).setOnClickListener(new CreatorProfileClickListener(this, 0));
        view.findViewById(R.id.creator_profile_select_proof).setOnClickListener(new CreatorProfileClickListener(this, 1));
        saveButton.setOnClickListener(new CreatorProfileClickListener(this, 2));

        nameInput.setText(trimOrEmpty(profile.getCreatorName()));
        platformInput.setText(trimOrEmpty(profile.getPlatform()));
        linkInput.setText(trimOrEmpty(profile.getPlatformProfileLink()));
        walletInput.setText(trimOrEmpty(profile.getWalletAddress()));
        // Free-form notes win. Payment notes are shown only when the notes trim to empty; for
        // example, notes "  " with payment notes "weekly" fills the field with "weekly".
        String notes = trimOrEmpty(profile.getNotes());
        if (TextUtils.isEmpty(notes)) {
            notes = trimOrEmpty(profile.getPaymentNotes());
        }
        notesInput.setText(notes);
        // With a null preference, only the profile's own payment method can match. If
        // methodOptions is still empty, nothing is selected.
        selectMethod(null);

        // Queued last, after every view field is bound and filled from the profile.
        store.enqueueCallback(new ProfileLoadCallback(this, 0));
    }

    /**
     * The profile's stored payment method takes precedence over preferredMethod. Matching is
     * case-insensitive after trimming, so target "bank" selects the option "Bank". With no match
     * or no target, index 0 is selected; an empty option list leaves the spinner as it is.
     */
    public final void selectMethod(@Nullable String preferredMethod) {
        String target = trimOrEmpty(profile.getPaymentMethod());
        if (TextUtils.isEmpty(target)) {
            target = trimOrEmpty(preferredMethod);
        }
        if (TextUtils.isEmpty(target)) {
            if (!methodOptions.isEmpty()) {
                methodSpinner.setSelection(0);
            }
            return;
        }
        for (int i = 0; i < methodOptions.size(); i++) {
            if (methodOptions.get(i).equalsIgnoreCase(target)) {
                methodSpinner.setSelection(i);
                return;
            }
        }
        if (!methodOptions.isEmpty()) {
            methodSpinner.setSelection(0);
        }
    }

    /**
     * Turns null into "" so results can go straight to setText and TextUtils.isEmpty.
     */
    public static String trimOrEmpty(@Nullable String value) {
        return value == null ? "" : value.trim();
    }

    public final void showLoading(boolean isLoading) {
        loadingIndicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // Loading always disables save. When loading ends, the button returns to whatever
        // saveEnabled allows.
        updateSaveButton(isLoading);
    }

    public final void updateSaveButton(boolean isLoading) {
        boolean enabled = !isLoading && saveEnabled;
        saveButton.setEnabled(enabled);
        // The disabled state is drawn at 60% opacity.
        saveButton.setAlpha(enabled ? 1f : 0.6f);
    }
}
