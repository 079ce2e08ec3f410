/*
 * Bottom sheet that inflates the tv_code_dialog layout and attaches accept and decline handlers
 * once the view exists. Both buttons use TvCodeClickListener bound to this fragment, told apart
 * only by the codes 0 and 1.
 */
package com.belvevio.global.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.TvCodeClickListener;

public class TvLinkingBottomSheetFragment extends BottomSheetDialogFragment {

    public TvLinkingBottomSheetFragment() {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.tv_code_dialog, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookups happen in onViewCreated because the inflated view is complete there; if
        // either id is missing from tv_code_dialog, setOnClickListener throws a
        // NullPointerException.
        Button accept = view.findViewById(IdResources.bt_accept);
        Button decline = view.findViewById(IdResources.bt_decline);

        accept.setOnClickListener(new TvCodeClickListener(this, 0));
        decline.setOnClickListener(new TvCodeClickListener(this, 1));
    }

}
