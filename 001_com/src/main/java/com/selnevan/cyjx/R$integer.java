/*
 * Holds integer resource identifiers as compile-time constants, which calling code hands to
 * Android resource lookups to read each configured integer value.
 */
package com.selnevan.cyjx;

public final class R$integer {
    public static final int download_progress_width_num = 2131492865;
    public static final int home_item_header_tv_num = 2131492866;
    public static final int home_item_item_appname_size_num = 2131492867;
    public static final int home_item_item_width_num = 2131492868;
    public static final int home_item_iv_width_num = 2131492869;
    /**
     * Declaration order has no effect; lookups go by value alone, so each identifier here must
     * stay distinct.
     */
    public static final int abc_max_action_buttons = 2131492864;
    public static final int header_layout_toast_height = 2131492870;
    public static final int abc_config_activityDefaultDur = 2131492871;
    public static final int abc_config_activityShortDur = 2131492872;
    public static final int cancel_button_image_alpha = 2131492873;
    public static final int status_bar_notification_info_maxnum = 2131492874;
}
