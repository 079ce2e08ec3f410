/*
 * Inflates the TV code bottom sheet and gives its accept and decline buttons
 * TvLinkingClickListener instances tagged 0 and 1.
 */
package com.belvevio.global.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belvevio.global.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.TvLinkingClickListener;

public class TvLinkingBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.tv_code_dialog, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both buttons are used without null checks, so the layout must define bt_accept and
        // bt_decline.
        Button button = (Button) view.findViewById(R.id.bt_accept);
        Button button2 = (Button) view.findViewById(R.id.bt_decline);
        button.setOnClickListener(new TvLinkingClickListener(this, 0));
        button2.setOnClickListener(new TvLinkingClickListener(this, 1));
    }
}
