/*
 * Holds three boolean-resource identifiers under type byte 0x03, and indices 0x0002 to 0x0004 have
 * no constant.
 */
package com.melranor.health.api;

public final class R$bool {

        public static final int abc_action_bar_embed_tabs = 0x7f030000;

        public static final int abc_config_actionMenuItemAllCaps = 0x7f030001;

        public static final int mtrl_btn_textappearance_all_caps = 0x7f030005;

        private R$bool() {
        }
}
