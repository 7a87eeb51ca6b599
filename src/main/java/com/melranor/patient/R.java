package com.melranor.patient;

public final class R {
    private R() {
    }

    public static final class menu {
        private menu() {
        }

        public static final int bottom_nav_menu = 2131623936;
        public static final int ui_ucrop_menu_activity = 2131623937;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_release = 2131689473;
        public static final int qrcode_default_grid_scan_line = 2131689474;
        public static final int qrcode_default_scan_line = 2131689475;
    }

    public static final class navigation {
        private navigation() {
        }

        public static final int mobile_navigation = 2131755008;
    }

    public static final class plurals {
        private plurals() {
        }

        public static final int exo_controls_fastforward_by_amount_description = 2131820544;
        public static final int exo_controls_rewind_by_amount_description = 2131820545;
        public static final int mtrl_badge_content_description = 2131820546;
    }

    public static final class raw {
        private raw() {
        }

        public static final int course_report = 2131886080;
        public static final int ui_ps_click_music = 2131886081;
    }

    public static final class xml {
        private xml() {
        }

        public static final int accessconfig = 2132148224;
        public static final int filepaths = 2132148225;
        public static final int flutter_image_picker_file_paths = 2132148226;
        public static final int flutter_printing_file_paths = 2132148227;
        public static final int flutter_share_file_paths = 2132148228;
        public static final int network_security_config = 2132148229;
        public static final int provider_paths = 2132148230;
        public static final int ps_file_paths = 2132148231;
        public static final int standalone_badge = 2132148232;
        public static final int standalone_badge_gravity_bottom_end = 2132148233;
        public static final int standalone_badge_gravity_bottom_start = 2132148234;
        public static final int standalone_badge_gravity_top_start = 2132148235;
        public static final int standalone_badge_offset = 2132148236;
    }
}
