package gr.fenlevio.mobileapp.android;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int app_logo_background = 2131034141;
    }

    public static final class drawable {
        private drawable() {}

        public static int background_nigh_sky = 2131165310;
        public static int login_shape_email_button = 2131165407;
        public static int login_shape_google_button = 2131165408;
    }

    public static final class id {
        private id() {}

        public static int email_login_button = 2131296461;
        public static int google_login_button = 2131296495;
        public static int parentLayout = 2131296638;
        public static int qr_close_button = 2131296660;
        public static int scanner_view = 2131296681;
        public static int terms_and_privacy_text = 2131296767;
    }

    public static final class layout {
        private layout() {}

        public static int activity_qrcode_scanner = 2131492892;
        public static int login_main_screen = 2131492947;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int app_logo = 2131623936;
        public static int app_logo_foreground = 2131623937;
        public static int app_logo_round = 2131623938;
        public static int notification_logo = 2131623939;
    }

    public static final class string {
        private string() {}

        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820632;
        public static int default_web_client_id = 2131820666;
        public static int gcm_defaultSenderId = 2131820811;
        public static int google_api_key = 2131820816;
        public static int google_app_id = 2131820817;
        public static int google_crash_reporting_api_key = 2131820818;
        public static int google_storage_bucket = 2131820819;
        public static int project_id = 2131821089;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131886089;
        public static int FirebaseUI_Text_Link = 2131886410;
        public static int LoginTheme = 2131886441;
    }

    public static final class xml {
        private xml() {}

        public static int remote_config_defaults = 2132017155;
    }
}
