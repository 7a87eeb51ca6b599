/*
 * Android resource ids for the app's view animation resources. Each name is a public static final
 * int in a holder class that cannot be instantiated. Each value follows the standard resource id
 * layout. The top byte 0x7f is the application package, the next byte 0x01 is the resource type
 * shared by every entry here, and the low 16 bits are the entry index. Callers hand these ints to
 * resource-loading APIs, and the numbers carry no meaning of their own beyond that layout.
 */
package com.melranor.hybrid.iml;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * A changed value here reaches those callers only once they are recompiled.
 */
public final class R$anim {
  public static final int abc_fade_in=0x7f010000;
  public static final int abc_fade_out=0x7f010001;
  public static final int abc_grow_fade_in_from_bottom=0x7f010002;
  public static final int abc_popup_enter=0x7f010003;
  public static final int abc_popup_exit=0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom=0x7f010005;
  public static final int abc_slide_in_bottom=0x7f010006;
  public static final int abc_slide_in_top=0x7f010007;
  public static final int abc_slide_out_bottom=0x7f010008;
  public static final int abc_slide_out_top=0x7f010009;
  public static final int abc_tooltip_enter=0x7f01000a;
  public static final int abc_tooltip_exit=0x7f01000b;
  /**
   * The entry indices are not contiguous: abc_tooltip_exit ends at 0x000b and this entry is
   * 0x000d. One id cannot be derived from another by adding an offset. For example, anim_fade_in
   * is 0x7f01000d, which splits into package 0x7f, type 0x01 and entry 0x000d, that is 13.
   */
  public static final int anim_fade_in=0x7f01000d;
  public static final int anim_fade_out=0x7f01000e;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation=0x7f010010;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation=0x7f010011;
  public static final int btn_checkbox_to_checked_icon_null_animation=0x7f010012;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=0x7f010013;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation=0x7f010014;
  public static final int btn_checkbox_to_unchecked_icon_null_animation=0x7f010015;
  public static final int btn_radio_to_off_mtrl_dot_group_animation=0x7f010016;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation=0x7f010017;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=0x7f010018;
  public static final int btn_radio_to_on_mtrl_dot_group_animation=0x7f010019;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation=0x7f01001a;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=0x7f01001b;
  public static final int design_bottom_sheet_slide_in=0x7f01001c;
  public static final int design_bottom_sheet_slide_out=0x7f01001d;
  public static final int design_snackbar_in=0x7f01001e;
  public static final int design_snackbar_out=0x7f01001f;
  public static final int fragment_fast_out_extra_slow_in=0x7f010020;
  public static final int image_bottom_sheet_slide_in=0x7f010021;
  public static final int image_bottom_sheet_slide_out=0x7f010022;
  public static final int mtrl_bottom_sheet_slide_in=0x7f010023;
  public static final int mtrl_bottom_sheet_slide_out=0x7f010024;
  public static final int mtrl_card_lowers_interpolator=0x7f010025;
  /**
   * Another gap occurs here, from 0x0025 to 0x002a. The ids are unique within this type but not
   * dense, so they are unsuitable as array indices.
   */
  public static final int pickerview_dialog_scale_in=0x7f01002a;
  public static final int pickerview_dialog_scale_out=0x7f01002b;
  public static final int pickerview_slide_in_bottom=0x7f01002c;
  public static final int pickerview_slide_out_bottom=0x7f01002d;
  public static final int ps_anim_album_dismiss=0x7f01002e;
  public static final int ps_anim_album_show=0x7f01002f;
  public static final int ps_anim_alpha_enter=0x7f010030;
  public static final int ps_anim_alpha_exit=0x7f010031;
  public static final int ps_anim_down_out=0x7f010032;
  public static final int ps_anim_enter=0x7f010033;
  public static final int ps_anim_exit=0x7f010034;
  public static final int ps_anim_fade_in=0x7f010035;
  public static final int ps_anim_fade_out=0x7f010036;
  public static final int ps_anim_fall_enter=0x7f010037;
  public static final int ps_anim_layout_fall_enter=0x7f010038;
  public static final int ps_anim_modal_in=0x7f010039;
  public static final int ps_anim_modal_out=0x7f01003a;
  public static final int ps_anim_overshoot_interpolator=0x7f01003b;
  public static final int ps_anim_up_in=0x7f01003c;
  public static final int screen_shot_fade_in=0x7f01003d;
  public static final int screen_shot_fade_out=0x7f01003e;
  /**
   * The ucrop entries start at 0x0044 after screen_shot_fade_out at 0x003e, so the indices jump
   * again.
   */
  public static final int ucrop_item_animation_fall_down=0x7f010044;
  public static final int ucrop_layout_animation_fall_down=0x7f010045;
  public static final int ucrop_loader_circle_path=0x7f010046;
  public static final int ucrop_loader_circle_scale=0x7f010047;
  public static final int via_anim_fade_in=0x7f010048;
  public static final int via_anim_fade_out=0x7f010049;
  public static final int via_bottom_slide_in=0x7f01004a;
  public static final int via_bottom_slide_out=0x7f01004b;
  /**
   * The private constructor stops instances from being created; the class serves only as a
   * namespace for the constants.
   */
  private R$anim() {}
}
