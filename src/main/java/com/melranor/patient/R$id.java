/*
 * Maps 1933 view ID names to int constants, one field per name, and holds nothing else: there are
 * no methods and no mutable state, and the private constructor means no instance exists. Every
 * field is public static final, starts from an int literal and carries the @IdRes annotation, so
 * lint can flag an ID passed where another kind of resource is expected. Values run from
 * 2131361792 to 2131363724 and go up by one from each field to the next, in the order the fields
 * are declared. A field's value is therefore 2131361792 plus its zero-based position; title, at
 * position 1517, holds 2131363309.
 */
package com.melranor.patient;

import androidx.annotation.IdRes;

/** @noinspection all*/
public final class R$id {
  /**
   * ALT holds the smallest value, 2131361792, and every later value counts up from it. A static
   * final field set from a literal is a constant variable. The compiler copies its number into
   * every class that reads it, so a value edited here reaches such a class only when that class is
   * recompiled. It also means the field can serve as a switch case label.
   */
  @IdRes
  public static final int ALT = 2131361792;

  /**
   * BOTTOM_END, at position 1, holds 2131361792 + 1 = 2131361793. Each value is a fixed literal
   * rather than a computed one, so inserting or removing a field above leaves the numbers below
   * unchanged, and the base-plus-position rule no longer holds for them.
   */
  @IdRes
  public static final int BOTTOM_END = 2131361793;

  /**
   * BOTTOM_START follows BOTTOM_END because the two names first differ at E (69) and S (83), and
   * names in this stretch are ordered by those character codes.
   */
  @IdRes
  public static final int BOTTOM_START = 2131361794;

  /**
   * BaseQuickAdapter_databinding_support comes after BOTTOM_START, not before it. At the second
   * character O codes as 79 and a as 97, and every upper-case letter codes below every lower-case
   * one. The four BaseQuickAdapter_ names take 2131361795 to 2131361798.
   */
  @IdRes
  public static final int BaseQuickAdapter_databinding_support = 2131361795;

  @IdRes
  public static final int BaseQuickAdapter_dragging_support = 2131361796;

  @IdRes
  public static final int BaseQuickAdapter_swiping_support = 2131361797;

  @IdRes
  public static final int BaseQuickAdapter_viewholder_support = 2131361798;

  /**
   * CTRL resumes the upper-case run after the BaseQuickAdapter_ names, because B (66) sorts before
   * C (67) whatever follows it.
   */
  @IdRes
  public static final int CTRL = 2131361799;

  @IdRes
  public static final int FUNCTION = 2131361800;

  /**
   * FixedBehind lands after FUNCTION: both start with F, and U (85) codes below i (105).
   * FixedFront then follows FixedBehind because B (66) precedes F (70).
   */
  @IdRes
  public static final int FixedBehind = 2131361801;

  @IdRes
  public static final int FixedFront = 2131361802;

  @IdRes
  public static final int META = 2131361803;

  /**
   * MatchLayout sits after META for the same reason: at the second character, E (69) codes below a
   * (97).
   */
  @IdRes
  public static final int MatchLayout = 2131361804;

  @IdRes
  public static final int NO_DEBUG = 2131361805;

  /**
   * SHIFT precedes the SHOW_ names because I (73) codes below O (79). The three SHOW_ names then
   * order by the text after the underscore, ALL, PATH and PROGRESS, and take 2131361807 to
   * 2131361809.
   */
  @IdRes
  public static final int SHIFT = 2131361806;

  @IdRes
  public static final int SHOW_ALL = 2131361807;

  @IdRes
  public static final int SHOW_PATH = 2131361808;

  @IdRes
  public static final int SHOW_PROGRESS = 2131361809;

  @IdRes
  public static final int SYM = 2131361810;

  /**
   * Scale, with a capital S, holds 2131361811. It is a separate field from the lower-case scale,
   * which holds 2131363081, because Java names are case-sensitive. The two values differ by 1270,
   * so using one name where the other is meant compiles without complaint but selects a different
   * ID. Scale follows SYM because Y (89) codes below c (99).
   */
  @IdRes
  public static final int Scale = 2131361811;

  @IdRes
  public static final int TOP_END = 2131361812;

  @IdRes
  public static final int TOP_START = 2131361813;

  /**
   * Translate closes the run of 23 names that begin with an upper-case letter, at 2131361814.
   * accelerate follows at 2131361815 because T (84) codes below a (97).
   */
  @IdRes
  public static final int Translate = 2131361814;

  /**
   * accelerate is the first of the lower-case names. Its value minus the base is 23, which equals
   * the number of names declared before it.
   */
  @IdRes
  public static final int accelerate = 2131361815;

  /**
   * accessibility_action_clickable_span precedes the custom-action names because, after the shared
   * accessibility_ prefix, a (97) comes before c (99).
   */
  @IdRes
  public static final int accessibility_action_clickable_span = 2131361816;

  /**
   * accessibility_custom_action_0 opens a run of 32 numbered names holding 2131361817 to
   * 2131361848. Their suffixes sort as text, not as numbers, so the run goes 0, 1, 10 to 19, 2, 20
   * to 29, 3, 30, 31, 4 to 9. As a result, the value for suffix n is not the value for suffix 0
   * plus n.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131361817;

  @IdRes
  public static final int accessibility_custom_action_1 = 2131361818;

  /**
   * accessibility_custom_action_10 holds 2131361819, only two above suffix 0. A shorter name sorts
   * before any longer name that begins with it, so 10 follows 1 directly.
   */
  @IdRes
  public static final int accessibility_custom_action_10 = 2131361819;

  @IdRes
  public static final int accessibility_custom_action_11 = 2131361820;

  @IdRes
  public static final int accessibility_custom_action_12 = 2131361821;

  @IdRes
  public static final int accessibility_custom_action_13 = 2131361822;

  @IdRes
  public static final int accessibility_custom_action_14 = 2131361823;

  @IdRes
  public static final int accessibility_custom_action_15 = 2131361824;

  @IdRes
  public static final int accessibility_custom_action_16 = 2131361825;

  @IdRes
  public static final int accessibility_custom_action_17 = 2131361826;

  @IdRes
  public static final int accessibility_custom_action_18 = 2131361827;

  @IdRes
  public static final int accessibility_custom_action_19 = 2131361828;

  /**
   * accessibility_custom_action_2 holds 2131361829, which is twelve above suffix 0 rather than
   * two, because the ten names with suffixes 10 to 19 all sort ahead of it.
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 2131361829;

  @IdRes
  public static final int accessibility_custom_action_20 = 2131361830;

  @IdRes
  public static final int accessibility_custom_action_21 = 2131361831;

  @IdRes
  public static final int accessibility_custom_action_22 = 2131361832;

  @IdRes
  public static final int accessibility_custom_action_23 = 2131361833;

  @IdRes
  public static final int accessibility_custom_action_24 = 2131361834;

  @IdRes
  public static final int accessibility_custom_action_25 = 2131361835;

  @IdRes
  public static final int accessibility_custom_action_26 = 2131361836;

  @IdRes
  public static final int accessibility_custom_action_27 = 2131361837;

  @IdRes
  public static final int accessibility_custom_action_28 = 2131361838;

  @IdRes
  public static final int accessibility_custom_action_29 = 2131361839;

  /**
   * accessibility_custom_action_3 is at 2131361840, 23 above suffix 0. The block made of 2 and 20
   * to 29 adds eleven entries to the twelve that precede suffix 2.
   */
  @IdRes
  public static final int accessibility_custom_action_3 = 2131361840;

  @IdRes
  public static final int accessibility_custom_action_30 = 2131361841;

  /**
   * accessibility_custom_action_31 is the highest suffix in the run, at 2131361842, and suffix 4
   * follows it directly at 2131361843.
   */
  @IdRes
  public static final int accessibility_custom_action_31 = 2131361842;

  @IdRes
  public static final int accessibility_custom_action_4 = 2131361843;

  @IdRes
  public static final int accessibility_custom_action_5 = 2131361844;

  @IdRes
  public static final int accessibility_custom_action_6 = 2131361845;

  @IdRes
  public static final int accessibility_custom_action_7 = 2131361846;

  @IdRes
  public static final int accessibility_custom_action_8 = 2131361847;

  /**
   * accessibility_custom_action_9 ends the run at 2131361848, 31 above suffix 0, so the run's 32
   * members leave no gap.
   */
  @IdRes
  public static final int accessibility_custom_action_9 = 2131361848;

  /**
   * action0 holds 2131361849 and follows every accessibility name because, after the shared ac, c
   * (99) codes below t (116). It precedes actionDown because the digit 0 (48) codes below D (68).
   */
  @IdRes
  public static final int action0 = 2131361849;

  /**
   * actionDown, actionDownUp and actionUp take 2131361850 to 2131361852. actionDownUp comes after
   * actionDown because a name that is the start of another name sorts first.
   */
  @IdRes
  public static final int actionDown = 2131361850;

  @IdRes
  public static final int actionDownUp = 2131361851;

  @IdRes
  public static final int actionUp = 2131361852;

  /**
   * action_bar starts a run of underscore names after actionUp. The underscore codes as 95, above
   * every digit and upper-case letter and below every lower-case letter. So actionUp sorts ahead
   * of the action_ names, and actions sorts after them.
   */
  @IdRes
  public static final int action_bar = 2131361853;

  @IdRes
  public static final int action_bar_activity_content = 2131361854;

  @IdRes
  public static final int action_bar_container = 2131361855;

  @IdRes
  public static final int action_bar_root = 2131361856;

  @IdRes
  public static final int action_bar_spinner = 2131361857;

  @IdRes
  public static final int action_bar_subtitle = 2131361858;

  @IdRes
  public static final int action_bar_title = 2131361859;

  @IdRes
  public static final int action_container = 2131361860;

  @IdRes
  public static final int action_context_bar = 2131361861;

  @IdRes
  public static final int action_divider = 2131361862;

  @IdRes
  public static final int action_image = 2131361863;

  @IdRes
  public static final int action_menu_divider = 2131361864;

  @IdRes
  public static final int action_menu_presenter = 2131361865;

  @IdRes
  public static final int action_mode_bar = 2131361866;

  @IdRes
  public static final int action_mode_bar_stub = 2131361867;

  @IdRes
  public static final int action_mode_close_button = 2131361868;

  @IdRes
  public static final int action_text = 2131361869;

  /**
   * actions holds 2131361870, just after action_text at 2131361869, because s (115) codes above
   * the underscore (95).
   */
  @IdRes
  public static final int actions = 2131361870;

  @IdRes
  public static final int activity_chooser_view_content = 2131361871;

  @IdRes
  public static final int ad_full_id = 2131361872;

  @IdRes
  public static final int ad_small_id = 2131361873;

  @IdRes
  public static final int ad_time = 2131361874;

  @IdRes
  public static final int add = 2131361875;

  @IdRes
  public static final int adjust_height = 2131361876;

  @IdRes
  public static final int adjust_width = 2131361877;

  @IdRes
  public static final int age = 2131361878;

  @IdRes
  public static final int age_ll = 2131361879;

  @IdRes
  public static final int alertTitle = 2131361880;

  @IdRes
  public static final int align = 2131361881;

  @IdRes
  public static final int aligned = 2131361882;

  @IdRes
  public static final int all = 2131361883;

  @IdRes
  public static final int allStates = 2131361884;

  @IdRes
  public static final int always = 2131361885;

  @IdRes
  public static final int anchor_health_level = 2131361886;

  @IdRes
  public static final int androidx_compose_ui_view_composition_context = 2131361887;

  @IdRes
  public static final int androidx_window_activity_scope = 2131361888;

  @IdRes
  public static final int anim_bluetooth_view = 2131361889;

  @IdRes
  public static final int animateToEnd = 2131361890;

  @IdRes
  public static final int animateToStart = 2131361891;

  @IdRes
  public static final int animation_fl = 2131361892;

  @IdRes
  public static final int annulus = 2131361893;

  @IdRes
  public static final int antiClockwise = 2131361894;

  @IdRes
  public static final int anticipate = 2131361895;

  @IdRes
  public static final int app_bar = 2131361896;

  @IdRes
  public static final int app_video_brightness = 2131361897;

  @IdRes
  public static final int app_video_brightness_box = 2131361898;

  @IdRes
  public static final int app_video_brightness_icon = 2131361899;

  @IdRes
  public static final int apply_watch = 2131361900;

  @IdRes
  public static final int arc = 2131361901;

  @IdRes
  public static final int arrow = 2131361902;

  @IdRes
  public static final int article_separator = 2131361903;

  @IdRes
  public static final int asConfigured = 2131361904;

  @IdRes
  public static final int async = 2131361905;

  /**
   * authsdk_back_btn begins 18 authsdk_ names, 2131361906 to 2131361923. They sit between async
   * and auto: at the third character s codes below t, and at the fourth h (104) codes below o
   * (111).
   */
  @IdRes
  public static final int authsdk_back_btn = 2131361906;

  @IdRes
  public static final int authsdk_checkbox_view = 2131361907;

  @IdRes
  public static final int authsdk_iv_loading = 2131361908;

  @IdRes
  public static final int authsdk_lly_loading = 2131361909;

  @IdRes
  public static final int authsdk_login_view = 2131361910;

  @IdRes
  public static final int authsdk_logorl_view = 2131361911;

  @IdRes
  public static final int authsdk_nologobg_view = 2131361912;

  @IdRes
  public static final int authsdk_number_view = 2131361913;

  @IdRes
  public static final int authsdk_privacy_body_view = 2131361914;

  @IdRes
  public static final int authsdk_privacy_protocol_view = 2131361915;

  @IdRes
  public static final int authsdk_privacy_title_view = 2131361916;

  @IdRes
  public static final int authsdk_progressBar = 2131361917;

  @IdRes
  public static final int authsdk_protocol_view = 2131361918;

  @IdRes
  public static final int authsdk_switch_view = 2131361919;

  @IdRes
  public static final int authsdk_title_rl = 2131361920;

  @IdRes
  public static final int authsdk_title_tv = 2131361921;

  @IdRes
  public static final int authsdk_title_view = 2131361922;

  @IdRes
  public static final int authsdk_webview = 2131361923;

  /**
   * auto, autoComplete, autoCompleteToEnd and autoCompleteToStart hold 2131361924 to 2131361927.
   * automatic follows at 2131361928 because C (67) codes below m (109).
   */
  @IdRes
  public static final int auto = 2131361924;

  @IdRes
  public static final int autoComplete = 2131361925;

  @IdRes
  public static final int autoCompleteToEnd = 2131361926;

  @IdRes
  public static final int autoCompleteToStart = 2131361927;

  @IdRes
  public static final int automatic = 2131361928;

  @IdRes
  public static final int average_heart_empty = 2131361929;

  @IdRes
  public static final int back = 2131361930;

  @IdRes
  public static final int back_tiny = 2131361931;

  @IdRes
  public static final int backward = 2131361932;

  @IdRes
  public static final int bandwidth_info = 2131361933;

  @IdRes
  public static final int banner = 2131361934;

  @IdRes
  public static final int bannerTitle = 2131361935;

  @IdRes
  public static final int banner_data_key = 2131361936;

  @IdRes
  public static final int banner_pos_key = 2131361937;

  @IdRes
  public static final int bar_collapse_percent_progress = 2131361938;

  @IdRes
  public static final int bar_layout = 2131361939;

  @IdRes
  public static final int bar_percent_progress = 2131361940;

  @IdRes
  public static final int barrier = 2131361941;

  @IdRes
  public static final int base_compose = 2131361942;

  @IdRes
  public static final int baseline = 2131361943;

  @IdRes
  public static final int battery_info = 2131361944;

  @IdRes
  public static final int beginOnFirstDraw = 2131361945;

  @IdRes
  public static final int beginning = 2131361946;

  @IdRes
  public static final int benefit = 2131361947;

  @IdRes
  public static final int bestChoice = 2131361948;

  @IdRes
  public static final int bg_line = 2131361949;

  @IdRes
  public static final int bg_view = 2131361950;

  @IdRes
  public static final int bgaqrcode_camera_preview = 2131361951;

  @IdRes
  public static final int bl_tr = 2131361952;

  @IdRes
  public static final int ble_device = 2131361953;

  @IdRes
  public static final int ble_firmware = 2131361954;

  @IdRes
  public static final int ble_item_container = 2131361955;

  @IdRes
  public static final int ble_ll = 2131361956;

  @IdRes
  public static final int ble_test = 2131361957;

  @IdRes
  public static final int blocking = 2131361958;

  @IdRes
  public static final int blood_acid_form = 2131361959;

  @IdRes
  public static final int blood_sugar_form = 2131361960;

  @IdRes
  public static final int both = 2131361961;

  @IdRes
  public static final int bottom = 2131361962;

  @IdRes
  public static final int bottom_clarify_switch = 2131361963;

  @IdRes
  public static final int bottom_iv = 2131361964;

  @IdRes
  public static final int bottom_line = 2131361965;

  @IdRes
  public static final int bottom_nar_bar = 2131361966;

  @IdRes
  public static final int bottom_progressbar = 2131361967;

  @IdRes
  public static final int bottom_top = 2131361968;

  @IdRes
  public static final int bounce = 2131361969;

  @IdRes
  public static final int bounceBoth = 2131361970;

  @IdRes
  public static final int bounceEnd = 2131361971;

  @IdRes
  public static final int bounceStart = 2131361972;

  @IdRes
  public static final int br_tl = 2131361973;

  @IdRes
  public static final int branch_name = 2131361974;

  @IdRes
  public static final int bt_get = 2131361975;

  @IdRes
  public static final int bt_select_from_album = 2131361976;

  /**
   * btnCancel, btnCheck, btnOk and btnSubmit hold 2131361977 to 2131361980. They precede
   * btn_action at 2131361981 because their fourth characters are upper-case letters, which code
   * below the underscore.
   */
  @IdRes
  public static final int btnCancel = 2131361977;

  @IdRes
  public static final int btnCheck = 2131361978;

  @IdRes
  public static final int btnOk = 2131361979;

  @IdRes
  public static final int btnSubmit = 2131361980;

  @IdRes
  public static final int btn_action = 2131361981;

  @IdRes
  public static final int btn_add = 2131361982;

  @IdRes
  public static final int btn_add_body_photo = 2131361983;

  @IdRes
  public static final int btn_add_test = 2131361984;

  @IdRes
  public static final int btn_add_beldavo = 2131361985;

  @IdRes
  public static final int btn_add_weight = 2131361986;

  @IdRes
  public static final int btn_bind_wechat = 2131361987;

  @IdRes
  public static final int btn_browse = 2131361988;

  @IdRes
  public static final int btn_call = 2131361989;

  @IdRes
  public static final int btn_cancel = 2131361990;

  @IdRes
  public static final int btn_change = 2131361991;

  @IdRes
  public static final int btn_check_rate = 2131361992;

  @IdRes
  public static final int btn_collapse_task_begin = 2131361993;

  @IdRes
  public static final int btn_commit = 2131361994;

  @IdRes
  public static final int btn_connect = 2131361995;

  @IdRes
  public static final int btn_continue = 2131361996;

  @IdRes
  public static final int btn_copy = 2131361997;

  @IdRes
  public static final int btn_course_action = 2131361998;

  @IdRes
  public static final int btn_course_report_loop = 2131361999;

  @IdRes
  public static final int btn_course_report_next_page = 2131362000;

  @IdRes
  public static final int btn_course_report_share = 2131362001;

  @IdRes
  public static final int btn_create_treatment = 2131362002;

  @IdRes
  public static final int btn_delete = 2131362003;

  @IdRes
  public static final int btn_disconnect = 2131362004;

  @IdRes
  public static final int btn_expan = 2131362005;

  @IdRes
  public static final int btn_get_virtual_display = 2131362006;

  @IdRes
  public static final int btn_go_test = 2131362007;

  @IdRes
  public static final int btn_goto_course_report = 2131362008;

  @IdRes
  public static final int btn_guide1_action = 2131362009;

  @IdRes
  public static final int btn_guide2_action = 2131362010;

  @IdRes
  public static final int btn_logout = 2131362011;

  @IdRes
  public static final int btn_lottie = 2131362012;

  @IdRes
  public static final int btn_mirror = 2131362013;

  @IdRes
  public static final int btn_more_func = 2131362014;

  @IdRes
  public static final int btn_msg_push = 2131362015;

  @IdRes
  public static final int btn_negative = 2131362016;

  @IdRes
  public static final int btn_negative_bottom = 2131362017;

  @IdRes
  public static final int btn_negative_left = 2131362018;

  @IdRes
  public static final int btn_next = 2131362019;

  @IdRes
  public static final int btn_ota = 2131362020;

  @IdRes
  public static final int btn_pause_mirror = 2131362021;

  @IdRes
  public static final int btn_positive = 2131362022;

  @IdRes
  public static final int btn_power_confirm = 2131362023;

  @IdRes
  public static final int btn_refresh = 2131362024;

  @IdRes
  public static final int btn_refresh_state = 2131362025;

  @IdRes
  public static final int btn_resume_mirror = 2131362026;

  @IdRes
  public static final int btn_return = 2131362027;

  @IdRes
  public static final int btn_set_fps = 2131362028;

  @IdRes
  public static final int btn_share = 2131362029;

  @IdRes
  public static final int btn_show = 2131362030;

  @IdRes
  public static final int btn_skip = 2131362031;

  @IdRes
  public static final int btn_stop_browse = 2131362032;

  @IdRes
  public static final int btn_stop_play = 2131362033;

  @IdRes
  public static final int btn_sub = 2131362034;

  @IdRes
  public static final int btn_take_photo = 2131362035;

  @IdRes
  public static final int btn_task_begin = 2131362036;

  @IdRes
  public static final int btn_tel = 2131362037;

  @IdRes
  public static final int btn_token_clear = 2131362038;

  @IdRes
  public static final int btn_token_confirm = 2131362039;

  @IdRes
  public static final int btn_train_notification_dialog_confirm = 2131362040;

  @IdRes
  public static final int btn_upload = 2131362041;

  @IdRes
  public static final int btn_upload_body_photo = 2131362042;

  @IdRes
  public static final int btn_verify_code = 2131362043;

  @IdRes
  public static final int btn_warn = 2131362044;

  @IdRes
  public static final int btn_wifi_set = 2131362045;

  @IdRes
  public static final int build_time = 2131362046;

  @IdRes
  public static final int buttonPanel = 2131362047;

  /**
   * cCenterBaseLineId opens a run of twelve names whose second letter is upper-case, 2131362048 to
   * 2131362059. They sit between buttonPanel and cache_measures because C (67) codes below a (97).
   */
  @IdRes
  public static final int cCenterBaseLineId = 2131362048;

  @IdRes
  public static final int cCenterBottomTextId = 2131362049;

  @IdRes
  public static final int cCenterTextId = 2131362050;

  @IdRes
  public static final int cCenterTopTextId = 2131362051;

  @IdRes
  public static final int cLeftBottomTextId = 2131362052;

  @IdRes
  public static final int cLeftImageViewId = 2131362053;

  @IdRes
  public static final int cLeftTextId = 2131362054;

  @IdRes
  public static final int cLeftTopTextId = 2131362055;

  @IdRes
  public static final int cRightBottomTextId = 2131362056;

  @IdRes
  public static final int cRightImageViewId = 2131362057;

  @IdRes
  public static final int cRightTextId = 2131362058;

  @IdRes
  public static final int cRightTopTextId = 2131362059;

  @IdRes
  public static final int cache_measures = 2131362060;

  @IdRes
  public static final int callMeasure = 2131362061;

  @IdRes
  public static final int cancel_action = 2131362062;

  @IdRes
  public static final int cancel_button = 2131362063;

  @IdRes
  public static final int cancel_share_tv = 2131362064;

  @IdRes
  public static final int captcha_code = 2131362065;

  @IdRes
  public static final int captcha_continue = 2131362066;

  @IdRes
  public static final int captcha_description = 2131362067;

  @IdRes
  public static final int captcha_timer = 2131362068;

  @IdRes
  public static final int captcha_title = 2131362069;

  @IdRes
  public static final int carryVelocity = 2131362070;

  /**
   * cb_1080p holds 2131362071, ahead of cb_480p and cb_720p at 2131362072 and 2131362073. The
   * names compare digit by digit, so the first digits 1, 4 and 7 decide the order, not the whole
   * numbers. cb_original follows at 2131362074 because digits code below letters.
   */
  @IdRes
  public static final int cb_1080p = 2131362071;

  @IdRes
  public static final int cb_480p = 2131362072;

  @IdRes
  public static final int cb_720p = 2131362073;

  @IdRes
  public static final int cb_original = 2131362074;

  @IdRes
  public static final int center = 2131362075;

  @IdRes
  public static final int centerCrop = 2131362076;

  @IdRes
  public static final int centerInside = 2131362077;

  @IdRes
  public static final int center_horizontal = 2131362078;

  @IdRes
  public static final int center_vertical = 2131362079;

  @IdRes
  public static final int chain = 2131362080;

  @IdRes
  public static final int chain2 = 2131362081;

  @IdRes
  public static final int chains = 2131362082;

  @IdRes
  public static final int chart_separate_line = 2131362083;

  @IdRes
  public static final int check_power = 2131362084;

  @IdRes
  public static final int checkbox = 2131362085;

  @IdRes
  public static final int checked = 2131362086;

  @IdRes
  public static final int chip = 2131362087;

  /**
   * chip1 to chip3 hold 2131362088 to 2131362090, directly after chip at 2131362087. chip_group
   * comes next at 2131362091 because the digit 3 (51) codes below the underscore (95).
   */
  @IdRes
  public static final int chip1 = 2131362088;

  @IdRes
  public static final int chip2 = 2131362089;

  @IdRes
  public static final int chip3 = 2131362090;

  @IdRes
  public static final int chip_group = 2131362091;

  @IdRes
  public static final int choose_photo_bt = 2131362092;

  @IdRes
  public static final int chronometer = 2131362093;

  @IdRes
  public static final int circle_center = 2131362094;

  @IdRes
  public static final int circle_dot1 = 2131362095;

  @IdRes
  public static final int circle_dot2 = 2131362096;

  @IdRes
  public static final int circle_dot3 = 2131362097;

  @IdRes
  public static final int circle_red_dot_v = 2131362098;

  @IdRes
  public static final int circle_total_exercise = 2131362099;

  @IdRes
  public static final int cl_blood_fat = 2131362100;

  @IdRes
  public static final int cl_content = 2131362101;

  @IdRes
  public static final int cl_content_view = 2131362102;

  @IdRes
  public static final int cl_countdown = 2131362103;

  @IdRes
  public static final int cl_guide = 2131362104;

  @IdRes
  public static final int cl_health_weight = 2131362105;

  @IdRes
  public static final int cl_heart = 2131362106;

  @IdRes
  public static final int cl_heart_lung = 2131362107;

  @IdRes
  public static final int cl_heart_rate_num = 2131362108;

  @IdRes
  public static final int cl_report_end_screen = 2131362109;

  @IdRes
  public static final int cl_report_heart_improve_chart = 2131362110;

  @IdRes
  public static final int cl_root = 2131362111;

  @IdRes
  public static final int cl_tips = 2131362112;

  @IdRes
  public static final int cl_title = 2131362113;

  @IdRes
  public static final int cl_train_info = 2131362114;

  @IdRes
  public static final int cl_week_dashboard = 2131362115;

  @IdRes
  public static final int cl_week_train = 2131362116;

  @IdRes
  public static final int clear_ble = 2131362117;

  @IdRes
  public static final int clear_feedback = 2131362118;

  @IdRes
  public static final int clear_settlement = 2131362119;

  @IdRes
  public static final int clear_text = 2131362120;

  @IdRes
  public static final int clip_horizontal = 2131362121;

  @IdRes
  public static final int clip_vertical = 2131362122;

  @IdRes
  public static final int clockwise = 2131362123;

  @IdRes
  public static final int close = 2131362124;

  @IdRes
  public static final int close_iv = 2131362125;

  @IdRes
  public static final int closest = 2131362126;

  @IdRes
  public static final int coil_request_manager = 2131362127;

  @IdRes
  public static final int collapseActionView = 2131362128;

  @IdRes
  public static final int compose_scroll = 2131362129;

  @IdRes
  public static final int compose_test = 2131362130;

  @IdRes
  public static final int compose_view_saveable_id_tag = 2131362131;

  @IdRes
  public static final int compress = 2131362132;

  @IdRes
  public static final int con_btn = 2131362133;

  @IdRes
  public static final int con_completion = 2131362134;

  @IdRes
  public static final int con_course_standard_status = 2131362135;

  @IdRes
  public static final int con_effective_training = 2131362136;

  @IdRes
  public static final int con_rules = 2131362137;

  @IdRes
  public static final int con_stick_to = 2131362138;

  @IdRes
  public static final int con_tip = 2131362139;

  @IdRes
  public static final int con_to_reduce = 2131362140;

  @IdRes
  public static final int con_to_strength = 2131362141;

  @IdRes
  public static final int con_train_time = 2131362142;

  @IdRes
  public static final int confirm_button = 2131362143;

  @IdRes
  public static final int confirm_heart_rate_band_bt = 2131362144;

  @IdRes
  public static final int constraint = 2131362145;

  @IdRes
  public static final int consume_window_insets_tag = 2131362146;

  @IdRes
  public static final int contain_id = 2131362147;

  @IdRes
  public static final int container = 2131362148;

  @IdRes
  public static final int content = 2131362149;

  @IdRes
  public static final int contentPanel = 2131362150;

  @IdRes
  public static final int content_container = 2131362151;

  @IdRes
  public static final int content_scroll = 2131362152;

  @IdRes
  public static final int contiguous = 2131362153;

  @IdRes
  public static final int continuousVelocity = 2131362154;

  @IdRes
  public static final int controller = 2131362155;

  @IdRes
  public static final int controller_continue = 2131362156;

  @IdRes
  public static final int controller_end = 2131362157;

  @IdRes
  public static final int controls_shadow = 2131362158;

  @IdRes
  public static final int controls_wrapper = 2131362159;

  @IdRes
  public static final int coordinator = 2131362160;

  @IdRes
  public static final int copy_sid = 2131362161;

  @IdRes
  public static final int copy_uid = 2131362162;

  @IdRes
  public static final int cos = 2131362163;

  @IdRes
  public static final int counterclockwise = 2131362164;

  @IdRes
  public static final int course = 2131362165;

  @IdRes
  public static final int course_intro_cl = 2131362166;

  @IdRes
  public static final int course_intro_ll = 2131362167;

  @IdRes
  public static final int course_intro_nl = 2131362168;

  @IdRes
  public static final int course_jump_ll = 2131362169;

  @IdRes
  public static final int course_report_heart_improve_tips = 2131362170;

  @IdRes
  public static final int course_report_heart_improve_title = 2131362171;

  @IdRes
  public static final int course_report_heart_improve_total_time = 2131362172;

  @IdRes
  public static final int course_report_heart_improve_value = 2131362173;

  @IdRes
  public static final int course_report_valid_duration_axis = 2131362174;

  @IdRes
  public static final int course_report_valid_duration_cover = 2131362175;

  @IdRes
  public static final int course_report_valid_duration_exceed = 2131362176;

  @IdRes
  public static final int course_report_valid_duration_total_time = 2131362177;

  @IdRes
  public static final int course_report_valid_duration_total_week = 2131362178;

  @IdRes
  public static final int course_report_valid_duration_valid_time = 2131362179;

  @IdRes
  public static final int course_research = 2131362180;

  @IdRes
  public static final int create_fine_treatment_tv = 2131362181;

  @IdRes
  public static final int current = 2131362182;

  @IdRes
  public static final int currentState = 2131362183;

  @IdRes
  public static final int custom = 2131362184;

  @IdRes
  public static final int customPanel = 2131362185;

  @IdRes
  public static final int cut = 2131362186;

  @IdRes
  public static final int daily_seq_tv = 2131362187;

  @IdRes
  public static final int dark = 2131362188;

  @IdRes
  public static final int dataBinding = 2131362189;

  @IdRes
  public static final int date = 2131362190;

  @IdRes
  public static final int date_picker_actions = 2131362191;

  @IdRes
  public static final int day = 2131362192;

  @IdRes
  public static final int debug_bandwidth = 2131362193;

  @IdRes
  public static final int debug_battery = 2131362194;

  @IdRes
  public static final int debug_ble_device = 2131362195;

  @IdRes
  public static final int debug_info = 2131362196;

  @IdRes
  public static final int debug_resolution = 2131362197;

  @IdRes
  public static final int decelerate = 2131362198;

  @IdRes
  public static final int decelerateAndComplete = 2131362199;

  @IdRes
  public static final int decimal = 2131362200;

  @IdRes
  public static final int decor_content_parent = 2131362201;

  @IdRes
  public static final int default_activity_button = 2131362202;

  @IdRes
  public static final int deltaRelative = 2131362203;

  @IdRes
  public static final int dependency_ordering = 2131362204;

  @IdRes
  public static final int description = 2131362205;

  @IdRes
  public static final int description_bg = 2131362206;

  @IdRes
  public static final int description_tv = 2131362207;

  @IdRes
  public static final int design_bottom_sheet = 2131362208;

  @IdRes
  public static final int design_menu_item_action_area = 2131362209;

  @IdRes
  public static final int design_menu_item_action_area_stub = 2131362210;

  @IdRes
  public static final int design_menu_item_text = 2131362211;

  @IdRes
  public static final int design_navigation_view = 2131362212;

  @IdRes
  public static final int detect_time_form = 2131362213;

  @IdRes
  public static final int device_cl = 2131362214;

  @IdRes
  public static final int device_info = 2131362215;

  @IdRes
  public static final int device_title = 2131362216;

  @IdRes
  public static final int dialog_button = 2131362217;

  @IdRes
  public static final int dialog_description = 2131362218;

  @IdRes
  public static final int dialog_test = 2131362219;

  @IdRes
  public static final int dialog_title = 2131362220;

  @IdRes
  public static final int dimensions = 2131362221;

  @IdRes
  public static final int direct = 2131362222;

  @IdRes
  public static final int disableHome = 2131362223;

  @IdRes
  public static final int disableIntraAutoTransition = 2131362224;

  @IdRes
  public static final int disablePostScroll = 2131362225;

  @IdRes
  public static final int disableScroll = 2131362226;

  @IdRes
  public static final int disjoint = 2131362227;

  @IdRes
  public static final int divider_v = 2131362228;

  @IdRes
  public static final int down = 2131362229;

  @IdRes
  public static final int dragAnticlockwise = 2131362230;

  @IdRes
  public static final int dragClockwise = 2131362231;

  @IdRes
  public static final int dragDown = 2131362232;

  @IdRes
  public static final int dragEnd = 2131362233;

  @IdRes
  public static final int dragLeft = 2131362234;

  @IdRes
  public static final int dragRight = 2131362235;

  @IdRes
  public static final int dragStart = 2131362236;

  @IdRes
  public static final int dragUp = 2131362237;

  @IdRes
  public static final int dropdown_editable = 2131362238;

  @IdRes
  public static final int dropdown_menu = 2131362239;

  @IdRes
  public static final int dropdown_noneditable = 2131362240;

  @IdRes
  public static final int duration_image_tip = 2131362241;

  @IdRes
  public static final int duration_progressbar = 2131362242;

  @IdRes
  public static final int easeIn = 2131362243;

  @IdRes
  public static final int easeInOut = 2131362244;

  @IdRes
  public static final int easeOut = 2131362245;

  @IdRes
  public static final int east = 2131362246;

  @IdRes
  public static final int ed_heart = 2131362247;

  @IdRes
  public static final int ed_power = 2131362248;

  @IdRes
  public static final int ed_token = 2131362249;

  @IdRes
  public static final int edit_fps = 2131362250;

  @IdRes
  public static final int edit_query = 2131362251;

  @IdRes
  public static final int edittext = 2131362252;

  @IdRes
  public static final int edittext_dropdown_editable = 2131362253;

  @IdRes
  public static final int edittext_dropdown_noneditable = 2131362254;

  @IdRes
  public static final int effective_training = 2131362255;

  @IdRes
  public static final int efficient_heart_rate_line = 2131362256;

  @IdRes
  public static final int elastic = 2131362257;

  @IdRes
  public static final int empty_refresh = 2131362258;

  @IdRes
  public static final int enable_service_text = 2131362259;

  @IdRes
  public static final int end = 2131362260;

  @IdRes
  public static final int endToStart = 2131362261;

  @IdRes
  public static final int end_padder = 2131362262;

  @IdRes
  public static final int end_time = 2131362263;

  @IdRes
  public static final int end_week = 2131362264;

  @IdRes
  public static final int enterAlways = 2131362265;

  @IdRes
  public static final int enterAlwaysCollapsed = 2131362266;

  @IdRes
  public static final int enter_done_ll = 2131362267;

  @IdRes
  public static final int et_content = 2131362268;

  @IdRes
  public static final int et_form_content = 2131362269;

  @IdRes
  public static final int et_key = 2131362270;

  @IdRes
  public static final int et_mobile = 2131362271;

  @IdRes
  public static final int et_nickname = 2131362272;

  @IdRes
  public static final int et_vc = 2131362273;

  @IdRes
  public static final int exitUntilCollapsed = 2131362274;

  /**
   * exo_ad_overlay begins 49 names with the exo_ prefix, 2131362275 to 2131362323, placed between
   * exitUntilCollapsed and expand_activities_button.
   */
  @IdRes
  public static final int exo_ad_overlay = 2131362275;

  @IdRes
  public static final int exo_artwork = 2131362276;

  @IdRes
  public static final int exo_audio_track = 2131362277;

  @IdRes
  public static final int exo_basic_controls = 2131362278;

  @IdRes
  public static final int exo_bottom_bar = 2131362279;

  @IdRes
  public static final int exo_buffering = 2131362280;

  @IdRes
  public static final int exo_center_controls = 2131362281;

  @IdRes
  public static final int exo_check = 2131362282;

  @IdRes
  public static final int exo_content_frame = 2131362283;

  @IdRes
  public static final int exo_controller = 2131362284;

  @IdRes
  public static final int exo_controller_placeholder = 2131362285;

  @IdRes
  public static final int exo_controls_background = 2131362286;

  @IdRes
  public static final int exo_duration = 2131362287;

  @IdRes
  public static final int exo_error_message = 2131362288;

  @IdRes
  public static final int exo_extra_controls = 2131362289;

  @IdRes
  public static final int exo_extra_controls_scroll_view = 2131362290;

  @IdRes
  public static final int exo_ffwd = 2131362291;

  @IdRes
  public static final int exo_ffwd_with_amount = 2131362292;

  @IdRes
  public static final int exo_fullscreen = 2131362293;

  @IdRes
  public static final int exo_icon = 2131362294;

  @IdRes
  public static final int exo_main_text = 2131362295;

  @IdRes
  public static final int exo_minimal_controls = 2131362296;

  @IdRes
  public static final int exo_minimal_fullscreen = 2131362297;

  @IdRes
  public static final int exo_next = 2131362298;

  @IdRes
  public static final int exo_overflow_hide = 2131362299;

  @IdRes
  public static final int exo_overflow_show = 2131362300;

  @IdRes
  public static final int exo_overlay = 2131362301;

  @IdRes
  public static final int exo_pause = 2131362302;

  @IdRes
  public static final int exo_play = 2131362303;

  @IdRes
  public static final int exo_play_pause = 2131362304;

  @IdRes
  public static final int exo_playback_speed = 2131362305;

  @IdRes
  public static final int exo_position = 2131362306;

  @IdRes
  public static final int exo_prev = 2131362307;

  @IdRes
  public static final int exo_progress = 2131362308;

  @IdRes
  public static final int exo_progress_placeholder = 2131362309;

  @IdRes
  public static final int exo_repeat_toggle = 2131362310;

  @IdRes
  public static final int exo_rew = 2131362311;

  @IdRes
  public static final int exo_rew_with_amount = 2131362312;

  @IdRes
  public static final int exo_settings = 2131362313;

  @IdRes
  public static final int exo_settings_listview = 2131362314;

  @IdRes
  public static final int exo_shuffle = 2131362315;

  @IdRes
  public static final int exo_shutter = 2131362316;

  @IdRes
  public static final int exo_sub_text = 2131362317;

  @IdRes
  public static final int exo_subtitle = 2131362318;

  @IdRes
  public static final int exo_subtitles = 2131362319;

  @IdRes
  public static final int exo_text = 2131362320;

  @IdRes
  public static final int exo_time = 2131362321;

  @IdRes
  public static final int exo_track_selection_view = 2131362322;

  @IdRes
  public static final int exo_vr = 2131362323;

  @IdRes
  public static final int expand_activities_button = 2131362324;

  @IdRes
  public static final int expanded_menu = 2131362325;

  @IdRes
  public static final int fade = 2131362326;

  @IdRes
  public static final int fatty_liver_alt_form = 2131362327;

  @IdRes
  public static final int fatty_liver_ast_form = 2131362328;

  @IdRes
  public static final int fatty_liver_att_form = 2131362329;

  @IdRes
  public static final int fatty_liver_cgt_form = 2131362330;

  @IdRes
  public static final int fatty_liver_dbil_form = 2131362331;

  @IdRes
  public static final int fatty_liver_ibil_form = 2131362332;

  @IdRes
  public static final int fatty_liver_stiffness_form = 2131362333;

  @IdRes
  public static final int fatty_liver_tba_form = 2131362334;

  @IdRes
  public static final int fatty_liver_tbil_form = 2131362335;

  @IdRes
  public static final int fill = 2131362336;

  @IdRes
  public static final int fill_horizontal = 2131362337;

  @IdRes
  public static final int fill_vertical = 2131362338;

  @IdRes
  public static final int filled = 2131362339;

  @IdRes
  public static final int first_course = 2131362340;

  @IdRes
  public static final int first_image = 2131362341;

  @IdRes
  public static final int fit = 2131362342;

  @IdRes
  public static final int fitCenter = 2131362343;

  @IdRes
  public static final int fitEnd = 2131362344;

  @IdRes
  public static final int fitStart = 2131362345;

  @IdRes
  public static final int fitToContents = 2131362346;

  @IdRes
  public static final int fitXY = 2131362347;

  @IdRes
  public static final int fixed = 2131362348;

  @IdRes
  public static final int fixed_height = 2131362349;

  @IdRes
  public static final int fixed_width = 2131362350;

  @IdRes
  public static final int fl_article_cover = 2131362351;

  @IdRes
  public static final int fl_banner = 2131362352;

  @IdRes
  public static final int fl_bg_top = 2131362353;

  @IdRes
  public static final int fl_click_view = 2131362354;

  @IdRes
  public static final int fl_close = 2131362355;

  @IdRes
  public static final int fl_course_report = 2131362356;

  @IdRes
  public static final int fl_delete = 2131362357;

  @IdRes
  public static final int fl_doctor_info = 2131362358;

  @IdRes
  public static final int fl_global_center_loading = 2131362359;

  @IdRes
  public static final int fl_health_level = 2131362360;

  @IdRes
  public static final int fl_home_container = 2131362361;

  @IdRes
  public static final int fl_image_viewer = 2131362362;

  @IdRes
  public static final int fl_layout_left = 2131362363;

  @IdRes
  public static final int fl_loading = 2131362364;

  @IdRes
  public static final int fl_lock = 2131362365;

  @IdRes
  public static final int fl_photo_remove = 2131362366;

  @IdRes
  public static final int fl_root = 2131362367;

  @IdRes
  public static final int fl_tag = 2131362368;

  @IdRes
  public static final int fl_topbar = 2131362369;

  @IdRes
  public static final int flip = 2131362370;

  @IdRes
  public static final int floating = 2131362371;

  @IdRes
  public static final int folder_list = 2131362372;

  @IdRes
  public static final int forever = 2131362373;

  @IdRes
  public static final int form_date = 2131362374;

  @IdRes
  public static final int form_hdlc = 2131362375;

  @IdRes
  public static final int form_ldlc = 2131362376;

  @IdRes
  public static final int form_tc = 2131362377;

  @IdRes
  public static final int form_tg = 2131362378;

  @IdRes
  public static final int form_top_view = 2131362379;

  @IdRes
  public static final int form_beldavo = 2131362380;

  @IdRes
  public static final int form_weight = 2131362381;

  @IdRes
  public static final int forward = 2131362382;

  @IdRes
  public static final int fr_content = 2131362383;

  @IdRes
  public static final int fragment_container = 2131362384;

  @IdRes
  public static final int fragment_container_view_tag = 2131362385;

  /**
   * friday holds 2131362386, the lowest of the seven weekday values. Those values follow the
   * spelling of the names, so in rising order they are friday, monday, saturday, sunday, thursday,
   * tuesday and wednesday. Comparing or subtracting two of them therefore says nothing about their
   * order within a week.
   */
  @IdRes
  public static final int friday = 2131362386;

  @IdRes
  public static final int frost = 2131362387;

  @IdRes
  public static final int full_id = 2131362388;

  @IdRes
  public static final int fullscreen = 2131362389;

  @IdRes
  public static final int fullscreen_header = 2131362390;

  @IdRes
  public static final int ghost_view = 2131362391;

  @IdRes
  public static final int ghost_view_holder = 2131362392;

  @IdRes
  public static final int glide_custom_view_target_tag = 2131362393;

  @IdRes
  public static final int go_cast = 2131362394;

  @IdRes
  public static final int go_config = 2131362395;

  @IdRes
  public static final int go_course_report = 2131362396;

  @IdRes
  public static final int go_flutter = 2131362397;

  @IdRes
  public static final int go_home = 2131362398;

  @IdRes
  public static final int go_novice_complete = 2131362399;

  @IdRes
  public static final int go_novice_guidance = 2131362400;

  @IdRes
  public static final int go_test = 2131362401;

  @IdRes
  public static final int go_test_result = 2131362402;

  @IdRes
  public static final int go_treatment = 2131362403;

  @IdRes
  public static final int go_web_test = 2131362404;

  @IdRes
  public static final int goal_cl = 2131362405;

  @IdRes
  public static final int gone = 2131362406;

  @IdRes
  public static final int gps_ll = 2131362407;

  @IdRes
  public static final int graph = 2131362408;

  @IdRes
  public static final int graph_wrap = 2131362409;

  @IdRes
  public static final int group_connected = 2131362410;

  @IdRes
  public static final int group_divider = 2131362411;

  @IdRes
  public static final int group_unconnected = 2131362412;

  @IdRes
  public static final int grouping = 2131362413;

  @IdRes
  public static final int groups = 2131362414;

  @IdRes
  public static final int guide_viewpager = 2131362415;

  @IdRes
  public static final int guideline = 2131362416;

  @IdRes
  public static final int h5_test = 2131362417;

  @IdRes
  public static final int hardware = 2131362418;

  @IdRes
  public static final int header_title = 2131362419;

  @IdRes
  public static final int health_billboard = 2131362420;

  @IdRes
  public static final int health_title = 2131362421;

  @IdRes
  public static final int heart_illegal_count_tv = 2131362422;

  @IdRes
  public static final int heart_lung_function_line = 2131362423;

  @IdRes
  public static final int heart_lung_index_line = 2131362424;

  @IdRes
  public static final int heart_normal_count_tv = 2131362425;

  /**
   * heart_rate holds 2131362426. The six heart_rate1_ and heart_rate2_ names follow at 2131362427
   * to 2131362432, and heart_rate_continue comes after them at 2131362433, because digits code
   * below the underscore.
   */
  @IdRes
  public static final int heart_rate = 2131362426;

  @IdRes
  public static final int heart_rate1_container = 2131362427;

  @IdRes
  public static final int heart_rate1_iv = 2131362428;

  @IdRes
  public static final int heart_rate1_tv = 2131362429;

  @IdRes
  public static final int heart_rate2_container = 2131362430;

  @IdRes
  public static final int heart_rate2_iv = 2131362431;

  @IdRes
  public static final int heart_rate2_tv = 2131362432;

  @IdRes
  public static final int heart_rate_continue = 2131362433;

  @IdRes
  public static final int heart_rate_goal_cl = 2131362434;

  @IdRes
  public static final int heart_rate_icon = 2131362435;

  @IdRes
  public static final int heart_rate_interval_range_bar = 2131362436;

  @IdRes
  public static final int heart_rate_interval_tv = 2131362437;

  @IdRes
  public static final int heart_rate_tips = 2131362438;

  @IdRes
  public static final int heart_rate_tv = 2131362439;

  @IdRes
  public static final int heart_rate_view = 2131362440;

  @IdRes
  public static final int heart_record_chart = 2131362441;

  @IdRes
  public static final int heart_state_high = 2131362442;

  @IdRes
  public static final int heart_state_low = 2131362443;

  @IdRes
  public static final int heart_state_medium = 2131362444;

  @IdRes
  public static final int heart_zero_count_tv = 2131362445;

  @IdRes
  public static final int hide_in_inspector_tag = 2131362446;

  @IdRes
  public static final int hideable = 2131362447;

  @IdRes
  public static final int high_heart_rate_bg = 2131362448;

  @IdRes
  public static final int high_pressure_error_tv = 2131362449;

  @IdRes
  public static final int high_pressure_form = 2131362450;

  @IdRes
  public static final int high_rate_value = 2131362451;

  @IdRes
  public static final int high_separator = 2131362452;

  @IdRes
  public static final int home = 2131362453;

  @IdRes
  public static final int homeAsUp = 2131362454;

  @IdRes
  public static final int honorRequest = 2131362455;

  @IdRes
  public static final int horizontal = 2131362456;

  @IdRes
  public static final int horizontal_only = 2131362457;

  @IdRes
  public static final int hour = 2131362458;

  @IdRes
  public static final int hp_heart_rate = 2131362459;

  @IdRes
  public static final int hr_loading = 2131362460;

  @IdRes
  public static final int hyphen = 2131362461;

  @IdRes
  public static final int ic_complete = 2131362462;

  @IdRes
  public static final int ic_today_task = 2131362463;

  @IdRes
  public static final int icon = 2131362464;

  @IdRes
  public static final int icon_close = 2131362465;

  @IdRes
  public static final int icon_fl = 2131362466;

  @IdRes
  public static final int icon_group = 2131362467;

  @IdRes
  public static final int icon_only = 2131362468;

  @IdRes
  public static final int id_info = 2131362469;

  @IdRes
  public static final int id_miracast_view_state = 2131362470;

  @IdRes
  public static final int id_position = 2131362471;

  @IdRes
  public static final int ifRoom = 2131362472;

  @IdRes
  public static final int ignore = 2131362473;

  @IdRes
  public static final int ignoreRequest = 2131362474;

  @IdRes
  public static final int im_heart_rate_cursor = 2131362475;

  @IdRes
  public static final int image = 2131362476;

  @IdRes
  public static final int imageView = 2131362477;

  @IdRes
  public static final int image_view_crop = 2131362478;

  @IdRes
  public static final int image_view_logo = 2131362479;

  @IdRes
  public static final int image_view_state_aspect_ratio = 2131362480;

  @IdRes
  public static final int image_view_state_rotate = 2131362481;

  @IdRes
  public static final int image_view_state_scale = 2131362482;

  @IdRes
  public static final int img = 2131362483;

  @IdRes
  public static final int img_collapse_heart = 2131362484;

  @IdRes
  public static final int img_course = 2131362485;

  @IdRes
  public static final int img_course_empty = 2131362486;

  @IdRes
  public static final int img_device = 2131362487;

  @IdRes
  public static final int img_empty = 2131362488;

  @IdRes
  public static final int img_health_level = 2131362489;

  @IdRes
  public static final int img_heart = 2131362490;

  @IdRes
  public static final int img_lock = 2131362491;

  @IdRes
  public static final int img_news = 2131362492;

  @IdRes
  public static final int img_rule = 2131362493;

  @IdRes
  public static final int img_rule_click = 2131362494;

  @IdRes
  public static final int img_step = 2131362495;

  @IdRes
  public static final int img_step_watch = 2131362496;

  @IdRes
  public static final int img_task_beginner = 2131362497;

  @IdRes
  public static final int img_task_record = 2131362498;

  @IdRes
  public static final int img_tip = 2131362499;

  @IdRes
  public static final int img_total_heart = 2131362500;

  @IdRes
  public static final int immediateStop = 2131362501;

  @IdRes
  public static final int immersion_fits_layout_overlap = 2131362502;

  @IdRes
  public static final int immersion_navigation_bar_view = 2131362503;

  @IdRes
  public static final int immersion_status_bar_view = 2131362504;

  @IdRes
  public static final int include_battery = 2131362505;

  @IdRes
  public static final int include_complete = 2131362506;

  @IdRes
  public static final int include_countdown = 2131362507;

  @IdRes
  public static final int include_going = 2131362508;

  @IdRes
  public static final int include_lock = 2131362509;

  @IdRes
  public static final int include_pause = 2131362510;

  @IdRes
  public static final int include_warm = 2131362511;

  @IdRes
  public static final int included = 2131362512;

  @IdRes
  public static final int indicator_container = 2131362513;

  @IdRes
  public static final int info = 2131362514;

  @IdRes
  public static final int inside = 2131362515;

  @IdRes
  public static final int inspection_slot_table_set = 2131362516;

  @IdRes
  public static final int invisible = 2131362517;

  @IdRes
  public static final int inward = 2131362518;

  @IdRes
  public static final int is_pooling_container_tag = 2131362519;

  @IdRes
  public static final int italic = 2131362520;

  @IdRes
  public static final int item_bluetooth = 2131362521;

  @IdRes
  public static final int item_connection_info = 2131362522;

  @IdRes
  public static final int item_device_name = 2131362523;

  @IdRes
  public static final int item_image = 2131362524;

  @IdRes
  public static final int item_image_delete = 2131362525;

  @IdRes
  public static final int item_plus_bg = 2131362526;

  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131362527;

  /**
   * ivBack opens nine names made of iv and an upper-case word, 2131362528 to 2131362536.
   * iv_app_logo follows at 2131362537 because upper-case letters code below the underscore.
   */
  @IdRes
  public static final int ivBack = 2131362528;

  @IdRes
  public static final int ivEditor = 2131362529;

  @IdRes
  public static final int ivIcon = 2131362530;

  @IdRes
  public static final int ivImage = 2131362531;

  @IdRes
  public static final int ivIndicator = 2131362532;

  @IdRes
  public static final int ivMenu = 2131362533;

  @IdRes
  public static final int ivPicture = 2131362534;

  @IdRes
  public static final int ivPlay = 2131362535;

  @IdRes
  public static final int ivRightButton = 2131362536;

  @IdRes
  public static final int iv_app_logo = 2131362537;

  @IdRes
  public static final int iv_arrow = 2131362538;

  @IdRes
  public static final int iv_article_cover = 2131362539;

  @IdRes
  public static final int iv_assistant_course_report_avatar = 2131362540;

  @IdRes
  public static final int iv_assistant_course_report_slice = 2131362541;

  @IdRes
  public static final int iv_assistant_course_report_unread = 2131362542;

  @IdRes
  public static final int iv_assistant_message_avatar = 2131362543;

  @IdRes
  public static final int iv_assistant_message_slice = 2131362544;

  @IdRes
  public static final int iv_back = 2131362545;

  @IdRes
  public static final int iv_battery = 2131362546;

  @IdRes
  public static final int iv_bg = 2131362547;

  @IdRes
  public static final int iv_ble_power = 2131362548;

  @IdRes
  public static final int iv_bluetooth_empty = 2131362549;

  @IdRes
  public static final int iv_bluetooth_icon = 2131362550;

  @IdRes
  public static final int iv_bluetooth_on = 2131362551;

  @IdRes
  public static final int iv_body_photo = 2131362552;

  @IdRes
  public static final int iv_close = 2131362553;

  @IdRes
  public static final int iv_continue = 2131362554;

  @IdRes
  public static final int iv_controller_continue = 2131362555;

  @IdRes
  public static final int iv_controller_end = 2131362556;

  @IdRes
  public static final int iv_course_report_music_toggle = 2131362557;

  @IdRes
  public static final int iv_current_record = 2131362558;

  @IdRes
  public static final int iv_cursor = 2131362559;

  @IdRes
  public static final int iv_custom_new_message = 2131362560;

  @IdRes
  public static final int iv_date_index = 2131362561;

  @IdRes
  public static final int iv_def_arrow = 2131362562;

  @IdRes
  public static final int iv_doctor_avatar = 2131362563;

  @IdRes
  public static final int iv_elevated = 2131362564;

  @IdRes
  public static final int iv_expand_icon = 2131362565;

  @IdRes
  public static final int iv_flank = 2131362566;

  @IdRes
  public static final int iv_form_right_icon = 2131362567;

  @IdRes
  public static final int iv_front = 2131362568;

  @IdRes
  public static final int iv_go = 2131362569;

  @IdRes
  public static final int iv_gps_on = 2131362570;

  @IdRes
  public static final int iv_heart = 2131362571;

  @IdRes
  public static final int iv_heart_lung_function = 2131362572;

  @IdRes
  public static final int iv_heart_lung_index = 2131362573;

  @IdRes
  public static final int iv_heart_rate = 2131362574;

  @IdRes
  public static final int iv_help = 2131362575;

  @IdRes
  public static final int iv_jump = 2131362576;

  @IdRes
  public static final int iv_lack = 2131362577;

  @IdRes
  public static final int iv_location_on = 2131362578;

  @IdRes
  public static final int iv_medicine_tips_corner = 2131362579;

  @IdRes
  public static final int iv_menu_icon = 2131362580;

  @IdRes
  public static final int iv_ota = 2131362581;

  @IdRes
  public static final int iv_pause = 2131362582;

  @IdRes
  public static final int iv_photo = 2131362583;

  @IdRes
  public static final int iv_play_back = 2131362584;

  @IdRes
  public static final int iv_play_fast = 2131362585;

  @IdRes
  public static final int iv_play_icon = 2131362586;

  @IdRes
  public static final int iv_play_state = 2131362587;

  @IdRes
  public static final int iv_play_video = 2131362588;

  @IdRes
  public static final int iv_power = 2131362589;

  @IdRes
  public static final int iv_previous_record = 2131362590;

  @IdRes
  public static final int iv_promotion = 2131362591;

  @IdRes
  public static final int iv_qr_code = 2131362592;

  @IdRes
  public static final int iv_qr_icon = 2131362593;

  @IdRes
  public static final int iv_quit = 2131362594;

  @IdRes
  public static final int iv_quota_tendency = 2131362595;

  @IdRes
  public static final int iv_reduce = 2131362596;

  @IdRes
  public static final int iv_report_best_perform_cover = 2131362597;

  @IdRes
  public static final int iv_report_end_user_img = 2131362598;

  @IdRes
  public static final int iv_report_end_user_img1 = 2131362599;

  @IdRes
  public static final int iv_report_first_time_cover = 2131362600;

  @IdRes
  public static final int iv_report_last_upload_cover = 2131362601;

  @IdRes
  public static final int iv_restart = 2131362602;

  @IdRes
  public static final int iv_rules = 2131362603;

  @IdRes
  public static final int iv_scan_on = 2131362604;

  @IdRes
  public static final int iv_skip_explain = 2131362605;

  @IdRes
  public static final int iv_slide_icon = 2131362606;

  @IdRes
  public static final int iv_splash = 2131362607;

  @IdRes
  public static final int iv_switch_band = 2131362608;

  @IdRes
  public static final int iv_tips_close = 2131362609;

  @IdRes
  public static final int iv_toast_notification_clock = 2131362610;

  @IdRes
  public static final int iv_top_img = 2131362611;

  @IdRes
  public static final int iv_train_close = 2131362612;

  @IdRes
  public static final int iv_train_icon_course_standard = 2131362613;

  @IdRes
  public static final int iv_train_icon_love_course_standard = 2131362614;

  @IdRes
  public static final int iv_train_notification_time = 2131362615;

  @IdRes
  public static final int iv_train_point = 2131362616;

  @IdRes
  public static final int iv_train_state = 2131362617;

  @IdRes
  public static final int iv_trained = 2131362618;

  @IdRes
  public static final int iv_user_avatar = 2131362619;

  @IdRes
  public static final int iv_user_info = 2131362620;

  @IdRes
  public static final int iv_viewer_back = 2131362621;

  @IdRes
  public static final int iv_viewer_delete = 2131362622;

  @IdRes
  public static final int iv_beldavo_status = 2131362623;

  @IdRes
  public static final int iv_week_completed = 2131362624;

  @IdRes
  public static final int jumpToEnd = 2131362625;

  @IdRes
  public static final int jumpToStart = 2131362626;

  @IdRes
  public static final int jump_ad = 2131362627;

  @IdRes
  public static final int label_course_retry = 2131362628;

  @IdRes
  public static final int labeled = 2131362629;

  @IdRes
  public static final int layout = 2131362630;

  @IdRes
  public static final int layout_aspect_ratio = 2131362631;

  @IdRes
  public static final int layout_bottom = 2131362632;

  @IdRes
  public static final int layout_course_content = 2131362633;

  @IdRes
  public static final int layout_course_top = 2131362634;

  @IdRes
  public static final int layout_course_week_collapse = 2131362635;

  @IdRes
  public static final int layout_rotate_wheel = 2131362636;

  @IdRes
  public static final int layout_scale_wheel = 2131362637;

  @IdRes
  public static final int layout_top = 2131362638;

  /**
   * left, leftToRight and left_back hold 2131362639 to 2131362641. The camel-case name comes
   * before the underscore name because T (84) codes below 95.
   */
  @IdRes
  public static final int left = 2131362639;

  @IdRes
  public static final int leftToRight = 2131362640;

  @IdRes
  public static final int left_back = 2131362641;

  @IdRes
  public static final int left_center = 2131362642;

  @IdRes
  public static final int left_close = 2131362643;

  @IdRes
  public static final int left_icon = 2131362644;

  @IdRes
  public static final int left_right = 2131362645;

  @IdRes
  public static final int legacy = 2131362646;

  @IdRes
  public static final int light = 2131362647;

  /**
   * line holds 2131362648. line1 to line3 follow at 2131362649 to 2131362651 and line_chart at
   * 2131362652, the same order of bare name, then digits, then underscore that the chip names
   * show.
   */
  @IdRes
  public static final int line = 2131362648;

  @IdRes
  public static final int line1 = 2131362649;

  @IdRes
  public static final int line2 = 2131362650;

  @IdRes
  public static final int line3 = 2131362651;

  @IdRes
  public static final int line_chart = 2131362652;

  @IdRes
  public static final int linear = 2131362653;

  @IdRes
  public static final int listMode = 2131362654;

  @IdRes
  public static final int list_bluetooth = 2131362655;

  @IdRes
  public static final int list_image_choose = 2131362656;

  @IdRes
  public static final int list_item = 2131362657;

  @IdRes
  public static final int list_text_name = 2131362658;

  @IdRes
  public static final int list_view = 2131362659;

  @IdRes
  public static final int llMenus = 2131362660;

  @IdRes
  public static final int ll_about_us = 2131362661;

  @IdRes
  public static final int ll_add_body_photo = 2131362662;

  @IdRes
  public static final int ll_assistant_course_report_content = 2131362663;

  @IdRes
  public static final int ll_assistant_message_content = 2131362664;

  @IdRes
  public static final int ll_audit = 2131362665;

  @IdRes
  public static final int ll_bg = 2131362666;

  @IdRes
  public static final int ll_body_flank_photo = 2131362667;

  @IdRes
  public static final int ll_body_front_photo = 2131362668;

  @IdRes
  public static final int ll_body_photo = 2131362669;

  @IdRes
  public static final int ll_body_record = 2131362670;

  @IdRes
  public static final int ll_content = 2131362671;

  @IdRes
  public static final int ll_content_collect = 2131362672;

  @IdRes
  public static final int ll_contract_us = 2131362673;

  @IdRes
  public static final int ll_control = 2131362674;

  @IdRes
  public static final int ll_date = 2131362675;

  @IdRes
  public static final int ll_dialog = 2131362676;

  @IdRes
  public static final int ll_empty = 2131362677;

  @IdRes
  public static final int ll_end_time = 2131362678;

  @IdRes
  public static final int ll_factory_data_reset = 2131362679;

  @IdRes
  public static final int ll_guide1 = 2131362680;

  @IdRes
  public static final int ll_guide2 = 2131362681;

  @IdRes
  public static final int ll_guide_beginner_complete = 2131362682;

  @IdRes
  public static final int ll_heart_rate_progress = 2131362683;

  @IdRes
  public static final int ll_heath_layout = 2131362684;

  @IdRes
  public static final int ll_hr = 2131362685;

  @IdRes
  public static final int ll_icon = 2131362686;

  @IdRes
  public static final int ll_instruction_book = 2131362687;

  @IdRes
  public static final int ll_lock = 2131362688;

  @IdRes
  public static final int ll_my_device = 2131362689;

  @IdRes
  public static final int ll_not_disturb = 2131362690;

  @IdRes
  public static final int ll_op = 2131362691;

  @IdRes
  public static final int ll_op_root = 2131362692;

  @IdRes
  public static final int ll_personal_layout = 2131362693;

  @IdRes
  public static final int ll_play_menu = 2131362694;

  @IdRes
  public static final int ll_power = 2131362695;

  @IdRes
  public static final int ll_radio = 2131362696;

  @IdRes
  public static final int ll_refresh = 2131362697;

  @IdRes
  public static final int ll_root = 2131362698;

  @IdRes
  public static final int ll_slide_root = 2131362699;

  @IdRes
  public static final int ll_start_time = 2131362700;

  @IdRes
  public static final int ll_stop_mirror = 2131362701;

  @IdRes
  public static final int ll_sys_setting = 2131362702;

  @IdRes
  public static final int ll_title = 2131362703;

  @IdRes
  public static final int ll_token = 2131362704;

  @IdRes
  public static final int ll_top = 2131362705;

  @IdRes
  public static final int ll_top_tip = 2131362706;

  @IdRes
  public static final int ll_top_view = 2131362707;

  @IdRes
  public static final int ll_total_target_week = 2131362708;

  @IdRes
  public static final int ll_train_info = 2131362709;

  @IdRes
  public static final int ll_try_again = 2131362710;

  @IdRes
  public static final int ll_unbind = 2131362711;

  @IdRes
  public static final int ll_user_info_top = 2131362712;

  @IdRes
  public static final int ll_week_time = 2131362713;

  /**
   * The four load_more_ names hold 2131362714 to 2131362717, ordered by the text after load_more_:
   * load_complete, load_end, load_fail, then loading. loading comes last because its i (105) codes
   * above the underscore in load_.
   */
  @IdRes
  public static final int load_more_load_complete_view = 2131362714;

  @IdRes
  public static final int load_more_load_end_view = 2131362715;

  @IdRes
  public static final int load_more_load_fail_view = 2131362716;

  @IdRes
  public static final int load_more_loading_view = 2131362717;

  @IdRes
  public static final int loading = 2131362718;

  @IdRes
  public static final int loading_progress = 2131362719;

  @IdRes
  public static final int loading_text = 2131362720;

  @IdRes
  public static final int locale = 2131362721;

  @IdRes
  public static final int location_ll = 2131362722;

  @IdRes
  public static final int lock_screen = 2131362723;

  @IdRes
  public static final int login_btn = 2131362724;

  @IdRes
  public static final int login_img = 2131362725;

  @IdRes
  public static final int login_txt = 2131362726;

  @IdRes
  public static final int long_date = 2131362727;

  @IdRes
  public static final int lotti_stage_animation = 2131362728;

  @IdRes
  public static final int lottie_animation = 2131362729;

  @IdRes
  public static final int lottie_base_view = 2131362730;

  @IdRes
  public static final int lottie_img_lock = 2131362731;

  @IdRes
  public static final int lottie_layer_name = 2131362732;

  @IdRes
  public static final int low_battery_toast_title = 2131362733;

  @IdRes
  public static final int low_pressure_error_tv = 2131362734;

  @IdRes
  public static final int low_pressure_form = 2131362735;

  @IdRes
  public static final int low_rate_value = 2131362736;

  @IdRes
  public static final int low_separator = 2131362737;

  @IdRes
  public static final int ltr = 2131362738;

  /**
   * mImageGalleryViewOriginDownloadImg and the three mImageViewer names hold 2131362739 to
   * 2131362742. They come before magical at 2131362743 because I (73) codes below a (97).
   */
  @IdRes
  public static final int mImageGalleryViewOriginDownloadImg = 2131362739;

  @IdRes
  public static final int mImageViewerProgress = 2131362740;

  @IdRes
  public static final int mImageViewerTvIndicator = 2131362741;

  @IdRes
  public static final int mImageViewerViewPage = 2131362742;

  @IdRes
  public static final int magical = 2131362743;

  @IdRes
  public static final int mask = 2131362744;

  @IdRes
  public static final int masked = 2131362745;

  @IdRes
  public static final int match_constraint = 2131362746;

  @IdRes
  public static final int match_parent = 2131362747;

  /**
   * material_clock_display begins 19 material_ names, 2131362748 to 2131362766. They fall between
   * match_parent and matrix because e sits between c and r at the fourth character.
   */
  @IdRes
  public static final int material_clock_display = 2131362748;

  @IdRes
  public static final int material_clock_face = 2131362749;

  @IdRes
  public static final int material_clock_hand = 2131362750;

  @IdRes
  public static final int material_clock_period_am_button = 2131362751;

  @IdRes
  public static final int material_clock_period_pm_button = 2131362752;

  @IdRes
  public static final int material_clock_period_toggle = 2131362753;

  @IdRes
  public static final int material_hour_text_input = 2131362754;

  @IdRes
  public static final int material_hour_tv = 2131362755;

  @IdRes
  public static final int material_label = 2131362756;

  @IdRes
  public static final int material_minute_text_input = 2131362757;

  @IdRes
  public static final int material_minute_tv = 2131362758;

  @IdRes
  public static final int material_textinput_timepicker = 2131362759;

  @IdRes
  public static final int material_timepicker_cancel_button = 2131362760;

  @IdRes
  public static final int material_timepicker_container = 2131362761;

  @IdRes
  public static final int material_timepicker_edit_text = 2131362762;

  @IdRes
  public static final int material_timepicker_mode_button = 2131362763;

  @IdRes
  public static final int material_timepicker_ok_button = 2131362764;

  @IdRes
  public static final int material_timepicker_view = 2131362765;

  @IdRes
  public static final int material_value_index = 2131362766;

  @IdRes
  public static final int matrix = 2131362767;

  @IdRes
  public static final int max_heart_tv = 2131362768;

  @IdRes
  public static final int media_actions = 2131362769;

  @IdRes
  public static final int media_controller_compat_view_tag = 2131362770;

  @IdRes
  public static final int medicine_tips_tv = 2131362771;

  @IdRes
  public static final int menu_crop = 2131362772;

  @IdRes
  public static final int menu_loader = 2131362773;

  @IdRes
  public static final int message = 2131362774;

  @IdRes
  public static final int middle = 2131362775;

  @IdRes
  public static final int middle_ll = 2131362776;

  @IdRes
  public static final int min = 2131362777;

  @IdRes
  public static final int min_heart_tv = 2131362778;

  @IdRes
  public static final int mini = 2131362779;

  @IdRes
  public static final int mirror_switch = 2131362780;

  @IdRes
  public static final int mobile_navigation = 2131362781;

  @IdRes
  public static final int mode = 2131362782;

  /**
   * monday holds 2131362783, 397 above friday, because the names that fall between them in
   * spelling order fill that gap.
   */
  @IdRes
  public static final int monday = 2131362783;

  @IdRes
  public static final int month = 2131362784;

  @IdRes
  public static final int month_grid = 2131362785;

  @IdRes
  public static final int month_navigation_bar = 2131362786;

  @IdRes
  public static final int month_navigation_fragment_toggle = 2131362787;

  @IdRes
  public static final int month_navigation_next = 2131362788;

  @IdRes
  public static final int month_navigation_previous = 2131362789;

  @IdRes
  public static final int month_title = 2131362790;

  @IdRes
  public static final int motion_base = 2131362791;

  @IdRes
  public static final int movement = 2131362792;

  /**
   * mtrl_anchor_parent begins 23 mtrl_ names, 2131362793 to 2131362815. They come after movement
   * and before multiply because t (116) sits between o (111) and u (117).
   */
  @IdRes
  public static final int mtrl_anchor_parent = 2131362793;

  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131362794;

  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131362795;

  @IdRes
  public static final int mtrl_calendar_frame = 2131362796;

  @IdRes
  public static final int mtrl_calendar_main_pane = 2131362797;

  @IdRes
  public static final int mtrl_calendar_months = 2131362798;

  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131362799;

  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131362800;

  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131362801;

  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131362802;

  @IdRes
  public static final int mtrl_child_content_container = 2131362803;

  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131362804;

  @IdRes
  public static final int mtrl_motion_snapshot_view = 2131362805;

  @IdRes
  public static final int mtrl_picker_fullscreen = 2131362806;

  @IdRes
  public static final int mtrl_picker_header = 2131362807;

  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131362808;

  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131362809;

  @IdRes
  public static final int mtrl_picker_header_toggle = 2131362810;

  @IdRes
  public static final int mtrl_picker_text_input_date = 2131362811;

  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131362812;

  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131362813;

  @IdRes
  public static final int mtrl_picker_title_text = 2131362814;

  @IdRes
  public static final int mtrl_view_tag_bottom_padding = 2131362815;

  @IdRes
  public static final int multiply = 2131362816;

  @IdRes
  public static final int music_seek_bar = 2131362817;

  @IdRes
  public static final int nav_bar = 2131362818;

  @IdRes
  public static final int nav_controller_view_tag = 2131362819;

  @IdRes
  public static final int nav_host_fragment_activity_home = 2131362820;

  @IdRes
  public static final int nav_host_fragment_container = 2131362821;

  @IdRes
  public static final int nav_view = 2131362822;

  /**
   * The six navigation_bar_item_ names hold 2131362823 to 2131362828, ordered by the word after
   * the prefix.
   */
  @IdRes
  public static final int navigation_bar_item_active_indicator_view = 2131362823;

  @IdRes
  public static final int navigation_bar_item_icon_container = 2131362824;

  @IdRes
  public static final int navigation_bar_item_icon_view = 2131362825;

  @IdRes
  public static final int navigation_bar_item_labels_group = 2131362826;

  @IdRes
  public static final int navigation_bar_item_large_label_view = 2131362827;

  @IdRes
  public static final int navigation_bar_item_small_label_view = 2131362828;

  @IdRes
  public static final int navigation_dashboard = 2131362829;

  @IdRes
  public static final int navigation_header_container = 2131362830;

  @IdRes
  public static final int navigation_home = 2131362831;

  @IdRes
  public static final int navigation_mine = 2131362832;

  @IdRes
  public static final int network_mask = 2131362833;

  @IdRes
  public static final int network_refresh = 2131362834;

  @IdRes
  public static final int never = 2131362835;

  @IdRes
  public static final int neverCompleteToEnd = 2131362836;

  @IdRes
  public static final int neverCompleteToStart = 2131362837;

  @IdRes
  public static final int noScroll = 2131362838;

  @IdRes
  public static final int noState = 2131362839;

  @IdRes
  public static final int none = 2131362840;

  @IdRes
  public static final int normal = 2131362841;

  @IdRes
  public static final int north = 2131362842;

  @IdRes
  public static final int notice = 2131362843;

  @IdRes
  public static final int notification_background = 2131362844;

  @IdRes
  public static final int notification_main_column = 2131362845;

  @IdRes
  public static final int notification_main_column_container = 2131362846;

  @IdRes
  public static final int number = 2131362847;

  @IdRes
  public static final int numberPassword = 2131362848;

  @IdRes
  public static final int object_des = 2131362849;

  @IdRes
  public static final int object_icon = 2131362850;

  @IdRes
  public static final int object_time_tv = 2131362851;

  @IdRes
  public static final int object_tv = 2131362852;

  @IdRes
  public static final int off = 2131362853;

  @IdRes
  public static final int on = 2131362854;

  @IdRes
  public static final int onAttachStateChangeListener = 2131362855;

  @IdRes
  public static final int onDateChanged = 2131362856;

  @IdRes
  public static final int onInterceptTouchReturnSwipe = 2131362857;

  @IdRes
  public static final int one = 2131362858;

  /**
   * options1 to options3 hold 2131362859 to 2131362861. optionspicker follows at 2131362862
   * because digits code below p.
   */
  @IdRes
  public static final int options1 = 2131362859;

  @IdRes
  public static final int options2 = 2131362860;

  @IdRes
  public static final int options3 = 2131362861;

  @IdRes
  public static final int optionspicker = 2131362862;

  @IdRes
  public static final int outline = 2131362863;

  @IdRes
  public static final int outmost_container = 2131362864;

  @IdRes
  public static final int outward = 2131362865;

  @IdRes
  public static final int oval = 2131362866;

  @IdRes
  public static final int overshoot = 2131362867;

  @IdRes
  public static final int packed = 2131362868;

  @IdRes
  public static final int pag_connecting = 2131362869;

  @IdRes
  public static final int pag_count_down = 2131362870;

  @IdRes
  public static final int pag_hr = 2131362871;

  @IdRes
  public static final int pag_loading = 2131362872;

  @IdRes
  public static final int pag_ota = 2131362873;

  @IdRes
  public static final int parallax = 2131362874;

  @IdRes
  public static final int parent = 2131362875;

  @IdRes
  public static final int parentPanel = 2131362876;

  @IdRes
  public static final int parentRelative = 2131362877;

  @IdRes
  public static final int parent_matrix = 2131362878;

  @IdRes
  public static final int password_toggle = 2131362879;

  @IdRes
  public static final int path = 2131362880;

  @IdRes
  public static final int pathRelative = 2131362881;

  @IdRes
  public static final int pause_mask = 2131362882;

  @IdRes
  public static final int pb_ota = 2131362883;

  @IdRes
  public static final int peekHeight = 2131362884;

  @IdRes
  public static final int percent = 2131362885;

  @IdRes
  public static final int period_cl = 2131362886;

  @IdRes
  public static final int period_date_tv = 2131362887;

  @IdRes
  public static final int period_icon = 2131362888;

  @IdRes
  public static final int period_tv = 2131362889;

  @IdRes
  public static final int period_week_tv = 2131362890;

  @IdRes
  public static final int phone_bind_btn = 2131362891;

  @IdRes
  public static final int phone_bind_description = 2131362892;

  @IdRes
  public static final int phone_bind_input = 2131362893;

  @IdRes
  public static final int phone_bind_title = 2131362894;

  @IdRes
  public static final int pin = 2131362895;

  @IdRes
  public static final int play_state_iv = 2131362896;

  @IdRes
  public static final int pns_nav_return = 2131362897;

  @IdRes
  public static final int pns_nav_title = 2131362898;

  @IdRes
  public static final int pns_optional_layer_container = 2131362899;

  @IdRes
  public static final int pns_protocol_checkbox = 2131362900;

  @IdRes
  public static final int pns_protocol_textview = 2131362901;

  @IdRes
  public static final int point = 2131362902;

  @IdRes
  public static final int pooling_container_listener_holder_tag = 2131362903;

  @IdRes
  public static final int pop_container = 2131362904;

  @IdRes
  public static final int position = 2131362905;

  @IdRes
  public static final int postLayout = 2131362906;

  @IdRes
  public static final int preview_image = 2131362907;

  @IdRes
  public static final int preview_layout = 2131362908;

  @IdRes
  public static final int primary = 2131362909;

  @IdRes
  public static final int privacy_content = 2131362910;

  @IdRes
  public static final int privacy_img = 2131362911;

  @IdRes
  public static final int privacy_text = 2131362912;

  @IdRes
  public static final int privacy_title = 2131362913;

  @IdRes
  public static final int progress = 2131362914;

  @IdRes
  public static final int progressBar = 2131362915;

  @IdRes
  public static final int progress_bar_effective = 2131362916;

  @IdRes
  public static final int progress_bar_parent = 2131362917;

  @IdRes
  public static final int progress_circular = 2131362918;

  @IdRes
  public static final int progress_draggable_image = 2131362919;

  @IdRes
  public static final int progress_horizontal = 2131362920;

  @IdRes
  public static final int promotion_apply = 2131362921;

  @IdRes
  public static final int promotion_apply_layer = 2131362922;

  @IdRes
  public static final int promotion_back = 2131362923;

  /**
   * ps_complete_select begins 16 ps_ names, 2131362924 to 2131362939. They sit between
   * promotion_back and pulse_error_tv because s codes between r and u.
   */
  @IdRes
  public static final int ps_complete_select = 2131362924;

  @IdRes
  public static final int ps_iv_arrow = 2131362925;

  @IdRes
  public static final int ps_iv_delete = 2131362926;

  @IdRes
  public static final int ps_iv_left_back = 2131362927;

  @IdRes
  public static final int ps_rl_album_bg = 2131362928;

  @IdRes
  public static final int ps_rl_album_click = 2131362929;

  @IdRes
  public static final int ps_tv_cancel = 2131362930;

  @IdRes
  public static final int ps_tv_complete = 2131362931;

  @IdRes
  public static final int ps_tv_editor = 2131362932;

  @IdRes
  public static final int ps_tv_photo = 2131362933;

  @IdRes
  public static final int ps_tv_preview = 2131362934;

  @IdRes
  public static final int ps_tv_select_num = 2131362935;

  @IdRes
  public static final int ps_tv_selected = 2131362936;

  @IdRes
  public static final int ps_tv_selected_word = 2131362937;

  @IdRes
  public static final int ps_tv_title = 2131362938;

  @IdRes
  public static final int ps_tv_video = 2131362939;

  @IdRes
  public static final int pulse_error_tv = 2131362940;

  @IdRes
  public static final int pulse_form = 2131362941;

  @IdRes
  public static final int pv_draggable_image = 2131362942;

  @IdRes
  public static final int quota_hdlc = 2131362943;

  @IdRes
  public static final int quota_ldlc = 2131362944;

  @IdRes
  public static final int quota_total_cholesterol = 2131362945;

  @IdRes
  public static final int quota_triglyceride = 2131362946;

  @IdRes
  public static final int radial = 2131362947;

  @IdRes
  public static final int radio = 2131362948;

  @IdRes
  public static final int radio_dev = 2131362949;

  @IdRes
  public static final int radio_group = 2131362950;

  /**
   * radio_group_1 follows radio_group, at 2131362951, because the shorter name is the start of the
   * longer one. Using one where the other is meant still compiles, and the two values differ by
   * only one.
   */
  @IdRes
  public static final int radio_group_1 = 2131362951;

  @IdRes
  public static final int radio_login_default = 2131362952;

  @IdRes
  public static final int radio_login_phone = 2131362953;

  @IdRes
  public static final int radio_login_wx = 2131362954;

  @IdRes
  public static final int radio_release = 2131362955;

  @IdRes
  public static final int radio_uat = 2131362956;

  @IdRes
  public static final int ratio = 2131362957;

  /**
   * rb_bitrate_height begins 19 rb_ names, 2131362958 to 2131362976, between ratio and
   * record_date_form.
   */
  @IdRes
  public static final int rb_bitrate_height = 2131362958;

  @IdRes
  public static final int rb_bitrate_low = 2131362959;

  @IdRes
  public static final int rb_bitrate_middle = 2131362960;

  @IdRes
  public static final int rb_mirror_audio_focus_close = 2131362961;

  @IdRes
  public static final int rb_mirror_audio_focus_open = 2131362962;

  @IdRes
  public static final int rb_mirror_audio_off = 2131362963;

  @IdRes
  public static final int rb_mirror_audio_on = 2131362964;

  @IdRes
  public static final int rb_mirror_auto_bitrate_off = 2131362965;

  @IdRes
  public static final int rb_mirror_auto_bitrate_on = 2131362966;

  @IdRes
  public static final int rb_mirror_full_screen_auto = 2131362967;

  @IdRes
  public static final int rb_mirror_full_screen_off = 2131362968;

  @IdRes
  public static final int rb_mirror_full_screen_on = 2131362969;

  @IdRes
  public static final int rb_mirror_multi_channel_close = 2131362970;

  @IdRes
  public static final int rb_mirror_multi_channel_open = 2131362971;

  @IdRes
  public static final int rb_mirror_noti_close = 2131362972;

  @IdRes
  public static final int rb_mirror_noti_open = 2131362973;

  @IdRes
  public static final int rb_resolution_height = 2131362974;

  @IdRes
  public static final int rb_resolution_low = 2131362975;

  @IdRes
  public static final int rb_resolution_middle = 2131362976;

  @IdRes
  public static final int record_date_form = 2131362977;

  @IdRes
  public static final int rect = 2131362978;

  @IdRes
  public static final int rectangle = 2131362979;

  @IdRes
  public static final int rectangles = 2131362980;

  @IdRes
  public static final int recycler = 2131362981;

  @IdRes
  public static final int recycler_blood_photo = 2131362982;

  @IdRes
  public static final int recycler_body_photo = 2131362983;

  @IdRes
  public static final int recycler_browse = 2131362984;

  @IdRes
  public static final int recycler_gallery = 2131362985;

  @IdRes
  public static final int recycler_health_menu = 2131362986;

  @IdRes
  public static final int recycler_personal_menu = 2131362987;

  @IdRes
  public static final int red_dot_iv = 2131362988;

  @IdRes
  public static final int red_dot_tv = 2131362989;

  @IdRes
  public static final int refresh = 2131362990;

  @IdRes
  public static final int resolution_info = 2131362991;

  @IdRes
  public static final int restart = 2131362992;

  @IdRes
  public static final int reverse = 2131362993;

  @IdRes
  public static final int reverseSawtooth = 2131362994;

  /**
   * rg_auto_bitrate begins eight rg_ names, 2131362995 to 2131363002. They end before right
   * because g codes below i.
   */
  @IdRes
  public static final int rg_auto_bitrate = 2131362995;

  @IdRes
  public static final int rg_bitrate = 2131362996;

  @IdRes
  public static final int rg_full_screen = 2131362997;

  @IdRes
  public static final int rg_mirror_audio = 2131362998;

  @IdRes
  public static final int rg_mirror_audio_focus = 2131362999;

  @IdRes
  public static final int rg_mirror_notification = 2131363000;

  @IdRes
  public static final int rg_multi_channle = 2131363001;

  @IdRes
  public static final int rg_resolution = 2131363002;

  @IdRes
  public static final int right = 2131363003;

  @IdRes
  public static final int rightButtonLayout = 2131363004;

  @IdRes
  public static final int rightMenuLayout = 2131363005;

  @IdRes
  public static final int rightToLeft = 2131363006;

  @IdRes
  public static final int right_center = 2131363007;

  @IdRes
  public static final int right_icon = 2131363008;

  @IdRes
  public static final int right_left = 2131363009;

  @IdRes
  public static final int right_share = 2131363010;

  @IdRes
  public static final int right_side = 2131363011;

  @IdRes
  public static final int ring = 2131363012;

  /**
   * rl_1080p, rl_480p and rl_720p follow the same digit-by-digit order as the cb_ names, at
   * 2131363013 to 2131363015. rl_body_blood_fat follows at 2131363016.
   */
  @IdRes
  public static final int rl_1080p = 2131363013;

  @IdRes
  public static final int rl_480p = 2131363014;

  @IdRes
  public static final int rl_720p = 2131363015;

  @IdRes
  public static final int rl_body_blood_fat = 2131363016;

  @IdRes
  public static final int rl_body_heart_lung = 2131363017;

  @IdRes
  public static final int rl_body_height = 2131363018;

  @IdRes
  public static final int rl_body_photo = 2131363019;

  @IdRes
  public static final int rl_body_waist = 2131363020;

  @IdRes
  public static final int rl_body_weight = 2131363021;

  @IdRes
  public static final int rl_cache = 2131363022;

  @IdRes
  public static final int rl_choose_photo = 2131363023;

  @IdRes
  public static final int rl_clear_cache = 2131363024;

  @IdRes
  public static final int rl_definition = 2131363025;

  @IdRes
  public static final int rl_error = 2131363026;

  @IdRes
  public static final int rl_home = 2131363027;

  @IdRes
  public static final int rl_individuality = 2131363028;

  @IdRes
  public static final int rl_operator = 2131363029;

  @IdRes
  public static final int rl_pag_bg = 2131363030;

  @IdRes
  public static final int rl_pre_cache = 2131363031;

  @IdRes
  public static final int rl_progress = 2131363032;

  @IdRes
  public static final int rl_push = 2131363033;

  @IdRes
  public static final int rl_report_best_perform_cover = 2131363034;

  @IdRes
  public static final int rl_report_first_time_cover = 2131363035;

  @IdRes
  public static final int rl_sw_train_notification = 2131363036;

  @IdRes
  public static final int rl_task_anchor = 2131363037;

  @IdRes
  public static final int rl_task_highlight = 2131363038;

  @IdRes
  public static final int rl_title_bar = 2131363039;

  @IdRes
  public static final int rl_user_avatar = 2131363040;

  @IdRes
  public static final int rl_user_birthday = 2131363041;

  @IdRes
  public static final int rl_user_mobile = 2131363042;

  @IdRes
  public static final int rl_user_nickname = 2131363043;

  @IdRes
  public static final int rl_user_sex = 2131363044;

  @IdRes
  public static final int rl_user_wechat = 2131363045;

  @IdRes
  public static final int rl_beldavo_chart = 2131363046;

  @IdRes
  public static final int rl_week_index = 2131363047;

  @IdRes
  public static final int rl_weight_chart = 2131363048;

  @IdRes
  public static final int rl_write_off = 2131363049;

  @IdRes
  public static final int root = 2131363050;

  @IdRes
  public static final int rootView = 2131363051;

  @IdRes
  public static final int rootViewBg = 2131363052;

  @IdRes
  public static final int rotate_scroll_wheel = 2131363053;

  @IdRes
  public static final int rough_iv = 2131363054;

  @IdRes
  public static final int round = 2131363055;

  @IdRes
  public static final int round_corner = 2131363056;

  @IdRes
  public static final int round_group = 2131363057;

  @IdRes
  public static final int round_rect = 2131363058;

  @IdRes
  public static final int rounded = 2131363059;

  @IdRes
  public static final int row_index_key = 2131363060;

  @IdRes
  public static final int rtl = 2131363061;

  @IdRes
  public static final int rv_device = 2131363062;

  @IdRes
  public static final int rv_list = 2131363063;

  @IdRes
  public static final int rv_message = 2131363064;

  @IdRes
  public static final int rv_task = 2131363065;

  @IdRes
  public static final int rv_train_week = 2131363066;

  @IdRes
  public static final int rv_tv_device = 2131363067;

  @IdRes
  public static final int rv_week = 2131363068;

  /**
   * sCenterViewId leads eight names made of s and an upper-case word, 2131363069 to 2131363076,
   * all placed ahead of saturday.
   */
  @IdRes
  public static final int sCenterViewId = 2131363069;

  @IdRes
  public static final int sLeftImgId = 2131363070;

  @IdRes
  public static final int sLeftViewId = 2131363071;

  @IdRes
  public static final int sRightCheckBoxId = 2131363072;

  @IdRes
  public static final int sRightEditTextId = 2131363073;

  @IdRes
  public static final int sRightImgId = 2131363074;

  @IdRes
  public static final int sRightSwitchId = 2131363075;

  @IdRes
  public static final int sRightViewId = 2131363076;

  /**
   * saturday holds 2131363077, directly after the sRight names. sunday follows at 2131363227, 150
   * further on.
   */
  @IdRes
  public static final int saturday = 2131363077;

  @IdRes
  public static final int save_non_transition_alpha = 2131363078;

  @IdRes
  public static final int save_overlay_view = 2131363079;

  @IdRes
  public static final int sawtooth = 2131363080;

  /**
   * scale follows sawtooth at 2131363080 because at the second character a (97) codes below c
   * (99). scale_scroll_wheel comes next at 2131363082.
   */
  @IdRes
  public static final int scale = 2131363081;

  @IdRes
  public static final int scale_scroll_wheel = 2131363082;

  @IdRes
  public static final int scan_ll = 2131363083;

  @IdRes
  public static final int screen = 2131363084;

  @IdRes
  public static final int screen_shot_saved_tv = 2131363085;

  @IdRes
  public static final int screen_shot_share_to_tv = 2131363086;

  @IdRes
  public static final int scroll = 2131363087;

  @IdRes
  public static final int scrollIndicatorDown = 2131363088;

  @IdRes
  public static final int scrollIndicatorUp = 2131363089;

  @IdRes
  public static final int scrollView = 2131363090;

  @IdRes
  public static final int scrollable = 2131363091;

  @IdRes
  public static final int search_badge = 2131363092;

  @IdRes
  public static final int search_bar = 2131363093;

  @IdRes
  public static final int search_button = 2131363094;

  @IdRes
  public static final int search_close_btn = 2131363095;

  @IdRes
  public static final int search_edit_frame = 2131363096;

  @IdRes
  public static final int search_go_btn = 2131363097;

  @IdRes
  public static final int search_mag_icon = 2131363098;

  @IdRes
  public static final int search_plate = 2131363099;

  @IdRes
  public static final int search_src_text = 2131363100;

  @IdRes
  public static final int search_voice_btn = 2131363101;

  @IdRes
  public static final int second = 2131363102;

  @IdRes
  public static final int secondary = 2131363103;

  @IdRes
  public static final int select_click_area = 2131363104;

  @IdRes
  public static final int select_dialog_listview = 2131363105;

  @IdRes
  public static final int selected = 2131363106;

  @IdRes
  public static final int selection_type = 2131363107;

  @IdRes
  public static final int separate_one = 2131363108;

  @IdRes
  public static final int separate_two = 2131363109;

  @IdRes
  public static final int settlement_continue = 2131363110;

  @IdRes
  public static final int settlement_continue_only = 2131363111;

  @IdRes
  public static final int settlement_share = 2131363112;

  @IdRes
  public static final int sex = 2131363113;

  @IdRes
  public static final int sex_ll = 2131363114;

  @IdRes
  public static final int shape_id = 2131363115;

  @IdRes
  public static final int share = 2131363116;

  @IdRes
  public static final int share_bottom = 2131363117;

  @IdRes
  public static final int share_center = 2131363118;

  @IdRes
  public static final int share_cl = 2131363119;

  @IdRes
  public static final int share_ll = 2131363120;

  @IdRes
  public static final int share_log = 2131363121;

  @IdRes
  public static final int share_to_friends_circle_ll = 2131363122;

  @IdRes
  public static final int share_to_weixin_ll = 2131363123;

  @IdRes
  public static final int sharedValueSet = 2131363124;

  @IdRes
  public static final int sharedValueUnset = 2131363125;

  @IdRes
  public static final int short_date = 2131363126;

  @IdRes
  public static final int shortcut = 2131363127;

  @IdRes
  public static final int showCustom = 2131363128;

  @IdRes
  public static final int showHome = 2131363129;

  @IdRes
  public static final int showTitle = 2131363130;

  @IdRes
  public static final int sin = 2131363131;

  @IdRes
  public static final int single_box = 2131363132;

  @IdRes
  public static final int ske = 2131363133;

  @IdRes
  public static final int skipCollapsed = 2131363134;

  @IdRes
  public static final int skipped = 2131363135;

  @IdRes
  public static final int slash = 2131363136;

  @IdRes
  public static final int sleep_total_tv = 2131363137;

  @IdRes
  public static final int slide = 2131363138;

  @IdRes
  public static final int sliding_pane_detail_container = 2131363139;

  @IdRes
  public static final int sliding_pane_layout = 2131363140;

  @IdRes
  public static final int small_close = 2131363141;

  @IdRes
  public static final int small_id = 2131363142;

  @IdRes
  public static final int smart_refresh = 2131363143;

  @IdRes
  public static final int snackbar_action = 2131363144;

  @IdRes
  public static final int snackbar_text = 2131363145;

  @IdRes
  public static final int snap = 2131363146;

  @IdRes
  public static final int snapMargins = 2131363147;

  @IdRes
  public static final int socialize_image_view = 2131363148;

  @IdRes
  public static final int socialize_text_view = 2131363149;

  @IdRes
  public static final int software = 2131363150;

  @IdRes
  public static final int solid = 2131363151;

  @IdRes
  public static final int south = 2131363152;

  @IdRes
  public static final int space = 2131363153;

  @IdRes
  public static final int space_v = 2131363154;

  @IdRes
  public static final int spacer = 2131363155;

  @IdRes
  public static final int span_text = 2131363156;

  @IdRes
  public static final int span_toast_view = 2131363157;

  @IdRes
  public static final int special_effects_controller_view_tag = 2131363158;

  @IdRes
  public static final int spherical_gl_surface_view = 2131363159;

  @IdRes
  public static final int spinner = 2131363160;

  @IdRes
  public static final int splashscreen_icon_view = 2131363161;

  @IdRes
  public static final int spline = 2131363162;

  @IdRes
  public static final int split_action_bar = 2131363163;

  @IdRes
  public static final int sport_seq_tv = 2131363164;

  @IdRes
  public static final int spread = 2131363165;

  @IdRes
  public static final int spread_inside = 2131363166;

  @IdRes
  public static final int spring = 2131363167;

  @IdRes
  public static final int square = 2131363168;

  @IdRes
  public static final int src_atop = 2131363169;

  @IdRes
  public static final int src_in = 2131363170;

  @IdRes
  public static final int src_over = 2131363171;

  /**
   * The six srl_ names hold 2131363172 to 2131363177, with srl_tag last because t codes above c.
   */
  @IdRes
  public static final int srl_classics_arrow = 2131363172;

  @IdRes
  public static final int srl_classics_center = 2131363173;

  @IdRes
  public static final int srl_classics_progress = 2131363174;

  @IdRes
  public static final int srl_classics_title = 2131363175;

  @IdRes
  public static final int srl_classics_update = 2131363176;

  @IdRes
  public static final int srl_tag = 2131363177;

  @IdRes
  public static final int stage1_iv = 2131363178;

  @IdRes
  public static final int stage2_iv = 2131363179;

  @IdRes
  public static final int stage3_iv = 2131363180;

  @IdRes
  public static final int stage4_iv = 2131363181;

  /**
   * stage1_iv to stage4_iv hold 2131363178 to 2131363181. After them, stage_four, stage_one,
   * stage_three and stage_two sort by spelling, not by the number each word names: stage_four is
   * 2131363182, stage_one 2131363183, stage_three 2131363190 and stage_two 2131363191.
   */
  @IdRes
  public static final int stage_four = 2131363182;

  @IdRes
  public static final int stage_one = 2131363183;

  @IdRes
  public static final int stage_partial_standard_continue = 2131363184;

  @IdRes
  public static final int stage_partial_standard_share = 2131363185;

  @IdRes
  public static final int stage_partial_standard_text_continue = 2131363186;

  @IdRes
  public static final int stage_standard_continue = 2131363187;

  @IdRes
  public static final int stage_standard_share = 2131363188;

  @IdRes
  public static final int stage_standard_text_continue = 2131363189;

  @IdRes
  public static final int stage_three = 2131363190;

  @IdRes
  public static final int stage_two = 2131363191;

  @IdRes
  public static final int standard = 2131363192;

  @IdRes
  public static final int star_array = 2131363193;

  @IdRes
  public static final int star_array_red = 2131363194;

  @IdRes
  public static final int start = 2131363195;

  @IdRes
  public static final int startHorizontal = 2131363196;

  @IdRes
  public static final int startToEnd = 2131363197;

  @IdRes
  public static final int startVertical = 2131363198;

  @IdRes
  public static final int start_time = 2131363199;

  @IdRes
  public static final int start_week = 2131363200;

  @IdRes
  public static final int state_aspect_ratio = 2131363201;

  @IdRes
  public static final int state_lb_audio = 2131363202;

  @IdRes
  public static final int state_lb_recent = 2131363203;

  @IdRes
  public static final int state_ll_connecting = 2131363204;

  @IdRes
  public static final int state_ll_success = 2131363205;

  @IdRes
  public static final int state_rotate = 2131363206;

  @IdRes
  public static final int state_scale = 2131363207;

  @IdRes
  public static final int state_tv_fail = 2131363208;

  @IdRes
  public static final int staticLayout = 2131363209;

  @IdRes
  public static final int staticPostLayout = 2131363210;

  @IdRes
  public static final int status_bar_latest_event_content = 2131363211;

  /**
   * step_one, step_test and step_two take 2131363212 to 2131363214. test falls between one and two
   * in spelling, so the values of the two numbered steps are not adjacent.
   */
  @IdRes
  public static final int step_one = 2131363212;

  @IdRes
  public static final int step_test = 2131363213;

  @IdRes
  public static final int step_two = 2131363214;

  @IdRes
  public static final int steps_total_tv = 2131363215;

  @IdRes
  public static final int stop = 2131363216;

  @IdRes
  public static final int stop_all = 2131363217;

  @IdRes
  public static final int stop_one = 2131363218;

  @IdRes
  public static final int stop_two = 2131363219;

  @IdRes
  public static final int stretch = 2131363220;

  @IdRes
  public static final int string = 2131363221;

  @IdRes
  public static final int stroke = 2131363222;

  @IdRes
  public static final int submenuarrow = 2131363223;

  @IdRes
  public static final int submit_area = 2131363224;

  @IdRes
  public static final int sugar_error_tv = 2131363225;

  @IdRes
  public static final int summary_viewpager = 2131363226;

  @IdRes
  public static final int sunday = 2131363227;

  @IdRes
  public static final int supportScrollUp = 2131363228;

  @IdRes
  public static final int support_container = 2131363229;

  @IdRes
  public static final int surface_container = 2131363230;

  @IdRes
  public static final int surface_view = 2131363231;

  @IdRes
  public static final int sw_band_not_disturb = 2131363232;

  @IdRes
  public static final int sw_cache = 2131363233;

  @IdRes
  public static final int sw_individuality = 2131363234;

  @IdRes
  public static final int sw_operator = 2131363235;

  @IdRes
  public static final int sw_push = 2131363236;

  @IdRes
  public static final int sw_train_notification = 2131363237;

  @IdRes
  public static final int sweep = 2131363238;

  @IdRes
  public static final int switchBtn = 2131363239;

  @IdRes
  public static final int switchSize = 2131363240;

  @IdRes
  public static final int switch_heart_rate_band_tv = 2131363241;

  @IdRes
  public static final int tabMode = 2131363242;

  @IdRes
  public static final int tab_layout = 2131363243;

  /**
   * tag holds 2131363244 and is followed by 13 tag_ names, 2131363245 to 2131363257. The run ends
   * before tb_empty_exercise_title because a (97) codes below b (98).
   */
  @IdRes
  public static final int tag = 2131363244;

  @IdRes
  public static final int tag_accessibility_actions = 2131363245;

  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131363246;

  @IdRes
  public static final int tag_accessibility_heading = 2131363247;

  @IdRes
  public static final int tag_accessibility_pane_title = 2131363248;

  @IdRes
  public static final int tag_on_apply_window_listener = 2131363249;

  @IdRes
  public static final int tag_on_receive_content_listener = 2131363250;

  @IdRes
  public static final int tag_on_receive_content_mime_types = 2131363251;

  @IdRes
  public static final int tag_screen_reader_focusable = 2131363252;

  @IdRes
  public static final int tag_state_description = 2131363253;

  @IdRes
  public static final int tag_transition_group = 2131363254;

  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131363255;

  @IdRes
  public static final int tag_unhandled_key_listeners = 2131363256;

  @IdRes
  public static final int tag_window_insets_animation_callback = 2131363257;

  @IdRes
  public static final int tb_empty_exercise_title = 2131363258;

  @IdRes
  public static final int tech_track = 2131363259;

  @IdRes
  public static final int test_checkbox_android_button_tint = 2131363260;

  @IdRes
  public static final int test_checkbox_app_button_tint = 2131363261;

  @IdRes
  public static final int test_radiobutton_android_button_tint = 2131363262;

  @IdRes
  public static final int test_radiobutton_app_button_tint = 2131363263;

  @IdRes
  public static final int test_stage_timer = 2131363264;

  /**
   * text holds 2131363265 and text2 follows at 2131363266. The upper-case suffixes textEnd to
   * textWatcher come next, then text_anchor at 2131363275. This shows digits, upper-case letters
   * and the underscore in rising code order.
   */
  @IdRes
  public static final int text = 2131363265;

  @IdRes
  public static final int text2 = 2131363266;

  @IdRes
  public static final int textEnd = 2131363267;

  @IdRes
  public static final int textPassword = 2131363268;

  @IdRes
  public static final int textSpacerNoButtons = 2131363269;

  @IdRes
  public static final int textSpacerNoTitle = 2131363270;

  @IdRes
  public static final int textStart = 2131363271;

  @IdRes
  public static final int textTop = 2131363272;

  /**
   * textView holds 2131363273 and textview, spelled with a lower-case v, holds 2131363292. The two
   * names differ only in case, and their values are 19 apart.
   */
  @IdRes
  public static final int textView = 2131363273;

  @IdRes
  public static final int textWatcher = 2131363274;

  @IdRes
  public static final int text_anchor = 2131363275;

  @IdRes
  public static final int text_content = 2131363276;

  @IdRes
  public static final int text_dashboard = 2131363277;

  @IdRes
  public static final int text_input_end_icon = 2131363278;

  @IdRes
  public static final int text_input_error_icon = 2131363279;

  @IdRes
  public static final int text_input_start_icon = 2131363280;

  @IdRes
  public static final int text_notifications = 2131363281;

  @IdRes
  public static final int text_view_crop = 2131363282;

  @IdRes
  public static final int text_view_rotate = 2131363283;

  @IdRes
  public static final int text_view_scale = 2131363284;

  @IdRes
  public static final int textinput_counter = 2131363285;

  @IdRes
  public static final int textinput_error = 2131363286;

  @IdRes
  public static final int textinput_helper_text = 2131363287;

  @IdRes
  public static final int textinput_placeholder = 2131363288;

  @IdRes
  public static final int textinput_prefix_text = 2131363289;

  @IdRes
  public static final int textinput_suffix_text = 2131363290;

  @IdRes
  public static final int texture_view = 2131363291;

  @IdRes
  public static final int textview = 2131363292;

  @IdRes
  public static final int textview2 = 2131363293;

  @IdRes
  public static final int thumb = 2131363294;

  @IdRes
  public static final int thumb_iv = 2131363295;

  @IdRes
  public static final int thursday = 2131363296;

  @IdRes
  public static final int time = 2131363297;

  @IdRes
  public static final int time_ll = 2131363298;

  @IdRes
  public static final int time_wheel = 2131363299;

  @IdRes
  public static final int timeout_edit = 2131363300;

  @IdRes
  public static final int timepicker = 2131363301;

  @IdRes
  public static final int tip1 = 2131363302;

  @IdRes
  public static final int tip2 = 2131363303;

  @IdRes
  public static final int tip3 = 2131363304;

  @IdRes
  public static final int tip_content = 2131363305;

  @IdRes
  public static final int tips = 2131363306;

  @IdRes
  public static final int tips_bg = 2131363307;

  @IdRes
  public static final int tips_tv = 2131363308;

  /**
   * title holds 2131363309, the base 2131361792 plus its position 1517. titleDivider and
   * titleDividerNoCustom follow it, before title_bar at 2131363312.
   */
  @IdRes
  public static final int title = 2131363309;

  @IdRes
  public static final int titleDivider = 2131363310;

  @IdRes
  public static final int titleDividerNoCustom = 2131363311;

  @IdRes
  public static final int title_bar = 2131363312;

  @IdRes
  public static final int title_bar_line = 2131363313;

  @IdRes
  public static final int title_ll = 2131363314;

  @IdRes
  public static final int title_template = 2131363315;

  @IdRes
  public static final int tl_br = 2131363316;

  @IdRes
  public static final int toast_icon = 2131363317;

  @IdRes
  public static final int toast_root = 2131363318;

  @IdRes
  public static final int toast_single_text = 2131363319;

  @IdRes
  public static final int toast_text = 2131363320;

  @IdRes
  public static final int toggle = 2131363321;

  @IdRes
  public static final int tool_bar = 2131363322;

  @IdRes
  public static final int toolbar = 2131363323;

  @IdRes
  public static final int toolbar_title = 2131363324;

  @IdRes
  public static final int top = 2131363325;

  @IdRes
  public static final int topPanel = 2131363326;

  @IdRes
  public static final int top_background = 2131363327;

  @IdRes
  public static final int top_bg = 2131363328;

  @IdRes
  public static final int top_bottom = 2131363329;

  @IdRes
  public static final int top_iv = 2131363330;

  @IdRes
  public static final int top_line = 2131363331;

  @IdRes
  public static final int top_status_bar = 2131363332;

  @IdRes
  public static final int total = 2131363333;

  @IdRes
  public static final int touch_outside = 2131363334;

  @IdRes
  public static final int tr_bl = 2131363335;

  @IdRes
  public static final int train_app_bar = 2131363336;

  @IdRes
  public static final int train_collapsing_bar = 2131363337;

  @IdRes
  public static final int train_notification = 2131363338;

  @IdRes
  public static final int train_time = 2131363339;

  @IdRes
  public static final int train_top = 2131363340;

  @IdRes
  public static final int transitionToEnd = 2131363341;

  @IdRes
  public static final int transitionToStart = 2131363342;

  @IdRes
  public static final int transition_current_scene = 2131363343;

  @IdRes
  public static final int transition_layout_save = 2131363344;

  @IdRes
  public static final int transition_position = 2131363345;

  @IdRes
  public static final int transition_scene_layoutid_cache = 2131363346;

  @IdRes
  public static final int transition_transform = 2131363347;

  @IdRes
  public static final int treatment_back = 2131363348;

  @IdRes
  public static final int treatment_button_icon = 2131363349;

  @IdRes
  public static final int treatment_button_text = 2131363350;

  @IdRes
  public static final int treatment_finish_cl_persist = 2131363351;

  @IdRes
  public static final int treatment_finish_cl_relax = 2131363352;

  @IdRes
  public static final int treatment_finish_cl_valid = 2131363353;

  @IdRes
  public static final int treatment_finish_icon_persist = 2131363354;

  @IdRes
  public static final int treatment_finish_icon_relax = 2131363355;

  @IdRes
  public static final int treatment_finish_icon_valid = 2131363356;

  @IdRes
  public static final int treatment_finish_text_persist = 2131363357;

  @IdRes
  public static final int treatment_finish_text_relax = 2131363358;

  @IdRes
  public static final int treatment_finish_text_valid = 2131363359;

  @IdRes
  public static final int treatment_iv_title = 2131363360;

  @IdRes
  public static final int treatment_model_rough_iv = 2131363361;

  @IdRes
  public static final int treatment_next_page = 2131363362;

  @IdRes
  public static final int treatment_share = 2131363363;

  @IdRes
  public static final int treatment_start_train = 2131363364;

  @IdRes
  public static final int treatment_tab_layout = 2131363365;

  @IdRes
  public static final int treatment_title = 2131363366;

  @IdRes
  public static final int treatment_view_pager = 2131363367;

  @IdRes
  public static final int triangle = 2131363368;

  /**
   * tuesday holds 2131363369, above thursday at 2131363296 although it comes earlier in the week,
   * because h (104) codes below u (117).
   */
  @IdRes
  public static final int tuesday = 2131363369;

  /**
   * tvBadge opens nine tv names whose third letter is upper-case, 2131363370 to 2131363378.
   * tv_add_photo_text follows at 2131363379.
   */
  @IdRes
  public static final int tvBadge = 2131363370;

  @IdRes
  public static final int tvCamera = 2131363371;

  @IdRes
  public static final int tvCheck = 2131363372;

  @IdRes
  public static final int tvClose = 2131363373;

  @IdRes
  public static final int tvMenu = 2131363374;

  @IdRes
  public static final int tvMenuBadge = 2131363375;

  @IdRes
  public static final int tvRightButton = 2131363376;

  @IdRes
  public static final int tvRightButtonBadge = 2131363377;

  @IdRes
  public static final int tvTitle = 2131363378;

  @IdRes
  public static final int tv_add_photo_text = 2131363379;

  @IdRes
  public static final int tv_app_name = 2131363380;

  @IdRes
  public static final int tv_article_title = 2131363381;

  @IdRes
  public static final int tv_assistant_course_report_content = 2131363382;

  @IdRes
  public static final int tv_assistant_course_report_name = 2131363383;

  @IdRes
  public static final int tv_assistant_course_report_time = 2131363384;

  @IdRes
  public static final int tv_assistant_message_content = 2131363385;

  @IdRes
  public static final int tv_assistant_message_name = 2131363386;

  @IdRes
  public static final int tv_assistant_message_scheme = 2131363387;

  @IdRes
  public static final int tv_assistant_message_time = 2131363388;

  @IdRes
  public static final int tv_audio_name = 2131363389;

  @IdRes
  public static final int tv_battery = 2131363390;

  @IdRes
  public static final int tv_beginner_btn = 2131363391;

  @IdRes
  public static final int tv_beginner_title = 2131363392;

  @IdRes
  public static final int tv_ble_power = 2131363393;

  @IdRes
  public static final int tv_bluetooth_connect_title = 2131363394;

  @IdRes
  public static final int tv_bluetooth_setting = 2131363395;

  @IdRes
  public static final int tv_body_blood_fat = 2131363396;

  @IdRes
  public static final int tv_body_heart_lung = 2131363397;

  @IdRes
  public static final int tv_body_height = 2131363398;

  @IdRes
  public static final int tv_body_photo_title = 2131363399;

  @IdRes
  public static final int tv_body_waist = 2131363400;

  @IdRes
  public static final int tv_body_weight = 2131363401;

  @IdRes
  public static final int tv_bottom_btn = 2131363402;

  @IdRes
  public static final int tv_btn1 = 2131363403;

  @IdRes
  public static final int tv_btn2 = 2131363404;

  @IdRes
  public static final int tv_cache = 2131363405;

  @IdRes
  public static final int tv_cache_size = 2131363406;

  @IdRes
  public static final int tv_cancel = 2131363407;

  @IdRes
  public static final int tv_cardiopulmonary = 2131363408;

  @IdRes
  public static final int tv_change_mobile = 2131363409;

  @IdRes
  public static final int tv_click_bluetooth_device = 2131363410;

  @IdRes
  public static final int tv_click_bluetooth_device_tips = 2131363411;

  @IdRes
  public static final int tv_click_finish_course = 2131363412;

  @IdRes
  public static final int tv_close = 2131363413;

  @IdRes
  public static final int tv_content = 2131363414;

  @IdRes
  public static final int tv_content_primary = 2131363415;

  @IdRes
  public static final int tv_content_secondary = 2131363416;

  @IdRes
  public static final int tv_copy = 2131363417;

  @IdRes
  public static final int tv_course_empty = 2131363418;

  @IdRes
  public static final int tv_course_report_description = 2131363419;

  @IdRes
  public static final int tv_course_report_name = 2131363420;

  @IdRes
  public static final int tv_course_result = 2131363421;

  @IdRes
  public static final int tv_course_time = 2131363422;

  @IdRes
  public static final int tv_course_tip = 2131363423;

  @IdRes
  public static final int tv_course_title = 2131363424;

  @IdRes
  public static final int tv_current = 2131363425;

  @IdRes
  public static final int tv_current_data_time = 2131363426;

  @IdRes
  public static final int tv_current_record = 2131363427;

  @IdRes
  public static final int tv_current_time = 2131363428;

  @IdRes
  public static final int tv_custom_new_message = 2131363429;

  @IdRes
  public static final int tv_data = 2131363430;

  @IdRes
  public static final int tv_data_empty = 2131363431;

  @IdRes
  public static final int tv_definition = 2131363432;

  @IdRes
  public static final int tv_department = 2131363433;

  @IdRes
  public static final int tv_device_firmware = 2131363434;

  @IdRes
  public static final int tv_device_name = 2131363435;

  @IdRes
  public static final int tv_difference = 2131363436;

  @IdRes
  public static final int tv_doctor_name = 2131363437;

  @IdRes
  public static final int tv_doctor_nickname = 2131363438;

  @IdRes
  public static final int tv_draggable_origin_image = 2131363439;

  @IdRes
  public static final int tv_duration = 2131363440;

  @IdRes
  public static final int tv_effective_time = 2131363441;

  @IdRes
  public static final int tv_effective_train_min = 2131363442;

  @IdRes
  public static final int tv_effective_train_min_unit = 2131363443;

  @IdRes
  public static final int tv_effective_train_second = 2131363444;

  @IdRes
  public static final int tv_effective_train_second_unit = 2131363445;

  @IdRes
  public static final int tv_efficient_heart_rate = 2131363446;

  @IdRes
  public static final int tv_empty = 2131363447;

  @IdRes
  public static final int tv_empty_info = 2131363448;

  @IdRes
  public static final int tv_end_time = 2131363449;

  @IdRes
  public static final int tv_enter_done = 2131363450;

  @IdRes
  public static final int tv_exercise_level = 2131363451;

  @IdRes
  public static final int tv_folder_name = 2131363452;

  @IdRes
  public static final int tv_for_self = 2131363453;

  @IdRes
  public static final int tv_form_right_text = 2131363454;

  @IdRes
  public static final int tv_global_center_loading = 2131363455;

  @IdRes
  public static final int tv_go = 2131363456;

  @IdRes
  public static final int tv_guide1_subtitle = 2131363457;

  @IdRes
  public static final int tv_guide1_title = 2131363458;

  @IdRes
  public static final int tv_guide2_subtitle = 2131363459;

  @IdRes
  public static final int tv_guide2_title = 2131363460;

  @IdRes
  public static final int tv_health_heart_value = 2131363461;

  @IdRes
  public static final int tv_health_notice = 2131363462;

  @IdRes
  public static final int tv_health_weight = 2131363463;

  @IdRes
  public static final int tv_heart_lung = 2131363464;

  @IdRes
  public static final int tv_heart_lung_function_desc = 2131363465;

  @IdRes
  public static final int tv_heart_lung_function_value = 2131363466;

  @IdRes
  public static final int tv_heart_lung_index = 2131363467;

  @IdRes
  public static final int tv_heart_rate = 2131363468;

  @IdRes
  public static final int tv_heart_rate_desc = 2131363469;

  @IdRes
  public static final int tv_heart_rate_title = 2131363470;

  @IdRes
  public static final int tv_help = 2131363471;

  @IdRes
  public static final int tv_high_heart_rate = 2131363472;

  @IdRes
  public static final int tv_image_content = 2131363473;

  @IdRes
  public static final int tv_image_title = 2131363474;

  @IdRes
  public static final int tv_individuality = 2131363475;

  @IdRes
  public static final int tv_ip = 2131363476;

  @IdRes
  public static final int tv_item_left_icon = 2131363477;

  @IdRes
  public static final int tv_item_left_text = 2131363478;

  @IdRes
  public static final int tv_item_middle_text = 2131363479;

  @IdRes
  public static final int tv_item_right_icon = 2131363480;

  @IdRes
  public static final int tv_item_right_text = 2131363481;

  @IdRes
  public static final int tv_iv_heart_lung_function = 2131363482;

  @IdRes
  public static final int tv_jump = 2131363483;

  @IdRes
  public static final int tv_last_record_weight = 2131363484;

  @IdRes
  public static final int tv_left_efficient_duration = 2131363485;

  @IdRes
  public static final int tv_loading = 2131363486;

  @IdRes
  public static final int tv_media_tag = 2131363487;

  @IdRes
  public static final int tv_medicine_tips = 2131363488;

  @IdRes
  public static final int tv_menu_text = 2131363489;

  @IdRes
  public static final int tv_movement_tips = 2131363490;

  @IdRes
  public static final int tv_name = 2131363491;

  @IdRes
  public static final int tv_net_tips = 2131363492;

  @IdRes
  public static final int tv_network_refresh = 2131363493;

  @IdRes
  public static final int tv_not_disturb = 2131363494;

  @IdRes
  public static final int tv_notice_content = 2131363495;

  @IdRes
  public static final int tv_notice_title = 2131363496;

  @IdRes
  public static final int tv_notifications = 2131363497;

  @IdRes
  public static final int tv_pause = 2131363498;

  @IdRes
  public static final int tv_permission_on = 2131363499;

  @IdRes
  public static final int tv_photo_tips = 2131363500;

  @IdRes
  public static final int tv_power = 2131363501;

  @IdRes
  public static final int tv_previous_record = 2131363502;

  @IdRes
  public static final int tv_prompt = 2131363503;

  @IdRes
  public static final int tv_push = 2131363504;

  @IdRes
  public static final int tv_quota_text = 2131363505;

  @IdRes
  public static final int tv_quota_unit = 2131363506;

  @IdRes
  public static final int tv_quota_value = 2131363507;

  @IdRes
  public static final int tv_read_title = 2131363508;

  @IdRes
  public static final int tv_record_blood_fat = 2131363509;

  @IdRes
  public static final int tv_record_health_heart = 2131363510;

  @IdRes
  public static final int tv_record_time = 2131363511;

  @IdRes
  public static final int tv_record_title = 2131363512;

  @IdRes
  public static final int tv_red_dot = 2131363513;

  @IdRes
  public static final int tv_regain_code = 2131363514;

  @IdRes
  public static final int tv_report_best_perform_des = 2131363515;

  @IdRes
  public static final int tv_report_best_perform_name = 2131363516;

  @IdRes
  public static final int tv_report_best_perform_tips = 2131363517;

  /**
   * tv_report_end_screen_accumulate_course holds 2131363518, and the same name with 1 appended
   * holds 2131363519. The same pairing repeats for the accumulate_time, accumulate_week,
   * already_enter, best_efficient and user_name names.
   */
  @IdRes
  public static final int tv_report_end_screen_accumulate_course = 2131363518;

  @IdRes
  public static final int tv_report_end_screen_accumulate_course1 = 2131363519;

  @IdRes
  public static final int tv_report_end_screen_accumulate_time = 2131363520;

  @IdRes
  public static final int tv_report_end_screen_accumulate_time1 = 2131363521;

  @IdRes
  public static final int tv_report_end_screen_accumulate_week = 2131363522;

  @IdRes
  public static final int tv_report_end_screen_accumulate_week1 = 2131363523;

  @IdRes
  public static final int tv_report_end_screen_already_enter = 2131363524;

  @IdRes
  public static final int tv_report_end_screen_already_enter1 = 2131363525;

  @IdRes
  public static final int tv_report_end_screen_best_efficient = 2131363526;

  @IdRes
  public static final int tv_report_end_screen_best_efficient1 = 2131363527;

  @IdRes
  public static final int tv_report_end_screen_des = 2131363528;

  @IdRes
  public static final int tv_report_end_screen_tips = 2131363529;

  @IdRes
  public static final int tv_report_end_screen_title = 2131363530;

  @IdRes
  public static final int tv_report_end_screen_user_name = 2131363531;

  @IdRes
  public static final int tv_report_end_screen_user_name1 = 2131363532;

  @IdRes
  public static final int tv_report_first_time_date = 2131363533;

  @IdRes
  public static final int tv_report_first_time_des = 2131363534;

  @IdRes
  public static final int tv_report_first_time_name = 2131363535;

  @IdRes
  public static final int tv_report_first_time_title = 2131363536;

  @IdRes
  public static final int tv_report_last_upload_des = 2131363537;

  @IdRes
  public static final int tv_report_last_upload_tips = 2131363538;

  @IdRes
  public static final int tv_second = 2131363539;

  @IdRes
  public static final int tv_select_tag = 2131363540;

  @IdRes
  public static final int tv_send_mobile = 2131363541;

  @IdRes
  public static final int tv_session = 2131363542;

  @IdRes
  public static final int tv_stair_index_desc = 2131363543;

  @IdRes
  public static final int tv_stair_index_value = 2131363544;

  @IdRes
  public static final int tv_start_time = 2131363545;

  @IdRes
  public static final int tv_state = 2131363546;

  @IdRes
  public static final int tv_status = 2131363547;

  @IdRes
  public static final int tv_step1_content = 2131363548;

  @IdRes
  public static final int tv_step1_title = 2131363549;

  @IdRes
  public static final int tv_step2_title = 2131363550;

  @IdRes
  public static final int tv_step_index = 2131363551;

  @IdRes
  public static final int tv_step_index_text = 2131363552;

  @IdRes
  public static final int tv_stick_to = 2131363553;

  @IdRes
  public static final int tv_store_pic = 2131363554;

  @IdRes
  public static final int tv_sub = 2131363555;

  @IdRes
  public static final int tv_target_train_time = 2131363556;

  @IdRes
  public static final int tv_task_title = 2131363557;

  @IdRes
  public static final int tv_test_stage_timer = 2131363558;

  @IdRes
  public static final int tv_text = 2131363559;

  @IdRes
  public static final int tv_this_week_info = 2131363560;

  @IdRes
  public static final int tv_time = 2131363561;

  @IdRes
  public static final int tv_time_date = 2131363562;

  @IdRes
  public static final int tv_time_week = 2131363563;

  @IdRes
  public static final int tv_tip = 2131363564;

  @IdRes
  public static final int tv_tips = 2131363565;

  @IdRes
  public static final int tv_title = 2131363566;

  @IdRes
  public static final int tv_title_bar_text = 2131363567;

  @IdRes
  public static final int tv_title_primary = 2131363568;

  @IdRes
  public static final int tv_title_secondary = 2131363569;

  @IdRes
  public static final int tv_to_reduce = 2131363570;

  @IdRes
  public static final int tv_to_strength = 2131363571;

  @IdRes
  public static final int tv_toast_notification_clock = 2131363572;

  @IdRes
  public static final int tv_today_left_day = 2131363573;

  @IdRes
  public static final int tv_total = 2131363574;

  @IdRes
  public static final int tv_total_duration = 2131363575;

  @IdRes
  public static final int tv_total_target_weeks = 2131363576;

  @IdRes
  public static final int tv_train_day = 2131363577;

  @IdRes
  public static final int tv_train_min = 2131363578;

  @IdRes
  public static final int tv_train_notification = 2131363579;

  @IdRes
  public static final int tv_train_notification_dialog_cancel = 2131363580;

  @IdRes
  public static final int tv_train_notification_dialog_frequency = 2131363581;

  @IdRes
  public static final int tv_train_notification_dialog_time = 2131363582;

  @IdRes
  public static final int tv_train_notification_dialog_title = 2131363583;

  @IdRes
  public static final int tv_train_notification_select = 2131363584;

  @IdRes
  public static final int tv_train_notification_time = 2131363585;

  @IdRes
  public static final int tv_train_week = 2131363586;

  @IdRes
  public static final int tv_training_status = 2131363587;

  @IdRes
  public static final int tv_uid = 2131363588;

  @IdRes
  public static final int tv_user_age = 2131363589;

  @IdRes
  public static final int tv_user_birthday = 2131363590;

  @IdRes
  public static final int tv_user_mobile = 2131363591;

  @IdRes
  public static final int tv_user_name = 2131363592;

  @IdRes
  public static final int tv_user_nickname = 2131363593;

  @IdRes
  public static final int tv_user_sex = 2131363594;

  @IdRes
  public static final int tv_version = 2131363595;

  @IdRes
  public static final int tv_via_app_version = 2131363596;

  @IdRes
  public static final int tv_via_beian = 2131363597;

  @IdRes
  public static final int tv_video_cache_tips = 2131363598;

  @IdRes
  public static final int tv_beldavo_log = 2131363599;

  @IdRes
  public static final int tv_walk_time = 2131363600;

  @IdRes
  public static final int tv_walk_time_tips = 2131363601;

  @IdRes
  public static final int tv_walk_tips = 2131363602;

  @IdRes
  public static final int tv_wechat_line = 2131363603;

  @IdRes
  public static final int tv_wechat_nickname = 2131363604;

  @IdRes
  public static final int tv_wechat_ui = 2131363605;

  @IdRes
  public static final int tv_week_collapse_total_time = 2131363606;

  @IdRes
  public static final int tv_week_collapse_train_rule_title = 2131363607;

  @IdRes
  public static final int tv_week_collapse_train_unit = 2131363608;

  @IdRes
  public static final int tv_week_collapse_train_value = 2131363609;

  @IdRes
  public static final int tv_week_count = 2131363610;

  @IdRes
  public static final int tv_week_index = 2131363611;

  @IdRes
  public static final int tv_week_left_time = 2131363612;

  @IdRes
  public static final int tv_week_num = 2131363613;

  @IdRes
  public static final int tv_week_total_time = 2131363614;

  @IdRes
  public static final int tv_week_train_rule_title = 2131363615;

  @IdRes
  public static final int tv_week_train_title = 2131363616;

  @IdRes
  public static final int tv_week_train_total_title = 2131363617;

  @IdRes
  public static final int tv_week_train_unit = 2131363618;

  @IdRes
  public static final int tv_week_train_value = 2131363619;

  @IdRes
  public static final int tv_weight = 2131363620;

  @IdRes
  public static final int tv_weight_log = 2131363621;

  @IdRes
  public static final int tv_wifi = 2131363622;

  /**
   * two holds 2131363623, while one holds 2131362858, 765 lower. The values follow spelling order,
   * not the numbers the words name.
   */
  @IdRes
  public static final int two = 2131363623;

  @IdRes
  public static final int ucrop = 2131363624;

  @IdRes
  public static final int ucrop_frame = 2131363625;

  @IdRes
  public static final int ucrop_multiple = 2131363626;

  @IdRes
  public static final int ucrop_photobox = 2131363627;

  @IdRes
  public static final int ui_test = 2131363628;

  @IdRes
  public static final int ultraviewpager_page_container = 2131363629;

  @IdRes
  public static final int umeng_back = 2131363630;

  @IdRes
  public static final int umeng_del = 2131363631;

  @IdRes
  public static final int umeng_image_edge = 2131363632;

  @IdRes
  public static final int umeng_share_btn = 2131363633;

  @IdRes
  public static final int umeng_share_icon = 2131363634;

  @IdRes
  public static final int umeng_socialize_follow = 2131363635;

  @IdRes
  public static final int umeng_socialize_follow_check = 2131363636;

  @IdRes
  public static final int umeng_socialize_share_bottom_area = 2131363637;

  @IdRes
  public static final int umeng_socialize_share_edittext = 2131363638;

  @IdRes
  public static final int umeng_socialize_share_titlebar = 2131363639;

  @IdRes
  public static final int umeng_socialize_share_word_num = 2131363640;

  @IdRes
  public static final int umeng_socialize_titlebar = 2131363641;

  @IdRes
  public static final int umeng_title = 2131363642;

  @IdRes
  public static final int umeng_web_title = 2131363643;

  @IdRes
  public static final int unchecked = 2131363644;

  @IdRes
  public static final int uniform = 2131363645;

  @IdRes
  public static final int unlabeled = 2131363646;

  @IdRes
  public static final int up = 2131363647;

  @IdRes
  public static final int upload_log = 2131363648;

  /**
   * upush_notification_app_name begins ten upush_notification_ names, 2131363649 to 2131363658.
   * They follow upload_log because l codes below u.
   */
  @IdRes
  public static final int upush_notification_app_name = 2131363649;

  @IdRes
  public static final int upush_notification_banner = 2131363650;

  @IdRes
  public static final int upush_notification_content = 2131363651;

  @IdRes
  public static final int upush_notification_content_layout = 2131363652;

  @IdRes
  public static final int upush_notification_date = 2131363653;

  @IdRes
  public static final int upush_notification_large_iv = 2131363654;

  @IdRes
  public static final int upush_notification_shade_iv = 2131363655;

  @IdRes
  public static final int upush_notification_small_icon = 2131363656;

  @IdRes
  public static final int upush_notification_title = 2131363657;

  @IdRes
  public static final int upush_notification_top_layout = 2131363658;

  @IdRes
  public static final int useLogo = 2131363659;

  @IdRes
  public static final int user_icon_device_connected = 2131363660;

  @IdRes
  public static final int v_divider1 = 2131363661;

  @IdRes
  public static final int v_divider2 = 2131363662;

  @IdRes
  public static final int v_divider3 = 2131363663;

  @IdRes
  public static final int v_outside = 2131363664;

  @IdRes
  public static final int v_top_bg = 2131363665;

  @IdRes
  public static final int valid_duration_text = 2131363666;

  @IdRes
  public static final int valid_time = 2131363667;

  @IdRes
  public static final int vertical = 2131363668;

  @IdRes
  public static final int vertical_only = 2131363669;

  @IdRes
  public static final int vf_finished = 2131363670;

  @IdRes
  public static final int vf_unfinished = 2131363671;

  @IdRes
  public static final int via_bg_gradient_bar = 2131363672;

  @IdRes
  public static final int via_course_text_segment_seekbar = 2131363673;

  @IdRes
  public static final int via_train_course_valid_duration = 2131363674;

  @IdRes
  public static final int viawebkit_fake_status_bar = 2131363675;

  @IdRes
  public static final int video_decoder_gl_surface_view = 2131363676;

  @IdRes
  public static final int video_line = 2131363677;

  @IdRes
  public static final int video_view = 2131363678;

  @IdRes
  public static final int viewBorder = 2131363679;

  @IdRes
  public static final int view_assistant_message_separator = 2131363680;

  @IdRes
  public static final int view_current_select = 2131363681;

  @IdRes
  public static final int view_offset_helper = 2131363682;

  @IdRes
  public static final int view_overlay = 2131363683;

  @IdRes
  public static final int view_pager = 2131363684;

  @IdRes
  public static final int view_rule = 2131363685;

  @IdRes
  public static final int view_top_line = 2131363686;

  @IdRes
  public static final int view_train_notification = 2131363687;

  @IdRes
  public static final int view_transition = 2131363688;

  /**
   * view_tree_lifecycle_owner and the other three view_tree_ names take 2131363689 to 2131363692,
   * between view_transition and visible.
   */
  @IdRes
  public static final int view_tree_lifecycle_owner = 2131363689;

  @IdRes
  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363690;

  @IdRes
  public static final int view_tree_saved_state_registry_owner = 2131363691;

  @IdRes
  public static final int view_tree_view_model_store_owner = 2131363692;

  @IdRes
  public static final int visible = 2131363693;

  @IdRes
  public static final int visible_removing_fragment_view_tag = 2131363694;

  @IdRes
  public static final int vn_contact = 2131363695;

  @IdRes
  public static final int volume_progressbar = 2131363696;

  @IdRes
  public static final int vp_course_report = 2131363697;

  @IdRes
  public static final int walk = 2131363698;

  @IdRes
  public static final int walk_tips = 2131363699;

  /**
   * web holds 2131363700, webView 2131363701 and web_view_container 2131363702. webView and
   * web_view_container are separate fields even though they share the same words.
   */
  @IdRes
  public static final int web = 2131363700;

  @IdRes
  public static final int webView = 2131363701;

  @IdRes
  public static final int web_view_container = 2131363702;

  /**
   * wednesday holds 2131363703, the largest of the weekday values.
   */
  @IdRes
  public static final int wednesday = 2131363703;

  @IdRes
  public static final int weekly_train_record = 2131363704;

  @IdRes
  public static final int weeks = 2131363705;

  @IdRes
  public static final int west = 2131363706;

  @IdRes
  public static final int when_playing = 2131363707;

  @IdRes
  public static final int wide = 2131363708;

  @IdRes
  public static final int widget_container = 2131363709;

  @IdRes
  public static final int withText = 2131363710;

  @IdRes
  public static final int withinBounds = 2131363711;

  /**
   * wrap, wrap_content and wrap_content_constrained hold 2131363712 to 2131363714, each name being
   * the start of the next.
   */
  @IdRes
  public static final int wrap = 2131363712;

  @IdRes
  public static final int wrap_content = 2131363713;

  @IdRes
  public static final int wrap_content_constrained = 2131363714;

  @IdRes
  public static final int wrapped_composition_tag = 2131363715;

  @IdRes
  public static final int wrapper_controls = 2131363716;

  @IdRes
  public static final int wrapper_reset_rotate = 2131363717;

  @IdRes
  public static final int wrapper_rotate_by_angle = 2131363718;

  @IdRes
  public static final int wrapper_states = 2131363719;

  @IdRes
  public static final int x_left = 2131363720;

  @IdRes
  public static final int x_right = 2131363721;

  /**
   * year holds 2131363722, above month at 2131362784 and day at 2131362192. These values also
   * follow spelling, not the size of the calendar unit.
   */
  @IdRes
  public static final int year = 2131363722;

  @IdRes
  public static final int zero_corner_chip = 2131363723;

  /**
   * zoom holds the largest value, 2131363724, at position 1932, so the 1933 fields fill their
   * range with no gap. That value lies 16119923 below Integer.MAX_VALUE, so every constant here is
   * a positive int.
   */
  @IdRes
  public static final int zoom = 2131363724;

  /**
   * Together with the final class, this private constructor leaves no way to create or extend an
   * R$id from outside. Its body is empty because the class has no instance state to set up.
   */
  private R$id() {
  }
}
