package com.belvevio.global;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CreatorDraft;
import unnamed.CreatorEarning;
import unnamed.CreatorManager;
import unnamed.CreatorVideoCallback;
import unnamed.CreatorVideoDialogClickListener;
import unnamed.DialogUtils;
import unnamed.OwnershipProof;
import unnamed.ProofPickerCallback;
import unnamed.ResponseCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.SearchTextWatcher;
import unnamed.VideoRequest;

/**
 * CreatorVideoDialog
 *
 * UI para registrar y editar un vídeo de la tarea de creador.
 * Incluye:
 * - Notas del vídeo
 * - Vistas totales
 * - Link del vídeo
 * - Estimación de ganancias
 */
public class CreatorVideoDialogFragment extends DialogFragment {

    // Argumento para editar registro existente
    private static final String ARG_VIDEO_JSON = "arg_video_json";

    // Serializador JSON del registro
    public final Gson gson = new Gson();

    // Repositorio del creador
    public CreatorManager repository;

    // Vídeo que se edita o crea
    public CreatorEarning video;

    // Auxiliar de comprobantes
    public OwnershipProof helper;

    // Campos principales del formulario
    public EditText titleInput;
    public EditText linkInput;
    public EditText platformInput;
    public EditText viewsInput;
    public EditText dateInput;
    public EditText notesInput;

    // Informa el estado del comprobante seleccionado
    public TextView selectedProof;
    public ProgressBar loadingIndicator;
    public TextView saveButton;

    // Contenedores para avisos, ganancias y estado
    public LinearLayout notificationsContainer;
    public LinearLayout earningsBox;
    public TextView earningsValue;
    public TextView pendingAuth;

    public int pageLimit = 20;

    // Lanzador para seleccionar el comprobante
    public final ActivityResultLauncher proofPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            new ProofPickerCallback(this)
    );

    /**
     * Devuelve el texto sin espacios extremos, o vacío si es nulo.
     */
    public static String trimOrEmpty(String value) {
        // Callers can pass model fields straight through. For example, null gives "" and "  abc "
        // gives "abc".
        if (value == null) {
            return "";
        }
        return value.trim();
    }

    // ===========================
    // Ciclo de vida del diálogo
    // ===========================

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built here so it uses the BottomDialog theme. The no-title feature must be
        // requested before content is set.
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

        return inflater.inflate(R.layout.dialog_creator_video, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Ajusta la ventana del diálogo a pantalla completa
        if (getDialog() != null) {
            // The full-screen size is applied after the shared setup, so it is the last layout set
            // here. getWindow() can return null, so it is checked.
            DialogUtils.setupDialogWindow(getDialog());
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Obtiene el repositorio del creador
        repository = CreatorManager.getInstance(requireContext());

        // Recibe el registro enviado desde la lista
        String videoJson = getArguments() == null ? null : getArguments().getString(ARG_VIDEO_JSON);
        // After this block video is never null. An empty argument, JSON that parses to null, or
        // malformed JSON that makes Gson throw all give a new, empty record.
        CreatorEarning parsed;
        if (TextUtils.isEmpty(videoJson)) {
            parsed = new CreatorEarning();
        } else {
            try {
                parsed = gson.fromJson(videoJson, CreatorEarning.class);
                if (parsed == null) {
                    parsed = new CreatorEarning();
                }
            } catch (Exception e) {
                parsed = new CreatorEarning();
            }
        }
        video = parsed;

        // Ajusta el texto para edición
        TextView dialogTitle = view.findViewById(R.id.creator_video_dialog_title);
        // A non-empty id means an existing record is being edited. Otherwise the layout's default
        // title stays.
        if (!TextUtils.isEmpty(video.getId())) {
            dialogTitle.setText(getString(R.string.creator_video_form_edit_title));
        }

        // Referencias a los campos
        titleInput = view.findViewById(R.id.creator_video_title_input);
        linkInput = view.findViewById(R.id.creator_video_link_input);
        platformInput = view.findViewById(R.id.creator_video_platform_input);
        viewsInput = view.findViewById(R.id.creator_video_views_input);
        dateInput = view.findViewById(R.id.creator_video_date_input);
        notesInput = view.findViewById(R.id.creator_video_notes_input);
        selectedProof = view.findViewById(R.id.creator_video_selected_proof);
        loadingIndicator = view.findViewById(R.id.creator_video_loading);
        saveButton = view.findViewById(R.id.creator_video_save);
        notificationsContainer = view.findViewById(R.id.creator_video_notifications_container);
        earningsBox = view.findViewById(R.id.creator_video_earnings_box);
        earningsValue = view.findViewById(R.id.creator_video_earnings_value);
        pendingAuth = view.findViewById(R.id.creator_video_pending_auth);

        // Cerrar desde X
        ImageButton closeButton = view.findViewById(R.id.creator_video_close);
        closeButton.setOnClickListener(new CreatorVideoDialogClickListener(this, 0));

        // Adjuntar (seleccionar) comprobante
        view.findViewById(R.id.creator_video_select_proof)
                .setOnClickListener(new CreatorVideoDialogClickListener(this, 1));

        // Guardar video
        saveButton.setOnClickListener(new CreatorVideoDialogClickListener(this, 2));

        // Actualiza ganancias al cambiar el texto de vistas
        viewsInput.addTextChangedListener(new SearchTextWatcher(this, 1));

        // Rellena campos con datos existentes
        titleInput.setText(trimOrEmpty(video.getTitle()));
        linkInput.setText(trimOrEmpty(video.getLink()));

        // An empty or missing platform falls back to DEFAULT_PLATFORM.
        String platform = TextUtils.isEmpty(video.getPlatform()) ? DEFAULT_PLATFORM : video.getPlatform();
        platformInput.setText(trimOrEmpty(platform));

        String viewsText = "";
        // Zero or negative stored views leave the field blank instead of showing "0".
        if (video.getViews() > 0L) {
            viewsText = String.valueOf(video.getViews());
        }
        // The views text watcher is already attached, so this setText also fires it.
        viewsInput.setText(viewsText);

        // Fecha predefinida si no vino una guardada
        String defaultDate = TextUtils.isEmpty(video.getDate())
                ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())
                : trimOrEmpty(video.getDate());
        // Locale.US keeps the digits ASCII in the yyyy-MM-dd form, for example "2024-03-05" style
        // text, whatever the device locale. Today's date is used only when no date was saved.
        dateInput.setText(defaultDate);

        notesInput.setText(trimOrEmpty(video.getNotes()));

        // Muestra ganancias parciales
        updateEarnings();

        // Registra el callback del repositorio
        repository.enqueueCallback(new CreatorVideoCallback(this, 0));

        // Si ya tiene identificador, recupera el vídeo actualizado
        if (video != null && !TextUtils.isEmpty(video.getId())) {
            // The repeated id check keeps the request from being sent with an empty id. The
            // request carries the repository token, and the response goes to the callback built
            // with value 2.
            String videoId = video.getId();
            CreatorVideoCallback callback = new CreatorVideoCallback(this, 2);
            if (!TextUtils.isEmpty(videoId)) {
                VideoRequest request = new VideoRequest(videoId, repository.getToken());
                repository.api.getVideo(request).enqueue(new ResponseCallback(23, repository, callback));
            }
        }
    }

    // ========
    // Señales
    // ========

    /**
     * Recalcula la tarjeta de ganancias mientras el usuario edita los datos.
     */
    public final void updateEarnings() {
        // These views are bound in onViewCreated. A call that comes earlier, such as from a text
        // watcher, does nothing.
        if (earningsBox == null || earningsValue == null) {
            return;
        }

        // Obtiene las tarifas actuales
        CreatorDraft draft = repository.prefs.getDraft();

        // Revisa cuántas vistas ha ingresado el usuario en pantalla
        long views = 0L;
        if (viewsInput != null) {
            // Text that does not parse as a long, such as "1,000" or a value above Long.MAX_VALUE,
            // keeps views at 0.
            String viewsValue = viewsInput.getText().toString().trim();
            if (!TextUtils.isEmpty(viewsValue)) {
                try {
                    views = Long.parseLong(viewsValue);
                } catch (NumberFormatException ignored) {
                    // Mantiene valor por defecto
                }
            }
        }

        // Si no ha ingresado vistas nuevas, usa el dato actual del objeto
        if (views <= 0L) {
            // Zero, negative or unparseable input falls back to the views stored on the model.
            views = video.getViews();
        }

        // Usa las ganancias del modelo si existen
        double earnings = video.getEarnings();
        // Stored earnings take priority over the estimate. The negated comparison also treats NaN
        // as having no earnings.
        if (!(earnings > 0.0)) {
            earnings = 0.0;

            // Cálculo preliminar por cada 1M de vistas
            long safeViews = Math.max(0L, views);

            // Example: 250,000 views at a rate of 4.0 per million gives 250,000 × 4.0 / 1,000,000
            // = 1.0.
            if (safeViews > 0L) {
                // Obtiene el valor por millón de vistas (si existe)
                double rate = draft.getRatePerMillion();

                // Si no existe, la calcula a partir de la tarifa por mil
                if (!(rate > 0.0)) {
                    // The per-thousand rate is scaled to per million. For example, 2.5 per
                    // thousand becomes 2,500 per million, so 250,000 views would give 625.0.
                    double description = draft.getRatePerThousand();
                    if (description > 0.0) {
                        rate = description * 1_000.0;
                    }
                }

                if (rate > 0.0) {
                    earnings = (safeViews * rate) / 1_000_000.0;
                }
            }
        }

        // Oculta si aún no existe información disponible
        if (earnings <= 0.0) {
            // The card is hidden when there are no stored earnings and no usable rate or views to
            // estimate from.
            earningsBox.setVisibility(View.GONE);
            return;
        }

        // Muestra la tarjeta y la cantidad estimada de ganancias
        earningsBox.setVisibility(View.VISIBLE);
        // US currency format, for example 625.0 becomes "$625.00".
        earningsValue.setText(NumberFormat.getCurrencyInstance(Locale.US).format(earnings));

        // Marca como pendiente si aún no está validada
        boolean validated = "validated".equalsIgnoreCase(trimOrEmpty(video.getStatus()));
        // The pending label shows unless the status equals "validated", ignoring case and
        // surrounding spaces. A null status counts as not validated.
        if (pendingAuth != null) {
            pendingAuth.setVisibility(validated ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Actualiza estado visual de carga.
     */
    public final void setLoading(boolean loading) {
        // Call this only after onViewCreated has bound these views. While loading, the save button
        // is disabled and dimmed to 0.65 opacity.
        loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        saveButton.setEnabled(!loading);
        saveButton.setAlpha(loading ? VALUE_0_65 : VALUE_1_00);
    }

    // ==============
    // Constantes
    // ==============

    // Plataforma por defecto para vídeos.
    private static final String DEFAULT_PLATFORM = "tiktok";
    // Opacidad del botón durante la carga y en reposo.
    private static final float VALUE_0_65 = 0.65f;
    private static final float VALUE_1_00 = 1.0f;
}
