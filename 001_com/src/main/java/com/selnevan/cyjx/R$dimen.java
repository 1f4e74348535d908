/*
 * Holds int identifiers for dimension resources, one public static final field per name, with no
 * methods or state. Each value has the form 0x7f09EEEE: byte 0x7f is the package, byte 0x09 is the
 * dimension type, and the low 16 bits give the entry index. These IDs are handed to resource
 * lookups, which resolve them to sizes measured for the current device, so no size is stored in
 * this class. The fields are listed in neither alphabetical nor numeric order. Their values range
 * from 0x7f090000 up to 0x7f0900e3. Since each is a compile-time constant, classes that use one
 * hold a copy of the number itself.
 */
package com.selnevan.cyjx;

/**
 * Final holder class for the dimension IDs. It cannot be subclassed, and nothing here creates an
 * instance of it.
 */
public final class R$dimen
{

    /**
     * First field listed, but not the lowest ID. 0x7f09001a splits into type 0x09 and entry
     * 0x001a, which is 26.
     */
    public static final int abc_action_bar_default_height_material = 0x7f09001a;
    public static final int abc_action_bar_default_padding_material = 0x7f09001b;
    public static final int abc_action_bar_progress_bar_size = 0x7f09001c;
    /**
     * Entry 0x001f (31) appears ahead of 0x001d and 0x001e on the next two lines. Lookups use only
     * the value, so this ordering changes nothing at run time.
     */
    public static final int abc_config_prefDialogWidth = 0x7f09001f;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f09001d;
    public static final int abc_text_size_title_material_toolbar = 0x7f09001e;
    public static final int activity_horizontal_margin = 0x7f090027;
    public static final int activity_vertical_margin = 0x7f090028;
    public static final int auto_scale = 0x7f09002a;
    public static final int bottom_tab_font_size = 0x7f09002b;
    public static final int bottom_tab_height = 0x7f09002c;
    public static final int bottom_textsize = 0x7f09002d;
    public static final int detail_appname_tv_size = 0x7f09002e;
    public static final int detail_content_size = 0x7f09002f;
    public static final int detail_select_tv_size = 0x7f090030;
    public static final int download_progress_width = 0x7f090031;
    /**
     * Entry 0x0032 (50). Any number inside a field name is unrelated to its ID: font_24px on the
     * next line is entry 0x006e (110), while font_26px is entry 0x0033 (51).
     */
    public static final int font_18px = 0x7f090032;
    public static final int font_24px = 0x7f09006e;
    public static final int font_26px = 0x7f090033;
    public static final int font_28px = 0x7f090034;
    public static final int font_30px = 0x7f090035;
    /**
     * Entry 0x0070 (112) sits among entries near 0x0033 to 0x0036. Its neighbours in the listing
     * tell you nothing about its value.
     */
    public static final int font_34px = 0x7f090070;
    public static final int game_second_actionbar_height = 0x7f090036;
    public static final int game_second_actionbar_tv_size = 0x7f090037;
    public static final int header_layout_height = 0x7f090038;
    public static final int header_layout_height_1 = 0x7f090039;
    public static final int header_layout_height_bg = 0x7f09003a;
    public static final int header_layout_title_size = 0x7f09003b;
    public static final int header_layout_user_iv_width = 0x7f09003c;
    public static final int header_layout_view_width = 0x7f09003d;
    public static final int header_personal_tv_margin = 0x7f09003e;
    public static final int header_personal_tv_size = 0x7f09003f;
    public static final int header_personal_tv_width = 0x7f090040;
    /**
     * Starts a block of low indices, 0x000a (10) through 0x000f (15). These come from a separate
     * range, not the 0x0038 to 0x0040 run of the header fields just above.
     */
    public static final int home_banner_four_app_btn_height = 0x7f09000a;
    public static final int home_banner_four_app_iv_width = 0x7f09000b;
    public static final int home_banner_four_app_margin_top = 0x7f09000c;
    public static final int home_banner_four_app_tv_padding_bottom = 0x7f09000d;
    public static final int home_banner_four_app_tv_padding_top = 0x7f09000e;
    public static final int home_banner_four_app_width = 0x7f09000f;
    /**
     * Entry 0x00dc (220), far above its neighbours. The numbering continues from here at 0x00dd on
     * notification_large_icon_height further down.
     */
    public static final int home_head_two = 0x7f0900dc;
    public static final int home_item_download_width = 0x7f090041;
    public static final int home_item_header_tv_size = 0x7f090042;
    public static final int home_item_item_appname_size = 0x7f090043;
    public static final int home_item_item_size_description = 0x7f090044;
    public static final int home_item_item_size_size = 0x7f090045;
    public static final int home_item_item_width = 0x7f090046;
    public static final int home_item_iv_width = 0x7f090047;
    public static final int home_item_padding_size = 0x7f090048;
    public static final int home_item_view_padding_size = 0x7f090049;
    /**
     * Entry 0x004a (74). The spelling of the name matters, because references must match the
     * identifier exactly as written.
     */
    public static final int home_titlt_min_height = 0x7f09004a;
    public static final int listView_dividerHeight = 0x7f09004b;
    /**
     * Entry 0x0010 (16) belongs to the low block that resumes after home_banner_four_app_width at
     * 0x000f. The run continues through 0x0019 on tourst_login_paddingBottom.
     */
    public static final int login_qq_mt = 0x7f090010;
    public static final int login_regist_avatar = 0x7f09004c;
    public static final int login_regist_btn_height = 0x7f09004d;
    public static final int login_register_mt = 0x7f090011;
    public static final int marginLeftOrRight = 0x7f09004e;
    public static final int marginTopOrBottom = 0x7f09004f;
    public static final int normal_tv_size = 0x7f090050;
    public static final int notification_message_size = 0x7f090051;
    public static final int notification_title_size = 0x7f090052;
    public static final int paddingLeftOrRight = 0x7f090053;
    public static final int paddingTopOrBottom = 0x7f090054;
    public static final int personal_applist_convert_attentionIcon_size = 0x7f090012;
    public static final int personal_applist_convert_circleesize = 0x7f090013;
    public static final int personal_applist_convert_circlelayout_height = 0x7f090014;
    public static final int personal_applist_convert_circlelayout_width = 0x7f090015;
    public static final int personal_applist_convert_margintop = 0x7f090016;
    public static final int personal_list_text_size = 0x7f090055;
    public static final int progressbar_width = 0x7f090017;
    public static final int radiogroup_height = 0x7f090018;
    public static final int search_header_size = 0x7f090056;
    public static final int select_tv_size = 0x7f090057;
    public static final int share_personal_iv_width = 0x7f090058;
    public static final int smaller_tv_size = 0x7f090059;
    public static final int subject_tv_size = 0x7f09005a;
    public static final int title_size = 0x7f09005b;
    public static final int tourst_login_paddingBottom = 0x7f090019;
    /**
     * Entry 0x005c (92). The matching 20dp name just below is 0x0098 (152), so related names can
     * sit far apart in value.
     */
    public static final int view_press_padding = 0x7f09005c;
    public static final int view_press_padding20dp = 0x7f090098;
    /**
     * Entry 0x0025 (37). Along with 0x0026 to 0x0029 on the following lines, it fills indices that
     * the first listed block skipped.
     */
    public static final int MainActivity_bottom_heigth = 0x7f090025;
    public static final int MainActivity_bottom_width = 0x7f090026;
    public static final int ad_binner_margin_bottom = 0x7f090029;
    /**
     * Entries 0x0021 to 0x0024 follow straight on from abc_search_view_text_min_width at 0x0020,
     * though that field is listed much further down.
     */
    public static final int dialog_fixed_height_major = 0x7f090021;
    public static final int dialog_fixed_height_minor = 0x7f090022;
    public static final int dialog_fixed_width_major = 0x7f090023;
    public static final int dialog_fixed_width_minor = 0x7f090024;
    /**
     * Picks up at 0x005d (93), directly after view_press_padding at 0x005c. Entries then run in
     * order up to item_height at 0x0077.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f09005d;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f09005e;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f09005f;
    public static final int abc_switch_padding = 0x7f090060;
    public static final int ad_content_size = 0x7f090061;
    public static final int ad_title_size = 0x7f090062;
    public static final int btn_item_height = 0x7f090063;
    public static final int btn_item_margin = 0x7f090064;
    public static final int btn_item_width = 0x7f090065;
    public static final int detail_cor_icon = 0x7f090066;
    public static final int detail_padding = 0x7f090067;
    public static final int detail_silde = 0x7f090068;
    public static final int detail_tab = 0x7f090069;
    public static final int detail_tab_item = 0x7f09006a;
    public static final int detail_total = 0x7f09006b;
    public static final int font_20px = 0x7f09006c;
    public static final int font_22px = 0x7f09006d;
    public static final int font_32px = 0x7f09006f;
    public static final int home_downloaded_appname_size = 0x7f090071;
    public static final int home_downloaded_size_size = 0x7f090072;
    public static final int home_item_download_max_height = 0x7f090073;
    public static final int home_item_exclusive_max_width = 0x7f090074;
    public static final int icon_item_margin = 0x7f090075;
    public static final int icon_item_width = 0x7f090076;
    public static final int item_height = 0x7f090077;
    /**
     * Starts a run at 0x009a (154) that climbs without a break to 0x00c9 on
     * abc_text_size_title_material. The only exceptions are the two fields in it that carry low
     * indices.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f09009a;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f09009b;
    public static final int abc_action_bar_stacked_max_height = 0x7f09009c;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f09009d;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f09009e;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f09009f;
    public static final int abc_action_button_min_height_material = 0x7f0900a0;
    public static final int abc_action_button_min_width_material = 0x7f0900a1;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0900a2;
    /**
     * Entry 0x0000, the lowest dimension ID in the class, even though it is listed mid-run among
     * indices near 0x00a2.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
    public static final int abc_button_inset_horizontal_material = 0x7f0900a3;
    public static final int abc_button_inset_vertical_material = 0x7f0900a4;
    public static final int abc_button_padding_horizontal_material = 0x7f0900a5;
    public static final int abc_button_padding_vertical_material = 0x7f0900a6;
    public static final int abc_control_corner_material = 0x7f0900a7;
    public static final int abc_control_inset_material = 0x7f0900a8;
    public static final int abc_control_padding_material = 0x7f0900a9;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0900aa;
    public static final int abc_dialog_min_width_major = 0x7f0900ab;
    public static final int abc_dialog_min_width_minor = 0x7f0900ac;
    public static final int abc_dialog_padding_material = 0x7f0900ad;
    public static final int abc_dialog_padding_top_material = 0x7f0900ae;
    /**
     * Despite the alpha in its name, this value is an ID of dimension type 0x09 (entry 0x00af,
     * which is 175). It resolves only to whatever value is stored in the resource table.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0900af;
    public static final int abc_disabled_alpha_material_light = 0x7f0900b0;
    public static final int abc_dropdownitem_icon_width = 0x7f0900b1;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0900b2;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0900b3;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0900b4;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0900b5;
    public static final int abc_edit_text_inset_top_material = 0x7f0900b6;
    public static final int abc_floating_window_z = 0x7f0900b7;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0900b8;
    public static final int abc_panel_menu_list_width = 0x7f0900b9;
    public static final int abc_search_view_preferred_width = 0x7f0900ba;
    /**
     * Entry 0x0020 (32), listed inside the 0x00b9 to 0x00bb stretch. It fills the slot between
     * 0x001f and 0x0021 near the top.
     */
    public static final int abc_search_view_text_min_width = 0x7f090020;
    public static final int abc_text_size_body_1_material = 0x7f0900bb;
    public static final int abc_text_size_body_2_material = 0x7f0900bc;
    public static final int abc_text_size_button_material = 0x7f0900bd;
    public static final int abc_text_size_caption_material = 0x7f0900be;
    public static final int abc_text_size_display_1_material = 0x7f0900bf;
    public static final int abc_text_size_display_2_material = 0x7f0900c0;
    public static final int abc_text_size_display_3_material = 0x7f0900c1;
    public static final int abc_text_size_display_4_material = 0x7f0900c2;
    public static final int abc_text_size_headline_material = 0x7f0900c3;
    public static final int abc_text_size_large_material = 0x7f0900c4;
    public static final int abc_text_size_medium_material = 0x7f0900c5;
    public static final int abc_text_size_menu_material = 0x7f0900c6;
    public static final int abc_text_size_small_material = 0x7f0900c7;
    public static final int abc_text_size_subhead_material = 0x7f0900c8;
    public static final int abc_text_size_title_material = 0x7f0900c9;
    /**
     * Entry 0x0099 (153). It is the single index between view_press_padding20dp at 0x0098 and
     * abc_action_bar_icon_vertical_padding_material at 0x009a.
     */
    public static final int app_detail_header_bg_height = 0x7f090099;
    /**
     * Entries 0x0001 through 0x0009 run in order across this field and the next eight. Together
     * with 0x0000 above, they begin the index range.
     */
    public static final int app_detail_score_avatar_width = 0x7f090001;
    public static final int app_detail_score_avatarlayout_maginleft2 = 0x7f090002;
    public static final int app_detail_score_avatarlayout_maginleft3 = 0x7f090003;
    public static final int app_detail_score_avatarlayout_maginleft4 = 0x7f090004;
    public static final int app_detail_score_avatarlayout_maginleft5 = 0x7f090005;
    public static final int app_detail_score_avatarlayout_maginleft6 = 0x7f090006;
    public static final int app_detail_score_avatarlayout_width = 0x7f090007;
    public static final int diagnose_header_image_top_margin = 0x7f090008;
    public static final int expression_width = 0x7f090009;
    /**
     * Resumes the high run at 0x00ca (202), just after abc_text_size_title_material at 0x00c9. The
     * run continues through drop_down_list_header_release_min_distance at 0x00db.
     */
    public static final int dis_108px = 0x7f0900ca;
    public static final int dis_12px = 0x7f0900cb;
    public static final int dis_16px = 0x7f0900cc;
    public static final int dis_20px = 0x7f0900cd;
    public static final int dis_22px = 0x7f0900ce;
    public static final int dis_26px = 0x7f0900cf;
    public static final int dis_28px = 0x7f0900d0;
    public static final int dis_32px = 0x7f0900d1;
    public static final int dis_3px = 0x7f0900d2;
    public static final int dis_50px = 0x7f0900d3;
    public static final int dis_88px = 0x7f0900d4;
    /**
     * Entry 0x00d5 (213). It has the same suffix as the field at 0x00af, but it is a separate ID.
     * Equal names after a prefix do not mean equal values.
     */
    public static final int disabled_alpha_material_dark = 0x7f0900d5;
    public static final int disabled_alpha_material_light = 0x7f0900d6;
    public static final int drop_down_list_footer_progress_bar_height = 0x7f0900d7;
    public static final int drop_down_list_header_padding_bottom = 0x7f0900d8;
    public static final int drop_down_list_header_padding_top = 0x7f0900d9;
    public static final int drop_down_list_header_progress_bar_height = 0x7f0900da;
    public static final int drop_down_list_header_release_min_distance = 0x7f0900db;
    /**
     * Entry 0x00dd (221) comes right after home_head_two's 0x00dc. The run goes on to
     * personal_center_mode_high at 0x00e1.
     */
    public static final int notification_large_icon_height = 0x7f0900dd;
    public static final int notification_large_icon_width = 0x7f0900de;
    public static final int notification_subtext_size = 0x7f0900df;
    public static final int personal_center_bg_high = 0x7f0900e0;
    public static final int personal_center_mode_high = 0x7f0900e1;
    /**
     * Goes back to 0x0078 (120), right after item_height at 0x0077. The subject_detail fields then
     * count upward through 0x0097, except for the two marked out of order below.
     */
    public static final int subject_detail_header_appinfo_heigth = 0x7f090078;
    public static final int subject_detail_header_appinfo_marginleft = 0x7f090079;
    public static final int subject_detail_header_appinfo_width = 0x7f09007a;
    public static final int subject_detail_header_appname_font = 0x7f09007b;
    public static final int subject_detail_header_appname_marginTop = 0x7f09007c;
    public static final int subject_detail_header_appstar_marginbottom = 0x7f09007d;
    public static final int subject_detail_header_appstar_margintop = 0x7f09007e;
    public static final int subject_detail_header_desc_font = 0x7f09007f;
    public static final int subject_detail_header_desc_marginbottom = 0x7f090080;
    public static final int subject_detail_header_desc_margintop = 0x7f090081;
    public static final int subject_detail_header_desc_width = 0x7f090082;
    public static final int subject_detail_header_icon_width = 0x7f090083;
    public static final int subject_detail_header_star_marginleft = 0x7f090084;
    public static final int subject_detail_modules_applist_app_icon_width = 0x7f090085;
    public static final int subject_detail_modules_applist_app_marginright = 0x7f090086;
    public static final int subject_detail_modules_applist_app_name_font = 0x7f090087;
    public static final int subject_detail_modules_applist_app_name_height = 0x7f090088;
    public static final int subject_detail_modules_applist_app_name_margintop = 0x7f090089;
    public static final int subject_detail_modules_applist_marginbottom = 0x7f09008a;
    public static final int subject_detail_modules_applist_marginleft = 0x7f09008b;
    public static final int subject_detail_modules_context_marginleft = 0x7f09008c;
    public static final int subject_detail_modules_context_margintop = 0x7f09008d;
    public static final int subject_detail_modules_desc_font = 0x7f09008e;
    public static final int subject_detail_modules_desc_marginbottom = 0x7f09008f;
    public static final int subject_detail_modules_desc_margintop = 0x7f090090;
    public static final int subject_detail_modules_desc_width = 0x7f090091;
    public static final int subject_detail_modules_headerimage_height = 0x7f090092;
    public static final int subject_detail_modules_marginbottom = 0x7f090093;
    /**
     * Entry 0x00e2 (226), set between 0x0093 and 0x0094. Its value comes after
     * personal_center_mode_high at 0x00e1, not after its listed neighbours.
     */
    public static final int subject_detail_modules_marginleft = 0x7f0900e2;
    public static final int subject_detail_modules_margintop = 0x7f090094;
    public static final int subject_detail_modules_width = 0x7f090095;
    /**
     * Entry 0x00e3 (227), the highest dimension ID in the class. A new entry would take the next
     * index, 0x00e4.
     */
    public static final int subject_detatil_comment_marginleft = 0x7f0900e3;
    public static final int subject_detatil_comment_margintop = 0x7f090096;
    /**
     * Entry 0x0097 (151) is the last field listed. The value after it, 0x0098, belongs to
     * view_press_padding20dp much earlier in the class.
     */
    public static final int subject_detatil_comment_width = 0x7f090097;
}
