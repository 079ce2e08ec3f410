package com.zenvovel.ads.core;

public final class R {
    private R() {}

    public static final class attr {
        public static final int adSize = 2130968616;
        public static final int adUnitId = 2130968618;
        public static final int autoRefreshTime = 2130968657;

        private attr() {}
    }

    public static final class color {
        public static final int zenvovel_consent_button_deny = 2131100793;
        public static final int zenvovel_consent_button_grant = 2131100794;
        public static final int zenvovel_inspector_accent = 2131100795;
        public static final int zenvovel_inspector_fail = 2131100796;
        public static final int zenvovel_inspector_info = 2131100797;
        public static final int zenvovel_inspector_label = 2131100798;
        public static final int zenvovel_inspector_pass = 2131100799;
        public static final int zenvovel_inspector_primary = 2131100800;
        public static final int zenvovel_inspector_primary_dark = 2131100801;
        public static final int zenvovel_inspector_section = 2131100802;
        public static final int zenvovel_inspector_value = 2131100803;
        public static final int zenvovel_inspector_warn = 2131100804;
        public static final int zenvovel_round_button_text = 2131100805;
        public static final int zenvovel_transparent_background = 2131100806;

        private color() {}
    }

    public static final class dimen {
        public static final int zenvovel_fullscreen_close_button_padding = 2131166398;

        private dimen() {}
    }

    public static final class drawable {
        public static final int zenvovel_arrow_right = 2131232082;
        public static final int zenvovel_baseline_share_24 = 2131232083;
        public static final int zenvovel_button_close = 2131232084;
        public static final int zenvovel_button_close_focused = 2131232085;
        public static final int zenvovel_button_close_normal = 2131232086;
        public static final int zenvovel_button_time = 2131232087;
        public static final int zenvovel_selector_transparent = 2131232088;
        public static final int zenvovel_watermark = 2131232089;

        private drawable() {}
    }

    public static final class id {
        public static final int adFrame = 2131361875;
        public static final int adUnit = 2131361876;
        public static final int adView = 2131361877;
        public static final int banner = 2131361967;
        public static final int buttonClose = 2131362016;
        public static final int buttonImage = 2131362017;
        public static final int buttonTime = 2131362019;
        public static final int chevron = 2131362129;
        public static final int container = 2131362183;
        public static final int content = 2131362190;
        public static final int detail = 2131362457;
        public static final int format = 2131362704;
        public static final int imageArrow = 2131362828;
        public static final int imageIcon = 2131362831;
        public static final int label = 2131362886;
        public static final int load = 2131362924;
        public static final int log = 2131362937;
        public static final int logScroll = 2131362938;
        public static final int progressBar = 2131363287;
        public static final int root = 2131363371;
        public static final int show = 2131363450;
        public static final int status = 2131363507;
        public static final int subtitle = 2131363530;
        public static final int textName = 2131363589;
        public static final int title = 2131363622;
        public static final int toolbar = 2131363635;
        public static final int value = 2131363698;
        public static final int zenvovel_inspector_share = 2131363742;

        private id() {}
    }

    public static final class layout {
        public static final int zenvovel_activity_app_open = 2131558854;
        public static final int zenvovel_activity_fullscreen = 2131558855;
        public static final int zenvovel_activity_inspector = 2131558856;
        public static final int zenvovel_activity_rewarded = 2131558857;
        public static final int zenvovel_fragment_inspector_ad_unit = 2131558858;
        public static final int zenvovel_fragment_inspector_logcat = 2131558859;
        public static final int zenvovel_fragment_inspector_sections = 2131558860;
        public static final int zenvovel_inspector_check = 2131558861;
        public static final int zenvovel_inspector_entry = 2131558862;
        public static final int zenvovel_inspector_nav = 2131558863;
        public static final int zenvovel_inspector_section = 2131558864;

        private layout() {}
    }

    public static final class menu {
        public static final int zenvovel_inspector_menu = 2131689479;

        private menu() {}
    }

    public static final class string {
        public static final int zenvovel_inspector_chevron = 2131953546;
        public static final int zenvovel_inspector_format = 2131953547;
        public static final int zenvovel_inspector_load = 2131953548;
        public static final int zenvovel_inspector_log_entry = 2131953549;
        public static final int zenvovel_inspector_share = 2131953550;
        public static final int zenvovel_inspector_share_subject = 2131953551;
        public static final int zenvovel_inspector_show = 2131953552;

        private string() {}
    }

    public static final class style {
        public static final int Theme_Zenvovel_AppOpen = 2132018062;
        public static final int Theme_Zenvovel_Base_Api27_AppOpen = 2132018063;
        public static final int Theme_Zenvovel_Base_Api27_Interstitial = 2132018064;
        public static final int Theme_Zenvovel_Base_Api27_Rewarded = 2132018065;
        public static final int Theme_Zenvovel_Base_Api30_AppOpen = 2132018066;
        public static final int Theme_Zenvovel_Base_Api30_Interstitial = 2132018067;
        public static final int Theme_Zenvovel_Base_Api30_Rewarded = 2132018068;
        public static final int Theme_Zenvovel_Base_AppOpen = 2132018069;
        public static final int Theme_Zenvovel_Base_Interstitial = 2132018070;
        public static final int Theme_Zenvovel_Base_Rewarded = 2132018071;
        public static final int Theme_Zenvovel_Inspector = 2132018072;
        public static final int Theme_Zenvovel_Interstitial = 2132018073;
        public static final int Theme_Zenvovel_Rewarded = 2132018074;

        private style() {}
    }

    public static final class styleable {
        public static final int AdView_adSize = 0;
        public static final int AdView_adUnitId = 1;
        public static final int AdView_autoRefreshTime = 2;
        public static final int[] AdView = { 2130968616, 2130968618, 2130968657 };

        private styleable() {}
    }
}
