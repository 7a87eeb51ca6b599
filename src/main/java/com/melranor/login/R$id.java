/*
 * Provides a fixed table of 892 named int constants and nothing else: there are no methods, no
 * mutable state and no required order of calls. The class is final and its only constructor is
 * private, so callers never create or extend it and always read the numbers statically, as in
 * R$id.zoom. Values are positive, begin at 2131361793 with BOTTOM_END and end at 2131363724 with
 * zoom, and skip numbers in many places. Because every field is a static final int set from a
 * literal, each one is a constant expression in Java terms.
 */
package com.melranor.login;

/**
 * Declaring the class final stops any subclass from adding members under this name. Code elsewhere
 * reaches each value by qualified name, for example R$id.login_btn for 2131362724. Because the
 * fields are compile-time constants, a class that reads one embeds the number itself, so changing
 * a value here does not reach classes built earlier until they are rebuilt.
 */
public final class R$id {
   /**
    * The values stay far inside the int range: the last one, 2131363724, sits 16119923 below
    * Integer.MAX_VALUE (2147483647). All of them are positive, so signed and unsigned comparisons
    * of these numbers give the same order. Code that packs them into a long or sorts them as ints
    * will not hit sign problems.
    */
   public static final int BOTTOM_END = 2131361793;
   public static final int BOTTOM_START = 2131361794;
   /**
    * These four fields take the consecutive values 2131361795 through 2131361798. The numbers
    * 2131361799 and 2131361800 are then skipped before FixedBehind. A value therefore cannot be
    * found by adding an offset to a neighbouring field, and each number has to be read from its
    * own declaration.
    */
   public static final int BaseQuickAdapter_databinding_support = 2131361795;
   public static final int BaseQuickAdapter_dragging_support = 2131361796;
   public static final int BaseQuickAdapter_swiping_support = 2131361797;
   public static final int BaseQuickAdapter_viewholder_support = 2131361798;
   /**
    * FixedBehind and FixedFront are adjacent at 2131361801 and 2131361802. MatchLayout jumps to
    * 2131361804, leaving 2131361803 unused in this table. Any new field inserted here would need a
    * number that is not already taken by another line of this file.
    */
   public static final int FixedBehind = 2131361801;
   public static final int FixedFront = 2131361802;
   public static final int MatchLayout = 2131361804;
   /**
    * NO_DEBUG is 2131361805 and SHOW_ALL is 2131361807, so 2131361806 is skipped. SHOW_ALL,
    * SHOW_PATH and SHOW_PROGRESS then run without a break from 2131361807 to 2131361809.
    * Capitalised names come before lowercase ones in this part of the file, as BOTTOM_END does
    * before BaseQuickAdapter_databinding_support.
    */
   public static final int NO_DEBUG = 2131361805;
   public static final int SHOW_ALL = 2131361807;
   public static final int SHOW_PATH = 2131361808;
   public static final int SHOW_PROGRESS = 2131361809;
   /**
    * Scale (2131361811) and scale (2131363081) are separate fields because Java names are
    * case-sensitive. Choosing the wrong one yields a number 1270 apart, and no compile error flags
    * the mix-up. The same holds for textView and textview further down.
    */
   public static final int Scale = 2131361811;
   public static final int TOP_END = 2131361812;
   public static final int TOP_START = 2131361813;
   public static final int Translate = 2131361814;
   public static final int accelerate = 2131361815;
   public static final int accessibility_action_clickable_span = 2131361816;
   /**
    * The 32 custom-action fields use the consecutive values 2131361817 to 2131361848. They are
    * laid out in text order, not numeric order: _0, _1, _10 … _19, _2, _20 … _29, _3, _30, _31, _4
    * … _9. The numeric suffix is therefore not the offset from _0, and code must not compute
    * 2131361817 + n to get action n.
    */
   public static final int accessibility_custom_action_0 = 2131361817;
   public static final int accessibility_custom_action_1 = 2131361818;
   public static final int accessibility_custom_action_10 = 2131361819;
   public static final int accessibility_custom_action_11 = 2131361820;
   public static final int accessibility_custom_action_12 = 2131361821;
   public static final int accessibility_custom_action_13 = 2131361822;
   public static final int accessibility_custom_action_14 = 2131361823;
   public static final int accessibility_custom_action_15 = 2131361824;
   public static final int accessibility_custom_action_16 = 2131361825;
   public static final int accessibility_custom_action_17 = 2131361826;
   public static final int accessibility_custom_action_18 = 2131361827;
   public static final int accessibility_custom_action_19 = 2131361828;
   /**
    * Worked case: accessibility_custom_action_2 holds 2131361829, which is 2131361817 + 12, not +
    * 2. By contrast accessibility_custom_action_10 holds 2131361819, only two above _0. Any
    * mapping from an action number to a constant needs an explicit lookup over these fields, not
    * arithmetic.
    */
   public static final int accessibility_custom_action_2 = 2131361829;
   public static final int accessibility_custom_action_20 = 2131361830;
   public static final int accessibility_custom_action_21 = 2131361831;
   public static final int accessibility_custom_action_22 = 2131361832;
   public static final int accessibility_custom_action_23 = 2131361833;
   public static final int accessibility_custom_action_24 = 2131361834;
   public static final int accessibility_custom_action_25 = 2131361835;
   public static final int accessibility_custom_action_26 = 2131361836;
   public static final int accessibility_custom_action_27 = 2131361837;
   public static final int accessibility_custom_action_28 = 2131361838;
   public static final int accessibility_custom_action_29 = 2131361839;
   public static final int accessibility_custom_action_3 = 2131361840;
   public static final int accessibility_custom_action_30 = 2131361841;
   public static final int accessibility_custom_action_31 = 2131361842;
   public static final int accessibility_custom_action_4 = 2131361843;
   public static final int accessibility_custom_action_5 = 2131361844;
   public static final int accessibility_custom_action_6 = 2131361845;
   public static final int accessibility_custom_action_7 = 2131361846;
   public static final int accessibility_custom_action_8 = 2131361847;
   /**
    * The last suffix in text order, _9, takes the last value of the run, 2131361848 (2131361817 +
    * 31). action0 follows directly at 2131361849, so the custom-action block has no spare slot at
    * either end.
    */
   public static final int accessibility_custom_action_9 = 2131361848;
   /**
    * action0, actionDown, actionDownUp and actionUp are consecutive from 2131361849 to 2131361852.
    * They lead straight into the action_bar group that begins at 2131361853.
    */
   public static final int action0 = 2131361849;
   public static final int actionDown = 2131361850;
   public static final int actionDownUp = 2131361851;
   public static final int actionUp = 2131361852;
   /**
    * From action_bar through add, 23 fields occupy the unbroken range 2131361853 to 2131361875.
    * Four numbers, 2131361876 to 2131361879, are then skipped before alertTitle. Adjacency in the
    * file does not by itself guarantee adjacent values.
    */
   public static final int action_bar = 2131361853;
   public static final int action_bar_activity_content = 2131361854;
   public static final int action_bar_container = 2131361855;
   public static final int action_bar_root = 2131361856;
   public static final int action_bar_spinner = 2131361857;
   public static final int action_bar_subtitle = 2131361858;
   public static final int action_bar_title = 2131361859;
   public static final int action_container = 2131361860;
   public static final int action_context_bar = 2131361861;
   public static final int action_divider = 2131361862;
   public static final int action_image = 2131361863;
   public static final int action_menu_divider = 2131361864;
   public static final int action_menu_presenter = 2131361865;
   public static final int action_mode_bar = 2131361866;
   public static final int action_mode_bar_stub = 2131361867;
   public static final int action_mode_close_button = 2131361868;
   public static final int action_text = 2131361869;
   public static final int actions = 2131361870;
   public static final int activity_chooser_view_content = 2131361871;
   public static final int ad_full_id = 2131361872;
   public static final int ad_small_id = 2131361873;
   public static final int ad_time = 2131361874;
   public static final int add = 2131361875;
   /**
    * alertTitle (2131361880), aligned (2131361882), allStates (2131361884) and always (2131361885)
    * show gaps of two between neighbours. A loop that walks values with a step of one would land
    * on numbers that no field here names.
    */
   public static final int alertTitle = 2131361880;
   public static final int aligned = 2131361882;
   public static final int allStates = 2131361884;
   public static final int always = 2131361885;
   /**
    * androidx_compose_ui_view_composition_context is 2131361887. animateToEnd and animateToStart
    * follow at 2131361890 and 2131361891, after two unused numbers.
    */
   public static final int androidx_compose_ui_view_composition_context = 2131361887;
   public static final int animateToEnd = 2131361890;
   public static final int animateToStart = 2131361891;
   public static final int antiClockwise = 2131361894;
   public static final int anticipate = 2131361895;
   public static final int app_video_brightness = 2131361897;
   public static final int app_video_brightness_box = 2131361898;
   public static final int app_video_brightness_icon = 2131361899;
   public static final int arc = 2131361901;
   public static final int asConfigured = 2131361904;
   public static final int async = 2131361905;
   /**
    * The 18 authsdk_ fields form one contiguous run from 2131361906 (authsdk_back_btn) to
    * 2131361923 (authsdk_webview). In this case sorting by name and sorting by value give the same
    * order.
    */
   public static final int authsdk_back_btn = 2131361906;
   public static final int authsdk_checkbox_view = 2131361907;
   public static final int authsdk_iv_loading = 2131361908;
   public static final int authsdk_lly_loading = 2131361909;
   public static final int authsdk_login_view = 2131361910;
   public static final int authsdk_logorl_view = 2131361911;
   public static final int authsdk_nologobg_view = 2131361912;
   public static final int authsdk_number_view = 2131361913;
   public static final int authsdk_privacy_body_view = 2131361914;
   public static final int authsdk_privacy_protocol_view = 2131361915;
   public static final int authsdk_privacy_title_view = 2131361916;
   public static final int authsdk_progressBar = 2131361917;
   public static final int authsdk_protocol_view = 2131361918;
   public static final int authsdk_switch_view = 2131361919;
   public static final int authsdk_title_rl = 2131361920;
   public static final int authsdk_title_tv = 2131361921;
   public static final int authsdk_title_view = 2131361922;
   public static final int authsdk_webview = 2131361923;
   /**
    * auto, autoComplete, autoCompleteToEnd, autoCompleteToStart and automatic run from 2131361924
    * to 2131361928. back starts at 2131361930, so 2131361929 is unused here.
    */
   public static final int auto = 2131361924;
   public static final int autoComplete = 2131361925;
   public static final int autoCompleteToEnd = 2131361926;
   public static final int autoCompleteToStart = 2131361927;
   public static final int automatic = 2131361928;
   public static final int back = 2131361930;
   public static final int back_tiny = 2131361931;
   public static final int backward = 2131361932;
   /**
    * bar_layout is 2131361939 and barrier is 2131361941. Small single-number gaps like this one
    * recur through the whole table.
    */
   public static final int bar_layout = 2131361939;
   public static final int barrier = 2131361941;
   /**
    * Here text order and value order disagree: baseline (2131361943) is written before
    * base_compose (2131361942). Code must not assume that the line order of this file is also
    * ascending by value.
    */
   public static final int baseline = 2131361943;
   public static final int base_compose = 2131361942;
   public static final int bestChoice = 2131361948;
   public static final int bg_view = 2131361950;
   public static final int blocking = 2131361958;
   /**
    * bottom is 2131361962 and bottom_clarify_switch is 2131361963. bottom_line jumps to
    * 2131361965, and bottom_nar_bar and bottom_progressbar follow at 2131361966 and 2131361967.
    */
   public static final int bottom = 2131361962;
   public static final int bottom_clarify_switch = 2131361963;
   public static final int bottom_line = 2131361965;
   public static final int bottom_nar_bar = 2131361966;
   public static final int bottom_progressbar = 2131361967;
   public static final int bounce = 2131361969;
   /**
    * bt_get through btn_action are seven consecutive values, 2131361975 to 2131361981. The mixed
    * spellings btnCancel and btn_cancel are distinct fields with different numbers, 2131361977 and
    * 2131361990.
    */
   public static final int bt_get = 2131361975;
   public static final int bt_select_from_album = 2131361976;
   public static final int btnCancel = 2131361977;
   public static final int btnCheck = 2131361978;
   public static final int btnOk = 2131361979;
   public static final int btnSubmit = 2131361980;
   public static final int btn_action = 2131361981;
   /**
    * btn_cancel (2131361990) and btn_commit (2131361994) are four apart. btn_more_func then jumps
    * 20 to 2131362014, so the btn_ names are not grouped in one block of numbers.
    */
   public static final int btn_cancel = 2131361990;
   public static final int btn_commit = 2131361994;
   public static final int btn_more_func = 2131362014;
   public static final int btn_msg_push = 2131362015;
   public static final int btn_negative = 2131362016;
   public static final int btn_negative_bottom = 2131362017;
   public static final int btn_negative_left = 2131362018;
   public static final int btn_positive = 2131362022;
   /**
    * btn_sub and btn_take_photo are adjacent at 2131362034 and 2131362035. btn_warn sits at
    * 2131362044, nine higher.
    */
   public static final int btn_sub = 2131362034;
   public static final int btn_take_photo = 2131362035;
   public static final int btn_warn = 2131362044;
   public static final int buttonPanel = 2131362047;
   /**
    * callMeasure (2131362061) starts a short run that goes through cancel_share_tv at 2131362064.
    * After it, the captcha fields continue the sequence without a gap.
    */
   public static final int callMeasure = 2131362061;
   public static final int cancel_action = 2131362062;
   public static final int cancel_button = 2131362063;
   public static final int cancel_share_tv = 2131362064;
   /**
    * The five captcha_ fields cover 2131362065 to 2131362069 with no gap. carryVelocity takes the
    * next number, 2131362070.
    */
   public static final int captcha_code = 2131362065;
   public static final int captcha_continue = 2131362066;
   public static final int captcha_description = 2131362067;
   public static final int captcha_timer = 2131362068;
   public static final int captcha_title = 2131362069;
   public static final int carryVelocity = 2131362070;
   public static final int cb_original = 2131362074;
   public static final int center = 2131362075;
   public static final int centerCrop = 2131362076;
   public static final int centerInside = 2131362077;
   public static final int chain = 2131362080;
   public static final int chain2 = 2131362081;
   /**
    * checkbox through chip_group fill 2131362085 to 2131362091. Here chip1, chip2 and chip3 do sit
    * at chip + 1, + 2 and + 3 (2131362088 to 2131362090). That pattern is local to this run and
    * does not hold for the accessibility_custom_action fields.
    */
   public static final int checkbox = 2131362085;
   public static final int checked = 2131362086;
   public static final int chip = 2131362087;
   public static final int chip1 = 2131362088;
   public static final int chip2 = 2131362089;
   public static final int chip3 = 2131362090;
   public static final int chip_group = 2131362091;
   /**
    * chronometer (2131362093) and circle_center (2131362094) are adjacent. circle_red_dot_v is
    * 2131362098 and clear_text jumps 22 further to 2131362120.
    */
   public static final int chronometer = 2131362093;
   public static final int circle_center = 2131362094;
   public static final int circle_red_dot_v = 2131362098;
   public static final int clear_text = 2131362120;
   public static final int clockwise = 2131362123;
   public static final int close = 2131362124;
   public static final int close_iv = 2131362125;
   public static final int closest = 2131362126;
   /**
    * coil_request_manager is 2131362127 and compose_view_saveable_id_tag is 2131362131. compress
    * follows at 2131362132, and confirm_button jumps to 2131362143.
    */
   public static final int coil_request_manager = 2131362127;
   public static final int compose_view_saveable_id_tag = 2131362131;
   public static final int compress = 2131362132;
   public static final int confirm_button = 2131362143;
   public static final int constraint = 2131362145;
   public static final int consume_window_insets_tag = 2131362146;
   public static final int container = 2131362148;
   public static final int content = 2131362149;
   public static final int contentPanel = 2131362150;
   public static final int content_container = 2131362151;
   public static final int contiguous = 2131362153;
   public static final int continuousVelocity = 2131362154;
   public static final int controls_shadow = 2131362158;
   public static final int controls_wrapper = 2131362159;
   /**
    * coordinator is 2131362160, cos is 2131362163 and counterclockwise is 2131362164. current then
    * jumps 18 to 2131362182, and currentState, custom, customPanel and cut follow consecutively.
    */
   public static final int coordinator = 2131362160;
   public static final int cos = 2131362163;
   public static final int counterclockwise = 2131362164;
   public static final int current = 2131362182;
   public static final int currentState = 2131362183;
   public static final int custom = 2131362184;
   public static final int customPanel = 2131362185;
   public static final int cut = 2131362186;
   public static final int dark = 2131362188;
   public static final int dataBinding = 2131362189;
   public static final int date = 2131362190;
   public static final int date_picker_actions = 2131362191;
   public static final int day = 2131362192;
   public static final int decelerate = 2131362198;
   public static final int decelerateAndComplete = 2131362199;
   public static final int decimal = 2131362200;
   public static final int decor_content_parent = 2131362201;
   public static final int default_activity_button = 2131362202;
   public static final int deltaRelative = 2131362203;
   public static final int description = 2131362205;
   /**
    * The five design_ fields are consecutive from 2131362208 to 2131362212. dialog_button follows
    * at 2131362217 after a gap of five.
    */
   public static final int design_bottom_sheet = 2131362208;
   public static final int design_menu_item_action_area = 2131362209;
   public static final int design_menu_item_action_area_stub = 2131362210;
   public static final int design_menu_item_text = 2131362211;
   public static final int design_navigation_view = 2131362212;
   public static final int dialog_button = 2131362217;
   public static final int disjoint = 2131362227;
   /**
    * The eight drag fields (dragAnticlockwise through dragUp) are consecutive from 2131362230 to
    * 2131362237. The dropdown and duration fields continue the run to 2131362242.
    */
   public static final int dragAnticlockwise = 2131362230;
   public static final int dragClockwise = 2131362231;
   public static final int dragDown = 2131362232;
   public static final int dragEnd = 2131362233;
   public static final int dragLeft = 2131362234;
   public static final int dragRight = 2131362235;
   public static final int dragStart = 2131362236;
   public static final int dragUp = 2131362237;
   public static final int dropdown_editable = 2131362238;
   public static final int dropdown_menu = 2131362239;
   public static final int dropdown_noneditable = 2131362240;
   public static final int duration_image_tip = 2131362241;
   public static final int duration_progressbar = 2131362242;
   /**
    * easeIn, easeInOut, easeOut and east occupy 2131362243 to 2131362246. edit_query skips ahead
    * to 2131362251.
    */
   public static final int easeIn = 2131362243;
   public static final int easeInOut = 2131362244;
   public static final int easeOut = 2131362245;
   public static final int east = 2131362246;
   public static final int edit_query = 2131362251;
   public static final int edittext_dropdown_editable = 2131362253;
   public static final int edittext_dropdown_noneditable = 2131362254;
   public static final int elastic = 2131362257;
   public static final int empty_refresh = 2131362258;
   public static final int enable_service_text = 2131362259;
   public static final int end = 2131362260;
   public static final int endToStart = 2131362261;
   public static final int end_padder = 2131362262;
   public static final int et_content = 2131362268;
   public static final int et_key = 2131362270;
   /**
    * All 49 exo_ fields, from exo_ad_overlay at 2131362275 to exo_vr at 2131362323, form one
    * unbroken run. Any exo_ value equals 2131362275 plus its position in this block, counting from
    * zero: for example exo_play, the 29th entry, is 2131362275 + 28 = 2131362303.
    */
   public static final int exo_ad_overlay = 2131362275;
   public static final int exo_artwork = 2131362276;
   public static final int exo_audio_track = 2131362277;
   public static final int exo_basic_controls = 2131362278;
   public static final int exo_bottom_bar = 2131362279;
   public static final int exo_buffering = 2131362280;
   public static final int exo_center_controls = 2131362281;
   public static final int exo_check = 2131362282;
   public static final int exo_content_frame = 2131362283;
   public static final int exo_controller = 2131362284;
   public static final int exo_controller_placeholder = 2131362285;
   public static final int exo_controls_background = 2131362286;
   public static final int exo_duration = 2131362287;
   public static final int exo_error_message = 2131362288;
   public static final int exo_extra_controls = 2131362289;
   public static final int exo_extra_controls_scroll_view = 2131362290;
   public static final int exo_ffwd = 2131362291;
   public static final int exo_ffwd_with_amount = 2131362292;
   public static final int exo_fullscreen = 2131362293;
   public static final int exo_icon = 2131362294;
   public static final int exo_main_text = 2131362295;
   public static final int exo_minimal_controls = 2131362296;
   public static final int exo_minimal_fullscreen = 2131362297;
   public static final int exo_next = 2131362298;
   public static final int exo_overflow_hide = 2131362299;
   public static final int exo_overflow_show = 2131362300;
   public static final int exo_overlay = 2131362301;
   public static final int exo_pause = 2131362302;
   public static final int exo_play = 2131362303;
   public static final int exo_play_pause = 2131362304;
   public static final int exo_playback_speed = 2131362305;
   public static final int exo_position = 2131362306;
   public static final int exo_prev = 2131362307;
   public static final int exo_progress = 2131362308;
   public static final int exo_progress_placeholder = 2131362309;
   public static final int exo_repeat_toggle = 2131362310;
   public static final int exo_rew = 2131362311;
   public static final int exo_rew_with_amount = 2131362312;
   public static final int exo_settings = 2131362313;
   public static final int exo_settings_listview = 2131362314;
   public static final int exo_shuffle = 2131362315;
   public static final int exo_shutter = 2131362316;
   public static final int exo_sub_text = 2131362317;
   public static final int exo_subtitle = 2131362318;
   public static final int exo_subtitles = 2131362319;
   public static final int exo_text = 2131362320;
   public static final int exo_time = 2131362321;
   public static final int exo_track_selection_view = 2131362322;
   public static final int exo_vr = 2131362323;
   /**
    * expand_activities_button takes 2131362324, directly after exo_vr at 2131362323. expanded_menu
    * (2131362325) and fade (2131362326) continue the run.
    */
   public static final int expand_activities_button = 2131362324;
   public static final int expanded_menu = 2131362325;
   public static final int fade = 2131362326;
   /**
    * fill is 2131362336, ten above fade. filled is 2131362339, first_image 2131362341 and fit
    * 2131362342, so the gaps in this stretch vary in size.
    */
   public static final int fill = 2131362336;
   public static final int filled = 2131362339;
   public static final int first_image = 2131362341;
   public static final int fit = 2131362342;
   public static final int fitCenter = 2131362343;
   public static final int fitEnd = 2131362344;
   public static final int fitStart = 2131362345;
   /**
    * fitXY is 2131362347 while fitStart is 2131362345, so 2131362346 is not used in this table.
    * fixed, fixed_height and fixed_width follow consecutively.
    */
   public static final int fitXY = 2131362347;
   public static final int fixed = 2131362348;
   public static final int fixed_height = 2131362349;
   public static final int fixed_width = 2131362350;
   /**
    * The fl_ fields are spread out as 2131362359, 2131362362, 2131362363, 2131362364 and
    * 2131362369. Names that share a prefix therefore do not always share a contiguous range.
    */
   public static final int fl_global_center_loading = 2131362359;
   public static final int fl_image_viewer = 2131362362;
   public static final int fl_layout_left = 2131362363;
   public static final int fl_loading = 2131362364;
   public static final int fl_topbar = 2131362369;
   public static final int flip = 2131362370;
   public static final int floating = 2131362371;
   public static final int folder_list = 2131362372;
   public static final int forever = 2131362373;
   public static final int forward = 2131362382;
   /**
    * fragment_container and fragment_container_view_tag are adjacent at 2131362384 and 2131362385.
    * The two fields differ only by suffix and must not be swapped.
    */
   public static final int fragment_container = 2131362384;
   public static final int fragment_container_view_tag = 2131362385;
   public static final int frost = 2131362387;
   public static final int full_id = 2131362388;
   public static final int fullscreen = 2131362389;
   public static final int fullscreen_header = 2131362390;
   public static final int ghost_view = 2131362391;
   public static final int ghost_view_holder = 2131362392;
   public static final int glide_custom_view_target_tag = 2131362393;
   /**
    * gone is 2131362406, thirteen above glide_custom_view_target_tag at 2131362393. group_divider,
    * guide_viewpager and guideline follow at 2131362411, 2131362415 and 2131362416.
    */
   public static final int gone = 2131362406;
   public static final int group_divider = 2131362411;
   public static final int guide_viewpager = 2131362415;
   public static final int guideline = 2131362416;
   public static final int hardware = 2131362418;
   public static final int header_title = 2131362419;
   /**
    * hide_in_inspector_tag (2131362446) is 27 above header_title (2131362419). This is one of the
    * wider gaps in the table.
    */
   public static final int hide_in_inspector_tag = 2131362446;
   public static final int home = 2131362453;
   public static final int honorRequest = 2131362455;
   public static final int horizontal = 2131362456;
   public static final int horizontal_only = 2131362457;
   public static final int hour = 2131362458;
   public static final int hyphen = 2131362461;
   public static final int icon = 2131362464;
   public static final int icon_group = 2131362467;
   public static final int ignore = 2131362473;
   public static final int ignoreRequest = 2131362474;
   /**
    * image through image_view_state_scale take seven consecutive values, 2131362476 to 2131362482.
    * The similarly named state_aspect_ratio, state_rotate and state_scale later in the file have
    * other values.
    */
   public static final int image = 2131362476;
   public static final int imageView = 2131362477;
   public static final int image_view_crop = 2131362478;
   public static final int image_view_logo = 2131362479;
   public static final int image_view_state_aspect_ratio = 2131362480;
   public static final int image_view_state_rotate = 2131362481;
   public static final int image_view_state_scale = 2131362482;
   /**
    * immediateStop jumps 19 to 2131362501. The three immersion_ fields then follow consecutively
    * up to 2131362504.
    */
   public static final int immediateStop = 2131362501;
   public static final int immersion_fits_layout_overlap = 2131362502;
   public static final int immersion_navigation_bar_view = 2131362503;
   public static final int immersion_status_bar_view = 2131362504;
   public static final int included = 2131362512;
   public static final int indicator_container = 2131362513;
   public static final int info = 2131362514;
   public static final int inspection_slot_table_set = 2131362516;
   public static final int invisible = 2131362517;
   public static final int inward = 2131362518;
   public static final int italic = 2131362520;
   public static final int item_touch_helper_previous_elevation = 2131362527;
   /**
    * ivBack through ivRightButton are nine consecutive values, 2131362528 to 2131362536. iv_photo
    * starts 47 higher, at 2131362583, so the camel-case and underscore spellings form separate
    * ranges.
    */
   public static final int ivBack = 2131362528;
   public static final int ivEditor = 2131362529;
   public static final int ivIcon = 2131362530;
   public static final int ivImage = 2131362531;
   public static final int ivIndicator = 2131362532;
   public static final int ivMenu = 2131362533;
   public static final int ivPicture = 2131362534;
   public static final int ivPlay = 2131362535;
   public static final int ivRightButton = 2131362536;
   public static final int iv_photo = 2131362583;
   public static final int iv_play_back = 2131362584;
   public static final int iv_play_fast = 2131362585;
   public static final int iv_play_video = 2131362588;
   /**
    * iv_viewer_back and iv_viewer_delete are adjacent at 2131362621 and 2131362622. They are
    * followed by jumpToEnd at 2131362625.
    */
   public static final int iv_viewer_back = 2131362621;
   public static final int iv_viewer_delete = 2131362622;
   public static final int jumpToEnd = 2131362625;
   public static final int jumpToStart = 2131362626;
   public static final int jump_ad = 2131362627;
   public static final int labeled = 2131362629;
   public static final int layout = 2131362630;
   public static final int layout_aspect_ratio = 2131362631;
   public static final int layout_bottom = 2131362632;
   public static final int layout_rotate_wheel = 2131362636;
   public static final int layout_scale_wheel = 2131362637;
   public static final int layout_top = 2131362638;
   /**
    * left through left_right cover 2131362639 to 2131362645, except 2131362642, which no field
    * here uses. left_close therefore sits at 2131362643, not at left_back + 1.
    */
   public static final int left = 2131362639;
   public static final int leftToRight = 2131362640;
   public static final int left_back = 2131362641;
   public static final int left_close = 2131362643;
   public static final int left_icon = 2131362644;
   public static final int left_right = 2131362645;
   public static final int light = 2131362647;
   /**
    * line1, line2 and line3 hold 2131362649, 2131362650 and 2131362651. linear (2131362653) is not
    * line4, and the sequence stops at three.
    */
   public static final int line1 = 2131362649;
   public static final int line2 = 2131362650;
   public static final int line3 = 2131362651;
   public static final int linear = 2131362653;
   public static final int listMode = 2131362654;
   public static final int list_item = 2131362657;
   public static final int llMenus = 2131362660;
   public static final int ll_empty = 2131362677;
   public static final int ll_icon = 2131362686;
   public static final int ll_play_menu = 2131362694;
   public static final int ll_root = 2131362698;
   public static final int ll_top = 2131362705;
   /**
    * The four load_more_ fields (2131362714 to 2131362717) lead directly into loading,
    * loading_progress and loading_text (2131362718 to 2131362720), which gives seven consecutive
    * values.
    */
   public static final int load_more_load_complete_view = 2131362714;
   public static final int load_more_load_end_view = 2131362715;
   public static final int load_more_load_fail_view = 2131362716;
   public static final int load_more_loading_view = 2131362717;
   public static final int loading = 2131362718;
   public static final int loading_progress = 2131362719;
   public static final int loading_text = 2131362720;
   public static final int lock_screen = 2131362723;
   /**
    * login_btn, login_img and login_txt are consecutive at 2131362724 to 2131362726. long_date
    * comes next at 2131362727.
    */
   public static final int login_btn = 2131362724;
   public static final int login_img = 2131362725;
   public static final int login_txt = 2131362726;
   public static final int long_date = 2131362727;
   public static final int lottie_layer_name = 2131362732;
   public static final int mImageGalleryViewOriginDownloadImg = 2131362739;
   public static final int mImageViewerProgress = 2131362740;
   public static final int mImageViewerTvIndicator = 2131362741;
   public static final int mImageViewerViewPage = 2131362742;
   public static final int magical = 2131362743;
   public static final int masked = 2131362745;
   public static final int match_constraint = 2131362746;
   public static final int match_parent = 2131362747;
   /**
    * The 20 fields from material_clock_display to matrix form one run, 2131362748 to 2131362767.
    * media_actions then resumes at 2131362769.
    */
   public static final int material_clock_display = 2131362748;
   public static final int material_clock_face = 2131362749;
   public static final int material_clock_hand = 2131362750;
   public static final int material_clock_period_am_button = 2131362751;
   public static final int material_clock_period_pm_button = 2131362752;
   public static final int material_clock_period_toggle = 2131362753;
   public static final int material_hour_text_input = 2131362754;
   public static final int material_hour_tv = 2131362755;
   public static final int material_label = 2131362756;
   public static final int material_minute_text_input = 2131362757;
   public static final int material_minute_tv = 2131362758;
   public static final int material_textinput_timepicker = 2131362759;
   public static final int material_timepicker_cancel_button = 2131362760;
   public static final int material_timepicker_container = 2131362761;
   public static final int material_timepicker_edit_text = 2131362762;
   public static final int material_timepicker_mode_button = 2131362763;
   public static final int material_timepicker_ok_button = 2131362764;
   public static final int material_timepicker_view = 2131362765;
   public static final int material_value_index = 2131362766;
   public static final int matrix = 2131362767;
   public static final int media_actions = 2131362769;
   public static final int media_controller_compat_view_tag = 2131362770;
   public static final int menu_crop = 2131362772;
   public static final int menu_loader = 2131362773;
   public static final int message = 2131362774;
   public static final int middle = 2131362775;
   public static final int min = 2131362777;
   public static final int mini = 2131362779;
   public static final int month = 2131362784;
   public static final int month_grid = 2131362785;
   public static final int month_navigation_bar = 2131362786;
   public static final int month_navigation_fragment_toggle = 2131362787;
   public static final int month_navigation_next = 2131362788;
   public static final int month_navigation_previous = 2131362789;
   public static final int month_title = 2131362790;
   public static final int motion_base = 2131362791;
   /**
    * The 23 mtrl_ fields run without a break from 2131362793 to 2131362815. motion_base sits at
    * 2131362791, and 2131362792 is skipped before this block.
    */
   public static final int mtrl_anchor_parent = 2131362793;
   public static final int mtrl_calendar_day_selector_frame = 2131362794;
   public static final int mtrl_calendar_days_of_week = 2131362795;
   public static final int mtrl_calendar_frame = 2131362796;
   public static final int mtrl_calendar_main_pane = 2131362797;
   public static final int mtrl_calendar_months = 2131362798;
   public static final int mtrl_calendar_selection_frame = 2131362799;
   public static final int mtrl_calendar_text_input_frame = 2131362800;
   public static final int mtrl_calendar_year_selector_frame = 2131362801;
   public static final int mtrl_card_checked_layer_id = 2131362802;
   public static final int mtrl_child_content_container = 2131362803;
   public static final int mtrl_internal_children_alpha_tag = 2131362804;
   public static final int mtrl_motion_snapshot_view = 2131362805;
   public static final int mtrl_picker_fullscreen = 2131362806;
   public static final int mtrl_picker_header = 2131362807;
   public static final int mtrl_picker_header_selection_text = 2131362808;
   public static final int mtrl_picker_header_title_and_selection = 2131362809;
   public static final int mtrl_picker_header_toggle = 2131362810;
   public static final int mtrl_picker_text_input_date = 2131362811;
   public static final int mtrl_picker_text_input_range_end = 2131362812;
   public static final int mtrl_picker_text_input_range_start = 2131362813;
   public static final int mtrl_picker_title_text = 2131362814;
   public static final int mtrl_view_tag_bottom_padding = 2131362815;
   public static final int multiply = 2131362816;
   public static final int music_seek_bar = 2131362817;
   /**
    * The six navigation_bar_item_ fields take 2131362823 to 2131362828.
    * navigation_header_container is 2131362830, after one skipped number.
    */
   public static final int navigation_bar_item_active_indicator_view = 2131362823;
   public static final int navigation_bar_item_icon_container = 2131362824;
   public static final int navigation_bar_item_icon_view = 2131362825;
   public static final int navigation_bar_item_labels_group = 2131362826;
   public static final int navigation_bar_item_large_label_view = 2131362827;
   public static final int navigation_bar_item_small_label_view = 2131362828;
   public static final int navigation_header_container = 2131362830;
   /**
    * never, neverCompleteToEnd and neverCompleteToStart are consecutive from 2131362835 to
    * 2131362837. noState, none, normal and north follow from 2131362839.
    */
   public static final int never = 2131362835;
   public static final int neverCompleteToEnd = 2131362836;
   public static final int neverCompleteToStart = 2131362837;
   public static final int noState = 2131362839;
   public static final int none = 2131362840;
   public static final int normal = 2131362841;
   public static final int north = 2131362842;
   public static final int notification_background = 2131362844;
   public static final int notification_main_column = 2131362845;
   public static final int notification_main_column_container = 2131362846;
   public static final int number = 2131362847;
   public static final int numberPassword = 2131362848;
   /**
    * off and on are adjacent, 2131362853 and 2131362854. one sits at 2131362858, while two appears
    * much later at 2131363623, so these two words are not numerically related.
    */
   public static final int off = 2131362853;
   public static final int on = 2131362854;
   public static final int onAttachStateChangeListener = 2131362855;
   public static final int onDateChanged = 2131362856;
   public static final int one = 2131362858;
   /**
    * options1 through optionspicker fill 2131362859 to 2131362862. This matches the local +1
    * pattern seen for chip1 to chip3.
    */
   public static final int options1 = 2131362859;
   public static final int options2 = 2131362860;
   public static final int options3 = 2131362861;
   public static final int optionspicker = 2131362862;
   public static final int outline = 2131362863;
   public static final int outmost_container = 2131362864;
   public static final int outward = 2131362865;
   public static final int overshoot = 2131362867;
   public static final int packed = 2131362868;
   public static final int parallax = 2131362874;
   public static final int parent = 2131362875;
   public static final int parentPanel = 2131362876;
   public static final int parentRelative = 2131362877;
   public static final int parent_matrix = 2131362878;
   public static final int password_toggle = 2131362879;
   public static final int path = 2131362880;
   public static final int pathRelative = 2131362881;
   public static final int percent = 2131362885;
   /**
    * The four phone_bind_ fields run from 2131362891 to 2131362894, followed by pin and
    * play_state_iv.
    */
   public static final int phone_bind_btn = 2131362891;
   public static final int phone_bind_description = 2131362892;
   public static final int phone_bind_input = 2131362893;
   public static final int phone_bind_title = 2131362894;
   public static final int pin = 2131362895;
   public static final int play_state_iv = 2131362896;
   /**
    * The five pns_ fields are contiguous from 2131362897 to 2131362901. point follows immediately
    * at 2131362902.
    */
   public static final int pns_nav_return = 2131362897;
   public static final int pns_nav_title = 2131362898;
   public static final int pns_optional_layer_container = 2131362899;
   public static final int pns_protocol_checkbox = 2131362900;
   public static final int pns_protocol_textview = 2131362901;
   public static final int point = 2131362902;
   public static final int position = 2131362905;
   public static final int postLayout = 2131362906;
   public static final int preview_image = 2131362907;
   public static final int preview_layout = 2131362908;
   public static final int primary = 2131362909;
   /**
    * privacy_content, privacy_img, privacy_text and privacy_title are 2131362910 to 2131362913.
    * The progress fields follow from 2131362914.
    */
   public static final int privacy_content = 2131362910;
   public static final int privacy_img = 2131362911;
   public static final int privacy_text = 2131362912;
   public static final int privacy_title = 2131362913;
   public static final int progress = 2131362914;
   public static final int progressBar = 2131362915;
   public static final int progress_bar_parent = 2131362917;
   public static final int progress_circular = 2131362918;
   public static final int progress_draggable_image = 2131362919;
   public static final int progress_horizontal = 2131362920;
   /**
    * All 16 ps_ fields, ps_complete_select to ps_tv_video, form one block from 2131362924 to
    * 2131362939.
    */
   public static final int ps_complete_select = 2131362924;
   public static final int ps_iv_arrow = 2131362925;
   public static final int ps_iv_delete = 2131362926;
   public static final int ps_iv_left_back = 2131362927;
   public static final int ps_rl_album_bg = 2131362928;
   public static final int ps_rl_album_click = 2131362929;
   public static final int ps_tv_cancel = 2131362930;
   public static final int ps_tv_complete = 2131362931;
   public static final int ps_tv_editor = 2131362932;
   public static final int ps_tv_photo = 2131362933;
   public static final int ps_tv_preview = 2131362934;
   public static final int ps_tv_select_num = 2131362935;
   public static final int ps_tv_selected = 2131362936;
   public static final int ps_tv_selected_word = 2131362937;
   public static final int ps_tv_title = 2131362938;
   public static final int ps_tv_video = 2131362939;
   public static final int pv_draggable_image = 2131362942;
   /**
    * radio is 2131362948 and rect is 2131362978, a gap of 30 numbers. rectangles and recycler
    * follow at 2131362980 and 2131362981.
    */
   public static final int radio = 2131362948;
   public static final int rect = 2131362978;
   public static final int rectangles = 2131362980;
   public static final int recycler = 2131362981;
   public static final int recycler_gallery = 2131362985;
   public static final int red_dot_iv = 2131362988;
   public static final int red_dot_tv = 2131362989;
   public static final int restart = 2131362992;
   public static final int reverse = 2131362993;
   public static final int reverseSawtooth = 2131362994;
   /**
    * right (2131363003) through rightToLeft (2131363006) are consecutive. right_icon, right_share
    * and right_side follow at 2131363008, 2131363010 and 2131363011.
    */
   public static final int right = 2131363003;
   public static final int rightButtonLayout = 2131363004;
   public static final int rightMenuLayout = 2131363005;
   public static final int rightToLeft = 2131363006;
   public static final int right_icon = 2131363008;
   public static final int right_share = 2131363010;
   public static final int right_side = 2131363011;
   public static final int rl_title_bar = 2131363039;
   public static final int root = 2131363050;
   public static final int rootView = 2131363051;
   public static final int rootViewBg = 2131363052;
   public static final int rotate_scroll_wheel = 2131363053;
   public static final int round = 2131363055;
   public static final int round_corner = 2131363056;
   public static final int round_group = 2131363057;
   public static final int rounded = 2131363059;
   /**
    * row_index_key is 2131363060. save_non_transition_alpha jumps 18 to 2131363078.
    */
   public static final int row_index_key = 2131363060;
   public static final int save_non_transition_alpha = 2131363078;
   public static final int save_overlay_view = 2131363079;
   public static final int sawtooth = 2131363080;
   public static final int scale = 2131363081;
   public static final int scale_scroll_wheel = 2131363082;
   public static final int screen = 2131363084;
   public static final int screen_shot_saved_tv = 2131363085;
   public static final int screen_shot_share_to_tv = 2131363086;
   public static final int scrollIndicatorDown = 2131363088;
   public static final int scrollIndicatorUp = 2131363089;
   public static final int scrollView = 2131363090;
   public static final int scrollable = 2131363091;
   /**
    * The ten search_ fields, search_badge to search_voice_btn, take the consecutive values
    * 2131363092 to 2131363101.
    */
   public static final int search_badge = 2131363092;
   public static final int search_bar = 2131363093;
   public static final int search_button = 2131363094;
   public static final int search_close_btn = 2131363095;
   public static final int search_edit_frame = 2131363096;
   public static final int search_go_btn = 2131363097;
   public static final int search_mag_icon = 2131363098;
   public static final int search_plate = 2131363099;
   public static final int search_src_text = 2131363100;
   public static final int search_voice_btn = 2131363101;
   public static final int second = 2131363102;
   public static final int secondary = 2131363103;
   public static final int select_click_area = 2131363104;
   public static final int select_dialog_listview = 2131363105;
   public static final int selected = 2131363106;
   public static final int selection_type = 2131363107;
   /**
    * The share_ values go 2131363117, 2131363118, 2131363120, 2131363122 and 2131363123. The
    * single gaps fall between members of the same prefix.
    */
   public static final int share_bottom = 2131363117;
   public static final int share_center = 2131363118;
   public static final int share_ll = 2131363120;
   public static final int share_to_friends_circle_ll = 2131363122;
   public static final int share_to_weixin_ll = 2131363123;
   public static final int sharedValueSet = 2131363124;
   public static final int sharedValueUnset = 2131363125;
   public static final int short_date = 2131363126;
   public static final int shortcut = 2131363127;
   public static final int sin = 2131363131;
   public static final int single_box = 2131363132;
   public static final int skipped = 2131363135;
   public static final int slash = 2131363136;
   public static final int slide = 2131363138;
   public static final int small_close = 2131363141;
   public static final int small_id = 2131363142;
   /**
    * snackbar_action and snackbar_text are adjacent at 2131363144 and 2131363145.
    */
   public static final int snackbar_action = 2131363144;
   public static final int snackbar_text = 2131363145;
   public static final int socialize_image_view = 2131363148;
   public static final int socialize_text_view = 2131363149;
   public static final int software = 2131363150;
   public static final int solid = 2131363151;
   public static final int south = 2131363152;
   public static final int space_v = 2131363154;
   public static final int spacer = 2131363155;
   public static final int special_effects_controller_view_tag = 2131363158;
   public static final int spherical_gl_surface_view = 2131363159;
   public static final int spinner = 2131363160;
   public static final int splashscreen_icon_view = 2131363161;
   public static final int spline = 2131363162;
   public static final int split_action_bar = 2131363163;
   /**
    * spread through srl_tag make 13 consecutive values from 2131363165 to 2131363177.
    * split_action_bar sits just below at 2131363163, with 2131363164 unused.
    */
   public static final int spread = 2131363165;
   public static final int spread_inside = 2131363166;
   public static final int spring = 2131363167;
   public static final int square = 2131363168;
   public static final int src_atop = 2131363169;
   public static final int src_in = 2131363170;
   public static final int src_over = 2131363171;
   public static final int srl_classics_arrow = 2131363172;
   public static final int srl_classics_center = 2131363173;
   public static final int srl_classics_progress = 2131363174;
   public static final int srl_classics_title = 2131363175;
   public static final int srl_classics_update = 2131363176;
   public static final int srl_tag = 2131363177;
   public static final int standard = 2131363192;
   public static final int start = 2131363195;
   public static final int startHorizontal = 2131363196;
   public static final int startToEnd = 2131363197;
   public static final int startVertical = 2131363198;
   /**
    * state_aspect_ratio is 2131363201, but state_rotate is 2131363206 and state_scale is
    * 2131363207. The gap of five means these three cannot be indexed from the first one.
    */
   public static final int state_aspect_ratio = 2131363201;
   public static final int state_rotate = 2131363206;
   public static final int state_scale = 2131363207;
   public static final int staticLayout = 2131363209;
   public static final int staticPostLayout = 2131363210;
   public static final int status_bar_latest_event_content = 2131363211;
   /**
    * step_one (2131363212) and step_two (2131363214) are two apart. stop_one (2131363218) and
    * stop_two (2131363219) are adjacent, so similar name pairs do not share a spacing rule.
    */
   public static final int step_one = 2131363212;
   public static final int step_two = 2131363214;
   public static final int stop = 2131363216;
   public static final int stop_all = 2131363217;
   public static final int stop_one = 2131363218;
   public static final int stop_two = 2131363219;
   public static final int stretch = 2131363220;
   public static final int string = 2131363221;
   public static final int stroke = 2131363222;
   public static final int submenuarrow = 2131363223;
   public static final int submit_area = 2131363224;
   public static final int support_container = 2131363229;
   public static final int surface_container = 2131363230;
   public static final int surface_view = 2131363231;
   public static final int switchSize = 2131363240;
   public static final int tabMode = 2131363242;
   /**
    * The 13 tag_ fields are contiguous from 2131363245 to 2131363257, in the same order as their
    * names.
    */
   public static final int tag_accessibility_actions = 2131363245;
   public static final int tag_accessibility_clickable_spans = 2131363246;
   public static final int tag_accessibility_heading = 2131363247;
   public static final int tag_accessibility_pane_title = 2131363248;
   public static final int tag_on_apply_window_listener = 2131363249;
   public static final int tag_on_receive_content_listener = 2131363250;
   public static final int tag_on_receive_content_mime_types = 2131363251;
   public static final int tag_screen_reader_focusable = 2131363252;
   public static final int tag_state_description = 2131363253;
   public static final int tag_transition_group = 2131363254;
   public static final int tag_unhandled_key_event_manager = 2131363255;
   public static final int tag_unhandled_key_listeners = 2131363256;
   public static final int tag_window_insets_animation_callback = 2131363257;
   /**
    * The four test_ fields take 2131363260 to 2131363263. text follows at 2131363265.
    */
   public static final int test_checkbox_android_button_tint = 2131363260;
   public static final int test_checkbox_app_button_tint = 2131363261;
   public static final int test_radiobutton_android_button_tint = 2131363262;
   public static final int test_radiobutton_app_button_tint = 2131363263;
   /**
    * text (2131363265) and text2 (2131363266) are adjacent, as are textview (2131363292) and
    * textview2 (2131363293). textView, at 2131363273, is a separate field from textview and holds
    * a value 19 lower.
    */
   public static final int text = 2131363265;
   public static final int text2 = 2131363266;
   public static final int textPassword = 2131363268;
   public static final int textSpacerNoButtons = 2131363269;
   public static final int textSpacerNoTitle = 2131363270;
   public static final int textView = 2131363273;
   public static final int textWatcher = 2131363274;
   public static final int text_anchor = 2131363275;
   public static final int text_content = 2131363276;
   /**
    * text_input_end_icon, text_input_error_icon and text_input_start_icon are 2131363278 to
    * 2131363280. The differently spelled textinput_ fields run 2131363285 to 2131363290.
    */
   public static final int text_input_end_icon = 2131363278;
   public static final int text_input_error_icon = 2131363279;
   public static final int text_input_start_icon = 2131363280;
   public static final int text_view_crop = 2131363282;
   public static final int text_view_rotate = 2131363283;
   public static final int text_view_scale = 2131363284;
   public static final int textinput_counter = 2131363285;
   public static final int textinput_error = 2131363286;
   public static final int textinput_helper_text = 2131363287;
   public static final int textinput_placeholder = 2131363288;
   public static final int textinput_prefix_text = 2131363289;
   public static final int textinput_suffix_text = 2131363290;
   public static final int texture_view = 2131363291;
   public static final int textview = 2131363292;
   public static final int textview2 = 2131363293;
   public static final int thumb = 2131363294;
   public static final int thumb_iv = 2131363295;
   public static final int time = 2131363297;
   public static final int timepicker = 2131363301;
   public static final int tips_tv = 2131363308;
   /**
    * title is 2131363309, and the title-prefixed fields that follow are scattered up to
    * title_template at 2131363315. tvTitle (2131363378) and tv_title (2131363566) have separate
    * numbers.
    */
   public static final int title = 2131363309;
   public static final int titleDivider = 2131363310;
   public static final int titleDividerNoCustom = 2131363311;
   public static final int title_bar = 2131363312;
   public static final int title_bar_line = 2131363313;
   public static final int title_template = 2131363315;
   /**
    * The four toast_ fields are 2131363317 to 2131363320. toolbar and toolbar_title follow at
    * 2131363323 and 2131363324.
    */
   public static final int toast_icon = 2131363317;
   public static final int toast_root = 2131363318;
   public static final int toast_single_text = 2131363319;
   public static final int toast_text = 2131363320;
   public static final int toolbar = 2131363323;
   public static final int toolbar_title = 2131363324;
   public static final int top = 2131363325;
   public static final int topPanel = 2131363326;
   public static final int top_bottom = 2131363329;
   public static final int top_line = 2131363331;
   public static final int top_status_bar = 2131363332;
   public static final int total = 2131363333;
   public static final int touch_outside = 2131363334;
   /**
    * The transition_ fields take 2131363343 to 2131363347. triangle jumps 21 to 2131363368.
    */
   public static final int transition_current_scene = 2131363343;
   public static final int transition_layout_save = 2131363344;
   public static final int transition_position = 2131363345;
   public static final int transition_scene_layoutid_cache = 2131363346;
   public static final int transition_transform = 2131363347;
   public static final int triangle = 2131363368;
   /**
    * tvBadge through tvTitle are nine consecutive values, 2131363370 to 2131363378. The tv_ fields
    * that follow start at 2131363389 and are spaced irregularly.
    */
   public static final int tvBadge = 2131363370;
   public static final int tvCamera = 2131363371;
   public static final int tvCheck = 2131363372;
   public static final int tvClose = 2131363373;
   public static final int tvMenu = 2131363374;
   public static final int tvMenuBadge = 2131363375;
   public static final int tvRightButton = 2131363376;
   public static final int tvRightButtonBadge = 2131363377;
   public static final int tvTitle = 2131363378;
   /**
    * In the tv_ group, neighbours can be far apart: tv_audio_name is 2131363389, tv_cancel
    * 2131363407, and tv_wechat_ui 2131363605. Each value has to be read from its own line.
    */
   public static final int tv_audio_name = 2131363389;
   public static final int tv_cancel = 2131363407;
   public static final int tv_content = 2131363414;
   public static final int tv_copy = 2131363417;
   public static final int tv_current = 2131363425;
   public static final int tv_current_data_time = 2131363426;
   public static final int tv_current_time = 2131363428;
   public static final int tv_data_empty = 2131363431;
   public static final int tv_difference = 2131363436;
   public static final int tv_draggable_origin_image = 2131363439;
   public static final int tv_duration = 2131363440;
   public static final int tv_folder_name = 2131363452;
   public static final int tv_global_center_loading = 2131363455;
   public static final int tv_image_content = 2131363473;
   public static final int tv_image_title = 2131363474;
   public static final int tv_item_left_icon = 2131363477;
   public static final int tv_item_left_text = 2131363478;
   public static final int tv_item_middle_text = 2131363479;
   public static final int tv_item_right_icon = 2131363480;
   public static final int tv_item_right_text = 2131363481;
   public static final int tv_loading = 2131363486;
   public static final int tv_media_tag = 2131363487;
   public static final int tv_notice_content = 2131363495;
   public static final int tv_notice_title = 2131363496;
   public static final int tv_prompt = 2131363503;
   public static final int tv_select_tag = 2131363540;
   public static final int tv_store_pic = 2131363554;
   public static final int tv_sub = 2131363555;
   public static final int tv_text = 2131363559;
   public static final int tv_title = 2131363566;
   public static final int tv_title_bar_text = 2131363567;
   public static final int tv_total_duration = 2131363575;
   public static final int tv_wechat_line = 2131363603;
   public static final int tv_wechat_ui = 2131363605;
   public static final int two = 2131363623;
   public static final int ucrop = 2131363624;
   public static final int ucrop_frame = 2131363625;
   public static final int ucrop_multiple = 2131363626;
   public static final int ucrop_photobox = 2131363627;
   public static final int ultraviewpager_page_container = 2131363629;
   /**
    * The 14 umeng_ fields form one run from 2131363630 to 2131363643. unchecked continues at
    * 2131363644.
    */
   public static final int umeng_back = 2131363630;
   public static final int umeng_del = 2131363631;
   public static final int umeng_image_edge = 2131363632;
   public static final int umeng_share_btn = 2131363633;
   public static final int umeng_share_icon = 2131363634;
   public static final int umeng_socialize_follow = 2131363635;
   public static final int umeng_socialize_follow_check = 2131363636;
   public static final int umeng_socialize_share_bottom_area = 2131363637;
   public static final int umeng_socialize_share_edittext = 2131363638;
   public static final int umeng_socialize_share_titlebar = 2131363639;
   public static final int umeng_socialize_share_word_num = 2131363640;
   public static final int umeng_socialize_titlebar = 2131363641;
   public static final int umeng_title = 2131363642;
   public static final int umeng_web_title = 2131363643;
   public static final int unchecked = 2131363644;
   public static final int uniform = 2131363645;
   public static final int unlabeled = 2131363646;
   public static final int up = 2131363647;
   /**
    * The ten upush_notification_ fields run from 2131363649 to 2131363658. up, at 2131363647, is
    * separated from them by one unused number.
    */
   public static final int upush_notification_app_name = 2131363649;
   public static final int upush_notification_banner = 2131363650;
   public static final int upush_notification_content = 2131363651;
   public static final int upush_notification_content_layout = 2131363652;
   public static final int upush_notification_date = 2131363653;
   public static final int upush_notification_large_iv = 2131363654;
   public static final int upush_notification_shade_iv = 2131363655;
   public static final int upush_notification_small_icon = 2131363656;
   public static final int upush_notification_title = 2131363657;
   public static final int upush_notification_top_layout = 2131363658;
   /**
    * vertical and vertical_only are 2131363668 and 2131363669. viawebkit_fake_status_bar follows
    * at 2131363675.
    */
   public static final int vertical = 2131363668;
   public static final int vertical_only = 2131363669;
   public static final int viawebkit_fake_status_bar = 2131363675;
   public static final int video_decoder_gl_surface_view = 2131363676;
   public static final int video_line = 2131363677;
   public static final int viewBorder = 2131363679;
   public static final int view_current_select = 2131363681;
   public static final int view_offset_helper = 2131363682;
   public static final int view_overlay = 2131363683;
   /**
    * The four view_tree_ fields take 2131363689 to 2131363692, with visible following at
    * 2131363693.
    */
   public static final int view_transition = 2131363688;
   public static final int view_tree_lifecycle_owner = 2131363689;
   public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363690;
   public static final int view_tree_saved_state_registry_owner = 2131363691;
   public static final int view_tree_view_model_store_owner = 2131363692;
   public static final int visible = 2131363693;
   public static final int visible_removing_fragment_view_tag = 2131363694;
   public static final int volume_progressbar = 2131363696;
   /**
    * web, webView and web_view_container are consecutive at 2131363700 to 2131363702. west jumps
    * to 2131363706.
    */
   public static final int web = 2131363700;
   public static final int webView = 2131363701;
   public static final int web_view_container = 2131363702;
   public static final int west = 2131363706;
   public static final int when_playing = 2131363707;
   public static final int widget_container = 2131363709;
   public static final int withinBounds = 2131363711;
   public static final int wrap = 2131363712;
   public static final int wrap_content = 2131363713;
   public static final int wrap_content_constrained = 2131363714;
   public static final int wrapped_composition_tag = 2131363715;
   public static final int wrapper_controls = 2131363716;
   public static final int wrapper_reset_rotate = 2131363717;
   public static final int wrapper_rotate_by_angle = 2131363718;
   public static final int wrapper_states = 2131363719;
   /**
    * x_left, x_right, year, zero_corner_chip and zoom close the table with the consecutive values
    * 2131363720 to 2131363724. zoom holds the final value, 2131363724.
    */
   public static final int x_left = 2131363720;
   public static final int x_right = 2131363721;
   public static final int year = 2131363722;
   public static final int zero_corner_chip = 2131363723;
   public static final int zoom = 2131363724;

   /**
    * This private, empty constructor is the only one declared. Code outside the class cannot
    * create an instance, and because no public or protected constructor exists, the class cannot
    * be extended either. All access goes through the static fields.
    */
   private R$id() {
   }
}
