package com.lannetor.bubblefish;

public final class R {
    public static final class xml {
        public static final int apk_file_path=0x7f0d0000;
        public static final int file_paths=0x7f0d0001;
        public static final int network_security_config=0x7f0d0002;
    }
    public static final class styleable {

        public static final int[] FontFamily = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006
        };

        public static final int[] FontFamilyFont = {
            0x7f010000, 0x7f010007, 0x7f010008
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
    }
    public static final class style {
        public static final int MyDialogStyle = 0x7f0b0000;
        public static final int TextAppearance_Compat_Notification = 0x7f0b0001;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0b0002;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0b0003;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b0004;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0b0005;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0b0006;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0b0007;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0b0008;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0b0009;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0b000a;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0b000b;
        public static final int Widget_Compat_NotificationActionText = 0x7f0b000c;
        public static final int push_alias = 0x7f0b000d;
        public static final int push_mobilenumber = 0x7f0b000e;
        public static final int push_style = 0x7f0b000f;
        public static final int push_tag = 0x7f0b0010;
    }
    public static final class string {
        public static final int alias_hint = 0x7f0a0000;
        public static final int app_name = 0x7f0a0001;
        public static final int channel_id = 0x7f0a0002;
        public static final int done = 0x7f0a0003;
        public static final int error_alias_empty = 0x7f0a0004;
        public static final int error_network = 0x7f0a0005;
        public static final int error_style_empty = 0x7f0a0006;
        public static final int error_tag_empty = 0x7f0a0007;
        public static final int error_tag_gs_empty = 0x7f0a0008;
        public static final int go = 0x7f0a0009;
        public static final int hello = 0x7f0a000a;
        public static final int jg_channel_name_p_default = 0x7f0a000b;
        public static final int jg_channel_name_p_high = 0x7f0a000c;
        public static final int jg_channel_name_p_low = 0x7f0a000d;
        public static final int jg_channel_name_p_min = 0x7f0a000e;
        public static final int logining = 0x7f0a000f;
        public static final int mobilenumber_empty_guide = 0x7f0a0010;
        public static final int mobilenumber_hint = 0x7f0a0011;
        public static final int next = 0x7f0a0012;
        public static final int search = 0x7f0a0013;
        public static final int send = 0x7f0a0014;
        public static final int setting_su = 0x7f0a0015;
        public static final int status_bar_notification_info_overflow = 0x7f0a0016;
        public static final int style_hint = 0x7f0a0017;
        public static final int tag_hint = 0x7f0a0018;
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f090000;
    }
    public static final class layout {
        public static final int customer_notitfication_layout = 0x7f080000;
        public static final int customer_notitfication_layout_one = 0x7f080001;
        public static final int jpush_inapp_banner = 0x7f080002;
        public static final int jpush_popwin_layout = 0x7f080003;
        public static final int jpush_webview_layout = 0x7f080004;
        public static final int main = 0x7f080005;
        public static final int notification_action = 0x7f080006;
        public static final int notification_action_tombstone = 0x7f080007;
        public static final int notification_media_action = 0x7f080008;
        public static final int notification_media_cancel_action = 0x7f080009;
        public static final int notification_template_big_media = 0x7f08000a;
        public static final int notification_template_big_media_custom = 0x7f08000b;
        public static final int notification_template_big_media_narrow = 0x7f08000c;
        public static final int notification_template_big_media_narrow_custom = 0x7f08000d;
        public static final int notification_template_custom_big = 0x7f08000e;
        public static final int notification_template_icon_group = 0x7f08000f;
        public static final int notification_template_lines_media = 0x7f080010;
        public static final int notification_template_media = 0x7f080011;
        public static final int notification_template_media_custom = 0x7f080012;
        public static final int notification_template_part_chronometer = 0x7f080013;
        public static final int notification_template_part_time = 0x7f080014;
        public static final int push_notification = 0x7f080015;
        public static final int push_notification_large = 0x7f080016;
        public static final int push_notification_middle = 0x7f080017;
        public static final int push_set_dialog = 0x7f080018;
        public static final int set_push_time = 0x7f080019;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f070000;
        public static final int status_bar_notification_info_maxnum = 0x7f070001;
    }
    public static final class id {
        public static final int action0 = 0x7f060000;
        public static final int action_container = 0x7f060001;
        public static final int action_divider = 0x7f060002;
        public static final int action_image = 0x7f060003;
        public static final int action_text = 0x7f060004;
        public static final int actionbarLayoutId = 0x7f060005;
        public static final int actions = 0x7f060006;
        public static final int async = 0x7f060007;
        public static final int banner_body = 0x7f060008;
        public static final int banner_content_root = 0x7f060009;
        public static final int banner_image = 0x7f06000a;
        public static final int banner_image_only = 0x7f06000b;
        public static final int banner_root = 0x7f06000c;
        public static final int banner_text_container = 0x7f06000d;
        public static final int banner_title = 0x7f06000e;
        public static final int blocking = 0x7f06000f;
        public static final int bt_addtag = 0x7f060010;
        public static final int bt_checktag = 0x7f060011;
        public static final int bt_cleantag = 0x7f060012;
        public static final int bt_deletealias = 0x7f060013;
        public static final int bt_deletetag = 0x7f060014;
        public static final int bt_getalias = 0x7f060015;
        public static final int bt_getalltag = 0x7f060016;
        public static final int bt_setalias = 0x7f060017;
        public static final int bt_setmobileNumber = 0x7f060018;
        public static final int bt_settag = 0x7f060019;
        public static final int bu_setTime = 0x7f06001a;
        public static final int cancel_action = 0x7f06001b;
        public static final int cb_friday = 0x7f06001c;
        public static final int cb_monday = 0x7f06001d;
        public static final int cb_saturday = 0x7f06001e;
        public static final int cb_sunday = 0x7f06001f;
        public static final int cb_thursday = 0x7f060020;
        public static final int cb_tuesday = 0x7f060021;
        public static final int cb_wednesday = 0x7f060022;
        public static final int chronometer = 0x7f060023;
        public static final int end_padder = 0x7f060024;
        public static final int end_time = 0x7f060025;
        public static final int et_alias = 0x7f060026;
        public static final int et_mobilenumber = 0x7f060027;
        public static final int et_tag = 0x7f060028;
        public static final int forever = 0x7f060029;
        public static final int fullWebView = 0x7f06002a;
        public static final int getRegistrationId = 0x7f06002b;
        public static final int icon = 0x7f06002c;
        public static final int icon_group = 0x7f06002d;
        public static final int imgRichpushBtnBack = 0x7f06002e;
        public static final int imgView = 0x7f06002f;
        public static final int info = 0x7f060030;
        public static final int init = 0x7f060031;
        public static final int italic = 0x7f060032;
        public static final int layout_root = 0x7f060033;
        public static final int layout_version_2 = 0x7f060034;
        public static final int line1 = 0x7f060035;
        public static final int line3 = 0x7f060036;
        public static final int m_icon = 0x7f060037;
        public static final int m_text = 0x7f060038;
        public static final int m_title = 0x7f060039;
        public static final int media_actions = 0x7f06003a;
        public static final int msg_rec = 0x7f06003b;
        public static final int normal = 0x7f06003c;
        public static final int notification_background = 0x7f06003d;
        public static final int notification_main_column = 0x7f06003e;
        public static final int notification_main_column_container = 0x7f06003f;
        public static final int popLayoutId = 0x7f060040;
        public static final int pushPrograssBar = 0x7f060041;
        public static final int push_notification_banner_icon = 0x7f060042;
        public static final int push_notification_banner_img = 0x7f060043;
        public static final int push_notification_banner_layout = 0x7f060044;
        public static final int push_notification_big_icon = 0x7f060045;
        public static final int push_notification_content = 0x7f060046;
        public static final int push_notification_content_one_line = 0x7f060047;
        public static final int push_notification_date = 0x7f060048;
        public static final int push_notification_dot = 0x7f060049;
        public static final int push_notification_fb_content = 0x7f06004a;
        public static final int push_notification_fb_content_no_like1 = 0x7f06004b;
        public static final int push_notification_fb_content_no_like2 = 0x7f06004c;
        public static final int push_notification_fb_content_no_like3 = 0x7f06004d;
        public static final int push_notification_fb_content_no_like4 = 0x7f06004e;
        public static final int push_notification_for_bottom_margin = 0x7f06004f;
        public static final int push_notification_header_expand = 0x7f060050;
        public static final int push_notification_header_neg_fb = 0x7f060051;
        public static final int push_notification_layout_lefttop = 0x7f060052;
        public static final int push_notification_layout_time = 0x7f060053;
        public static final int push_notification_main_layout = 0x7f060054;
        public static final int push_notification_null = 0x7f060055;
        public static final int push_notification_small_icon = 0x7f060056;
        public static final int push_notification_style_1 = 0x7f060057;
        public static final int push_notification_style_1_banner_icon = 0x7f060058;
        public static final int push_notification_style_1_big_icon = 0x7f060059;
        public static final int push_notification_style_1_content = 0x7f06005a;
        public static final int push_notification_style_1_date = 0x7f06005b;
        public static final int push_notification_style_1_main_layout = 0x7f06005c;
        public static final int push_notification_style_1_title = 0x7f06005d;
        public static final int push_notification_style_default = 0x7f06005e;
        public static final int push_notification_sub_title = 0x7f06005f;
        public static final int push_notification_title = 0x7f060060;
        public static final int push_root_view = 0x7f060061;
        public static final int resumePush = 0x7f060062;
        public static final int right_icon = 0x7f060063;
        public static final int right_side = 0x7f060064;
        public static final int rlRichpushTitleBar = 0x7f060065;
        public static final int setStyle0 = 0x7f060066;
        public static final int setStyle1 = 0x7f060067;
        public static final int setStyle2 = 0x7f060068;
        public static final int setting = 0x7f060069;
        public static final int start_time = 0x7f06006a;
        public static final int status_bar_latest_event_content = 0x7f06006b;
        public static final int stopPush = 0x7f06006c;
        public static final int text = 0x7f06006d;
        public static final int text2 = 0x7f06006e;
        public static final int time = 0x7f06006f;
        public static final int title = 0x7f060070;
        public static final int tvRichpushTitle = 0x7f060071;
        public static final int tv_appkey = 0x7f060072;
        public static final int tv_device_id = 0x7f060073;
        public static final int tv_imei = 0x7f060074;
        public static final int tv_package = 0x7f060075;
        public static final int tv_regId = 0x7f060076;
        public static final int tv_version = 0x7f060077;
        public static final int v = 0x7f060078;
        public static final int wvPopwin = 0x7f060079;
    }
    public static final class drawable {
        public static final int border_bg = 0x7f050000;
        public static final int bottom_bg = 0x7f050001;
        public static final int corners_bg = 0x7f050002;
        public static final int ic_launcher = 0x7f050003;
        public static final int jpush_ic_action_close = 0x7f050004;
        public static final int jpush_ic_richpush_actionbar_back = 0x7f050005;
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f050006;
        public static final int jpush_notification_icon = 0x7f050007;
        public static final int notification_action_background = 0x7f050008;
        public static final int notification_bg = 0x7f050009;
        public static final int notification_bg_low = 0x7f05000a;
        public static final int notification_bg_low_normal = 0x7f05000b;
        public static final int notification_bg_low_pressed = 0x7f05000c;
        public static final int notification_bg_normal = 0x7f05000d;
        public static final int notification_bg_normal_pressed = 0x7f05000e;
        public static final int notification_icon_background = 0x7f05000f;
        public static final int notification_template_icon_bg = 0x7f050010;
        public static final int notification_template_icon_low_bg = 0x7f050011;
        public static final int notification_tile_bg = 0x7f050012;
        public static final int notify_panel_notification_icon_bg = 0x7f050013;
        public static final int richpush_btn_selector = 0x7f050014;
        public static final int richpush_progressbar = 0x7f050015;
        public static final int stripes = 0x7f050016;
        public static final int tiledstripes = 0x7f050017;
        public static final int top_bg = 0x7f050018;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f040000;
        public static final int compat_button_inset_vertical_material = 0x7f040001;
        public static final int compat_button_padding_horizontal_material = 0x7f040002;
        public static final int compat_button_padding_vertical_material = 0x7f040003;
        public static final int compat_control_corner_material = 0x7f040004;
        public static final int notification_action_icon_size = 0x7f040005;
        public static final int notification_action_text_size = 0x7f040006;
        public static final int notification_big_circle_margin = 0x7f040007;
        public static final int notification_content_margin_start = 0x7f040008;
        public static final int notification_large_icon_height = 0x7f040009;
        public static final int notification_large_icon_width = 0x7f04000a;
        public static final int notification_main_column_padding_top = 0x7f04000b;
        public static final int notification_media_narrow_margin = 0x7f04000c;
        public static final int notification_right_icon_size = 0x7f04000d;
        public static final int notification_right_side_padding_top = 0x7f04000e;
        public static final int notification_small_icon_background_padding = 0x7f04000f;
        public static final int notification_small_icon_size_as_large = 0x7f040010;
        public static final int notification_subtext_size = 0x7f040011;
        public static final int notification_top_pad = 0x7f040012;
        public static final int notification_top_pad_large_text = 0x7f040013;
    }
    public static final class color {
        public static final int notification_action_color_filter = 0x7f030000;
        public static final int notification_icon_bg_color = 0x7f030001;
        public static final int notification_material_background_media_default_color = 0x7f030002;
        public static final int primary_text_default_material_dark = 0x7f030003;
        public static final int ripple_material_light = 0x7f030004;
        public static final int secondary_text_default_material_dark = 0x7f030005;
        public static final int secondary_text_default_material_light = 0x7f030006;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f020000;
    }
    public static final class attr {
        public static final int font = 0x7f010000;
        public static final int fontProviderAuthority = 0x7f010001;
        public static final int fontProviderCerts = 0x7f010002;
        public static final int fontProviderFetchStrategy = 0x7f010003;
        public static final int fontProviderFetchTimeout = 0x7f010004;
        public static final int fontProviderPackage = 0x7f010005;
        public static final int fontProviderQuery = 0x7f010006;
        public static final int fontStyle = 0x7f010007;
        public static final int fontWeight = 0x7f010008;
    }
}
