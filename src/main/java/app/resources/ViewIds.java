/*
 * Holds a flat table of named integer identifiers as public static final int fields, with no
 * methods and no state beyond the values. In every field the values rise with the names in byte
 * order, where capitals sort before the underscore and before lowercase letters. The numbers skip
 * in many places, so the only dependable way to get an ID is to read its field. Every field except
 * content_frame is a literal compile-time constant that is copied into callers. content_frame is
 * set by the static initializer and is read from this class at run time.
 */
package app.resources;

public final class ViewIds {
  /**
   * The uppercase names come first because capitals sort before lowercase letters. BOTTOM_START at
   * 2131361794 and TOP_END at 2131361804 leave nine values between them with no field.
   */
  public static final int BOTTOM_END = 2131361793;
  public static final int BOTTOM_START = 2131361794;
  public static final int TOP_END = 2131361804;
  public static final int TOP_START = 2131361805;
  /**
   * accessibility_action_clickable_span at 2131361807 follows TOP_START at 2131361805, so
   * 2131361806 has no field here.
   */
  public static final int accessibility_action_clickable_span = 2131361807;
  /**
   * The 32 custom-action IDs run without gaps from 2131361808 to 2131361839, but they follow the
   * text order of their names, not the numeric suffix: _0, _1, _10 to _19, _2, _20 to _29, _3,
   * _30, _31, then _4 to _9. So accessibility_custom_action_2 is 2131361820, not 2131361810, and
   * code that maps an index n to an ID must pick the field for n rather than add n to the ID of
   * _0.
   */
  public static final int accessibility_custom_action_0 = 2131361808;
  public static final int accessibility_custom_action_1 = 2131361809;
  public static final int accessibility_custom_action_10 = 2131361810;
  public static final int accessibility_custom_action_11 = 2131361811;
  public static final int accessibility_custom_action_12 = 2131361812;
  public static final int accessibility_custom_action_13 = 2131361813;
  public static final int accessibility_custom_action_14 = 2131361814;
  public static final int accessibility_custom_action_15 = 2131361815;
  public static final int accessibility_custom_action_16 = 2131361816;
  public static final int accessibility_custom_action_17 = 2131361817;
  public static final int accessibility_custom_action_18 = 2131361818;
  public static final int accessibility_custom_action_19 = 2131361819;
  public static final int accessibility_custom_action_2 = 2131361820;
  public static final int accessibility_custom_action_20 = 2131361821;
  public static final int accessibility_custom_action_21 = 2131361822;
  public static final int accessibility_custom_action_22 = 2131361823;
  public static final int accessibility_custom_action_23 = 2131361824;
  public static final int accessibility_custom_action_24 = 2131361825;
  public static final int accessibility_custom_action_25 = 2131361826;
  public static final int accessibility_custom_action_26 = 2131361827;
  public static final int accessibility_custom_action_27 = 2131361828;
  public static final int accessibility_custom_action_28 = 2131361829;
  public static final int accessibility_custom_action_29 = 2131361830;
  public static final int accessibility_custom_action_3 = 2131361831;
  public static final int accessibility_custom_action_30 = 2131361832;
  public static final int accessibility_custom_action_31 = 2131361833;
  public static final int accessibility_custom_action_4 = 2131361834;
  public static final int accessibility_custom_action_5 = 2131361835;
  public static final int accessibility_custom_action_6 = 2131361836;
  public static final int accessibility_custom_action_7 = 2131361837;
  public static final int accessibility_custom_action_8 = 2131361838;
  public static final int accessibility_custom_action_9 = 2131361839;
  /**
   * action0 at 2131361840 follows straight after accessibility_custom_action_9, and from here
   * through alertTitle at 2131361861 the values run without a gap. The digit 0 sorts before the
   * underscore, which puts action0 ahead of action_bar.
   */
  public static final int action0 = 2131361840;
  public static final int action_bar = 2131361841;
  public static final int action_bar_activity_content = 2131361842;
  public static final int action_bar_container = 2131361843;
  public static final int action_bar_root = 2131361844;
  public static final int action_bar_spinner = 2131361845;
  public static final int action_bar_subtitle = 2131361846;
  public static final int action_bar_title = 2131361847;
  public static final int action_container = 2131361848;
  public static final int action_context_bar = 2131361849;
  public static final int action_divider = 2131361850;
  public static final int action_image = 2131361851;
  public static final int action_menu_divider = 2131361852;
  public static final int action_menu_presenter = 2131361853;
  public static final int action_mode_bar = 2131361854;
  public static final int action_mode_bar_stub = 2131361855;
  public static final int action_mode_close_button = 2131361856;
  public static final int action_text = 2131361857;
  public static final int actions = 2131361858;
  public static final int activity_chooser_view_content = 2131361859;
  public static final int add = 2131361860;
  public static final int alertTitle = 2131361861;
  /**
   * async jumps to 2131361868 from alertTitle at 2131361861, leaving six values unassigned here.
   */
  public static final int async = 2131361868;
  public static final int auto = 2131361869;
  public static final int blocking = 2131361877;
  public static final int bottom = 2131361879;
  public static final int buttonPanel = 2131361908;
  public static final int cancel_action = 2131361910;
  public static final int cancel_button = 2131361911;
  public static final int center = 2131361912;
  public static final int checkbox = 2131361917;
  public static final int checked = 2131361918;
  public static final int chip = 2131361919;
  public static final int chip_group = 2131361923;
  public static final int chronometer = 2131361924;
  public static final int clear_text = 2131361925;
  public static final int confirm_button = 2131361929;
  public static final int container = 2131361931;
  public static final int content = 2131361932;
  /**
   * content_frame is declared between content and contentPanel, yet its value 2131361934 is one
   * above contentPanel's 2131361933, because in byte order a capital P sorts before the
   * underscore. Having no initializer, it is not a constant expression: it cannot be a switch case
   * label, and callers read it from this class at run time instead of holding a copied number.
   */
  public static final int content_frame;
  public static final int contentPanel = 2131361933;
  public static final int coordinator = 2131361935;
  public static final int custom = 2131361942;
  public static final int customPanel = 2131361943;
  public static final int cut = 2131361944;
  public static final int date_picker_actions = 2131361945;
  public static final int decor_content_parent = 2131361948;
  public static final int default_activity_button = 2131361949;
  public static final int design_bottom_sheet = 2131361952;
  public static final int design_menu_item_action_area = 2131361953;
  public static final int design_menu_item_action_area_stub = 2131361954;
  public static final int design_menu_item_text = 2131361955;
  public static final int design_navigation_view = 2131361956;
  public static final int dialog_button = 2131361957;
  public static final int dropdown_menu = 2131361970;
  public static final int edit_query = 2131361974;
  /**
   * end at 2131362006 sits 32 above edit_query at 2131361974, so counting the fields between two
   * names says nothing about how far apart their values are.
   */
  public static final int end = 2131362006;
  public static final int end_padder = 2131362007;
  public static final int expand_activities_button = 2131362011;
  public static final int expanded_menu = 2131362012;
  public static final int fade = 2131362014;
  public static final int fill = 2131362015;
  public static final int filled = 2131362018;
  public static final int fixed = 2131362020;
  public static final int forever = 2131362023;
  public static final int ghost_view = 2131362024;
  public static final int gone = 2131362027;
  public static final int group_divider = 2131362030;
  public static final int home = 2131362034;
  public static final int icon = 2131362038;
  public static final int icon_group = 2131362039;
  public static final int image = 2131362043;
  public static final int info = 2131362058;
  public static final int invisible = 2131362059;
  public static final int italic = 2131362060;
  public static final int item_touch_helper_previous_elevation = 2131362061;
  public static final int labeled = 2131362064;
  public static final int largeLabel = 2131362065;
  public static final int left = 2131362067;
  /**
   * line1 and line3 are neighbours at 2131362068 and 2131362069. The digits in a name do not map
   * to its slot, and there is no line2 field.
   */
  public static final int line1 = 2131362068;
  public static final int line3 = 2131362069;
  /**
   * listMode comes before list_item, at 2131362071 against 2131362072, because a capital sorts
   * ahead of the underscore.
   */
  public static final int listMode = 2131362071;
  public static final int list_item = 2131362072;
  public static final int llt_Loading = 2131362075;
  public static final int masked = 2131362079;
  public static final int media_actions = 2131362080;
  public static final int message = 2131362081;
  public static final int mini = 2131362083;
  public static final int month_grid = 2131362084;
  public static final int month_navigation_bar = 2131362085;
  public static final int month_navigation_fragment_toggle = 2131362086;
  public static final int month_navigation_next = 2131362087;
  public static final int month_navigation_previous = 2131362088;
  public static final int month_title = 2131362089;
  /**
   * The mtrl_calendar_ IDs are not contiguous: mtrl_calendar_frame at 2131362093 is followed by
   * mtrl_calendar_selection_frame at 2131362096.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131362091;
  public static final int mtrl_calendar_days_of_week = 2131362092;
  public static final int mtrl_calendar_frame = 2131362093;
  public static final int mtrl_calendar_selection_frame = 2131362096;
  public static final int mtrl_calendar_text_input_frame = 2131362097;
  public static final int mtrl_calendar_year_selector_frame = 2131362098;
  public static final int mtrl_card_checked_layer_id = 2131362099;
  public static final int mtrl_child_content_container = 2131362100;
  public static final int mtrl_internal_children_alpha_tag = 2131362101;
  public static final int mtrl_picker_fullscreen = 2131362103;
  public static final int mtrl_picker_header = 2131362104;
  public static final int mtrl_picker_header_selection_text = 2131362105;
  public static final int mtrl_picker_header_title_and_selection = 2131362106;
  public static final int mtrl_picker_header_toggle = 2131362107;
  public static final int mtrl_picker_text_input_date = 2131362108;
  public static final int mtrl_picker_text_input_range_end = 2131362109;
  public static final int mtrl_picker_text_input_range_start = 2131362110;
  public static final int mtrl_picker_title_text = 2131362111;
  public static final int multiply = 2131362112;
  public static final int navigation_header_container = 2131362118;
  public static final int navigation_home = 2131362119;
  public static final int none = 2131362127;
  public static final int normal = 2131362128;
  public static final int notification_background = 2131362129;
  public static final int notification_main_column = 2131362130;
  public static final int notification_main_column_container = 2131362131;
  public static final int off = 2131362132;
  public static final int on = 2131362133;
  public static final int outline = 2131362134;
  public static final int packed = 2131362135;
  public static final int parallax = 2131362136;
  public static final int parent = 2131362137;
  public static final int parentPanel = 2131362138;
  /**
   * parent_matrix at 2131362140 sits two above parentPanel at 2131362138, with 2131362139
   * unassigned here, so even adjacent names need not have adjacent values.
   */
  public static final int parent_matrix = 2131362140;
  public static final int password_toggle = 2131362141;
  public static final int percent = 2131362146;
  public static final int pin = 2131362148;
  public static final int progressBar = 2131362151;
  public static final int progress_circular = 2131362152;
  public static final int progress_horizontal = 2131362153;
  public static final int radio = 2131362154;
  public static final int right = 2131362170;
  public static final int right_icon = 2131362171;
  public static final int right_side = 2131362172;
  public static final int rounded = 2131362173;
  public static final int save_non_transition_alpha = 2131362175;
  public static final int scale = 2131362178;
  public static final int screen = 2131362179;
  public static final int scrollIndicatorDown = 2131362181;
  public static final int scrollIndicatorUp = 2131362182;
  /**
   * scrollView at 2131362183 precedes scrollable at 2131362184 because an uppercase V sorts before
   * a lowercase a.
   */
  public static final int scrollView = 2131362183;
  public static final int scrollable = 2131362184;
  public static final int search_badge = 2131362186;
  public static final int search_bar = 2131362187;
  public static final int search_button = 2131362188;
  public static final int search_close_btn = 2131362189;
  public static final int search_edit_frame = 2131362190;
  public static final int search_go_btn = 2131362191;
  public static final int search_mag_icon = 2131362192;
  public static final int search_plate = 2131362193;
  public static final int search_src_text = 2131362194;
  public static final int search_voice_btn = 2131362195;
  public static final int select_dialog_listview = 2131362196;
  /**
   * selected follows select_dialog_listview, at 2131362197 against 2131362196, because the
   * underscore sorts before a lowercase e.
   */
  public static final int selected = 2131362197;
  public static final int shortcut = 2131362198;
  public static final int slide = 2131362204;
  public static final int smallLabel = 2131362205;
  public static final int snackbar_action = 2131362206;
  public static final int snackbar_text = 2131362207;
  public static final int spacer = 2131362210;
  public static final int split_action_bar = 2131362212;
  public static final int spread = 2131362219;
  public static final int spread_inside = 2131362220;
  public static final int src_atop = 2131362222;
  public static final int src_in = 2131362223;
  public static final int src_over = 2131362224;
  public static final int start = 2131362226;
  public static final int status_bar_latest_event_content = 2131362231;
  public static final int stretch = 2131362233;
  public static final int submenuarrow = 2131362234;
  public static final int submit_area = 2131362235;
  public static final int tabMode = 2131362236;
  /**
   * The tag_ IDs run without a gap from 2131362238 to 2131362245, eight values for eight fields.
   */
  public static final int tag_accessibility_actions = 2131362238;
  public static final int tag_accessibility_clickable_spans = 2131362239;
  public static final int tag_accessibility_heading = 2131362240;
  public static final int tag_accessibility_pane_title = 2131362241;
  public static final int tag_screen_reader_focusable = 2131362242;
  public static final int tag_transition_group = 2131362243;
  public static final int tag_unhandled_key_event_manager = 2131362244;
  public static final int tag_unhandled_key_listeners = 2131362245;
  /**
   * text, text2, textSpacerNoButtons and text_input_end_icon take 2131362250, 2131362251,
   * 2131362253 and 2131362256. That order puts the digit first, then capitals, then the
   * underscore, with gaps between some of them.
   */
  public static final int text = 2131362250;
  public static final int text2 = 2131362251;
  public static final int textSpacerNoButtons = 2131362253;
  public static final int textSpacerNoTitle = 2131362254;
  public static final int text_input_end_icon = 2131362256;
  public static final int text_input_start_icon = 2131362257;
  /**
   * textinput_counter at 2131362258 comes after text_input_start_icon at 2131362257, because the
   * underscore sorts before a lowercase i.
   */
  public static final int textinput_counter = 2131362258;
  public static final int textinput_error = 2131362259;
  public static final int textinput_helper_text = 2131362260;
  public static final int time = 2131362264;
  public static final int title = 2131362265;
  public static final int titleDividerNoCustom = 2131362266;
  public static final int title_template = 2131362267;
  public static final int top = 2131362270;
  public static final int topPanel = 2131362271;
  public static final int touch_outside = 2131362272;
  public static final int transition_current_scene = 2131362275;
  public static final int transition_layout_save = 2131362276;
  public static final int transition_position = 2131362277;
  public static final int transition_scene_layoutid_cache = 2131362278;
  public static final int transition_transform = 2131362279;
  /**
   * txt_Msg at 2131362315 lands 36 above transition_transform at 2131362279, and unchecked at
   * 2131362338 is 23 above txt_Msg; neither span has any field here.
   */
  public static final int txt_Msg = 2131362315;
  public static final int unchecked = 2131362338;
  public static final int uniform = 2131362339;
  public static final int unlabeled = 2131362340;
  public static final int up = 2131362341;
  public static final int view_offset_helper = 2131362344;
  public static final int visible = 2131362345;
  /**
   * wrap and wrap_content hold the two largest values in the table, 2131362354 and 2131362355,
   * because their names sort last.
   */
  public static final int wrap = 2131362354;
  public static final int wrap_content = 2131362355;

  // Assigned at class init so this is not inlined as a compile-time constant
  static {
    // content_frame gets 2131361934, the one value between contentPanel at 2131361933 and
    // coordinator at 2131361935. This keeps the run from content at 2131361932 through coordinator
    // unbroken.
    content_frame = 2131361934;
  }
}
