/*
 * Holds one public int constant per named id, 755 in all, as a flat table that other code reads by
 * field name rather than by number. The class keeps no state and runs no logic; its only job is
 * the name-to-number mapping. Values lie from 2131689472 (about_version_code) up to 2131690226
 * (end_padder), a span of exactly 755 numbers. The fields are listed by name in character-code
 * order, so a field's place in the listing says nothing about its value. Runs of consecutive
 * values often share a name prefix, as the comments below trace.
 */
package com.selnevan.cyjx;

/**
 * Each field is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant. It may serve as a switch case label, and the compiler copies the number
 * into every class that uses it. A changed value therefore reaches a caller only when that caller
 * is recompiled; a caller built against the old number keeps comparing against the old number. The
 * class is final, so it cannot be subclassed to add or shadow entries.
 */
public final class R$id {
    /**
     * Names that start with an uppercase letter sort ahead of lowercase ones in character-code
     * order, which is why these four open the listing even though their values are not the lowest.
     * CropOverlayView is 2131689802 and ImageView_image is 2131689801, one apart. FILL
     * (2131689529) and STROKE (2131689530) are also adjacent.
     */
    public static final int CropOverlayView = 2131689802;
    public static final int FILL = 2131689529;
    public static final int ImageView_image = 2131689801;
    public static final int STROKE = 2131689530;
    /**
     * A lookup by name must match these spellings letter for letter. A differently spelled name is
     * a different constant, or no constant at all.
     */
    public static final int abnoraml_framelayout = 2131689601;
    public static final int abnormal_layout_iv = 2131690173;
    public static final int abnormal_layout_message = 2131690175;
    public static final int abnormal_layout_title = 2131690174;
    /**
     * The about_* buttons alternate in value order with differently prefixed ids. about_backbtn is
     * 2131689582, about_version 2131689583 and about_check_update_btn 2131689584, then
     * update_state 2131689585, about_support_mail_btn 2131689586 and support_mail 2131689587,
     * continuing to about_disclaimer_btn 2131689594 and disclaimer 2131689595. Each later button
     * sits one below its partner, for example about_official_qq_btn 2131689588 and official_qq
     * 2131689589.
     */
    public static final int about_backbtn = 2131689582;
    public static final int about_check_update_btn = 2131689584;
    public static final int about_disclaimer_btn = 2131689594;
    public static final int about_official_qq_btn = 2131689588;
    public static final int about_official_wechat_btn = 2131689592;
    public static final int about_sina_microblogging_btn = 2131689590;
    public static final int about_support_mail_btn = 2131689586;
    public static final int about_version = 2131689583;
    /**
     * about_version_code holds the lowest value in the table, 2131689472, far from the other
     * about_* ids. The next 25 values, 2131689473 to 2131689497, go to names in alphabetical order
     * from action_bar_activity_content through webview. For example, decode is 2131689478,
     * decode_failed 2131689479 and decode_succeeded 2131689480.
     */
    public static final int about_version_code = 2131689472;
    /**
     * action0 (2131690214) sits near the top of the range, followed by cancel_action 2131690215,
     * status_bar_latest_event_content 2131690216, media_actions 2131690217 and action_divider
     * 2131690218. The run continues through line1, time, chronometer, text2, line3, text and info,
     * and ends at end_padder, 2131690226, the largest value here.
     */
    public static final int action0 = 2131690214;
    /**
     * The action bar ids are split into separate runs. action_bar_title (2131689531) and
     * action_bar_subtitle (2131689532) follow STROKE directly. action_bar_root 2131689555 through
     * action_context_bar 2131689561 form another run: root, action_mode_bar_stub, action_mode_bar,
     * decor_content_parent, action_bar_container, action_bar, action_context_bar.
     */
    public static final int action_bar = 2131689560;
    public static final int action_bar_activity_content = 2131689473;
    public static final int action_bar_container = 2131689559;
    public static final int action_bar_root = 2131689555;
    public static final int action_bar_spinner = 2131689474;
    public static final int action_bar_subtitle = 2131689532;
    public static final int action_bar_title = 2131689531;
    public static final int action_context_bar = 2131689561;
    public static final int action_divider = 2131690218;
    public static final int action_menu_divider = 2131689475;
    public static final int action_menu_presenter = 2131689476;
    public static final int action_mode_bar = 2131689557;
    public static final int action_mode_bar_stub = 2131689556;
    public static final int action_mode_close_button = 2131689533;
    public static final int activity_chooser_view_content = 2131689534;
    /**
     * The ad_* ids take seven consecutive values, 2131689876 to 2131689882, in the order ad_view,
     * ad_layout, ad_title, ad_label, ad_image, ad_content, ad_tv_btn. That value order differs
     * from the alphabetical listing order, so neither order can be inferred from the other.
     */
    public static final int ad_content = 2131689881;
    public static final int ad_image = 2131689880;
    public static final int ad_label = 2131689879;
    public static final int ad_layout = 2131689877;
    public static final int ad_title = 2131689878;
    public static final int ad_tv_btn = 2131689882;
    public static final int ad_view = 2131689876;
    /**
     * alertTitle (2131689544) belongs to a run from parentPanel 2131689541 to checkbox 2131689552.
     * In value order it runs parentPanel, topPanel, title_template, alertTitle, contentPanel,
     * scrollView, textSpacerNoButtons, customPanel, custom, buttonPanel, expanded_menu, checkbox.
     * shortcut (2131689553) and radio (2131689554) come next, just before action_bar_root.
     */
    public static final int alertTitle = 2131689544;
    /**
     * Plain words also hold ids here. always is 2131689511, followed by collapseActionView,
     * ifRoom, never and withText up to 2131689515. Nearby sub-runs are alphabetical too: listMode,
     * normal and tabMode take 2131689498 to 2131689500; disableHome through useLogo take
     * 2131689501 to 2131689507; beginning, end and middle take 2131689508 to 2131689510.
     */
    public static final int always = 2131689511;
    public static final int app_binner_layout = 2131689914;
    /**
     * The detail action bar ids are not consecutive. app_detail_scrollview is 2131689596,
     * app_detail_actionbar 2131689597, app_detail_backbtn 2131689598, then
     * app_detail_actionbar_icon 2131689599 and app_detail_actionbar_app_name 2131689600.
     * app_detail_backbtn2 is 2131689602, just after abnoraml_framelayout 2131689601.
     */
    public static final int app_detail_actionbar = 2131689597;
    public static final int app_detail_actionbar_app_name = 2131689600;
    public static final int app_detail_actionbar_icon = 2131689599;
    /**
     * The app header fields run 2131689950 to 2131689956 in the order app_icon, app_name,
     * app_down, app_praise_rate, app_version, app_size, app_type. This order matches neither the
     * alphabetical listing nor any numeric suffix.
     */
    public static final int app_detail_app_down = 2131689952;
    public static final int app_detail_app_icon = 2131689950;
    public static final int app_detail_app_name = 2131689951;
    public static final int app_detail_app_praise_rate = 2131689953;
    public static final int app_detail_app_size = 2131689955;
    public static final int app_detail_app_type = 2131689956;
    public static final int app_detail_app_version = 2131689954;
    public static final int app_detail_backbtn = 2131689598;
    public static final int app_detail_backbtn2 = 2131689602;
    /**
     * The bottom download bar runs from app_detail_bottom_download_delete 2131689934 through
     * layout, speed and rate to download_btn 2131689938 and download_btn2 2131689939. The two
     * buttons differ only by a trailing digit in the name and sit at adjacent values.
     */
    public static final int app_detail_bottom_download_btn = 2131689938;
    public static final int app_detail_bottom_download_btn2 = 2131689939;
    public static final int app_detail_bottom_download_delete = 2131689934;
    public static final int app_detail_bottom_download_layout = 2131689935;
    public static final int app_detail_bottom_download_rate = 2131689937;
    public static final int app_detail_bottom_download_speed = 2131689936;
    /**
     * The description block takes 2131689940 to 2131689944 in the order content_des_layout,
     * content_des, content_des_show_more, global_more_down, content_des_bottom_line. The update
     * block repeats this shape at 2131690000 to 2131690005: update_content_layout, update_time,
     * update_content, update_content_show_more, global_more_down2, update_content_bottom_line. The
     * update block has one extra field, update_time.
     */
    public static final int app_detail_content_des = 2131689941;
    public static final int app_detail_content_des_bottom_line = 2131689944;
    public static final int app_detail_content_des_layout = 2131689940;
    public static final int app_detail_content_des_show_more = 2131689942;
    /**
     * The header background ids are numbered in the opposite direction to their values.
     * app_detail_header_bg3 is 2131689947, bg2 is 2131689948 and bg1 is 2131689949. They follow
     * app_detail_header_layout 2131689945 and app_detail_header_bg_layout 2131689946. Code that
     * steps from one of these ids to the next by adding an offset would pick the wrong neighbour.
     */
    public static final int app_detail_header_bg1 = 2131689949;
    public static final int app_detail_header_bg2 = 2131689948;
    public static final int app_detail_header_bg3 = 2131689947;
    public static final int app_detail_header_bg_layout = 2131689946;
    public static final int app_detail_header_layout = 2131689945;
    public static final int app_detail_more_comment = 2131689961;
    public static final int app_detail_new_comment_empty_layout = 2131689962;
    public static final int app_detail_new_comment_layout = 2131689959;
    public static final int app_detail_new_comment_listview = 2131689960;
    /**
     * The app_detail_other_* block takes fourteen consecutive values, from app_detail_other_layout
     * 2131689964 to app_detail_other_show_more 2131689977. The order is layout, type, update,
     * version, more_content, size, share, language, author, security, advertisement, charge,
     * authority, show_more.
     */
    public static final int app_detail_other_advertisement = 2131689974;
    public static final int app_detail_other_author = 2131689972;
    public static final int app_detail_other_authority = 2131689976;
    public static final int app_detail_other_charge = 2131689975;
    public static final int app_detail_other_language = 2131689971;
    public static final int app_detail_other_layout = 2131689964;
    public static final int app_detail_other_more_content = 2131689968;
    public static final int app_detail_other_security = 2131689973;
    public static final int app_detail_other_share = 2131689970;
    public static final int app_detail_other_show_more = 2131689977;
    public static final int app_detail_other_size = 2131689969;
    public static final int app_detail_other_type = 2131689965;
    public static final int app_detail_other_update = 2131689966;
    public static final int app_detail_other_version = 2131689967;
    public static final int app_detail_qrcode_iv = 2131689979;
    public static final int app_detail_qrcode_layout = 2131689978;
    /**
     * The six related-app slots form consecutive triples of container, icon and name, starting
     * right after app_detail_relate_app_layout 2131689980. Slot n's container is therefore
     * 2131689981 + 3 × (n − 1). For n = 4 that gives 2131689990, which matches
     * app_detail_relate_app4, and app_detail_relate_app6_name ends the run at 2131689998.
     */
    public static final int app_detail_relate_app1 = 2131689981;
    public static final int app_detail_relate_app1_icon = 2131689982;
    public static final int app_detail_relate_app1_name = 2131689983;
    public static final int app_detail_relate_app2 = 2131689984;
    public static final int app_detail_relate_app2_icon = 2131689985;
    public static final int app_detail_relate_app2_name = 2131689986;
    public static final int app_detail_relate_app3 = 2131689987;
    public static final int app_detail_relate_app3_icon = 2131689988;
    public static final int app_detail_relate_app3_name = 2131689989;
    public static final int app_detail_relate_app4 = 2131689990;
    public static final int app_detail_relate_app4_icon = 2131689991;
    public static final int app_detail_relate_app4_name = 2131689992;
    public static final int app_detail_relate_app5 = 2131689993;
    public static final int app_detail_relate_app5_icon = 2131689994;
    public static final int app_detail_relate_app5_name = 2131689995;
    public static final int app_detail_relate_app6 = 2131689996;
    public static final int app_detail_relate_app6_icon = 2131689997;
    public static final int app_detail_relate_app6_name = 2131689998;
    public static final int app_detail_relate_app_layout = 2131689980;
    public static final int app_detail_score_user_layout = 2131689999;
    public static final int app_detail_scrollview = 2131689596;
    public static final int app_detail_update_content = 2131690002;
    public static final int app_detail_update_content_bottom_line = 2131690005;
    public static final int app_detail_update_content_layout = 2131690000;
    public static final int app_detail_update_content_show_more = 2131690003;
    public static final int app_detail_update_time = 2131690001;
    public static final int app_fragment_btn = 2131689923;
    public static final int app_icon = 2131690144;
    public static final int app_viewpager = 2131689913;
    /**
     * articleTitle (2131689613), articleCreateTime (2131689614) and articleAuthor (2131689615) are
     * consecutive and are followed by sort_title 2131689616. The listing shows the three in
     * reverse order because it sorts by name.
     */
    public static final int articleAuthor = 2131689615;
    public static final int articleCreateTime = 2131689614;
    public static final int articleTitle = 2131689613;
    /**
     * The authentication ids take four consecutive values: back_btn 2131689821, next_btn
     * 2131689822, edit 2131689823, then warning_word 2131689824.
     */
    public static final int authentication_back_btn = 2131689821;
    public static final int authentication_edit = 2131689823;
    public static final int authentication_next_btn = 2131689822;
    public static final int auto_focus = 2131689477;
    public static final int back = 2131689611;
    /**
     * The four progress-bar groups repeat one shape of four consecutive values: barlayout,
     * backgroundbar, progressbar, percentage. The unnumbered group takes 2131689930 to 2131689933.
     * Groups 1, 2 and 3 take 2131690158 to 2131690161, 2131690162 to 2131690165 and 2131690166 to
     * 2131690169. For example, progressbar2 is 2131690164, which is barlayout2 (2131690162) + 2.
     */
    public static final int backgroundbar = 2131689931;
    public static final int backgroundbar1 = 2131690159;
    public static final int backgroundbar2 = 2131690163;
    public static final int backgroundbar3 = 2131690167;
    public static final int barlayout = 2131689930;
    public static final int barlayout1 = 2131690158;
    public static final int barlayout2 = 2131690162;
    public static final int barlayout3 = 2131690166;
    public static final int beginning = 2131689508;
    public static final int bind_mail_box_btn = 2131689847;
    public static final int bottom_actionbar = 2131689686;
    public static final int btn = 2131690092;
    public static final int btnOK = 2131689875;
    public static final int btn_cancel = 2131689811;
    public static final int btn_feedback = 2131689810;
    public static final int btn_update = 2131689809;
    public static final int buttonPanel = 2131689550;
    public static final int button_back = 2131689796;
    public static final int cancel_action = 2131690215;
    public static final int check_again = 2131689621;
    public static final int checkbox = 2131689552;
    public static final int chronometer = 2131690221;
    public static final int close = 2131689911;
    public static final int close_notification = 2131689682;
    public static final int close_tv = 2131689800;
    public static final int close_warn = 2131689685;
    /**
     * The cnd_connect_* and cnd_speed_* rows share one six-value shape: icon, name, anim_layout,
     * pb, check_tv, check_iv. cnd_connect takes 2131689640 to 2131689645 and cnd_speed takes
     * 2131689646 to 2131689651. Each speed field is therefore its connect counterpart plus 6; for
     * example, cnd_speed_pb 2131689649 = cnd_connect_pb 2131689643 + 6.
     */
    public static final int cnd_connect_anim_layout = 2131689642;
    public static final int cnd_connect_check_iv = 2131689645;
    public static final int cnd_connect_check_tv = 2131689644;
    public static final int cnd_connect_icon = 2131689640;
    public static final int cnd_connect_name = 2131689641;
    public static final int cnd_connect_pb = 2131689643;
    public static final int cnd_speed_anim_layout = 2131689648;
    public static final int cnd_speed_check_iv = 2131689651;
    public static final int cnd_speed_check_tv = 2131689650;
    public static final int cnd_speed_icon = 2131689646;
    public static final int cnd_speed_name = 2131689647;
    public static final int cnd_speed_pb = 2131689649;
    public static final int collapseActionView = 2131689512;
    public static final int connect_again = 2131690176;
    public static final int content = 2131690206;
    public static final int contentPanel = 2131689545;
    public static final int custom = 2131689549;
    public static final int customPanel = 2131689548;
    public static final int decode = 2131689478;
    public static final int decode_failed = 2131689479;
    public static final int decode_succeeded = 2131689480;
    public static final int decor_content_parent = 2131689558;
    public static final int default_activity_button = 2131689537;
    public static final int detail_screenshot = 2131689929;
    public static final int detail_screenshot_bg = 2131690015;
    public static final int detail_screenshot_pb = 2131689928;
    /**
     * diagnose_anim_layout (2131689617) is followed by wheel_iv, finish_iv, finish_tv and
     * check_again up to 2131689621. The user_network_*, user_check_*, server_usb_*,
     * server_check_*, server_connect_* and cnd_* ids then fill 2131689622 to 2131689651.
     */
    public static final int diagnose_anim_layout = 2131689617;
    public static final int dialog = 2131689516;
    /**
     * dialog_layout is 2131689691, but its numbered variants have swapped values: dialog_layout1
     * is 2131689692 and dialog_layout0 is 2131689693. dialog_confirm (2131689694) and
     * dialog_cancle (2131689695) follow.
     */
    public static final int dialog_cancle = 2131689695;
    public static final int dialog_confirm = 2131689694;
    public static final int dialog_content = 2131689714;
    public static final int dialog_extra = 2131689712;
    public static final int dialog_icon = 2131689703;
    public static final int dialog_iv = 2131690187;
    public static final int dialog_layout = 2131689691;
    public static final int dialog_layout0 = 2131689693;
    public static final int dialog_layout1 = 2131689692;
    public static final int dialog_tv = 2131689804;
    public static final int disableHome = 2131689501;
    public static final int disclaimer = 2131689595;
    public static final int disclaimer_actionbar = 2131689652;
    public static final int disclaimer_backbtn = 2131689653;
    public static final int disclaimer_webview = 2131689654;
    /**
     * download_center_actionbar is 2131689581, far from the other top-bar ids. Those run from
     * download_center_backbtn 2131689655 to download_center_delete 2131689667 in the order
     * backbtn, editbtn, top_controlBar, selectallbtn, selectnum, finishbtn, tablayout, line,
     * viewpager, bottom_controlbar, pause, start, delete.
     */
    public static final int download_center_actionbar = 2131689581;
    public static final int download_center_backbtn = 2131689655;
    public static final int download_center_bottom_controlbar = 2131689664;
    public static final int download_center_bottom_updateall_container = 2131689832;
    public static final int download_center_delete = 2131689667;
    /**
     * Each download-center list row has its own contiguous block, in this value order. The
     * download row takes 2131690016 to 2131690026: container, linear, check_box, app_icon,
     * app_name, speed, proportion, deletebtn, loadbtn, editbtn, numberbar. The ignore row takes
     * 2131690027 to 2131690039, the install row 2131690040 to 2131690045, the system pre-load row
     * 2131690046 to 2131690051 and the update row 2131690052 to 2131690064.
     */
    public static final int download_center_download_list_app_icon = 2131690019;
    public static final int download_center_download_list_app_name = 2131690020;
    public static final int download_center_download_list_check_box = 2131690018;
    public static final int download_center_download_list_container = 2131690016;
    public static final int download_center_download_list_deletebtn = 2131690023;
    public static final int download_center_download_list_editbtn = 2131690025;
    public static final int download_center_download_list_linear = 2131690017;
    public static final int download_center_download_list_loadbtn = 2131690024;
    public static final int download_center_download_list_numberbar = 2131690026;
    public static final int download_center_download_list_proportion = 2131690022;
    public static final int download_center_download_list_speed = 2131690021;
    public static final int download_center_download_listview = 2131689825;
    public static final int download_center_editbtn = 2131689656;
    public static final int download_center_finishbtn = 2131689660;
    /**
     * The ignore row (2131690027 to 2131690039) and the update row (2131690052 to 2131690064) both
     * have thirteen values. Both begin container, app_icon, app_name, version, speed, proportion.
     * Both end show_update, a context title, show_update_iv, update_context, numberbar. They
     * differ only in the seventh and eighth places: recovery then loadbtn in the ignore row, and
     * loadbtn then ignorebtn in the update row.
     */
    public static final int download_center_ignore_list_app_icon = 2131690028;
    public static final int download_center_ignore_list_app_name = 2131690029;
    public static final int download_center_ignore_list_container = 2131690027;
    public static final int download_center_ignore_list_ignore_context_title = 2131690036;
    public static final int download_center_ignore_list_loadbtn = 2131690034;
    public static final int download_center_ignore_list_numberbar = 2131690039;
    public static final int download_center_ignore_list_proportion = 2131690032;
    public static final int download_center_ignore_list_recovery = 2131690033;
    public static final int download_center_ignore_list_show_update = 2131690035;
    public static final int download_center_ignore_list_show_update_iv = 2131690037;
    public static final int download_center_ignore_list_speed = 2131690031;
    public static final int download_center_ignore_list_update_context = 2131690038;
    public static final int download_center_ignore_list_version = 2131690030;
    public static final int download_center_ignore_update_actionbar = 2131689687;
    public static final int download_center_ignore_update_backbtn = 2131689688;
    public static final int download_center_ignore_update_listview = 2131689690;
    public static final int download_center_install_list_appicon = 2131690041;
    public static final int download_center_install_list_appname = 2131690042;
    public static final int download_center_install_list_appsize = 2131690044;
    public static final int download_center_install_list_appversion = 2131690043;
    public static final int download_center_install_list_container = 2131690040;
    public static final int download_center_install_list_uninstallbtn = 2131690045;
    public static final int download_center_install_listview = 2131689828;
    /**
     * download_center_download_listview is 2131689825. It is followed by install_pre_load_btn
     * 2131689826, install_pre_load_num 2131689827 and install_listview 2131689828. The update list
     * repeats that pattern with update_ignore_btn 2131689829, update_ignore_num 2131689830 and
     * update_listview 2131689831.
     */
    public static final int download_center_install_pre_load_btn = 2131689826;
    public static final int download_center_install_pre_load_num = 2131689827;
    public static final int download_center_line = 2131689662;
    public static final int download_center_pause = 2131689665;
    public static final int download_center_selectallbtn = 2131689658;
    public static final int download_center_selectnum = 2131689659;
    public static final int download_center_start = 2131689666;
    public static final int download_center_system_pre_load_actionbar = 2131689793;
    public static final int download_center_system_pre_load_backbtn = 2131689794;
    public static final int download_center_system_pre_load_list_appdes = 2131690050;
    public static final int download_center_system_pre_load_list_appicon = 2131690047;
    public static final int download_center_system_pre_load_list_appname = 2131690048;
    public static final int download_center_system_pre_load_list_appsize = 2131690049;
    public static final int download_center_system_pre_load_list_container = 2131690046;
    public static final int download_center_system_pre_load_list_uninstallbtn = 2131690051;
    public static final int download_center_system_pre_load_listview = 2131689795;
    public static final int download_center_tablayout = 2131689661;
    public static final int download_center_top_controlBar = 2131689657;
    public static final int download_center_update_ignore_btn = 2131689829;
    public static final int download_center_update_ignore_num = 2131689830;
    public static final int download_center_update_list_app_icon = 2131690053;
    public static final int download_center_update_list_app_name = 2131690054;
    public static final int download_center_update_list_container = 2131690052;
    public static final int download_center_update_list_ignorebtn = 2131690059;
    public static final int download_center_update_list_loadbtn = 2131690058;
    public static final int download_center_update_list_numberbar = 2131690064;
    public static final int download_center_update_list_proportion = 2131690057;
    public static final int download_center_update_list_show_update = 2131690060;
    public static final int download_center_update_list_show_update_iv = 2131690062;
    public static final int download_center_update_list_speed = 2131690056;
    public static final int download_center_update_list_update_context = 2131690063;
    public static final int download_center_update_list_update_context_title = 2131690061;
    public static final int download_center_update_list_version = 2131690055;
    public static final int download_center_update_listview = 2131689831;
    public static final int download_center_update_update_all_btn = 2131689833;
    public static final int download_center_viewpager = 2131689663;
    /**
     * drop_down_list_footer_progress_bar (2131689812) and drop_down_list_footer_button
     * (2131689813) are adjacent. So are the pull_up_footer pair at 2131690188 and 2131690189. In
     * both pairs the progress bar takes the lower value.
     */
    public static final int drop_down_list_footer_button = 2131689813;
    public static final int drop_down_list_footer_progress_bar = 2131689812;
    public static final int dropdown = 2131689517;
    public static final int edit_query = 2131689562;
    public static final int edittext_password = 2131689697;
    public static final int edittext_username = 2131689696;
    /**
     * The empty and error layouts share a head, head_title, back prefix. empty_layout_* takes
     * 2131689815 to 2131689820 (head, head_title, back, iv, title, message). error_layout_* takes
     * 2131690170 to 2131690172. abnormal_layout_iv, title and message follow directly at
     * 2131690173 to 2131690175, then connect_again 2131690176 and network_diagnose 2131690177.
     */
    public static final int empty_layout_back = 2131689817;
    public static final int empty_layout_head = 2131689815;
    public static final int empty_layout_head_title = 2131689816;
    public static final int empty_layout_iv = 2131689818;
    public static final int empty_layout_message = 2131689820;
    public static final int empty_layout_title = 2131689819;
    public static final int encode_failed = 2131689481;
    public static final int encode_succeeded = 2131689482;
    public static final int end = 2131689509;
    public static final int end_padder = 2131690226;
    public static final int error_layout_back = 2131690172;
    public static final int error_layout_head = 2131690170;
    public static final int error_layout_head_title = 2131690171;
    public static final int expand_activities_button = 2131689535;
    public static final int expanded_menu = 2131689551;
    public static final int find_password_back_btn = 2131689856;
    public static final int find_pwd_by_mail_box = 2131689857;
    public static final int find_pwd_by_secret_security = 2131689858;
    public static final int finish_iv = 2131689619;
    public static final int finish_tv = 2131689620;
    /**
     * The forced_* ids take 2131689668 to 2131689675 in the order updating_brief, updating_title,
     * download, down_detail, numberbarpbsss, attention, attention_detail, info.
     */
    public static final int forced_attention = 2131689673;
    public static final int forced_attention_detail = 2131689674;
    public static final int forced_down_detail = 2131689671;
    public static final int forced_download = 2131689670;
    public static final int forced_info = 2131689675;
    public static final int forced_numberbarpbsss = 2131689672;
    public static final int forced_updating_brief = 2131689668;
    public static final int forced_updating_title = 2131689669;
    public static final int game_binner_layout = 2131689917;
    public static final int game_viewpager = 2131689916;
    public static final int get_app_app_des = 2131690068;
    public static final int get_app_app_icon = 2131690066;
    public static final int get_app_app_name = 2131690067;
    public static final int get_app_container = 2131690065;
    public static final int get_app_get_btn = 2131690069;
    public static final int global_more_down = 2131689943;
    public static final int global_more_down2 = 2131690004;
    public static final int go_back = 2131690148;
    public static final int go_down = 2131689713;
    public static final int goods_layout = 2131689603;
    public static final int goods_listview = 2131689604;
    public static final int gridview = 2131689483;
    /**
     * goods_layout (2131689603) comes just before goods_listview (2131689604). guess_layout
     * (2131689605) comes before guess_contnet0 (2131689606) and guess_contnet1 (2131689607). In
     * both groups the _layout id is the lowest value.
     */
    public static final int guess_contnet0 = 2131689606;
    public static final int guess_contnet1 = 2131689607;
    public static final int guess_layout = 2131689605;
    public static final int header = 2131689798;
    /**
     * The header_* ids take 2131689867 to 2131689872 in the order header_about, header_title,
     * header_search_iv, header_loading_layout, header_downloadcenter_iv, header_downloadcenter_tv.
     */
    public static final int header_about = 2131689867;
    public static final int header_downloadcenter_iv = 2131689871;
    public static final int header_downloadcenter_tv = 2131689872;
    public static final int header_loading_layout = 2131689870;
    public static final int header_search_iv = 2131689869;
    public static final int header_title = 2131689868;
    public static final int home = 2131689484;
    public static final int homeAsUp = 2131689502;
    /**
     * home_PullRefreshListView is listed before home_accessibility_* because uppercase letters
     * sort before lowercase ones. Its value, 2131689834, is far from the
     * home_accessibility_alert_* run at 2131689575 to 2131689580: layout, close, expaned, arrow,
     * reopen, description.
     */
    public static final int home_PullRefreshListView = 2131689834;
    public static final int home_accessibility_alert_arrow = 2131689578;
    public static final int home_accessibility_alert_close = 2131689576;
    public static final int home_accessibility_alert_description = 2131689580;
    public static final int home_accessibility_alert_expaned = 2131689577;
    public static final int home_accessibility_alert_layout = 2131689575;
    public static final int home_accessibility_alert_reopen = 2131689579;
    public static final int home_activity_layout = 2131689676;
    public static final int home_banner_indicator_container = 2131690013;
    public static final int home_banner_pager = 2131690012;
    public static final int home_banner_title = 2131690014;
    public static final int home_item_ck = 2131690142;
    public static final int home_radioGroup_btn = 2131689920;
    /**
     * The two home slots differ in size. home_two_app0 uses seven values, 2131689888 to
     * 2131689894: container, iv, name, down, speed, numberbar, btn. home_two_app1 uses six,
     * 2131689895 to 2131689900, and has no numberbar field. home_two_app_top_line (2131689887) and
     * home_two_app_bottom_line (2131689901) sit on either side of both slots.
     */
    public static final int home_two_app0 = 2131689888;
    public static final int home_two_app0_btn = 2131689894;
    public static final int home_two_app0_down = 2131689891;
    public static final int home_two_app0_iv = 2131689889;
    public static final int home_two_app0_name = 2131689890;
    public static final int home_two_app0_numberbar = 2131689893;
    public static final int home_two_app0_speed = 2131689892;
    public static final int home_two_app1 = 2131689895;
    public static final int home_two_app1_btn = 2131689900;
    public static final int home_two_app1_down = 2131689898;
    public static final int home_two_app1_iv = 2131689896;
    public static final int home_two_app1_name = 2131689897;
    public static final int home_two_app1_speed = 2131689899;
    public static final int home_two_app_bottom_line = 2131689901;
    public static final int home_two_app_top_line = 2131689887;
    public static final int home_viewPager = 2131689677;
    public static final int hot_app_download_tv = 2131689909;
    public static final int hotapps_tvHead = 2131689715;
    public static final int icon = 2131689539;
    public static final int icon_layout = 2131690181;
    public static final int ifRoom = 2131689513;
    public static final int im = 2131690147;
    public static final int image = 2131689536;
    public static final int imageview = 2131689919;
    /**
     * In the settings block, each toggle row is a setting_* id followed by relativelayout_0n,
     * toggleButton_0n and imageview_0n. setting_auto_delete_apk is 2131689739, and the _01 trio
     * takes 2131689740 to 2131689742. So imageview_0n = 2131689742 + 4 × (n − 1); for n = 3 that
     * gives 2131689750, which matches imageview_03.
     */
    public static final int imageview_01 = 2131689742;
    public static final int imageview_02 = 2131689746;
    public static final int imageview_03 = 2131689750;
    public static final int imageview_04 = 2131689754;
    public static final int imageview_05 = 2131689758;
    public static final int include1 = 2131689610;
    public static final int info = 2131690225;
    public static final int info_brief = 2131689927;
    public static final int info_fragment_btn = 2131689921;
    public static final int info_icon = 2131689925;
    public static final int info_title = 2131689926;
    public static final int input_verify_num_edit = 2131689853;
    public static final int install_tv = 2131690185;
    public static final int invisible = 2131689524;
    /**
     * The item_* ids take 2131690071 to 2131690081 in the order appname, data_layout, ratingbar,
     * size, download_num, appdec, down_dec, down_speed, down_progress, btn, numberbar. Just before
     * them, the get_app_* ids take 2131690065 to 2131690069 and share_gridView takes 2131690070.
     */
    public static final int item_appdec = 2131690076;
    public static final int item_applist_banner_container_indicator = 2131690007;
    public static final int item_applist_banner_pager = 2131690006;
    public static final int item_appname = 2131690071;
    public static final int item_btn = 2131690080;
    public static final int item_data_layout = 2131690072;
    public static final int item_down_dec = 2131690077;
    public static final int item_down_progress = 2131690079;
    public static final int item_down_speed = 2131690078;
    public static final int item_download_num = 2131690075;
    public static final int item_icon_layout = 2131690143;
    public static final int item_number = 2131690146;
    public static final int item_number_container = 2131690145;
    public static final int item_numberbar = 2131690081;
    public static final int item_ratingbar = 2131690073;
    public static final int item_size = 2131690074;
    public static final int iv = 2131689874;
    public static final int launch_product_query = 2131689485;
    public static final int layout = 2131689765;
    /**
     * Each layout_groupN value is directly followed by a run of splash_btn values, but the button
     * numbers do not follow value order. group0 (2131689767) precedes buttons 0–2, group1
     * (2131689771) buttons 3–5, group2 (2131689775) buttons 9–11, group3 (2131689779) buttons 6–8,
     * group4 (2131689783) buttons 12–13 and group5 (2131689786) buttons 14–15. So splash_btn_9
     * (2131689776) is lower than splash_btn_6 (2131689780).
     */
    public static final int layout_group0 = 2131689767;
    public static final int layout_group1 = 2131689771;
    public static final int layout_group2 = 2131689775;
    public static final int layout_group3 = 2131689779;
    public static final int layout_group4 = 2131689783;
    public static final int layout_group5 = 2131689786;
    public static final int layout_select = 2131689726;
    public static final int lesson_fragment_btn = 2131689922;
    public static final int lesson_item_desc = 2131690084;
    public static final int lesson_item_iv = 2131690082;
    public static final int lesson_item_lookDetail = 2131690085;
    public static final int lesson_item_title = 2131690083;
    public static final int light_change = 2131690091;
    public static final int light_title = 2131690090;
    public static final int line = 2131689689;
    public static final int line1 = 2131690219;
    public static final int line3 = 2131690223;
    public static final int linearlayout = 2131689699;
    public static final int listMode = 2131689498;
    public static final int listView = 2131689814;
    public static final int list_item = 2131689538;
    public static final int loading_animator_layout = 2131690179;
    /**
     * loading_layout (2131690178), loading_animator_layout (2131690179) and loading_static_layout
     * (2131690180) are consecutive. The values continue through icon_layout, the sticky_* ids,
     * install_tv, note_big_image and dialog_iv up to 2131690187.
     */
    public static final int loading_layout = 2131690178;
    public static final int loading_static_layout = 2131690180;
    public static final int loadingimageview = 2131689803;
    public static final int mail_box_text = 2131689855;
    /**
     * master_dynamic_weekly_master0 to master4 are consecutive triples of container, _iv and _tv,
     * spanning 2131690094 to 2131690108. So masterN = 2131690094 + 3N; master2 is 2131690100.
     */
    public static final int master_dynamic_weekly_master0 = 2131690094;
    public static final int master_dynamic_weekly_master0_iv = 2131690095;
    public static final int master_dynamic_weekly_master0_tv = 2131690096;
    public static final int master_dynamic_weekly_master1 = 2131690097;
    public static final int master_dynamic_weekly_master1_iv = 2131690098;
    public static final int master_dynamic_weekly_master1_tv = 2131690099;
    public static final int master_dynamic_weekly_master2 = 2131690100;
    public static final int master_dynamic_weekly_master2_iv = 2131690101;
    public static final int master_dynamic_weekly_master2_tv = 2131690102;
    public static final int master_dynamic_weekly_master3 = 2131690103;
    public static final int master_dynamic_weekly_master3_iv = 2131690104;
    public static final int master_dynamic_weekly_master3_tv = 2131690105;
    public static final int master_dynamic_weekly_master4 = 2131690106;
    public static final int master_dynamic_weekly_master4_iv = 2131690107;
    public static final int master_dynamic_weekly_master4_tv = 2131690108;
    public static final int media_actions = 2131690217;
    public static final int menu = 2131690208;
    public static final int menu_layout = 2131690210;
    public static final int menu_tv0 = 2131690211;
    public static final int menu_tv1 = 2131690212;
    public static final int menu_tv2 = 2131690213;
    public static final int message = 2131690205;
    public static final int message_center_alldelete = 2131689711;
    public static final int message_center_allreaded = 2131689710;
    /**
     * The message_center_* ids take 2131689705 to 2131689711 in the order back, titil, control,
     * listview, bootom, allreaded, alldelete. dialog_extra (2131689712), go_down (2131689713) and
     * dialog_content (2131689714) follow directly.
     */
    public static final int message_center_back = 2131689705;
    public static final int message_center_bootom = 2131689709;
    public static final int message_center_control = 2131689707;
    public static final int message_center_listview = 2131689708;
    public static final int message_center_titil = 2131689706;
    public static final int middle = 2131689510;
    public static final int mode_menu = 2131690190;
    public static final int multiply = 2131689519;
    public static final int mustInstall_app = 2131689912;
    public static final int mustInstall_game = 2131689915;
    public static final int name = 2131690093;
    /**
     * The necessary_* ids follow hotapps_tvHead (2131689715): ivBack, gvApp, gvGame,
     * btnOneKeyDownload up to 2131689719. star_area_actionbar is 2131689720, and photos_backbtn,
     * photos_pagenum, photos_download and photos_grallery take 2131689721 to 2131689724.
     */
    public static final int necessary_btnOneKeyDownload = 2131689719;
    public static final int necessary_gvApp = 2131689717;
    public static final int necessary_gvGame = 2131689718;
    public static final int necessary_ivBack = 2131689716;
    public static final int network_diagnose = 2131690177;
    public static final int never = 2131689514;
    /**
     * The comment row runs new_comment_root_layout 2131690109, usericon, username, usertime,
     * likebtn, like_add_one, likeiv, likenum 2131690116. sub_comment_main_floor (2131690117) and
     * three sub-comment blocks come next. new_comment_usercontent is last, at 2131690137, after
     * the third block.
     */
    public static final int new_comment_like_add_one = 2131690114;
    public static final int new_comment_likebtn = 2131690113;
    public static final int new_comment_likeiv = 2131690115;
    public static final int new_comment_likenum = 2131690116;
    public static final int new_comment_root_layout = 2131690109;
    public static final int new_comment_usercontent = 2131690137;
    public static final int new_comment_usericon = 2131690110;
    public static final int new_comment_username = 2131690111;
    public static final int new_comment_usertime = 2131690112;
    public static final int new_empty_tv = 2131689963;
    public static final int no_result = 2131689918;
    public static final int none = 2131689503;
    public static final int normal = 2131689499;
    public static final int note_big_image = 2131690186;
    public static final int notitfcation_layout = 2131689681;
    public static final int nowifi_layout = 2131689684;
    public static final int obtain_verify_num_btn = 2131689854;
    public static final int off = 2131689526;
    public static final int official_qq = 2131689589;
    public static final int official_wechat = 2131689593;
    public static final int on = 2131689527;
    public static final int onTouch = 2131689528;
    public static final int parentPanel = 2131689541;
    public static final int password_title = 2131689799;
    public static final int percentage = 2131689933;
    public static final int percentage1 = 2131690161;
    public static final int percentage2 = 2131690165;
    public static final int percentage3 = 2131690169;
    public static final int photo_numprogressbar = 2131690140;
    public static final int photo_photoview = 2131690138;
    public static final int photo_progressbar = 2131690139;
    public static final int photos_backbtn = 2131689721;
    public static final int photos_download = 2131689723;
    public static final int photos_grallery = 2131689724;
    public static final int photos_pagenum = 2131689722;
    public static final int preview_view = 2131689608;
    public static final int progressBar = 2131689612;
    public static final int progress_circular = 2131689486;
    public static final int progress_horizontal = 2131689487;
    public static final int progressbar = 2131689932;
    public static final int progressbar1 = 2131690160;
    public static final int progressbar2 = 2131690164;
    public static final int progressbar3 = 2131690168;
    public static final int pull_up_footer_button = 2131690189;
    public static final int pull_up_footer_progress_bar = 2131690188;
    /**
     * The login ids run edittext_username 2131689696 and edittext_password 2131689697. Two further
     * ids take 2131689698 and 2131689699, and then qq_login, wechat_login and weibo_login take
     * 2131689700 to 2131689702.
     */
    public static final int qq_login = 2131689700;
    public static final int quit = 2131689488;
    public static final int radio = 2131689554;
    /**
     * rank_place, rank_title, rank_enter and rank_counts take 2131690153 to 2131690156.
     * rank_listview is far lower, at 2131689850, right after set_security_btn 2131689849.
     */
    public static final int rank_counts = 2131690156;
    public static final int rank_enter = 2131690155;
    public static final int rank_listview = 2131689850;
    public static final int rank_place = 2131690153;
    public static final int rank_title = 2131690154;
    public static final int refreshprogress = 2131689883;
    public static final int relate_item_icon = 2131690009;
    public static final int relate_item_message = 2131690011;
    public static final int relate_item_title = 2131690010;
    public static final int relativelayout_01 = 2131689740;
    public static final int relativelayout_02 = 2131689744;
    public static final int relativelayout_03 = 2131689748;
    public static final int relativelayout_04 = 2131689752;
    public static final int relativelayout_05 = 2131689756;
    public static final int restart_preview = 2131689489;
    public static final int return_scan_result = 2131689490;
    public static final int return_top = 2131690141;
    public static final int scrapped_view = 2131689491;
    public static final int screen = 2131689520;
    public static final int screen_viewpager = 2131689725;
    public static final int scrollView = 2131689546;
    public static final int scrollview = 2131689957;
    public static final int search_badge = 2131689564;
    public static final int search_bar = 2131689563;
    public static final int search_book_contents_failed = 2131689492;
    public static final int search_book_contents_succeeded = 2131689493;
    /**
     * search_btn, search_ed, search_search_layout_clear and search_search_layout_result form one
     * run, 2131690149 to 2131690152. The other search_* names form a separate run from search_bar
     * 2131689563 to search_voice_btn 2131689573, with submit_area at 2131689571 inside it.
     */
    public static final int search_btn = 2131690149;
    public static final int search_button = 2131689565;
    public static final int search_close_btn = 2131689570;
    public static final int search_ed = 2131690150;
    public static final int search_edit_frame = 2131689566;
    public static final int search_go_btn = 2131689572;
    public static final int search_mag_icon = 2131689567;
    public static final int search_plate = 2131689568;
    public static final int search_search_layout_clear = 2131690151;
    public static final int search_search_layout_result = 2131690152;
    public static final int search_src_text = 2131689569;
    public static final int search_voice_btn = 2131689573;
    /**
     * The secrecy_setting_* ids start with back_btn 2131689835 and commit_btn 2131689836. Each
     * question then gets select_layout, question and answer: 2131689837 to 2131689839 for _01 and
     * 2131689840 to 2131689842 for _02.
     */
    public static final int secrecy_setting_answer_01 = 2131689839;
    public static final int secrecy_setting_answer_02 = 2131689842;
    public static final int secrecy_setting_back_btn = 2131689835;
    public static final int secrecy_setting_commit_btn = 2131689836;
    public static final int secrecy_setting_question_01 = 2131689838;
    public static final int secrecy_setting_question_02 = 2131689841;
    public static final int secrecy_setting_select_layout_01 = 2131689837;
    public static final int secrecy_setting_select_layout_02 = 2131689840;
    /**
     * The security_center_* ids take 2131689843 to 2131689849 in the order back_btn, acount,
     * level, isbinding, bind_mail_box_btn, issetting, set_security_btn.
     * security_center_fragment_container lies apart at 2131689727.
     */
    public static final int security_center_acount = 2131689844;
    public static final int security_center_back_btn = 2131689843;
    public static final int security_center_fragment_container = 2131689727;
    public static final int security_center_isbinding = 2131689846;
    public static final int security_center_issetting = 2131689848;
    public static final int security_center_level = 2131689845;
    public static final int security_issues_lv = 2131689805;
    public static final int security_issues_tv = 2131690157;
    public static final int select_dialog_listview = 2131689574;
    public static final int server_check_iv = 2131689633;
    public static final int server_check_tv = 2131689632;
    public static final int server_connect_anim_layout = 2131689636;
    public static final int server_connect_check_iv = 2131689639;
    public static final int server_connect_check_tv = 2131689638;
    public static final int server_connect_iv = 2131689634;
    public static final int server_connect_name = 2131689635;
    public static final int server_connect_pb = 2131689637;
    public static final int server_usb_anim_layout = 2131689630;
    public static final int server_usb_icon = 2131689628;
    public static final int server_usb_name = 2131689629;
    public static final int server_usb_pb = 2131689631;
    public static final int set_security_btn = 2131689849;
    /**
     * The set_userinfo_* ids start with back (2131689728), title and confirm. Each field then
     * takes two values, the field and its _notify: username 2131689731/2131689732, pwd
     * 2131689733/2131689734, rePwd 2131689735/2131689736.
     */
    public static final int set_userinfo_back = 2131689728;
    public static final int set_userinfo_confirm = 2131689730;
    public static final int set_userinfo_pwd = 2131689733;
    public static final int set_userinfo_pwd_notify = 2131689734;
    public static final int set_userinfo_rePwd = 2131689735;
    public static final int set_userinfo_rePwd_notify = 2131689736;
    public static final int set_userinfo_title = 2131689729;
    public static final int set_userinfo_username = 2131689731;
    public static final int set_userinfo_username_notify = 2131689732;
    /**
     * The settings block opens with setting_center_actionbar 2131689737 and setting_backbtn
     * 2131689738. After the fifth toggle trio come setting_local_cache_cleanup 2131689759, its
     * _size 2131689760, network_diagnosis, feedback and about, and setting_cancellation closes the
     * block at 2131689764.
     */
    public static final int setting_about = 2131689763;
    public static final int setting_auto_delete_apk = 2131689739;
    public static final int setting_backbtn = 2131689738;
    public static final int setting_cancellation = 2131689764;
    public static final int setting_center_actionbar = 2131689737;
    public static final int setting_feedback = 2131689762;
    public static final int setting_local_cache_cleanup = 2131689759;
    public static final int setting_local_cache_cleanup_size = 2131689760;
    public static final int setting_network_diagnosis = 2131689761;
    public static final int setting_only_fans_canlook = 2131689755;
    public static final int setting_only_wifi_download = 2131689743;
    public static final int setting_residual_space_reminder = 2131689747;
    public static final int setting_version_compatible_reminder = 2131689751;
    /**
     * share_page_0 (2131690192), share_page_1, share_cancle, share_item_iv and share_item_tv
     * (2131690196) are consecutive. share_gridView lies apart, at 2131690070.
     */
    public static final int share_cancle = 2131690194;
    public static final int share_gridView = 2131690070;
    public static final int share_item_iv = 2131690195;
    public static final int share_item_tv = 2131690196;
    public static final int share_page_0 = 2131690192;
    public static final int share_page_1 = 2131690193;
    public static final int shootscreen = 2131689958;
    public static final int shortcut = 2131689553;
    public static final int showCustom = 2131689504;
    public static final int showHome = 2131689505;
    public static final int showTitle = 2131689506;
    /**
     * The fragment buttons form one run: home_radioGroup_btn 2131689920, info_fragment_btn,
     * lesson_fragment_btn, app_fragment_btn and showroom_fragment_btn 2131689924.
     */
    public static final int showroom_fragment_btn = 2131689924;
    /**
     * The showroom_item_* ids run sub_0, iv1, title1, sub_1, iv2, title2 from 2131690197 to
     * 2131690202. The sub ids count from 0, while the iv and title ids count from 1.
     */
    public static final int showroom_item_iv1 = 2131690198;
    public static final int showroom_item_iv2 = 2131690201;
    public static final int showroom_item_sub_0 = 2131690197;
    public static final int showroom_item_sub_1 = 2131690200;
    public static final int showroom_item_title1 = 2131690199;
    public static final int showroom_item_title2 = 2131690202;
    public static final int sina_microblogging = 2131689591;
    public static final int skin_im = 2131690008;
    public static final int sort_title = 2131689616;
    public static final int splash_add_fragment = 2131689792;
    /**
     * Names sort as text, so splash_btn_10 to splash_btn_15 are listed between splash_btn_1 and
     * splash_btn_2. Code that walks these ids by number must go by name, not by listing order.
     * splash_iv_top (2131689766) comes right after layout (2131689765). splash_iv_bottom,
     * splash_iv_logo, splash_skip and splash_add_fragment take 2131689789 to 2131689792, after the
     * last button.
     */
    public static final int splash_btn_0 = 2131689768;
    public static final int splash_btn_1 = 2131689769;
    public static final int splash_btn_10 = 2131689777;
    public static final int splash_btn_11 = 2131689778;
    public static final int splash_btn_12 = 2131689784;
    public static final int splash_btn_13 = 2131689785;
    public static final int splash_btn_14 = 2131689787;
    public static final int splash_btn_15 = 2131689788;
    public static final int splash_btn_2 = 2131689770;
    public static final int splash_btn_3 = 2131689772;
    public static final int splash_btn_4 = 2131689773;
    public static final int splash_btn_5 = 2131689774;
    public static final int splash_btn_6 = 2131689780;
    public static final int splash_btn_7 = 2131689781;
    public static final int splash_btn_8 = 2131689782;
    public static final int splash_btn_9 = 2131689776;
    public static final int splash_iv_bottom = 2131689789;
    public static final int splash_iv_logo = 2131689790;
    public static final int splash_iv_top = 2131689766;
    public static final int splash_skip = 2131689791;
    public static final int split = 2131689494;
    public static final int split_action_bar = 2131689495;
    public static final int src_atop = 2131689521;
    public static final int src_in = 2131689522;
    public static final int src_over = 2131689523;
    public static final int star_area_actionbar = 2131689720;
    /**
     * refreshprogress is 2131689883. state_pull_tv, state_release_tv and state_refreshing_tv
     * follow at 2131689884 to 2131689886, so their value order (pull, release, refreshing) differs
     * from their listing order.
     */
    public static final int state_pull_tv = 2131689884;
    public static final int state_refreshing_tv = 2131689886;
    public static final int state_release_tv = 2131689885;
    public static final int status_bar_latest_event_content = 2131690216;
    public static final int sticky_title_checked = 2131690183;
    public static final int sticky_title_icon = 2131690182;
    public static final int sticky_tv_title = 2131690184;
    public static final int stop = 2131690209;
    /**
     * Each sub-comment block runs layoutN, nameN, timeN, floorN, contentN, show_all_btnN in value
     * order. Block 1 takes 2131690118 to 2131690123 and block 2 takes 2131690124 to 2131690129.
     * sub_comment_expand_btn takes 2131690130, so block 3 starts at 2131690131, seven after block
     * 2 rather than six.
     */
    public static final int sub_comment_content1 = 2131690122;
    public static final int sub_comment_content2 = 2131690128;
    public static final int sub_comment_content3 = 2131690135;
    public static final int sub_comment_expand_btn = 2131690130;
    public static final int sub_comment_floor1 = 2131690121;
    public static final int sub_comment_floor2 = 2131690127;
    public static final int sub_comment_floor3 = 2131690134;
    public static final int sub_comment_layout1 = 2131690118;
    public static final int sub_comment_layout2 = 2131690124;
    public static final int sub_comment_layout3 = 2131690131;
    public static final int sub_comment_main_floor = 2131690117;
    public static final int sub_comment_name1 = 2131690119;
    public static final int sub_comment_name2 = 2131690125;
    public static final int sub_comment_name3 = 2131690132;
    public static final int sub_comment_show_all_btn1 = 2131690123;
    public static final int sub_comment_show_all_btn2 = 2131690129;
    public static final int sub_comment_show_all_btn3 = 2131690136;
    public static final int sub_comment_time1 = 2131690120;
    public static final int sub_comment_time2 = 2131690126;
    public static final int sub_comment_time3 = 2131690133;
    public static final int submit_area = 2131689571;
    public static final int support_mail = 2131689587;
    public static final int tabMode = 2131689500;
    public static final int tab_layout = 2131690203;
    public static final int text = 2131690224;
    public static final int text2 = 2131690222;
    public static final int textSpacerNoButtons = 2131689547;
    public static final int textview_title = 2131689797;
    public static final int time = 2131690220;
    public static final int title = 2131689540;
    public static final int titlebar = 2131689910;
    public static final int title_template = 2131689543;
    public static final int toast_layout = 2131690204;
    public static final int toggleButton_01 = 2131689741;
    public static final int toggleButton_02 = 2131689745;
    public static final int toggleButton_03 = 2131689749;
    public static final int toggleButton_04 = 2131689753;
    public static final int toggleButton_05 = 2131689757;
    public static final int top = 2131689704;
    public static final int topPanel = 2131689542;
    public static final int tv = 2131689698;
    public static final int tv_content = 2131689873;
    public static final int tv_info = 2131689808;
    public static final int tv_title = 2131689806;
    public static final int tv_version = 2131689807;
    /**
     * unit0 to unit3 are consecutive, 2131690086 to 2131690089, so unitN = 2131690086 + N.
     * light_title (2131690090) and light_change (2131690091) follow.
     */
    public static final int unit0 = 2131690086;
    public static final int unit1 = 2131690087;
    public static final int unit2 = 2131690088;
    public static final int unit3 = 2131690089;
    public static final int up = 2131689496;
    public static final int update = 2131690207;
    public static final int update_download = 2131689908;
    /**
     * update_image0 to update_image3 take 2131689902 to 2131689905. update_layout, update_size,
     * update_download and hot_app_download_tv follow at 2131689906 to 2131689909.
     */
    public static final int update_image0 = 2131689902;
    public static final int update_image1 = 2131689903;
    public static final int update_image2 = 2131689904;
    public static final int update_image3 = 2131689905;
    public static final int update_layout = 2131689906;
    public static final int update_size = 2131689907;
    public static final int update_state = 2131689585;
    public static final int update_version = 2131689683;
    public static final int useLogo = 2131689507;
    public static final int user_check_iv = 2131689627;
    public static final int user_check_tv = 2131689626;
    public static final int user_network_anim_layout = 2131689624;
    public static final int user_network_icon = 2131689622;
    public static final int user_network_name = 2131689623;
    public static final int user_network_pb = 2131689625;
    /**
     * userinfo_notitfcation_layout, _close and _set take 2131689678 to 2131689680.
     * notitfcation_layout (2131689681), close_notification, update_version, nowifi_layout and
     * close_warn (2131689685) follow.
     */
    public static final int userinfo_notitfcation_close = 2131689679;
    public static final int userinfo_notitfcation_layout = 2131689678;
    public static final int userinfo_notitfcation_set = 2131689680;
    /**
     * The verify_mail_* ids run back_btn 2131689851, next_btn, input_verify_num_edit,
     * obtain_verify_num_btn and mail_box_text 2131689855. find_password_back_btn,
     * find_pwd_by_mail_box and find_pwd_by_secret_security follow at 2131689856 to 2131689858.
     */
    public static final int verify_mail_back_btn = 2131689851;
    public static final int verify_mail_next_btn = 2131689852;
    public static final int verify_security_answer_edit_01 = 2131689862;
    public static final int verify_security_answer_edit_02 = 2131689865;
    /**
     * The verify_security_* ids start with back_btn 2131689859 and next_btn 2131689860. Each
     * question then takes question, answer_edit and warning_word: 2131689861 to 2131689863 for _01
     * and 2131689864 to 2131689866 for _02.
     */
    public static final int verify_security_back_btn = 2131689859;
    public static final int verify_security_next_btn = 2131689860;
    public static final int verify_security_question_01 = 2131689861;
    public static final int verify_security_question_02 = 2131689864;
    public static final int viewfinder_view = 2131689609;
    public static final int viewpager = 2131690191;
    public static final int visible = 2131689525;
    public static final int warning_word = 2131689824;
    public static final int warning_word_01 = 2131689863;
    public static final int warning_word_02 = 2131689866;
    /**
     * webview, at 2131689497, is the last value in the alphabetical run that starts with
     * about_version_code. wrap_content (2131689518) belongs to a separate sub-run: dialog,
     * dropdown, wrap_content, multiply and screen take 2131689516 to 2131689520.
     */
    public static final int webview = 2131689497;
    public static final int wechat_login = 2131689701;
    public static final int weibo_login = 2131689702;
    public static final int wheel_iv = 2131689618;
    public static final int withText = 2131689515;
    public static final int wrap_content = 2131689518;
}
