/*
 * Keeps a multi-select preference dialog's working set of chosen entry values in step with
 * checkbox clicks. It also records in the fragment's n flag whether any click changed that set.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat;

import java.util.HashSet;

public final class MultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
        public final MultiSelectListPreferenceDialogFragmentCompat dialogFragment;

        public MultiChoiceClickListener(MultiSelectListPreferenceDialogFragmentCompat dialogFragment) {
            this.dialogFragment = dialogFragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            final MultiSelectListPreferenceDialogFragmentCompat fragment = this.dialogFragment;
            // The value at the clicked position in p is added or removed as a string, so the set
            // always holds strings even when p holds other CharSequences.
            HashSet<String> newValues = fragment.m;
            if (isChecked) {
                // Or-assigning keeps n true once it is set: re-checking a value already present
                // makes add return false, but that cannot clear an earlier true.
                fragment.n |= newValues.add(fragment.p[which].toString());
            } else {
                fragment.n |= newValues.remove(fragment.p[which].toString());
            }
        }
    }
