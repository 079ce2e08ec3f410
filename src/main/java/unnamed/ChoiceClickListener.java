/*
 * Handles a pick in a list dialog: which indexes the String[] held in choiceHolder.data, and that
 * entry is both shown in the target TextView and stored as gender on the ProfileActivity held as
 * owner before the dialog is dismissed. which must lie within the array.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.belvevio.global.ProfileActivity;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final MultiActionClickListener choiceHolder;
    public final View targetView;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TextView textView = (TextView) targetView;
        String[] options = (String[]) choiceHolder.data;
        textView.setText(options[which]);

        ((ProfileActivity) choiceHolder.owner).gender = ((String[]) choiceHolder.data)[which];
        dialog.dismiss();
    }

    public ChoiceClickListener(MultiActionClickListener origin, View textView) {
        this.choiceHolder = origin;
        this.targetView = textView;
    }
}
