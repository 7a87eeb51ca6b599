/*
 * Holds named int identifiers for animation entries as compile-time constants, so callers pass a
 * name such as anim_fade_in wherever an animation id is expected instead of a literal number. The
 * class has no behaviour and no state beyond these fields, and nothing writes to them. Each field
 * is static final with a constant initializer, so Java copies its value into every class that
 * reads it at compile time. Changing a value here without recompiling those readers leaves them
 * holding the old number.
 */
package com.melranor.common;

public final class R$anim {
   /**
    * Values rise in the same alphabetical order as the names but are not contiguous:
    * abc_tooltip_exit is 2130771979 while anim_fade_in is 2130771981, so no id should be computed
    * by adding an offset to a neighbouring field.
    */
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
    * Several fade entries exist under different prefixes (abc_fade_in, anim_fade_in,
    * ps_anim_fade_in, screen_shot_fade_in, via_anim_fade_in), each with its own value, so each
    * name selects a separate entry and they cannot be swapped for one another.
    */
   public static final int anim_fade_in = 2130771981;
   public static final int anim_fade_out = 2130771982;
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
   public static final int fragment_fast_out_extra_slow_in = 2130772000;
   public static final int image_bottom_sheet_slide_in = 2130772001;
   public static final int image_bottom_sheet_slide_out = 2130772002;
   public static final int mtrl_bottom_sheet_slide_in = 2130772003;
   public static final int mtrl_bottom_sheet_slide_out = 2130772004;
   public static final int mtrl_card_lowers_interpolator = 2130772005;
   /**
    * Another gap sits here: mtrl_card_lowers_interpolator is 2130772005 and
    * pickerview_dialog_scale_in is 2130772010. Any new field needs a value no other field here
    * uses, or two names would resolve to the same id.
    */
   public static final int pickerview_dialog_scale_in = 2130772010;
   public static final int pickerview_dialog_scale_out = 2130772011;
   public static final int pickerview_slide_in_bottom = 2130772012;
   public static final int pickerview_slide_out_bottom = 2130772013;
   public static final int ps_anim_album_dismiss = 2130772014;
   public static final int ps_anim_album_show = 2130772015;
   public static final int ps_anim_alpha_enter = 2130772016;
   public static final int ps_anim_alpha_exit = 2130772017;
   public static final int ps_anim_down_out = 2130772018;
   public static final int ps_anim_enter = 2130772019;
   public static final int ps_anim_exit = 2130772020;
   public static final int ps_anim_fade_in = 2130772021;
   public static final int ps_anim_fade_out = 2130772022;
   public static final int ps_anim_fall_enter = 2130772023;
   public static final int ps_anim_layout_fall_enter = 2130772024;
   public static final int ps_anim_modal_in = 2130772025;
   public static final int ps_anim_modal_out = 2130772026;
   public static final int ps_anim_overshoot_interpolator = 2130772027;
   public static final int ps_anim_up_in = 2130772028;
   public static final int screen_shot_fade_in = 2130772029;
   public static final int screen_shot_fade_out = 2130772030;
   public static final int ucrop_item_animation_fall_down = 2130772036;
   public static final int ucrop_layout_animation_fall_down = 2130772037;
   public static final int ucrop_loader_circle_path = 2130772038;
   public static final int ucrop_loader_circle_scale = 2130772039;
   public static final int via_anim_fade_in = 2130772040;
   public static final int via_anim_fade_out = 2130772041;
   public static final int via_bottom_slide_in = 2130772042;
   public static final int via_bottom_slide_out = 2130772043;

   /**
    * The private constructor, together with final on the class, blocks both instantiation and
    * subclassing, so the fields are reached only statically as R$anim.name.
    */
   private R$anim() {
   }
}
