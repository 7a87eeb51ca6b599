/*
 * Boolean resource ids, all under prefix 0x7f04; the entry indices skip from 0x0001 to 0x0005.
 */
package com.melranor.hybrid.iml;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs=0x7f040000;
  public static final int abc_config_actionMenuItemAllCaps=0x7f040001;
  public static final int mtrl_btn_textappearance_all_caps=0x7f040005;
  private R$bool() {}
}
