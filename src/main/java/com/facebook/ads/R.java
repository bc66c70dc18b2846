package com.facebook.ads;

public final class R {

    public static final class attr {
        public static final int adSize = 2130772011;
        public static final int adSizes = 2130772012;
        public static final int adUnitId = 2130772013;
        public static final int circleCrop = 2130772036;
        public static final int imageAspectRatio = 2130772035;
        public static final int imageAspectRatioAdjust = 2130772034;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131558437;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837591;
        public static final int common_ic_googleplayservices = 2130837612;
    }

    public static final class id {
        public static final int adjust_height = 2131689501;
        public static final int adjust_width = 2131689502;
        public static final int none = 2131689488;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131492869;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131165184;
    }

    public static final class string {
        public static final int accept = 2131230808;
        public static final int common_google_play_services_api_unavailable_text = 2131230755;
        public static final int common_google_play_services_enable_button = 2131230756;
        public static final int common_google_play_services_enable_text = 2131230757;
        public static final int common_google_play_services_enable_title = 2131230758;
        public static final int common_google_play_services_install_button = 2131230759;
        public static final int common_google_play_services_install_text_phone = 2131230760;
        public static final int common_google_play_services_install_text_tablet = 2131230761;
        public static final int common_google_play_services_install_title = 2131230762;
        public static final int common_google_play_services_invalid_account_text = 2131230763;
        public static final int common_google_play_services_invalid_account_title = 2131230764;
        public static final int common_google_play_services_network_error_text = 2131230765;
        public static final int common_google_play_services_network_error_title = 2131230766;
        public static final int common_google_play_services_notification_ticker = 2131230767;
        public static final int common_google_play_services_sign_in_failed_text = 2131230772;
        public static final int common_google_play_services_sign_in_failed_title = 2131230773;
        public static final int common_google_play_services_unknown_issue = 2131230774;
        public static final int common_google_play_services_unsupported_text = 2131230775;
        public static final int common_google_play_services_unsupported_title = 2131230776;
        public static final int common_google_play_services_update_button = 2131230777;
        public static final int common_google_play_services_update_text = 2131230778;
        public static final int common_google_play_services_update_title = 2131230779;
        public static final int common_google_play_services_updating_text = 2131230780;
        public static final int common_google_play_services_updating_title = 2131230781;
        public static final int common_open_on_phone = 2131230783;
        public static final int common_signin_button_text = 2131230784;
        public static final int common_signin_button_text_long = 2131230785;
        public static final int create_calendar_message = 2131230818;
        public static final int create_calendar_title = 2131230819;
        public static final int decline = 2131230820;
        public static final int store_picture_message = 2131230851;
        public static final int store_picture_title = 2131230852;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131427596;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130772011, 2130772012, 2130772013};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] LoadingImageView = {2130772034, 2130772035, 2130772036};
    }
}
