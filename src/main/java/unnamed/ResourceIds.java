/*
 * Holds a fixed table of named int constants as public static fields. They are listed
 * alphabetically by name, and the values rise strictly down the list, so no two names share a
 * value.
 */
package unnamed;

/**
 * Abstract and made only of static members, so it serves purely as a namespace and nothing needs
 * an instance of it.
 */
public abstract class ResourceIds {
    /**
     * The fields are not final, so they are not compile-time constants. Every use reads the field
     * at run time, and an assignment anywhere would change the value every reader sees.
     */
    public static int accessibility_action_clickable_span = 2131427344;
    public static int accessibility_custom_action_0 = 2131427345;
    /**
     * The 32 custom action fields take consecutive values in lexicographic name order, so _10
     * through _19 sit between _1 and _2. The value of _n therefore cannot be computed as _0 plus
     * n.
     */
    public static int accessibility_custom_action_1 = 2131427346;
    public static int accessibility_custom_action_10 = 2131427347;
    public static int accessibility_custom_action_11 = 2131427348;
    public static int accessibility_custom_action_12 = 2131427349;
    public static int accessibility_custom_action_13 = 2131427350;
    public static int accessibility_custom_action_14 = 2131427351;
    public static int accessibility_custom_action_15 = 2131427352;
    public static int accessibility_custom_action_16 = 2131427353;
    public static int accessibility_custom_action_17 = 2131427354;
    public static int accessibility_custom_action_18 = 2131427355;
    public static int accessibility_custom_action_19 = 2131427356;
    /**
     * For example, _2 is 2131427357, twelve above _0 rather than two.
     */
    public static int accessibility_custom_action_2 = 2131427357;
    public static int accessibility_custom_action_20 = 2131427358;
    public static int accessibility_custom_action_21 = 2131427359;
    public static int accessibility_custom_action_22 = 2131427360;
    public static int accessibility_custom_action_23 = 2131427361;
    public static int accessibility_custom_action_24 = 2131427362;
    public static int accessibility_custom_action_25 = 2131427363;
    public static int accessibility_custom_action_26 = 2131427364;
    public static int accessibility_custom_action_27 = 2131427365;
    public static int accessibility_custom_action_28 = 2131427366;
    public static int accessibility_custom_action_29 = 2131427367;
    public static int accessibility_custom_action_3 = 2131427368;
    public static int accessibility_custom_action_30 = 2131427369;
    public static int accessibility_custom_action_31 = 2131427370;
    public static int accessibility_custom_action_4 = 2131427371;
    public static int accessibility_custom_action_5 = 2131427372;
    public static int accessibility_custom_action_6 = 2131427373;
    public static int accessibility_custom_action_7 = 2131427374;
    public static int accessibility_custom_action_8 = 2131427375;
    public static int accessibility_custom_action_9 = 2131427376;
    /**
     * Values jump here from 2131427376 to 2131427390. Gaps like this recur throughout, so the
     * range between two neighbours cannot be assumed to hold only these names.
     */
    public static int action_container = 2131427390;
    public static int action_divider = 2131427392;
    public static int action_image = 2131427393;
    public static int action_text = 2131427400;
    public static int actions = 2131427401;
    /**
     * always, never, forever, none, off and similar plain words are ordinary int fields like the
     * rest; their names carry no behaviour in this class.
     */
    public static int always = 2131427519;
    public static int async = 2131427548;
    public static int blocking = 2131427575;
    public static int bottom = 2131427584;
    public static int center = 2131427715;
    public static int chronometer = 2131427734;
    /**
     * dialog_button stands apart from its neighbours: 2131427734 comes before it and 2131428205
     * after it.
     */
    public static int dialog_button = 2131428058;
    /**
     * The exo_ prefixed fields form the longest run, mostly consecutive from 2131428205 upward.
     */
    public static int exo_ad_overlay = 2131428205;
    public static int exo_artwork = 2131428206;
    public static int exo_audio_track = 2131428207;
    public static int exo_basic_controls = 2131428208;
    public static int exo_bottom_bar = 2131428209;
    public static int exo_buffering = 2131428210;
    public static int exo_center_controls = 2131428211;
    public static int exo_check = 2131428212;
    public static int exo_content_frame = 2131428213;
    public static int exo_controller = 2131428214;
    public static int exo_controller_placeholder = 2131428215;
    public static int exo_controls_background = 2131428216;
    public static int exo_duration = 2131428217;
    public static int exo_error_message = 2131428218;
    public static int exo_extra_controls = 2131428219;
    public static int exo_extra_controls_scroll_view = 2131428220;
    public static int exo_ffwd = 2131428221;
    public static int exo_ffwd_with_amount = 2131428222;
    public static int exo_fullscreen = 2131428223;
    public static int exo_icon = 2131428224;
    public static int exo_image = 2131428225;
    public static int exo_main_text = 2131428226;
    /**
     * 2131428227 is skipped between exo_main_text and exo_minimal_controls, so the exo_ run is not
     * unbroken.
     */
    public static int exo_minimal_controls = 2131428228;
    public static int exo_minimal_fullscreen = 2131428229;
    public static int exo_next = 2131428230;
    public static int exo_overflow_hide = 2131428231;
    public static int exo_overflow_show = 2131428232;
    public static int exo_overlay = 2131428233;
    public static int exo_pause = 2131428234;
    public static int exo_play = 2131428235;
    public static int exo_play_pause = 2131428236;
    public static int exo_playback_speed = 2131428237;
    public static int exo_position = 2131428238;
    public static int exo_prev = 2131428239;
    public static int exo_progress = 2131428240;
    public static int exo_progress_placeholder = 2131428241;
    public static int exo_repeat_toggle = 2131428242;
    public static int exo_rew = 2131428243;
    public static int exo_rew_with_amount = 2131428244;
    public static int exo_settings = 2131428245;
    public static int exo_settings_listview = 2131428246;
    public static int exo_shuffle = 2131428247;
    public static int exo_shutter = 2131428248;
    public static int exo_sub_text = 2131428249;
    public static int exo_subtitle = 2131428250;
    public static int exo_subtitles = 2131428251;
    public static int exo_text = 2131428252;
    public static int exo_time = 2131428253;
    /**
     * Another skipped value, 2131428254, falls between exo_time and exo_track_selection_view.
     */
    public static int exo_track_selection_view = 2131428255;
    public static int exo_vr = 2131428256;
    public static int fill = 2131428278;
    public static int fit = 2131428283;
    public static int fixed_height = 2131428290;
    public static int fixed_width = 2131428291;
    public static int forever = 2131428296;
    public static int icon = 2131428400;
    public static int icon_group = 2131428402;
    public static int info = 2131428436;
    public static int italic = 2131428457;
    public static int item_touch_helper_previous_elevation = 2131428460;
    /**
     * line1 and line3 take consecutive values and there is no line2 field, so numeric suffixes
     * need not be contiguous.
     */
    public static int line1 = 2131428528;
    public static int line3 = 2131428529;
    public static int never = 2131428868;
    public static int none = 2131428905;
    public static int normal = 2131428906;
    /**
     * The three notification_ fields are consecutive, 2131428908 to 2131428910, and off follows
     * after a gap of one.
     */
    public static int notification_background = 2131428908;
    public static int notification_main_column = 2131428909;
    public static int notification_main_column_container = 2131428910;
    public static int off = 2131428912;
    public static int right_icon = 2131429168;
    public static int right_side = 2131429169;
    public static int spherical_gl_surface_view = 2131429381;
    public static int surface_view = 2131429436;
    /**
     * The tag_ fields are consecutive within two runs, 2131429456 to 2131429459 and 2131429465 to
     * 2131429473.
     */
    public static int tag_accessibility_actions = 2131429456;
    public static int tag_accessibility_clickable_spans = 2131429457;
    public static int tag_accessibility_heading = 2131429458;
    public static int tag_accessibility_pane_title = 2131429459;
    public static int tag_on_apply_window_listener = 2131429465;
    public static int tag_on_receive_content_listener = 2131429466;
    public static int tag_on_receive_content_mime_types = 2131429467;
    public static int tag_screen_reader_focusable = 2131429468;
    public static int tag_state_description = 2131429469;
    public static int tag_transition_group = 2131429470;
    public static int tag_unhandled_key_event_manager = 2131429471;
    public static int tag_unhandled_key_listeners = 2131429472;
    public static int tag_window_insets_animation_callback = 2131429473;
    public static int text = 2131429491;
    public static int text2 = 2131429492;
    public static int texture_view = 2131429522;
    public static int time = 2131429524;
    public static int title = 2131429525;
    public static int video_decoder_gl_surface_view = 2131429599;
    public static int view_tree_lifecycle_owner = 2131429606;
    public static int when_playing = 2131429626;
    /**
     * zoom is the last entry and holds the largest value in the table, 2131429637.
     */
    public static int zoom = 2131429637;
}
