package unnamed;

import android.content.DialogInterface;

import com.belvevio.global.DetailsAdultActivity;

/** The adult details' quality list (kind 0): remembers the checked row for the select button. */
public final class QualityChoiceListener implements DialogInterface.OnClickListener {
    public final DetailsAdultActivity activity;
    public final int kind;

    public QualityChoiceListener(DetailsAdultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedPosition = which;
    }
}
