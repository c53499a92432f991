/*
 * Holds string resource identifiers as public static final int fields, declared in name order with
 * values rising in that same order. Most are literal compile-time constants that the compiler
 * copies into every class using them, so editing one means recompiling those classes. Six fields
 * are blank finals that the static initializer sets when the class first initializes: No, OK, Yes,
 * exit_question, no_connection and tryagain. Callers read those six from this class at run time.
 */
package app.resources;

public final class StringResources {
  /**
   * A blank final like No is not a constant expression. It works anywhere an int is read, but it
   * will not compile as a switch case label; the literal fields have no such limit.
   */
  public static final int No;
  public static final int OK;
  public static final int Yes;
  /**
   * The literal values are not contiguous across the class, so no ID can be found by counting
   * fields down from this one at 2131886084; each must be read by its own name.
   */
  public static final int abc_action_bar_home_description = 2131886084;
  public static final int abc_action_bar_up_description = 2131886085;
  public static final int abc_action_menu_overflow_description = 2131886086;
  public static final int abc_action_mode_done = 2131886087;
  public static final int abc_activity_chooser_view_see_all = 2131886088;
  public static final int abc_activitychooserview_choose_application = 2131886089;
  public static final int abc_capital_off = 2131886090;
  public static final int abc_capital_on = 2131886091;
  public static final int abc_menu_alt_shortcut_label = 2131886092;
  public static final int abc_menu_ctrl_shortcut_label = 2131886093;
  public static final int abc_menu_delete_shortcut_label = 2131886094;
  public static final int abc_menu_enter_shortcut_label = 2131886095;
  public static final int abc_menu_function_shortcut_label = 2131886096;
  public static final int abc_menu_meta_shortcut_label = 2131886097;
  public static final int abc_menu_shift_shortcut_label = 2131886098;
  public static final int abc_menu_space_shortcut_label = 2131886099;
  public static final int abc_menu_sym_shortcut_label = 2131886100;
  public static final int abc_prepend_shortcut_label = 2131886101;
  public static final int abc_search_hint = 2131886102;
  public static final int abc_searchview_description_clear = 2131886103;
  public static final int abc_searchview_description_query = 2131886104;
  public static final int abc_searchview_description_search = 2131886105;
  public static final int abc_searchview_description_submit = 2131886106;
  public static final int abc_searchview_description_voice = 2131886107;
  public static final int abc_shareactionprovider_share_with = 2131886108;
  public static final int abc_shareactionprovider_share_with_application = 2131886109;
  public static final int abc_toolbar_collapse_description = 2131886110;
  /**
   * Between abc_toolbar_collapse_description at 2131886110 and app_name at 2131886124 lie thirteen
   * values with no field here, so the gap in the numbers does not match the gap in the
   * declarations.
   */
  public static final int app_name = 2131886124;
  public static final int appbar_scrolling_view_behavior = 2131886125;
  public static final int bottom_sheet_behavior = 2131886144;
  public static final int character_counter_content_description = 2131886149;
  public static final int character_counter_overflowed_content_description = 2131886150;
  public static final int character_counter_pattern = 2131886151;
  public static final int chip_text = 2131886153;
  public static final int clear_text_end_icon_content_description = 2131886157;
  public static final int error_icon_content_description = 2131886210;
  /**
   * exit_question keeps its place in the name order: its value 2131886211 sits between
   * error_icon_content_description at 2131886210 and exposed_dropdown_menu_content_description at
   * 2131886212.
   */
  public static final int exit_question;
  public static final int exposed_dropdown_menu_content_description = 2131886212;
  public static final int fab_transformation_scrim_behavior = 2131886213;
  public static final int fab_transformation_sheet_behavior = 2131886214;
  public static final int hide_bottom_view_on_scroll_behavior = 2131886234;
  public static final int icon_content_description = 2131886236;
  public static final int joda_time_android_date_time = 2131886242;
  public static final int joda_time_android_preposition_for_date = 2131886243;
  public static final int joda_time_android_preposition_for_time = 2131886244;
  public static final int joda_time_android_relative_time = 2131886245;
  public static final int mtrl_badge_numberless_content_description = 2131886266;
  public static final int mtrl_chip_close_icon_content_description = 2131886267;
  public static final int mtrl_exceed_max_badge_number_suffix = 2131886269;
  public static final int mtrl_picker_cancel = 2131886273;
  public static final int mtrl_picker_confirm = 2131886274;
  public static final int mtrl_picker_date_header_selected = 2131886275;
  public static final int mtrl_picker_date_header_title = 2131886276;
  public static final int mtrl_picker_date_header_unselected = 2131886277;
  public static final int mtrl_picker_invalid_format = 2131886279;
  public static final int mtrl_picker_invalid_range = 2131886282;
  public static final int mtrl_picker_out_of_range = 2131886284;
  public static final int mtrl_picker_range_header_only_end_selected = 2131886285;
  public static final int mtrl_picker_range_header_only_start_selected = 2131886286;
  public static final int mtrl_picker_range_header_selected = 2131886287;
  public static final int mtrl_picker_range_header_title = 2131886288;
  public static final int mtrl_picker_range_header_unselected = 2131886289;
  public static final int mtrl_picker_save = 2131886290;
  public static final int mtrl_picker_text_input_date_hint = 2131886291;
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886292;
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886293;
  /**
   * no_connection takes 2131886304, one below no_connection_msg at 2131886305, which matches their
   * name order.
   */
  public static final int no_connection;
  public static final int no_connection_msg = 2131886305;
  public static final int password_toggle_content_description = 2131886312;
  public static final int path_password_eye = 2131886313;
  public static final int path_password_eye_mask_strike_through = 2131886314;
  public static final int path_password_eye_mask_visible = 2131886315;
  public static final int path_password_strike_through = 2131886316;
  public static final int search_menu_title = 2131886342;
  public static final int send_email = 2131886350;
  public static final int status_bar_notification_info_overflow = 2131886356;
  /**
   * tryagain takes 2131886377 in the static block, while the next field, wait_msg, is at
   * 2131886381; the three values between them have no field here.
   */
  public static final int tryagain;
  public static final int wait_msg = 2131886381;

  // Assigned at class init so these are not inlined as compile-time constants
  static {
    // No, OK and Yes take 2131886081 to 2131886083, just below the first literal at 2131886084,
    // because capitalised names sort ahead of lowercase ones.
    No = 2131886081;
    OK = 2131886082;
    Yes = 2131886083;
    exit_question = 2131886211;
    no_connection = 2131886304;
    tryagain = 2131886377;
  }
}
