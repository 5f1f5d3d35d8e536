package com.android.databinding.library;

public final class R {

    private R() {}

    public static final class attr {
        public static final int font = 2130968846;

        public static final int fontProviderAuthority = 2130968848;

        public static final int fontProviderCerts = 2130968849;

        public static final int fontProviderFetchStrategy = 2130968850;

        public static final int fontProviderFetchTimeout = 2130968851;

        public static final int fontProviderPackage = 2130968852;

        public static final int fontProviderQuery = 2130968853;

        public static final int fontStyle = 2130968854;

        public static final int fontWeight = 2130968856;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099829;

        public static final int notification_icon_bg_color = 2131099830;

        public static final int ripple_material_light = 2131099860;

        public static final int secondary_text_default_material_light = 2131099864;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165335;

        public static final int compat_button_inset_vertical_material = 2131165336;

        public static final int compat_button_padding_horizontal_material = 2131165337;

        public static final int compat_button_padding_vertical_material = 2131165338;

        public static final int compat_control_corner_material = 2131165339;

        public static final int notification_action_icon_size = 2131165452;

        public static final int notification_action_text_size = 2131165453;

        public static final int notification_big_circle_margin = 2131165454;

        public static final int notification_content_margin_start = 2131165455;

        public static final int notification_large_icon_height = 2131165456;

        public static final int notification_large_icon_width = 2131165457;

        public static final int notification_main_column_padding_top = 2131165458;

        public static final int notification_media_narrow_margin = 2131165459;

        public static final int notification_right_icon_size = 2131165460;

        public static final int notification_right_side_padding_top = 2131165461;

        public static final int notification_small_icon_background_padding = 2131165462;

        public static final int notification_small_icon_size_as_large = 2131165463;

        public static final int notification_subtext_size = 2131165464;

        public static final int notification_top_pad = 2131165465;

        public static final int notification_top_pad_large_text = 2131165466;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231070;

        public static final int notification_bg = 2131231071;

        public static final int notification_bg_low = 2131231072;

        public static final int notification_bg_low_normal = 2131231073;

        public static final int notification_bg_low_pressed = 2131231074;

        public static final int notification_bg_normal = 2131231075;

        public static final int notification_bg_normal_pressed = 2131231076;

        public static final int notification_icon_background = 2131231077;

        public static final int notification_template_icon_bg = 2131231078;

        public static final int notification_template_icon_low_bg = 2131231079;

        public static final int notification_tile_bg = 2131231080;

        public static final int notify_panel_notification_icon_bg = 2131231081;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131296282;

        public static final int action_divider = 2131296284;

        public static final int action_image = 2131296285;

        public static final int action_text = 2131296291;

        public static final int actions = 2131296293;

        public static final int async = 2131296322;

        public static final int blocking = 2131296334;

        public static final int chronometer = 2131296394;

        public static final int dataBinding = 2131296441;

        public static final int forever = 2131296597;

        public static final int icon = 2131296627;

        public static final int icon_group = 2131296628;

        public static final int info = 2131296658;

        public static final int italic = 2131296662;

        public static final int line1 = 2131296727;

        public static final int line3 = 2131296729;

        public static final int normal = 2131296804;

        public static final int notification_background = 2131296805;

        public static final int notification_main_column = 2131296806;

        public static final int notification_main_column_container = 2131296807;

        public static final int right_icon = 2131296979;

        public static final int right_side = 2131296980;

        public static final int text = 2131297150;

        public static final int text2 = 2131297151;

        public static final int time = 2131297167;

        public static final int title = 2131297177;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361807;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131493117;

        public static final int notification_action_tombstone = 2131493118;

        public static final int notification_template_custom_big = 2131493125;

        public static final int notification_template_icon_group = 2131493126;

        public static final int notification_template_part_chronometer = 2131493130;

        public static final int notification_template_part_time = 2131493131;

        private layout() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755287;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820849;

        public static final int TextAppearance_Compat_Notification_Info = 2131820850;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131820852;

        public static final int TextAppearance_Compat_Notification_Time = 2131820855;

        public static final int TextAppearance_Compat_Notification_Title = 2131820857;

        public static final int Widget_Compat_NotificationActionContainer = 2131821032;

        public static final int Widget_Compat_NotificationActionText = 2131821033;

        private style() {}
    }

    public static final class styleable {
        public static final int[] FontFamily = {
            2130968848, 2130968849, 2130968850, 2130968851,
            2130968852, 2130968853
        };

        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130968846, 2130968854, 2130968855,
            2130968856, 2130969292
        };

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {}
    }
}
