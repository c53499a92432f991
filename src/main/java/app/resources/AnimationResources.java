/*
 * Holds animation resource identifiers as public static final int fields, which callers read by
 * name instead of writing the numbers. Most are literals that rise by one from 2130771968, so the
 * compiler copies each into every class that uses it. Four are blank finals set by the static
 * initializer, so each read of those goes to this class at run time.
 */
package app.resources;

public final class AnimationResources {
  public static final int abc_fade_in = 2130771968;
  public static final int abc_fade_out = 2130771969;
  public static final int abc_grow_fade_in_from_bottom = 2130771970;
  public static final int abc_popup_enter = 2130771971;
  public static final int abc_popup_exit = 2130771972;
  public static final int abc_shrink_fade_out_from_bottom = 2130771973;
  public static final int abc_slide_in_bottom = 2130771974;
  public static final int abc_slide_in_top = 2130771975;
  public static final int abc_slide_out_bottom = 2130771976;
  public static final int abc_slide_out_top = 2130771977;
  public static final int abc_tooltip_enter = 2130771978;
  public static final int abc_tooltip_exit = 2130771979;
  /**
   * anim_in through anim_revout have no initializer, so they are not constant expressions. Switch
   * case labels cannot use them, and changing one of their values needs no recompiling of callers.
   */
  public static final int anim_in;
  public static final int anim_out;
  public static final int anim_revin;
  public static final int anim_revout;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;
  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;
  public static final int design_bottom_sheet_slide_in = 2130771996;
  public static final int design_bottom_sheet_slide_out = 2130771997;
  public static final int design_snackbar_in = 2130771998;
  public static final int design_snackbar_out = 2130771999;
  public static final int mtrl_bottom_sheet_slide_in = 2130772000;
  public static final int mtrl_bottom_sheet_slide_out = 2130772001;
  public static final int mtrl_card_lowers_interpolator = 2130772002;

  // Assigned at class init so these are not inlined as compile-time constants
  static {
    // These fill the gap left in the literal run, just below
    // btn_checkbox_to_checked_box_inner_merged_animation at 2130771984. The two the app defines
    // take aapt's values: its type 01 is always attr, so their old numbers cannot be kept.
    anim_in = com.renverel.krcs.R.anim.anim_in;
    // anim_out, like anim_in, copies the R.anim field, so it holds whatever value that field has
    // when this class initializes.
    anim_out = com.renverel.krcs.R.anim.anim_out;
    // The literal run breaks after abc_tooltip_exit at 2130771979 and resumes at 2130771984, which
    // leaves 2130771980 to 2130771983 free; anim_revin and anim_revout take the top two of those.
    anim_revin = 2130771982;
    anim_revout = 2130771983;
  }
}
