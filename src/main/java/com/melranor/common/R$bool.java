/*
 * Holds three named int identifiers for boolean entries as static compile-time constants, read
 * only by name.
 */
package com.melranor.common;

public final class R$bool {
   public static final int abc_action_bar_embed_tabs = 2131034112;
   public static final int abc_config_actionMenuItemAllCaps = 2131034113;
   public static final int mtrl_btn_textappearance_all_caps = 2131034117;

   private R$bool() {
   }
}
