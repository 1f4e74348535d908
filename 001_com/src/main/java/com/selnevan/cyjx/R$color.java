/*
 * Holds int identifiers for color resources, one public static final field per color name, with no
 * methods or state. Each value follows Android's resource ID layout: top byte 0x7f is the package,
 * next byte 0x0e is the color type, and the low 16 bits are the entry index. Code passes these IDs
 * to resource lookups, which return the actual color, so no color value is stored here. Because
 * each field is a compile-time constant, classes that read it carry the number itself, not a link
 * to this field.
 */
package com.selnevan.cyjx;

/**
 * Final, so it cannot be subclassed; it is only a holder for the constants below, and nothing here
 * ever creates an instance of it.
 */
public final class R$color
{

    /**
     * Lowest ID in the class. Traced through the layout, 0x7f0e0000 splits into package 0x7f, type
     * 0x0e and entry 0x0000, so this is entry 0 of the color type.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0e0000;
    public static final int abc_search_url_text_normal = 0x7f0e0001;
    public static final int abc_search_url_text_pressed = 0x7f0e0002;
    public static final int abc_search_url_text_selected = 0x7f0e0003;
    /**
     * The dark and light variants always get neighbouring IDs (0x0004 and 0x0005). Neighbouring
     * values still name separate entries, so one cannot be reached by adding or subtracting from
     * the other unless that ordering is kept.
     */
    public static final int accent_material_dark = 0x7f0e0004;
    public static final int accent_material_light = 0x7f0e0005;
    public static final int background_floating_material_dark = 0x7f0e0006;
    public static final int background_floating_material_light = 0x7f0e0007;
    public static final int background_material_dark = 0x7f0e0008;
    public static final int background_material_light = 0x7f0e0009;
    public static final int bright_foreground_disabled_material_dark = 0x7f0e000a;
    public static final int bright_foreground_disabled_material_light = 0x7f0e000b;
    public static final int bright_foreground_inverse_material_dark = 0x7f0e000c;
    public static final int bright_foreground_inverse_material_light = 0x7f0e000d;
    public static final int bright_foreground_material_dark = 0x7f0e000e;
    public static final int bright_foreground_material_light = 0x7f0e000f;
    public static final int button_material_dark = 0x7f0e0010;
    public static final int button_material_light = 0x7f0e0011;
    /**
     * Worked split: 0x7f0e0012 gives type byte 0x0e and entry 0x0012, which is 18. The mixed-case
     * name is used exactly as written wherever it is referenced.
     */
    public static final int cyjx_LightGray = 0x7f0e0012;
    public static final int cyjx_ad_content = 0x7f0e0013;
    public static final int cyjx_app_bottom_all = 0x7f0e0014;
    public static final int cyjx_app_bottom_anquan = 0x7f0e0015;
    public static final int cyjx_app_bottom_bizi = 0x7f0e0016;
    public static final int cyjx_app_bottom_ditu = 0x7f0e0017;
    public static final int cyjx_app_bottom_jiankang = 0x7f0e0018;
    public static final int cyjx_app_bottom_jiaoyu = 0x7f0e0019;
    public static final int cyjx_app_bottom_jinrong = 0x7f0e001a;
    public static final int cyjx_app_bottom_shangwu = 0x7f0e001b;
    public static final int cyjx_app_bottom_shejiao = 0x7f0e001c;
    public static final int cyjx_app_bottom_shenghou = 0x7f0e001d;
    public static final int cyjx_app_bottom_sheying = 0x7f0e001e;
    public static final int cyjx_app_bottom_xiuxian = 0x7f0e001f;
    public static final int cyjx_app_bottom_yingying = 0x7f0e0020;
    public static final int cyjx_app_bottom_yuedu = 0x7f0e0021;
    public static final int cyjx_avatar_stroke = 0x7f0e0022;
    public static final int cyjx_banner_module_text = 0x7f0e0023;
    /**
     * Like every field here, this holds an ID (entry 0x24, which is 36), not a packed ARGB color.
     * Using the raw int as a color would paint whatever color that bit pattern happens to encode.
     */
    public static final int cyjx_black = 0x7f0e0024;
    public static final int cyjx_blackTransparent90percent = 0x7f0e0025;
    public static final int cyjx_blue = 0x7f0e0026;
    public static final int cyjx_btn_color_continue01 = 0x7f0e0027;
    public static final int cyjx_btn_color_continue02 = 0x7f0e0028;
    public static final int cyjx_btn_color_download01 = 0x7f0e0029;
    public static final int cyjx_btn_color_download02 = 0x7f0e002a;
    public static final int cyjx_btn_color_open = 0x7f0e002b;
    public static final int cyjx_btn_color_update01 = 0x7f0e002c;
    public static final int cyjx_btn_color_update02 = 0x7f0e002d;
    public static final int cyjx_btn_color_wait01 = 0x7f0e002e;
    public static final int cyjx_btn_color_wait02 = 0x7f0e002f;
    public static final int cyjx_check_error_tv = 0x7f0e0030;
    public static final int cyjx_check_normal_tv = 0x7f0e0031;
    public static final int cyjx_cutting_line_size_color = 0x7f0e0032;
    /**
     * The field holds the ID 0x7f0e0033, which is entry 51. The name is only a label, and the
     * color it resolves to lives in the resource table, not in this number.
     */
    public static final int cyjx_d6d6d6 = 0x7f0e0033;
    public static final int cyjx_dark_gray = 0x7f0e0034;
    public static final int cyjx_default_bg = 0x7f0e0035;
    public static final int cyjx_dialog_press_color = 0x7f0e0036;
    public static final int cyjx_dividing_line = 0x7f0e0037;
    public static final int cyjx_download_num_color = 0x7f0e0038;
    public static final int cyjx_edit = 0x7f0e0039;
    public static final int cyjx_game_bottom_all = 0x7f0e003a;
    public static final int cyjx_game_bottom_dongzuo = 0x7f0e003b;
    public static final int cyjx_game_bottom_ertong = 0x7f0e003c;
    public static final int cyjx_game_bottom_jingji = 0x7f0e003d;
    public static final int cyjx_game_bottom_jingying = 0x7f0e003e;
    public static final int cyjx_game_bottom_juese = 0x7f0e003f;
    public static final int cyjx_game_bottom_other = 0x7f0e0040;
    public static final int cyjx_game_bottom_qipai = 0x7f0e0041;
    public static final int cyjx_game_bottom_sheji = 0x7f0e0042;
    public static final int cyjx_game_bottom_wangluo = 0x7f0e0043;
    public static final int cyjx_game_bottom_yizi = 0x7f0e0044;
    /**
     * Entries 0x0045 through 0x0076 continue the same run without a break. Each later name gets
     * the next index in turn, so inserting a name in the middle of this run would shift every
     * index after it.
     */
    public static final int cyjx_game_gray_color = 0x7f0e0045;
    public static final int cyjx_gridview_item_press = 0x7f0e0046;
    public static final int cyjx_head_dividing_line = 0x7f0e0047;
    public static final int cyjx_head_text = 0x7f0e0048;
    public static final int cyjx_header = 0x7f0e0049;
    public static final int cyjx_home_bottom_tab = 0x7f0e004a;
    public static final int cyjx_home_personal_layout_press = 0x7f0e004b;
    public static final int cyjx_hot_apps_app_install_name = 0x7f0e004c;
    public static final int cyjx_hot_apps_app_uninstall_name = 0x7f0e004d;
    public static final int cyjx_input_text = 0x7f0e004e;
    public static final int cyjx_item_press = 0x7f0e004f;
    public static final int cyjx_light_name = 0x7f0e0050;
    public static final int cyjx_line_between = 0x7f0e0051;
    public static final int cyjx_line_between2 = 0x7f0e0052;
    public static final int cyjx_listitemclicked = 0x7f0e0053;
    public static final int cyjx_msg_title = 0x7f0e0054;
    public static final int cyjx_nav_bar_bg = 0x7f0e0055;
    public static final int cyjx_personal_layout_press = 0x7f0e0056;
    public static final int cyjx_personal_skin_bg = 0x7f0e0057;
    public static final int cyjx_personal_title = 0x7f0e0058;
    public static final int cyjx_possible_result_points = 0x7f0e0059;
    public static final int cyjx_praise_tv_color = 0x7f0e005a;
    public static final int cyjx_recommend_title_bg = 0x7f0e005b;
    public static final int cyjx_result_view = 0x7f0e005c;
    public static final int cyjx_search_app_bg_normal = 0x7f0e005d;
    public static final int cyjx_search_app_bg_press = 0x7f0e005e;
    public static final int cyjx_search_app_font = 0x7f0e005f;
    public static final int cyjx_search_game_bg_normal = 0x7f0e0060;
    public static final int cyjx_search_game_bg_press = 0x7f0e0061;
    public static final int cyjx_search_game_font = 0x7f0e0062;
    public static final int cyjx_share_bottom_text_color = 0x7f0e0063;
    public static final int cyjx_skin_custom_normal = 0x7f0e0064;
    public static final int cyjx_skin_custom_press = 0x7f0e0065;
    public static final int cyjx_subject_title_message_text_color = 0x7f0e0066;
    public static final int cyjx_text_error = 0x7f0e0067;
    public static final int cyjx_text_fifth = 0x7f0e0068;
    public static final int cyjx_text_first = 0x7f0e0069;
    public static final int cyjx_text_fourth = 0x7f0e006a;
    public static final int cyjx_text_second = 0x7f0e006b;
    public static final int cyjx_text_sixth = 0x7f0e006c;
    public static final int cyjx_text_theme = 0x7f0e006d;
    public static final int cyjx_text_third = 0x7f0e006e;
    public static final int cyjx_title_color = 0x7f0e006f;
    public static final int cyjx_transparent_1a = 0x7f0e0070;
    public static final int cyjx_v_title_bg = 0x7f0e0071;
    /**
     * Entry 0x0072, which is 114. IDs here are compared by value, so two names can only be told
     * apart if their numbers differ.
     */
    public static final int cyjx_viewfinder_mask = 0x7f0e0072;
    public static final int cyjx_welcom_btn_normal = 0x7f0e0073;
    public static final int cyjx_welcome_btn_pressed = 0x7f0e0074;
    public static final int cyjx_white = 0x7f0e0075;
    public static final int cyjx_whiteTransparent10percent = 0x7f0e0076;
    public static final int cyjx_whiteTransparent40percent = 0x7f0e0077;
    /**
     * From this point the names no longer carry the same prefix, yet the index keeps counting on
     * from 0x0077 as one continuous sequence.
     */
    public static final int dim_foreground_disabled_material_dark = 0x7f0e0078;
    public static final int dim_foreground_disabled_material_light = 0x7f0e0079;
    public static final int dim_foreground_material_dark = 0x7f0e007a;
    public static final int dim_foreground_material_light = 0x7f0e007b;
    public static final int highlighted_text_material_dark = 0x7f0e007c;
    public static final int highlighted_text_material_light = 0x7f0e007d;
    public static final int hint_foreground_material_dark = 0x7f0e007e;
    public static final int hint_foreground_material_light = 0x7f0e007f;
    public static final int link_text_material_dark = 0x7f0e0080;
    public static final int link_text_material_light = 0x7f0e0081;
    public static final int material_blue_grey_800 = 0x7f0e0082;
    public static final int material_blue_grey_900 = 0x7f0e0083;
    public static final int material_blue_grey_950 = 0x7f0e0084;
    public static final int material_deep_teal_200 = 0x7f0e0085;
    public static final int material_deep_teal_500 = 0x7f0e0086;
    public static final int primary_dark_material_dark = 0x7f0e0087;
    public static final int primary_dark_material_light = 0x7f0e0088;
    public static final int primary_material_dark = 0x7f0e0089;
    public static final int primary_material_light = 0x7f0e008a;
    public static final int primary_text_default_material_dark = 0x7f0e008b;
    public static final int primary_text_default_material_light = 0x7f0e008c;
    public static final int primary_text_disabled_material_dark = 0x7f0e008d;
    public static final int primary_text_disabled_material_light = 0x7f0e008e;
    public static final int ripple_material_dark = 0x7f0e008f;
    public static final int ripple_material_light = 0x7f0e0090;
    public static final int secondary_text_default_material_dark = 0x7f0e0091;
    public static final int secondary_text_default_material_light = 0x7f0e0092;
    public static final int secondary_text_disabled_material_dark = 0x7f0e0093;
    public static final int secondary_text_disabled_material_light = 0x7f0e0094;
    /**
     * Entry 0x0096, which is 150. The next two fields jump ahead to 0x00a2 and 0x00a3, and the run
     * resumes at 0x0097 after them.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f0e0095;
    public static final int switch_thumb_disabled_material_light = 0x7f0e0096;
    /**
     * Listed out of numeric order: 0x00a2 (162) sits between 150 and 151. Field order in the class
     * has no effect on lookups, because only the numeric value is used.
     */
    public static final int switch_thumb_material_dark = 0x7f0e00a2;
    public static final int switch_thumb_material_light = 0x7f0e00a3;
    /**
     * The run picks up again at 0x0097 (151) and 0x0098 (152), right after the gap that the two
     * fields above left open.
     */
    public static final int switch_thumb_normal_material_dark = 0x7f0e0097;
    public static final int switch_thumb_normal_material_light = 0x7f0e0098;
    /**
     * Indices 0x0099 through 0x00a1 fill the space between 0x0098 and the 0x00a2 used above.
     * Together these fields give IDs from 0x7f0e0000 up to 0x7f0e00a3.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e0099;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0e009a;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0e009b;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0e009c;
    public static final int abc_primary_text_material_dark = 0x7f0e009d;
    public static final int abc_primary_text_material_light = 0x7f0e009e;
    /**
     * Entry 0x009f (159) is separate from the same-prefixed IDs 0x0001 to 0x0003 near the top. A
     * shared name prefix does not mean a shared or nearby value.
     */
    public static final int abc_search_url_text = 0x7f0e009f;
    public static final int abc_secondary_text_material_dark = 0x7f0e00a0;
    /**
     * Entry 0x00a1 (161) is the last field listed, but it is not the highest ID in the class. That
     * is 0x00a3 on switch_thumb_material_light.
     */
    public static final int abc_secondary_text_material_light = 0x7f0e00a1;
}
