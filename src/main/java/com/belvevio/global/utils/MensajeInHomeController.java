/*
 * Holds no state: the private constructor blocks instances. The two nested enums carry the
 * resource ids for each message level and name where the message appears.
 */
package com.belvevio.global.utils;

import com.belvevio.global.R;

/** Levels of the in-app message with their colour, badge, subtitle and icon, and where it shows. */
public final class MensajeInHomeController {
    private MensajeInHomeController() {
    }

    /**
     * Each constant passes four resource ids in constructor order: accent colour, badge string,
     * subtitle string and icon. All four levels use the same icon drawable.
     */
    public enum Estado {
        SIN_RIESGO(R.color.in_app_level_info, R.string.in_app_level_info, R.string.in_app_level_info_subtitle, R.drawable.ic_in_app_message),
        ADVERTENCIA(R.color.in_app_level_warning, R.string.in_app_level_warning, R.string.in_app_level_warning_subtitle, R.drawable.ic_in_app_message),
        IMPORTANTE(R.color.in_app_level_important, R.string.in_app_level_important, R.string.in_app_level_important_subtitle, R.drawable.ic_in_app_message),
        URGENTE(R.color.in_app_level_urgent, R.string.in_app_level_urgent, R.string.in_app_level_urgent_subtitle, R.drawable.ic_in_app_message);

        /**
         * These hold resource ids, not values; resolve them through a Context before use.
         */
        public final int accentColorRes;
        public final int badgeRes;
        public final int subtitleRes;
        public final int defaultIconRes;

        Estado(int accentColorRes, int badgeRes, int subtitleRes, int defaultIconRes) {
            this.accentColorRes = accentColorRes;
            this.badgeRes = badgeRes;
            this.subtitleRes = subtitleRes;
            this.defaultIconRes = defaultIconRes;
        }
    }

    public enum Place {
        HOME,
        DIALOG
    }
}
