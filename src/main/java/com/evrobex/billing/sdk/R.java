package com.evrobex.billing.sdk;

public final class R {

    private R() {

    }

    public static final class drawable {
        public static final int background_card = 2130837563;
        public static final int dialog_wallet_install_download_button_background = 2130837564;
        public static final int dialog_wallet_install_empty_image = 2130837565;
        public static final int dialog_wallet_install_graphic = 2130837566;
        public static final int dialog_wallet_install_icon = 2130837567;
        public static final int dialog_wallet_install_parent_background = 2130837568;
        public static final int dialog_wallet_install_shape_color_normal = 2130837569;
        public static final int dialog_wallet_install_shape_color_pressed = 2130837570;
        public static final int gradient_progress = 2130837571;

        private drawable() {
        }
    }

    public static final class bool {
        public static final int dialog_wallet_install_has_image = 2131361799;

        private bool() {
        }
    }

    public static final class color {
        public static final int btn_end_gradient_color = 2131492926;
        public static final int btn_start_gradient_color = 2131492927;
        public static final int dialog_wallet_install_download_button_text_color = 2131492928;
        public static final int transparent = 2131492929;
        public static final int white = 2131492930;

        private color() {
        }
    }

    public static final class string {
        public static final int app_wallet_install = 2131165216;
        public static final int app_wallet_install_wallet_from_ads = 2131165217;
        public static final int app_wallet_install_wallet_from_iab = 2131165218;
        public static final int app_wallet_skip = 2131165219;
        public static final int app_wallet_wallet_missing = 2131165220;

        private string() {
        }
    }

    public static final class layout {
        public static final int install_dialog_activity = 2130968618;
        public static final int loading_dialog_install = 2130968619;
        public static final int wallet_install_dialog = 2130968620;

        private layout() {
        }
    }

    public static final class id {
        public static final int dialog_wallet_install_button_cancel = 2131558519;
        public static final int dialog_wallet_install_button_download = 2131558520;
        public static final int dialog_wallet_install_image_graphic = 2131558521;
        public static final int dialog_wallet_install_image_icon = 2131558522;
        public static final int dialog_wallet_install_text_message = 2131558523;
        public static final int loading_dialog_install = 2130968619;
        public static final int progressBar = 2131558525;

        private id() {
        }
    }
}
