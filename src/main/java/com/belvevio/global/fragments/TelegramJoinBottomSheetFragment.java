/*
 * Shows a bottom sheet with four feature rows and three buttons. onViewCreated fills each row's
 * icon, title and description through bindFeatureRow and tags the buttons with
 * TelegramJoinClickListener indices 0 to 2. onStart then widens the dialog, makes the sheet
 * container transparent and opens it fully expanded.
 */
package com.belvevio.global.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevio.global.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.TelegramJoinClickListener;

public class TelegramJoinBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_telegram_join, viewGroup, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The cast and the design_bottom_sheet lookup only apply to a BottomSheetDialog; any other
        // dialog is left as is.
        if (getDialog() instanceof BottomSheetDialog) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(-1, -2);
            }
            View findViewById = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                // A transparent container lets the inflated layout's own background show. State 3
                // is STATE_EXPANDED, and skipCollapsed makes hiding skip the collapsed height.
                findViewById.setBackgroundResource(android.R.color.transparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById);
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each call pairs a drawable and two strings with one included row; a row missing from the
        // layout is skipped inside bindFeatureRow.
        bindFeatureRow(R.drawable.ic_telegram_feature_report, R.string.telegram_feature_report_title, R.string.telegram_feature_report_desc, view.findViewById(R.id.telegram_feature_report));
        bindFeatureRow(R.drawable.ic_telegram_feature_request, R.string.telegram_feature_request_title, R.string.telegram_feature_request_desc, view.findViewById(R.id.telegram_feature_request));
        bindFeatureRow(R.drawable.ic_telegram_feature_idea, R.string.telegram_feature_idea_title, R.string.telegram_feature_idea_desc, view.findViewById(R.id.telegram_feature_idea));
        bindFeatureRow(R.drawable.ic_telegram_feature_notify, R.string.telegram_feature_notify_title, R.string.telegram_feature_notify_desc, view.findViewById(R.id.telegram_feature_notify));
        View findViewById = view.findViewById(R.id.telegram_join_close);
        if (findViewById != null) {
            findViewById.setOnClickListener(new TelegramJoinClickListener(this, 0));
        }
        View findViewById2 = view.findViewById(R.id.telegram_join_later);
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new TelegramJoinClickListener(this, 1));
        }
        View findViewById3 = view.findViewById(R.id.telegram_join_cta);
        if (findViewById3 != null) {
            findViewById3.setOnClickListener(new TelegramJoinClickListener(this, 2));
        }
    }

    /**
     * Arguments are icon drawable, title string and description string resource ids. Each child
     * view is optional and set only if found.
     */
    public static void bindFeatureRow(int i, int i2, int i3, View view) {
        if (view == null) {
            return;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.feature_icon);
        TextView textView = (TextView) view.findViewById(R.id.feature_title);
        TextView textView2 = (TextView) view.findViewById(R.id.feature_desc);
        if (imageView != null) {
            imageView.setImageResource(i);
        }
        if (textView != null) {
            textView.setText(i2);
        }
        if (textView2 != null) {
            textView2.setText(i3);
        }
    }
}
