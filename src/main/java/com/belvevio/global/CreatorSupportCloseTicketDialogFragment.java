package com.belvevio.global;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import unnamed.CreatorSupportCloseTicketClickListener;
import unnamed.DialogUtils;

/**
 * CreatorSupportCloseDialog
 *
 * UI para cerrar un ticket de soporte.
 * Muestra el código del ticket seleccionado
 */
public class CreatorSupportCloseTicketDialogFragment extends DialogFragment {

    // ===========================
    // Ciclo de vida del diálogo
    // ===========================

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built here so it uses the BottomDialog theme. The no-title feature must be
        // requested before any content is set, and the fragment attaches its view later.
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
                R.layout.dialog_creator_support_close_ticket,
                container,
                false
        );
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Ajusta la ventana del diálogo
        if (getDialog() != null) {
            // getDialog() returns null when the fragment is not shown as a dialog. Window setup
            // waits for onStart, when the dialog window exists.
            DialogUtils.setupDialogWindow(getDialog());
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Obtiene el código del ticket desde los argumentos
        String code = "";
        if (getArguments() != null) {
            // A missing argument bundle or key leaves code as "", never null.
            code = getArguments().getString(EXTRA_TICKET_CODE, "");
        }

        // Inicializa el mensaje principal del diálogo
        TextView body = view.findViewById(R.id.creator_support_close_confirm_body);
        // With an empty code, the body keeps the layout's own text instead of a message formatted
        // with a blank code.
        if (!TextUtils.isEmpty(code)) {
            body.setText(getString(R.string.creator_support_close_body_value, code));
        }

        // Referencias a las acciones
        ImageButton close = view.findViewById(R.id.creator_support_close_confirm_close);
        TextView cancel = view.findViewById(R.id.creator_support_close_confirm_cancel);
        TextView accept = view.findViewById(R.id.creator_support_close_confirm_accept);

        // Cerrar con la X, cancelar o confirmar el cierre
        close.setOnClickListener(new CreatorSupportCloseTicketClickListener(this, 0));
        // The second argument is the only thing that tells these three listeners apart, so each
        // button must keep its own value.
        cancel.setOnClickListener(new CreatorSupportCloseTicketClickListener(this, 1));
        accept.setOnClickListener(new CreatorSupportCloseTicketClickListener(this, 2));
    }

    // ===========
    // Constantes
    // ===========

    // Código del ticket que se muestra en el mensaje
    private static final String EXTRA_TICKET_CODE = "arg_ticket_code";
}
