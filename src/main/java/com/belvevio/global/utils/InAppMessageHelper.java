/*
 * Binds a home message onto an already-inflated card view and decides whether, and where, it may
 * appear. shouldShow is the gate. It checks activity and expiry, the message's target place, the
 * static per-process flags and, for persistent messages, a dismissed signature stored in shared
 * preferences. bindInFeedItem and showDialogIfNeeded both call it before bindView. bindView maps
 * the message level to an Estado and derives the badge, halo, ring, icon and link colors from its
 * accent. The three static flags are shared state: dialogShowing blocks a second dialog while it
 * is set, and the dismissed flags hide session-only messages.
 */
package com.belvevio.global.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevio.global.MainActivity;
import com.belvevio.global.R;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import unnamed.ClickActionListener;
import androidx.core.widget.ImageViewCompat;
import unnamed.DispatchClickListener;
import unnamed.LogUtils;
import unnamed.TaskRunnable2;
import unnamed.AdProvider;
import unnamed.AdConfig3;
import unnamed.HomeMessage;
import unnamed.ClipOutlineProvider;
import androidx.core.content.ContextCompat;
import unnamed.DialogDismissListener3;

/*
 * Enlaza el mensaje in-app/in-home sobre las vistas ya infladas (item del home o dialog).
 */
public abstract class InAppMessageHelper {

    // Estado por sesion.
    public static boolean dialogDismissed = false;
    /**
     * Read by shouldShow only for session-only messages. Together with dialogDismissed, it lives
     * in static memory rather than in preferences, so a new process starts with it false.
     */
    public static boolean homeDismissed = false;
    /**
     * Set by showDialogIfNeeded just before the dialog is built. While it is true, shouldShow
     * rejects the DIALOG place and showDialogIfNeeded returns early. The shown code clears it only
     * when show() throws.
     */
    public static boolean dialogShowing = false;

    /*
     * Enlaza el mensaje sobre la tarjeta (titulo/cuerpo/imagen/enlace/cierre)
     * y aplica el color segun el NIVEL del mensaje.
     */
    public static void bindView(View card, Context ctx, HomeMessage ad,
                                boolean inDialog, View.OnClickListener closeClick) {
        // Null and unknown levels fall back to SIN_RIESGO. Matching ignores case and surrounding
        // spaces, so " Urgente " maps to URGENTE.
        String nivel = ad.getLevel();
        MensajeInHomeController.Estado estado = MensajeInHomeController.Estado.SIN_RIESGO;
        if (nivel != null) {
            switch (nivel.trim().toLowerCase(Locale.ROOT)) {
                case "advertencia":
                    estado = MensajeInHomeController.Estado.ADVERTENCIA;
                    break;
                case "urgente":
                    estado = MensajeInHomeController.Estado.URGENTE;
                    break;
                case "importante":
                    estado = MensajeInHomeController.Estado.IMPORTANTE;
                    break;
                default:
                    // "sin_riesgo" y valores desconocidos quedan en SIN_RIESGO.
                    break;
            }
        }

        // 0) Color por nivel + Fondo azulado + borde suave.
        // AFECTA SOLO LA VISTA HOME, NO EL TIPO DIALOG.
        int accent = ContextCompat.getColor(ctx, estado.accentColorRes);

        // Only the home card gets this background; the dialog card keeps its layout's own. The
        // stroke uses alpha 85 of 255, about one third opacity.
        if (!inDialog) {
            GradientDrawable fondo = new GradientDrawable();
            fondo.setShape(GradientDrawable.RECTANGLE);

            fondo.setColor(Color.parseColor("#14191F"));
            fondo.setStroke(dpToPx(ctx, 1), withAlpha(accent, 85));
            fondo.setCornerRadius(dpToPx(ctx, 18));

            card.setBackground(fondo);
        }


        TextView title = card.findViewById(R.id.in_app_message_title);
        TextView body = card.findViewById(R.id.in_app_message_body);
        TextView badge = card.findViewById(R.id.in_app_message_badge);
        TextView subtitle = card.findViewById(R.id.in_app_message_subtitle);
        ImageView icon = card.findViewById(R.id.in_app_message_icon);
        View iconGlow = card.findViewById(R.id.in_app_message_icon_glow);
        View iconRing = card.findViewById(R.id.in_app_message_icon_ring);
        ImageButton close = card.findViewById(R.id.in_app_message_close);
        TextView link = card.findViewById(R.id.in_app_message_link_btn);

        // 1) Pastillita de NIVEL arriba.
        if (badge != null) {
            // Example: with accent 0xFFE53935, pillBg is 0x26E53935 (alpha 38, about 15%) and
            // pillStroke is 0x55E53935.
            int pillBg = withAlpha(accent, 38);
            int pillStroke = withAlpha(accent, 85);
            GradientDrawable pill = new GradientDrawable();
            pill.setShape(GradientDrawable.RECTANGLE);
            pill.setColor(pillBg);
            pill.setStroke(dpToPx(ctx, 1), pillStroke);
            // A 999 dp radius exceeds half of any badge height, so both ends render fully round.
            pill.setCornerRadius(dpToPx(ctx, 999));
            badge.setBackground(pill);
            badge.setText(estado.badgeRes);
            badge.setTextColor(lightenColor(0.15f, accent));
        }
        if (subtitle != null) {
            subtitle.setText(ctx.getString(estado.subtitleRes));
        }


        // 2) Halo y aro alrededor del icono.
        if (iconGlow != null) {

            // Alpha 46 (about 18%) gives a faint filled disc. The ring is drawn only when the halo
            // view also exists, because it is nested inside this check.
            int circleFill = withAlpha(accent, 46);

            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(circleFill);
            iconGlow.setBackground(circle);

            if (iconRing != null) {
                GradientDrawable ring = new GradientDrawable();
                ring.setShape(GradientDrawable.OVAL);
                ring.setColor(Color.TRANSPARENT);
                ring.setStroke(dpToPx(ctx, 2), withAlpha(accent, 204));
                iconRing.setBackground(ring);
            }
        }

        if (icon != null) {
            icon.setOutlineProvider(new ClipOutlineProvider(0));
            icon.setClipToOutline(true);

            int accentIcon = ContextCompat.getColor(ctx, estado.accentColorRes);

            String imageUrl = ad.getImageUrl() != null ? ad.getImageUrl().trim() : "";

            boolean usarImagenCustom = !TextUtils.isEmpty(imageUrl);
            // ¿Mostrar imagen custom SIN tintar (logo real, conserva colores)?
            if (usarImagenCustom) {
                // The tint is cleared first because an ImageView keeps its tint list across binds.
                // A tint left over from a default-icon bind would otherwise recolor the remote
                // image.
                ImageViewCompat.setImageTintList(icon, null);
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                try {
                    // fit() defers the load until the view has a size. If the call throws, the
                    // view falls back to the tinted level icon, which is the same state as the
                    // no-URL branch.
                    Picasso.get().load(imageUrl).fit().centerCrop().into(icon);
                } catch (Throwable t) {
                    icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    icon.setImageResource(estado.defaultIconRes);
                    ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(accentIcon));
                }
            } else {
                // Modo iconografía por defecto
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icon.setImageResource(estado.defaultIconRes);
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(accentIcon));
            }
        }

        if (title != null) {
            // Null and blank titles both hide the view, so the layout collapses instead of leaving
            // an empty line.
            String t = ad.getTitle() != null ? ad.getTitle().trim() : "";
            title.setText(t);
            title.setVisibility(TextUtils.isEmpty(t) ? View.GONE : View.VISIBLE);
        }

        // Cuerpo: custom del panel (o vacio si no definio).
        if (body != null) {
            String b = ad.getBody() != null ? ad.getBody().trim() : "";
            body.setText(b);
            body.setVisibility(TextUtils.isEmpty(b) ? View.GONE : View.VISIBLE);
        }

        // 3) Boton cerrar.
        if (close != null) {
            // See isCloseVisible. For example, a closeable session-only message shows the button
            // in the dialog but not on the home card.
            boolean closeVisible = isCloseVisible(ad, inDialog);
            close.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
            if (closeVisible) {
                close.setOnClickListener(closeClick);
            } else {
                // Clearing the listener matters when a view is bound again, so a hidden button
                // does not keep a handler from an earlier bind.
                close.setOnClickListener(null);
            }
        }

        // 4) Boton con enlace:
        if (link != null) {
            // The link is shown only when linking is enabled and the URL is non-blank after
            // trimming. A disabled link that has a URL stays hidden.
            String url = ad.isLinkEnabled() && ad.getLinkUrl() != null ? ad.getLinkUrl().trim() : "";
            boolean visible = !TextUtils.isEmpty(url);
            link.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                // Etiqueta por defecto: la del payload; si viene vacia, el literal de la app.
                String texto = ad.getLinkText() != null ? ad.getLinkText().trim() : "";
                link.setText(TextUtils.isEmpty(texto) ? ctx.getString(R.string.in_app_message_open_link) : ad.getLinkText().trim());
                // CTA con degradado del color del nivel.
                Context linkCtx = link.getContext();
                int accentLink = ContextCompat.getColor(linkCtx, estado.accentColorRes);
                // Example: a red channel of 200 lightened by 0.12 becomes 200 + 55 × 0.12 = 206.6,
                // rounded to 207. The gradient therefore runs from the accent to a slightly
                // lighter shade.
                int lighterLink = lightenColor(0.12f, accentLink);
                GradientDrawable fill = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{accentLink, lighterLink});
                fill.setCornerRadius(dpToPx(linkCtx, inDialog ? 18f : 14f));
                link.setBackground(fill);
                link.setTextColor(Color.WHITE);
                link.setOnClickListener(new DispatchClickListener(23, ctx, ad));
            } else {
                link.setOnClickListener(null);
            }
        }
    }

    // Enlaza el mensaje como item del feed del home.
    public static void bindInFeedItem(View item, Context ctx, HomeMessage ad,
                                      TaskRunnable2 onDismissed) {
        try {
            // An item that must not show is set to GONE explicitly, since the same view may be
            // visible from an earlier bind. Any exception while gating or binding also hides the
            // item instead of propagating.
            if (!shouldShow(ad, ctx, MensajeInHomeController.Place.HOME)) {
                item.setVisibility(View.GONE);
                return;
            }
            item.setVisibility(View.VISIBLE);
            bindView(item, ctx, ad, false, new ClickActionListener(4, ctx, ad, onDismissed));
        } catch (Throwable t) {
            Log.w("MensajeInHome", "bindInFeedItem: " + t.getMessage());
            item.setVisibility(View.GONE);
        }
    }

    /**
     * Visibilidad del boton cerrar, con reglas separadas dialog/home.
     * <ul>
     *   <li>Dialog: visible si el mensaje es cerrable o si es de sesion.</li>
     *   <li>Home: visible si el mensaje es cerrable y no es de sesion.</li>
     * </ul>
     * Sin mensaje, siempre visible.
     */
    public static boolean isCloseVisible(HomeMessage ad, boolean inDialog) {
        if (ad == null) {
            return true;
        }
        // With neither flag set, the button is hidden in both places. In that case the dialog also
        // becomes non-cancellable (see showDialogIfNeeded).
        return inDialog
                ? (ad.isCloseable() || ad.isSessionOnly())
                : (ad.isCloseable() && !ad.isSessionOnly());
    }

    // ======== Helpers de color y medidas ========

    public static int withAlpha(int color, int alpha) {
        // The alpha is clamped to 0–255 and replaces the color's own alpha. For example,
        // withAlpha(0xFF112233, 38) gives 0x26112233, and an alpha of 300 gives 0xFF112233.
        return (Math.max(0, Math.min(255, alpha)) << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Each RGB channel moves toward 255 by the clamped fraction, and alpha is kept. For a channel
     * of 100 and an amount of 0.15: 100 + 155 × 0.15 = 123.25, rounded to 123. An amount of 1
     * gives white, and 0 gives the same color.
     */
    public static int lightenColor(float amount, int color) {
        float clamped = Math.max(0f, Math.min(1f, amount));
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(Color.alpha(color),
                Math.round(r + (255 - r) * clamped),
                Math.round(g + (255 - g) * clamped),
                Math.round(b + (255 - b) * clamped));
    }

    public static int dpToPx(Context ctx, float dp) {
        // Rounds dp × density and never returns less than 1, so thin strokes stay visible. At
        // density 2.75, 1 dp gives 3 px and 0 dp gives 1 px.
        return Math.max(1, Math.round(dp * ctx.getResources().getDisplayMetrics().density));
    }

    // ======== Gates de visibilidad ========

    /** Home: indica si el mensaje debe mostrarse en el home. */
    public static boolean isShownInHome(HomeMessage ad, Context ctx) {
        return shouldShow(ad, ctx, MensajeInHomeController.Place.HOME);
    }

    /** ¿El mensaje pide mostrarse EN un lugar ("home" | "dialog" | "ambos")? Default "home". */
    public static boolean shouldShow(HomeMessage ad, Context ctx, MensajeInHomeController.Place place) {
        if (ad == null || !ad.isActive() || ad.isExpired()) {
            return false;
        }
        // A null target means home. A target such as " Dialog " is normalized to "dialog", while
        // an unrecognized value matches neither place and hides the message.
        String target = ad.getTarget() == null ? "home" : ad.getTarget().trim().toLowerCase(Locale.ROOT);
        boolean permitido = "ambos".equals(target)
                || (place == MensajeInHomeController.Place.HOME ? "home" : "dialog").equals(target);
        if (!permitido) {
            return false;
        }
        // Checked before any dismissal state, so a dialog already on screen cannot be duplicated
        // by another call.
        if (place == MensajeInHomeController.Place.DIALOG && dialogShowing) {
            return false;
        }
        // Session-only messages use the static flags and never read preferences. Other messages
        // stay hidden while the signature stored for this place equals the message's signature, so
        // a message with a new signature shows again.
        if (ad.isSessionOnly()) {
            return place == MensajeInHomeController.Place.HOME ? !homeDismissed : !dialogDismissed;
        }
        String key = place == MensajeInHomeController.Place.HOME ? "dismiss_for_sig_home" : "dismiss_for_sig_dialog";
        SharedPreferences p = ctx.getApplicationContext().getSharedPreferences("in_home_message", Context.MODE_PRIVATE);
        String last = p.getString(key, null);
        if (last != null && last.equals(ad.getSignature())) {
            return false;
        }
        return true;
    }

    // ======== Dialog ========

    /**
     * Muestra el mensaje como dialog anclado abajo sobre MainActivity.
     */
    public static void showDialogIfNeeded(MainActivity activity) {
        // The flag is set before any dialog is built, so a repeated call returns here instead of
        // stacking a second dialog.
        if (dialogShowing) {
            return;
        }
        Context app = activity.getApplicationContext();

        HomeMessage ad = null;
        try {
            // A failure reading the configuration is logged and nothing is shown. Missing ad info
            // yields null, which shouldShow rejects.
            AdConfig3 c = new AdProvider(app, 0).getConfig();
            ad = c.getAdInfo() == null ? null : c.getAdInfo().getHomeMessage();
        } catch (Throwable t) {
            LogUtils.logError(new StringBuilder("config read: "), t, "MensajeInHome");
            return;
        }
        if (!shouldShow(ad, app, MensajeInHomeController.Place.DIALOG)) {
            return;
        }
        dialogShowing = true;

        Dialog dialog = new Dialog(activity, R.style.BelvevioInAppMessageDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_in_app_message);

        // Back presses and outside taps are allowed exactly when the close button is visible. A
        // message without a close button therefore can't be dismissed by those gestures either.
        boolean closeable = isCloseVisible(ad, true);
        dialog.setCancelable(closeable);
        dialog.setCanceledOnTouchOutside(closeable);

        View card = dialog.findViewById(R.id.in_app_message_card);
        // Without the card view there is nothing to bind, so the dialog is discarded.
        if (card == null) {
            dialog.dismiss();
            return;
        }
        // The close button only dismisses the dialog. The dismiss listener set next then runs for
        // the button, back presses and outside taps alike.
        bindView(card, app, ad, true, v -> dialog.dismiss());

        dialog.setOnDismissListener(new DialogDismissListener3(3, app, ad));

        Window w = dialog.getWindow();
        if (w != null) {
            // The transparent window background lets the card's own shape show. MATCH_PARENT width
            // with BOTTOM gravity anchors the card to the bottom edge.
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            w.setAttributes(lp);
            w.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
        }
        try {
            // Showing can throw if the activity's window is no longer usable. The failure
            // clears the showing flag so a later dialog can be shown.
            dialog.show();
        } catch (Throwable t) {
            // se libera el estado para permitir otro dialog
            dialogShowing = false;
        }
    }
}
