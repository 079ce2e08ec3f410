package com.belvevio.global;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import unnamed.CreatorSupportSuggestClickListener;
import unnamed.DialogUtils;

/**
 * CreatorSupportSuggestDialog
 *
 * UI para enviar una sugerencia de mejora en soporte.
 */
public class CreatorSupportSuggestDialogFragment extends DialogFragment {

    // Campo de texto con la sugerencia del usuario
    public EditText input;

    // ===========================
    // Ciclo de vida del diálogo
    // ===========================

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built here so it uses the BottomDialog theme. The no-title feature must be
        // requested before the fragment attaches its view.
        Dialog dialog = new Dialog(requireContext(), R.style.BottomDialog);

        // Quita el título estándar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Permite cerrar tocando fuera del diálogo
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        return inflater.inflate(
                R.layout.dialog_creator_support_suggest,
                container,
                false
        );
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Ajusta la ventana del diálogo
        if (getDialog() != null) {
            // getDialog() is null when the fragment is not shown as a dialog, so window setup is
            // skipped then.
            DialogUtils.setupDialogWindow(getDialog());
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // input is public and assigned only in this method, so it is null until the view has been
        // created.
        super.onViewCreated(view, savedInstanceState);

        // Referencias a los componentes principales
        input = view.findViewById(R.id.creator_support_suggest_input);

        // Asocia acciones de la interfaz
        ImageButton close = view.findViewById(R.id.creator_support_suggest_close);
        TextView cancel = view.findViewById(R.id.creator_support_suggest_cancel);
        TextView send = view.findViewById(R.id.creator_support_suggest_send);

        // Cerrar con la X, "Cancelar" o enviar la sugerencia
        close.setOnClickListener(new CreatorSupportSuggestClickListener(this, 0));
        // The second argument is the only thing that tells these listeners apart, so close, cancel
        // and send must keep distinct values.
        cancel.setOnClickListener(new CreatorSupportSuggestClickListener(this, 1));
        send.setOnClickListener(new CreatorSupportSuggestClickListener(this, 2));
    }
}
