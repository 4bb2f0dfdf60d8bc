/*
 * Maps identifier names to fixed int values so that Java code can name layout views, view tags and
 * attribute choices instead of writing raw numbers. Every member is a public static final int with
 * a literal initializer, so the class holds no state and needs no order of calls. Code reads a
 * field and passes the int to whatever API expects an identifier. In the long alphabetical run the
 * values rise as the names rise, with uppercase names ahead of lowercase ones. The shorter run at
 * the end lists more names out of that order, and their values fall into gaps left in the first
 * run.
 */
package com.zhy.lib.nim;

/**
 * The class is final, so it cannot be subclassed, and every field is static, so no instance is
 * ever needed to read a value. Each field is a compile-time constant, so javac copies the literal
 * into every class that reads it. A changed value therefore reaches a caller only once that caller
 * is recompiled too; until then, old and new code can disagree about which int a name means.
 */
public final class R$id {
    /**
     * The order follows character codes, and in those codes 'B' and 'T' come before any lowercase
     * letter, so the uppercase names open the list. BOTTOM_END, at 2131296257, holds the smallest
     * value in the class, and every later field in the sorted run holds a larger one.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The BaseQuickAdapter_ names come after BOTTOM_START rather than before it, because 'O'
     * (0x4F) sorts ahead of 'a' (0x61) when raw character codes are compared. The step from
     * 2131296258 to 2131296260 shows that consecutive names need not hold consecutive values:
     * 2131296259 is held by no field in this class.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296260;
    public static final int BaseQuickAdapter_dragging_support = 2131296261;
    public static final int BaseQuickAdapter_swiping_support = 2131296262;
    public static final int BaseQuickAdapter_viewholder_support = 2131296263;
    /**
     * The uppercase block ends with TOP_START at 2131296275, and accelerate follows at 2131296277.
     * The first lowercase name therefore still sits above every uppercase one, which keeps the
     * rule that value order matches name order across the case boundary.
     */
    public static final int NO_DEBUG = 2131296268;
    public static final int SHOW_ALL = 2131296270;
    public static final int SHOW_PATH = 2131296271;
    public static final int SHOW_PROGRESS = 2131296272;
    public static final int TOP_END = 2131296274;
    public static final int TOP_START = 2131296275;
    /**
     * From here on, names in lowercase and mixed case follow one ordering. A name that is a prefix
     * of another always gets the smaller value, as with action_bar at 2131296319 and
     * action_bar_activity_content at 2131296320.
     */
    public static final int accelerate = 2131296277;
    public static final int accessibility_action_clickable_span = 2131296278;
    /**
     * The numeric suffixes sort as text, not as numbers. So _1 (2131296280) is followed by _10
     * through _19, and only then comes _2 (2131296291). Code that needs the id for custom action n
     * cannot add n to the value of _0; it has to use the named field or a table built from these
     * fields.
     */
    public static final int accessibility_custom_action_0 = 2131296279;
    public static final int accessibility_custom_action_1 = 2131296280;
    public static final int accessibility_custom_action_10 = 2131296281;
    public static final int accessibility_custom_action_11 = 2131296282;
    public static final int accessibility_custom_action_12 = 2131296283;
    public static final int accessibility_custom_action_13 = 2131296284;
    public static final int accessibility_custom_action_14 = 2131296285;
    public static final int accessibility_custom_action_15 = 2131296286;
    public static final int accessibility_custom_action_16 = 2131296287;
    public static final int accessibility_custom_action_17 = 2131296288;
    public static final int accessibility_custom_action_18 = 2131296289;
    public static final int accessibility_custom_action_19 = 2131296290;
    public static final int accessibility_custom_action_2 = 2131296291;
    public static final int accessibility_custom_action_20 = 2131296292;
    public static final int accessibility_custom_action_21 = 2131296293;
    public static final int accessibility_custom_action_22 = 2131296294;
    public static final int accessibility_custom_action_23 = 2131296295;
    public static final int accessibility_custom_action_24 = 2131296296;
    public static final int accessibility_custom_action_25 = 2131296297;
    public static final int accessibility_custom_action_26 = 2131296298;
    public static final int accessibility_custom_action_27 = 2131296299;
    public static final int accessibility_custom_action_28 = 2131296300;
    public static final int accessibility_custom_action_29 = 2131296301;
    public static final int accessibility_custom_action_3 = 2131296302;
    public static final int accessibility_custom_action_30 = 2131296303;
    public static final int accessibility_custom_action_31 = 2131296304;
    public static final int accessibility_custom_action_4 = 2131296305;
    public static final int accessibility_custom_action_5 = 2131296306;
    public static final int accessibility_custom_action_6 = 2131296307;
    public static final int accessibility_custom_action_7 = 2131296308;
    public static final int accessibility_custom_action_8 = 2131296309;
    public static final int accessibility_custom_action_9 = 2131296310;
    /**
     * The values jump from 2131296310 for accessibility_custom_action_9 to 2131296319 for
     * action_bar, so the numbers are not contiguous even where the names are close. No id can be
     * worked out from a neighbour by adding an offset.
     */
    public static final int action_bar = 2131296319;
    public static final int action_bar_activity_content = 2131296320;
    public static final int action_bar_container = 2131296321;
    public static final int action_bar_root = 2131296322;
    public static final int action_bar_spinner = 2131296323;
    public static final int action_bar_subtitle = 2131296324;
    public static final int action_bar_title = 2131296325;
    public static final int action_container = 2131296327;
    public static final int action_context_bar = 2131296328;
    public static final int action_divider = 2131296329;
    public static final int action_image = 2131296331;
    public static final int action_menu_divider = 2131296337;
    public static final int action_menu_presenter = 2131296338;
    public static final int action_mode_bar = 2131296339;
    public static final int action_mode_bar_stub = 2131296340;
    public static final int action_mode_close_button = 2131296341;
    public static final int action_text = 2131296343;
    public static final int actions = 2131296346;
    public static final int activity_chooser_view_content = 2131296349;
    public static final int add = 2131296358;
    public static final int adjust_height = 2131296375;
    public static final int adjust_width = 2131296376;
    public static final int alertTitle = 2131296382;
    public static final int aligned = 2131296390;
    public static final int animateToEnd = 2131296404;
    public static final int animateToStart = 2131296405;
    public static final int arc = 2131296412;
    public static final int asConfigured = 2131296417;
    public static final int async = 2131296418;
    public static final int auto = 2131296442;
    public static final int autoComplete = 2131296443;
    public static final int autoCompleteToEnd = 2131296444;
    public static final int autoCompleteToStart = 2131296445;
    public static final int baseline = 2131296504;
    public static final int blocking = 2131296520;
    public static final int bottom = 2131296526;
    public static final int bounce = 2131296537;
    public static final int buttonPanel = 2131296559;
    public static final int cancel_button = 2131296569;
    public static final int center = 2131296591;
    public static final int centerCrop = 2131296592;
    public static final int centerInside = 2131296593;
    public static final int chain = 2131296598;
    /**
     * Names like checkbox, checked, chronometer and circle_center belong to one shared id space.
     * Any two fields here with different values stay distinct when used as view ids, whatever sort
     * of widget or option their names suggest.
     */
    public static final int checkbox = 2131296614;
    public static final int checked = 2131296615;
    public static final int chronometer = 2131296626;
    public static final int circle_center = 2131296628;
    public static final int cl = 2131296631;
    public static final int clear_text = 2131296651;
    public static final int clockwise = 2131296654;
    /**
     * Names such as coil_request_manager, the ones ending in _tag and the tag_ group further down
     * are the kind of key passed to View.setTag(int, Object) and View.getTag(int). Those methods
     * index a view's tags by an int resource id, so keys drawn from this class do not collide as
     * long as their values differ.
     */
    public static final int coil_request_manager = 2131296695;
    public static final int compress = 2131296720;
    public static final int confirm_button = 2131296723;
    public static final int container = 2131296733;
    public static final int content = 2131296734;
    public static final int contentPanel = 2131296735;
    public static final int contiguous = 2131296747;
    public static final int coordinator = 2131296752;
    public static final int cos = 2131296754;
    public static final int counterclockwise = 2131296761;
    public static final int cradle = 2131296773;
    public static final int custom = 2131296784;
    public static final int customPanel = 2131296785;
    public static final int cut = 2131296787;
    public static final int dark = 2131296788;
    public static final int date_picker_actions = 2131296791;
    public static final int decelerate = 2131296796;
    public static final int decelerateAndComplete = 2131296797;
    public static final int decor_content_parent = 2131296799;
    public static final int default_activity_button = 2131296801;
    public static final int deltaRelative = 2131296807;
    public static final int design_bottom_sheet = 2131296818;
    public static final int design_menu_item_action_area = 2131296819;
    public static final int design_menu_item_action_area_stub = 2131296820;
    public static final int design_menu_item_text = 2131296821;
    public static final int design_navigation_view = 2131296822;
    public static final int dialog_button = 2131296827;
    public static final int disjoint = 2131296842;
    public static final int dragDown = 2131296858;
    public static final int dragEnd = 2131296859;
    public static final int dragLeft = 2131296860;
    public static final int dragRight = 2131296861;
    public static final int dragStart = 2131296862;
    public static final int dragUp = 2131296863;
    public static final int dropdown_menu = 2131296867;
    public static final int easeIn = 2131296872;
    public static final int easeInOut = 2131296873;
    public static final int easeOut = 2131296874;
    public static final int edge = 2131296877;
    public static final int edit_query = 2131296888;
    public static final int edit_text_id = 2131296890;
    public static final int elastic = 2131296893;
    public static final int embed = 2131296894;
    public static final int end = 2131296906;
    public static final int endToStart = 2131296907;
    public static final int escape = 2131296913;
    public static final int expand_activities_button = 2131296918;
    public static final int expanded_menu = 2131296919;
    public static final int fade = 2131296924;
    public static final int fill = 2131296930;
    public static final int filled = 2131296936;
    public static final int fitCenter = 2131296939;
    public static final int fitEnd = 2131296940;
    public static final int fitStart = 2131296941;
    public static final int fitXY = 2131296943;
    public static final int fixed = 2131296945;
    public static final int flip = 2131296952;
    public static final int floating = 2131296954;
    public static final int forever = 2131296968;
    /**
     * fragment_container_view_tag, 2131296973, sits between forever at 2131296968 and
     * fullscreen_header at 2131296983. Here the fixed gaps mean the next name alphabetically need
     * not be the next number.
     */
    public static final int fragment_container_view_tag = 2131296973;
    public static final int fullscreen_header = 2131296983;
    public static final int ghost_view = 2131296991;
    public static final int ghost_view_holder = 2131296992;
    public static final int gone = 2131297011;
    public static final int group_divider = 2131297020;
    public static final int header_title = 2131297050;
    public static final int hide_ime_id = 2131297053;
    public static final int home = 2131297069;
    public static final int honorRequest = 2131297071;
    public static final int icon = 2131297093;
    public static final int icon_group = 2131297095;
    public static final int icon_only = 2131297096;
    public static final int ignore = 2131297101;
    public static final int ignoreRequest = 2131297102;
    public static final int image = 2131297103;
    public static final int indeterminate = 2131297131;
    public static final int info = 2131297134;
    public static final int invisible = 2131297139;
    public static final int inward = 2131297149;
    public static final int italic = 2131297156;
    /**
     * item_touch_helper_previous_elevation, at 2131297160, is another tag-style key. Its value
     * sits between italic at 2131297156 and jumpToEnd at 2131297215, a stretch of more than fifty
     * numbers with no other field among them.
     */
    public static final int item_touch_helper_previous_elevation = 2131297160;
    public static final int jumpToEnd = 2131297215;
    public static final int jumpToStart = 2131297216;
    public static final int labeled = 2131297231;
    public static final int layout = 2131297233;
    public static final int left = 2131297240;
    public static final int leftToRight = 2131297244;
    public static final int legacy = 2131297246;
    public static final int light = 2131297252;
    /**
     * line1 and line3 hold the consecutive values 2131297262 and 2131297263, and no line2 is
     * declared between them. A digit inside a name therefore says nothing about the value or about
     * which neighbours exist.
     */
    public static final int line1 = 2131297262;
    public static final int line3 = 2131297263;
    public static final int linear = 2131297264;
    public static final int listMode = 2131297266;
    public static final int list_item = 2131297267;
    public static final int load_more_load_complete_view = 2131297273;
    public static final int load_more_load_end_view = 2131297274;
    public static final int load_more_load_fail_view = 2131297275;
    public static final int load_more_loading_view = 2131297276;
    public static final int loading_progress = 2131297278;
    public static final int loading_text = 2131297279;
    /**
     * The m3_, material_ and mtrl_ groups that follow use long, tightly packed runs. For example,
     * material_clock_display through material_value_index climb one at a time from 2131297321 to
     * 2131297340, still in name order.
     */
    public static final int m3_side_sheet = 2131297309;
    public static final int marquee = 2131297317;
    public static final int masked = 2131297318;
    public static final int match_parent = 2131297320;
    public static final int material_clock_display = 2131297321;
    public static final int material_clock_display_and_toggle = 2131297322;
    public static final int material_clock_face = 2131297323;
    public static final int material_clock_hand = 2131297324;
    public static final int material_clock_level = 2131297325;
    public static final int material_clock_period_am_button = 2131297326;
    public static final int material_clock_period_pm_button = 2131297327;
    public static final int material_clock_period_toggle = 2131297328;
    public static final int material_hour_text_input = 2131297329;
    public static final int material_hour_tv = 2131297330;
    public static final int material_label = 2131297331;
    public static final int material_minute_text_input = 2131297332;
    public static final int material_minute_tv = 2131297333;
    public static final int material_textinput_timepicker = 2131297334;
    public static final int material_timepicker_cancel_button = 2131297335;
    public static final int material_timepicker_container = 2131297336;
    public static final int material_timepicker_mode_button = 2131297337;
    public static final int material_timepicker_ok_button = 2131297338;
    public static final int material_timepicker_view = 2131297339;
    public static final int material_value_index = 2131297340;
    public static final int matrix = 2131297341;
    public static final int message = 2131297361;
    public static final int middle = 2131297375;
    public static final int mini = 2131297379;
    public static final int month_grid = 2131297387;
    public static final int month_navigation_bar = 2131297388;
    public static final int month_navigation_fragment_toggle = 2131297389;
    public static final int month_navigation_next = 2131297390;
    public static final int month_navigation_previous = 2131297391;
    public static final int month_title = 2131297392;
    public static final int motion_base = 2131297398;
    public static final int mtrl_anchor_parent = 2131297400;
    public static final int mtrl_calendar_day_selector_frame = 2131297401;
    public static final int mtrl_calendar_days_of_week = 2131297402;
    public static final int mtrl_calendar_frame = 2131297403;
    public static final int mtrl_calendar_main_pane = 2131297404;
    public static final int mtrl_calendar_months = 2131297405;
    public static final int mtrl_calendar_selection_frame = 2131297406;
    public static final int mtrl_calendar_text_input_frame = 2131297407;
    public static final int mtrl_calendar_year_selector_frame = 2131297408;
    /**
     * mtrl_card_checked_layer_id through mtrl_view_tag_bottom_padding continue straight on from
     * mtrl_calendar_year_selector_frame, from 2131297409 to 2131297422. The _id and _tag endings
     * are part of the names only and change nothing about how the ints behave.
     */
    public static final int mtrl_card_checked_layer_id = 2131297409;
    public static final int mtrl_child_content_container = 2131297410;
    public static final int mtrl_internal_children_alpha_tag = 2131297411;
    public static final int mtrl_motion_snapshot_view = 2131297412;
    public static final int mtrl_picker_fullscreen = 2131297413;
    public static final int mtrl_picker_header = 2131297414;
    public static final int mtrl_picker_header_selection_text = 2131297415;
    public static final int mtrl_picker_header_title_and_selection = 2131297416;
    public static final int mtrl_picker_header_toggle = 2131297417;
    public static final int mtrl_picker_text_input_date = 2131297418;
    public static final int mtrl_picker_text_input_range_end = 2131297419;
    public static final int mtrl_picker_text_input_range_start = 2131297420;
    public static final int mtrl_picker_title_text = 2131297421;
    public static final int mtrl_view_tag_bottom_padding = 2131297422;
    public static final int multiply = 2131297423;
    public static final int name_layout = 2131297439;
    public static final int navigation_bar_item_active_indicator_view = 2131297451;
    public static final int navigation_bar_item_icon_container = 2131297452;
    public static final int navigation_bar_item_icon_view = 2131297453;
    public static final int navigation_bar_item_labels_group = 2131297454;
    public static final int navigation_bar_item_large_label_view = 2131297455;
    public static final int navigation_bar_item_small_label_view = 2131297456;
    public static final int navigation_header_container = 2131297457;
    /**
     * none at 2131297480 and normal at 2131297481 are adjacent values. Even so, none and normal
     * are just names here: the class gives them no meaning beyond their distinct ints.
     */
    public static final int none = 2131297480;
    public static final int normal = 2131297481;
    public static final int notification_background = 2131297491;
    public static final int notification_main_column = 2131297494;
    public static final int notification_main_column_container = 2131297495;
    public static final int off = 2131297507;
    public static final int on = 2131297510;
    /**
     * The open_search_view_ group fills 2131297518 to 2131297530 with no gaps, right after
     * open_search_bar_text_view at 2131297517. Its members are ordered by the text after the
     * shared prefix, for example background before clear_button before content_container.
     */
    public static final int open_search_bar_text_view = 2131297517;
    public static final int open_search_view_background = 2131297518;
    public static final int open_search_view_clear_button = 2131297519;
    public static final int open_search_view_content_container = 2131297520;
    public static final int open_search_view_divider = 2131297521;
    public static final int open_search_view_dummy_toolbar = 2131297522;
    public static final int open_search_view_edit_text = 2131297523;
    public static final int open_search_view_header_container = 2131297524;
    public static final int open_search_view_root = 2131297525;
    public static final int open_search_view_scrim = 2131297526;
    public static final int open_search_view_search_prefix = 2131297527;
    public static final int open_search_view_status_bar_spacer = 2131297528;
    public static final int open_search_view_toolbar = 2131297529;
    public static final int open_search_view_toolbar_container = 2131297530;
    public static final int outline = 2131297541;
    public static final int outward = 2131297542;
    public static final int packed = 2131297549;
    public static final int parallax = 2131297559;
    public static final int parent = 2131297560;
    public static final int parentPanel = 2131297561;
    public static final int parentRelative = 2131297562;
    public static final int parent_matrix = 2131297563;
    public static final int password_toggle = 2131297572;
    public static final int path = 2131297574;
    public static final int pathRelative = 2131297575;
    public static final int percent = 2131297587;
    public static final int pin = 2131297613;
    public static final int position = 2131297617;
    public static final int postLayout = 2131297623;
    public static final int pressed = 2131297628;
    public static final int progress_circular = 2131297658;
    public static final int progress_horizontal = 2131297659;
    /**
     * The push_ group runs unbroken from 2131297666 to 2131297679, fourteen names in fourteen
     * values. push_big_notification_icon2 follows push_big_notification_icon directly, because a
     * name sorts right after any name that is its prefix.
     */
    public static final int push_big_bigtext_defaultView = 2131297666;
    public static final int push_big_bigview_defaultView = 2131297667;
    public static final int push_big_defaultView = 2131297668;
    public static final int push_big_notification = 2131297669;
    public static final int push_big_notification_content = 2131297670;
    public static final int push_big_notification_date = 2131297671;
    public static final int push_big_notification_icon = 2131297672;
    public static final int push_big_notification_icon2 = 2131297673;
    public static final int push_big_notification_title = 2131297674;
    public static final int push_big_pic_default_Content = 2131297675;
    public static final int push_big_text_notification_area = 2131297676;
    public static final int push_pure_bigview_banner = 2131297677;
    public static final int push_pure_bigview_expanded = 2131297678;
    public static final int push_pure_close = 2131297679;
    public static final int radio = 2131297701;
    public static final int rectangles = 2131297745;
    public static final int report_drawn = 2131297773;
    public static final int reverseSawtooth = 2131297781;
    public static final int right = 2131297788;
    public static final int rightToLeft = 2131297792;
    public static final int right_icon = 2131297793;
    public static final int right_side = 2131297794;
    public static final int rounded = 2131297810;
    public static final int row_index_key = 2131297812;
    public static final int save_non_transition_alpha = 2131297827;
    public static final int save_overlay_view = 2131297828;
    public static final int sawtooth = 2131297830;
    public static final int scale = 2131297831;
    public static final int screen = 2131297851;
    public static final int scrollIndicatorDown = 2131297854;
    public static final int scrollIndicatorUp = 2131297855;
    public static final int scrollView = 2131297856;
    public static final int scrollable = 2131297859;
    public static final int search_badge = 2131297863;
    public static final int search_bar = 2131297864;
    public static final int search_button = 2131297865;
    public static final int search_close_btn = 2131297866;
    public static final int search_edit_frame = 2131297867;
    public static final int search_go_btn = 2131297868;
    public static final int search_mag_icon = 2131297871;
    public static final int search_plate = 2131297872;
    public static final int search_src_text = 2131297876;
    public static final int search_voice_btn = 2131297878;
    public static final int select_dialog_listview = 2131297890;
    public static final int selected = 2131297891;
    public static final int selection_type = 2131297893;
    public static final int shortcut = 2131297941;
    public static final int sin = 2131297957;
    public static final int slide = 2131297963;
    public static final int snackbar_action = 2131297968;
    public static final int snackbar_text = 2131297969;
    public static final int spacer = 2131297982;
    public static final int special_effects_controller_view_tag = 2131297983;
    public static final int spline = 2131297986;
    public static final int split_action_bar = 2131297987;
    public static final int spread = 2131297988;
    public static final int spread_inside = 2131297989;
    public static final int square = 2131297991;
    public static final int src_atop = 2131297992;
    public static final int src_in = 2131297993;
    public static final int src_over = 2131297994;
    public static final int standard = 2131297995;
    public static final int start = 2131298001;
    public static final int startHorizontal = 2131298002;
    public static final int startToEnd = 2131298003;
    public static final int startVertical = 2131298004;
    public static final int staticLayout = 2131298019;
    public static final int staticPostLayout = 2131298020;
    public static final int stop = 2131298032;
    public static final int stretch = 2131298034;
    public static final int submenuarrow = 2131298040;
    public static final int submit_area = 2131298042;
    public static final int tabMode = 2131298074;
    /**
     * The tag_ names are meant as keys for per-view tag storage rather than as ids of views in a
     * layout. They keep the same rule as every other field: each must hold a value no other name
     * in this class uses, or two owners of the same view would overwrite each other's tag.
     */
    public static final int tag_accessibility_actions = 2131298082;
    public static final int tag_accessibility_clickable_spans = 2131298083;
    public static final int tag_accessibility_heading = 2131298084;
    public static final int tag_accessibility_pane_title = 2131298085;
    public static final int tag_on_apply_window_listener = 2131298091;
    public static final int tag_on_receive_content_listener = 2131298092;
    public static final int tag_on_receive_content_mime_types = 2131298093;
    public static final int tag_screen_reader_focusable = 2131298095;
    public static final int tag_state_description = 2131298096;
    public static final int tag_transition_group = 2131298099;
    public static final int tag_unhandled_key_event_manager = 2131298100;
    public static final int tag_unhandled_key_listeners = 2131298101;
    public static final int tag_window_insets_animation_callback = 2131298102;
    /**
     * text at 2131298117 and text2 at 2131298118 are consecutive. textSpacerNoButtons at
     * 2131298120 comes after them, because '2' (0x32) sorts before 'S' (0x53). 2131298119 is held
     * by no field declared here.
     */
    public static final int text = 2131298117;
    public static final int text2 = 2131298118;
    public static final int textSpacerNoButtons = 2131298120;
    public static final int textSpacerNoTitle = 2131298121;
    public static final int text_input_end_icon = 2131298128;
    public static final int text_input_error_icon = 2131298129;
    public static final int text_input_start_icon = 2131298131;
    public static final int textinput_counter = 2131298138;
    public static final int textinput_error = 2131298139;
    public static final int textinput_helper_text = 2131298140;
    public static final int textinput_placeholder = 2131298141;
    public static final int textinput_prefix_text = 2131298142;
    public static final int textinput_suffix_text = 2131298143;
    public static final int title = 2131298156;
    public static final int titleDividerNoCustom = 2131298158;
    public static final int title_template = 2131298168;
    public static final int top = 2131298183;
    public static final int topPanel = 2131298184;
    public static final int touch_outside = 2131298197;
    public static final int transition_clip = 2131298201;
    public static final int transition_current_scene = 2131298202;
    public static final int transition_image_transform = 2131298203;
    public static final int transition_layout_save = 2131298204;
    public static final int transition_pause_alpha = 2131298205;
    public static final int transition_position = 2131298206;
    public static final int transition_scene_layoutid_cache = 2131298207;
    public static final int transition_transform = 2131298208;
    public static final int triangle = 2131298211;
    public static final int unchecked = 2131298285;
    public static final int uniform = 2131298288;
    public static final int unlabeled = 2131298292;
    public static final int up = 2131298296;
    /**
     * The view_tree_ names, 2131298356 to 2131298359, are contiguous and follow view_offset_helper
     * at 2131298351. Like the tag_ group, they serve as keys under which objects are attached to a
     * view, so their values must not be reused by another name.
     */
    public static final int view_offset_helper = 2131298351;
    public static final int view_tree_lifecycle_owner = 2131298356;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131298357;
    public static final int view_tree_saved_state_registry_owner = 2131298358;
    public static final int view_tree_view_model_store_owner = 2131298359;
    public static final int visible = 2131298379;
    public static final int visible_removing_fragment_view_tag = 2131298380;
    public static final int volume_animation = 2131298382;
    public static final int wide = 2131298397;
    public static final int with_icon = 2131298399;
    public static final int withinBounds = 2131298400;
    public static final int wrap = 2131298403;
    /**
     * wrap_content, at 2131298404, closes the alphabetical run and holds the largest value in the
     * class. No field in the later run goes above it.
     */
    public static final int wrap_content = 2131298404;
    /**
     * From here the fields are no longer in alphabetical order. sticker_desc_label, at 2131298025,
     * is below wrap_content, yet its value fits between staticPostLayout (2131298020) and stop
     * (2131298032) in the run above. Where a line sits in the file says nothing about where its
     * value sorts, so find a name by searching rather than by scanning the order.
     */
    public static final int sticker_desc_label = 2131298025;
    public static final int sticker_thumb_image = 2131298031;
    /**
     * imageView, at 2131297110, falls between image (2131297103) and indeterminate (2131297131),
     * the same place it would take in the alphabetical run. 'V' sorts after the end of image, and
     * 'i' after 'e' keeps it before indeterminate.
     */
    public static final int imageView = 2131297110;
    /**
     * text_input_icon, at 2131298130, fills the only number between text_input_error_icon
     * (2131298129) and text_input_start_icon (2131298131). This shows the later fields sliding
     * into the first run's ordering with no value to spare on either side.
     */
    public static final int text_input_icon = 2131298130;
    public static final int time = 2131298146;
    public static final int content_edit = 2131296739;
    public static final int more_input_layout = 2131297396;
    public static final int message_layout = 2131297372;
    /**
     * emoticon_picker_view, at 2131296899, sits between embed (2131296894) and end (2131296906).
     * It pairs with emoj_tab_view_container (895), emoji_input_icon (896) and emoji_tab_view (897)
     * below. Those four keep name order, because '_' (0x5F) sorts before 'i' (0x69) and "emoj"
     * before "emot".
     */
    public static final int emoticon_picker_view = 2131296899;
    public static final int ait_me_tip = 2131296381;
    public static final int count_text = 2131296759;
    public static final int record_audio_button = 2131297734;
    public static final int input_layout = 2131297136;
    /**
     * voice_input_icon, at 2131298381, lies exactly between visible_removing_fragment_view_tag
     * (2131298380) and volume_animation (2131298382). Any new name placed in this part of the
     * alphabet would therefore need a value outside that tight stretch.
     */
    public static final int voice_input_icon = 2131298381;
    public static final int emoj_tab_view_container = 2131296895;
    public static final int incoming_msg_prompt = 2131297130;
    public static final int layout_scr_bottom = 2131297239;
    public static final int content_layout = 2131296742;
    public static final int emoji_input_icon = 2131296896;
    public static final int recycler_view = 2131297749;
    public static final int tvContent = 2131298218;
    public static final int emoji_tab_view = 2131296897;
    public static final int content_input_layout = 2131296741;
    public static final int nickname = 2131297471;
    public static final int send_msg_layout = 2131297897;
    public static final int avatar_left = 2131296468;
    public static final int more_action_panel_icon = 2131297394;
    /**
     * name, at 2131297431, is below name_layout at 2131297439 in the first run, because a name
     * sorts ahead of a longer name that starts with it. nickname, at 2131297471, likewise fits
     * between navigation_header_container (2131297457) and none (2131297480).
     */
    public static final int name = 2131297431;
    public static final int imgEmoji = 2131297127;
    public static final int record_layout = 2131297736;
    public static final int switch_input_layout = 2131298072;
    public static final int recording_tip_container = 2131297743;
    public static final int more_unread = 2131297397;
    public static final int avatar_right = 2131296469;
    /**
     * scrPlugin, at 2131297840, falls between scale (2131297831) and screen (2131297851). The
     * uppercase 'P' (0x50) sorts before 'e' (0x65), so the mixed-case name comes before screen
     * even though a case-insensitive sort would place it after.
     */
    public static final int scrPlugin = 2131297840;
    public static final int textView = 2131298124;
    public static final int message_alert = 2131297362;
    /**
     * viewPager, at 2131298345, is below view_offset_helper at 2131298351, because 'P' (0x50)
     * sorts before '_' (0x5F). This matches the case rule seen with scrPlugin and with
     * BOTTOM_START before BaseQuickAdapter.
     */
    public static final int viewPager = 2131298345;
    public static final int recording_state_layout = 2131297741;
    /**
     * actions_page_indicator (2131296347) and actions_panel_layout (2131296348) directly follow
     * actions (2131296346) and come before activity_chooser_view_content (2131296349). Together
     * they fill that stretch with no gap.
     */
    public static final int actions_page_indicator = 2131296347;
    public static final int actions_panel_layout = 2131296348;
    /**
     * The avatar names, spread over the rest of this run, keep name order among their values:
     * avatar 2131296450, avatar_border 2131296460, avatar_frame_left 2131296463,
     * avatar_frame_right 2131296464, avatar_left 2131296468, avatar_right 2131296469. Their line
     * order differs from that value order.
     */
    public static final int avatar = 2131296450;
    public static final int avatar_border = 2131296460;
    public static final int avatar_frame_left = 2131296463;
    public static final int avatar_frame_right = 2131296464;
    public static final int bottom_layout = 2131296532;
    public static final int club_title = 2131296685;
    /**
     * The recording_ names hold 2131297738 to 2131297743, together with recording_state_layout and
     * recording_tip_container listed earlier. record_audio_button (2131297734) and record_layout
     * (2131297736) come before all of them, since "record_" sorts ahead of "recordi" because '_'
     * precedes 'i'.
     */
    public static final int recording_cancel = 2131297738;
    public static final int recording_level = 2131297739;
    public static final int recording_start = 2131297740;
    public static final int recording_tip = 2131297742;
    /**
     * message_content (2131297364) and message_interact (2131297366) join message (2131297361),
     * message_alert (2131297362) and message_layout (2131297372). The numbers still follow the
     * alphabetical sequence of the names even though these fields are scattered through this run.
     */
    public static final int message_content = 2131297364;
    public static final int message_interact = 2131297366;
    public static final int top_divider_line = 2131298191;
    /**
     * textViewNew, at 2131298126, comes after textView (2131298124) and before text_input_end_icon
     * (2131298128). A new field needs a value that no other name here holds, since two names
     * sharing one int would refer to the same views and the same tags.
     */
    public static final int textViewNew = 2131298126;
}
