package com.eltaria.handler;

public final class R {

    public static final class attr {
        public static final int font = 2130968795;
        public static final int fontProviderAuthority = 2130968797;
        public static final int fontProviderCerts = 2130968798;
        public static final int fontProviderFetchStrategy = 2130968799;
        public static final int fontProviderFetchTimeout = 2130968800;
        public static final int fontProviderPackage = 2130968801;
        public static final int fontProviderQuery = 2130968802;
        public static final int fontStyle = 2130968803;
        public static final int fontWeight = 2130968804;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099812;
        public static final int notification_icon_bg_color = 2131099813;
        public static final int ripple_material_light = 2131099835;
        public static final int secondary_text_default_material_light = 2131099838;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165286;
        public static final int compat_button_inset_vertical_material = 2131165287;
        public static final int compat_button_padding_horizontal_material = 2131165288;
        public static final int compat_button_padding_vertical_material = 2131165289;
        public static final int compat_control_corner_material = 2131165290;
        public static final int notification_action_icon_size = 2131165449;
        public static final int notification_action_text_size = 2131165450;
        public static final int notification_big_circle_margin = 2131165451;
        public static final int notification_content_margin_start = 2131165452;
        public static final int notification_large_icon_height = 2131165453;
        public static final int notification_large_icon_width = 2131165454;
        public static final int notification_main_column_padding_top = 2131165455;
        public static final int notification_media_narrow_margin = 2131165456;
        public static final int notification_right_icon_size = 2131165457;
        public static final int notification_right_side_padding_top = 2131165458;
        public static final int notification_small_icon_background_padding = 2131165459;
        public static final int notification_small_icon_size_as_large = 2131165460;
        public static final int notification_subtext_size = 2131165461;
        public static final int notification_top_pad = 2131165462;
        public static final int notification_top_pad_large_text = 2131165463;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231005;
        public static final int notification_bg = 2131231006;
        public static final int notification_bg_low = 2131231007;
        public static final int notification_bg_low_normal = 2131231008;
        public static final int notification_bg_low_pressed = 2131231009;
        public static final int notification_bg_normal = 2131231010;
        public static final int notification_bg_normal_pressed = 2131231011;
        public static final int notification_icon_background = 2131231013;
        public static final int notification_template_icon_bg = 2131231014;
        public static final int notification_template_icon_low_bg = 2131231015;
        public static final int notification_tile_bg = 2131231016;
        public static final int notify_panel_notification_icon_bg = 2131231017;
    }

    public static final class id {
        public static final int action_container = 2131296298;
        public static final int action_divider = 2131296301;
        public static final int action_image = 2131296302;
        public static final int action_text = 2131296308;
        public static final int actions = 2131296309;
        public static final int async = 2131296334;
        public static final int blocking = 2131296342;
        public static final int chronometer = 2131296430;
        public static final int forever = 2131296549;
        public static final int icon = 2131296567;
        public static final int icon_group = 2131296574;
        public static final int info = 2131296601;
        public static final int italic = 2131296611;
        public static final int line1 = 2131296621;
        public static final int line3 = 2131296622;
        public static final int normal = 2131296664;
        public static final int notification_background = 2131296665;
        public static final int notification_main_column = 2131296666;
        public static final int notification_main_column_container = 2131296667;
        public static final int right_icon = 2131296704;
        public static final int right_side = 2131296705;
        public static final int tag_transition_group = 2131296786;
        public static final int text = 2131296787;
        public static final int text2 = 2131296788;
        public static final int time = 2131296826;
        public static final int title = 2131296827;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361814;
    }

    public static final class layout {
        public static final int notification_action = 2131427434;
        public static final int notification_action_tombstone = 2131427435;
        public static final int notification_template_custom_big = 2131427442;
        public static final int notification_template_icon_group = 2131427443;
        public static final int notification_template_part_chronometer = 2131427447;
        public static final int notification_template_part_time = 2131427448;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755554;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820831;
        public static final int TextAppearance_Compat_Notification_Info = 2131820832;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820834;
        public static final int TextAppearance_Compat_Notification_Time = 2131820837;
        public static final int TextAppearance_Compat_Notification_Title = 2131820839;
        public static final int Widget_Compat_NotificationActionContainer = 2131820964;
        public static final int Widget_Compat_NotificationActionText = 2131820965;
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968795, 2130968803, 2130968804};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
