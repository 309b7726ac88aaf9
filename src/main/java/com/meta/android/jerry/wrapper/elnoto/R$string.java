/*
 * Holds named int constants in prefix groups, read as R$string.<name> with no instance. Within
 * each prefix group the values rise by exactly one per constant, and some groups are separated by
 * jumps, so every constant here is distinct and positive. Each field is static final with a
 * literal initializer, so javac copies the number into every class that reads it; a changed value
 * reaches those callers only once they are recompiled. No method runs and no state changes after
 * class loading, since the class holds only these fields and a constructor that blocks
 * instantiation.
 */
package com.meta.android.jerry.wrapper.elnoto;

/**
 * Declared final so no subclass can add members. With the private constructor, the type serves
 * only as a namespace for its static fields.
 */
public final class R$string {
  /**
   * Private and empty, so no code outside this class can create an instance. Reading a field never
   * needs one, because every field is static.
   */
  private R$string() {}

  /**
   * First of 27 consecutive abc_ constants, running from 2131951618 here to 2131951644 at
   * abc_toolbar_collapse_description; for example abc_capital_on is 2131951625, one more than
   * abc_capital_off at 2131951624.
   */
  public static final int abc_action_bar_home_description = 2131951618;

  public static final int abc_action_bar_up_description = 2131951619;

  public static final int abc_action_menu_overflow_description = 2131951620;

  public static final int abc_action_mode_done = 2131951621;

  public static final int abc_activity_chooser_view_see_all = 2131951622;

  public static final int abc_activitychooserview_choose_application = 2131951623;

  public static final int abc_capital_off = 2131951624;

  public static final int abc_capital_on = 2131951625;

  /**
   * The nine abc_menu_*_shortcut_label constants occupy 2131951626 (alt) through 2131951634 (sym)
   * without a skipped value.
   */
  public static final int abc_menu_alt_shortcut_label = 2131951626;

  public static final int abc_menu_ctrl_shortcut_label = 2131951627;

  public static final int abc_menu_delete_shortcut_label = 2131951628;

  public static final int abc_menu_enter_shortcut_label = 2131951629;

  public static final int abc_menu_function_shortcut_label = 2131951630;

  public static final int abc_menu_meta_shortcut_label = 2131951631;

  public static final int abc_menu_shift_shortcut_label = 2131951632;

  public static final int abc_menu_space_shortcut_label = 2131951633;

  public static final int abc_menu_sym_shortcut_label = 2131951634;

  public static final int abc_prepend_shortcut_label = 2131951635;

  /**
   * abc_search_hint sorts before abc_searchview_description_clear because the underscore precedes
   * the letter v, and its value 2131951636 is likewise one lower.
   */
  public static final int abc_search_hint = 2131951636;

  public static final int abc_searchview_description_clear = 2131951637;

  public static final int abc_searchview_description_query = 2131951638;

  public static final int abc_searchview_description_search = 2131951639;

  public static final int abc_searchview_description_submit = 2131951640;

  public static final int abc_searchview_description_voice = 2131951641;

  public static final int abc_shareactionprovider_share_with = 2131951642;

  public static final int abc_shareactionprovider_share_with_application = 2131951643;

  public static final int abc_toolbar_collapse_description = 2131951644;

  /**
   * Stands alone between groups: 2131951702 is 58 above the last abc_ value 2131951644, and no
   * constant here takes any number in between.
   */
  public static final int app_name = 2131951702;

  /**
   * Opens 21 klevin_ constants, 2131952081 to 2131952101, each one above the constant before it.
   */
  public static final int klevin_ad_sign = 2131952081;

  public static final int klevin_apk_install_receiver_info = 2131952082;

  public static final int klevin_apknotification_delete_task = 2131952083;

  public static final int klevin_apknotification_download_complete = 2131952084;

  public static final int klevin_apknotification_progress_info = 2131952085;

  public static final int klevin_apknotification_receiver_pause_info = 2131952086;

  public static final int klevin_apknotification_receiver_restart_info = 2131952087;

  public static final int klevin_begin_download_task = 2131952088;

  public static final int klevin_download = 2131952089;

  public static final int klevin_download_complete = 2131952090;

  public static final int klevin_download_init_complete_not_delete_taskname = 2131952091;

  public static final int klevin_download_init_complete_taskname = 2131952092;

  public static final int klevin_download_notification_message = 2131952093;

  public static final int klevin_download_notification_title_prefix = 2131952094;

  public static final int klevin_download_now = 2131952095;

  public static final int klevin_init_apknotification = 2131952096;

  public static final int klevin_init_rewardpage_apk_installed = 2131952097;

  public static final int klevin_init_rewardpage_task_complete = 2131952098;

  public static final int klevin_notification_message = 2131952099;

  public static final int klevin_notification_pause_message = 2131952100;

  public static final int klevin_rewardpage_task_complete = 2131952101;

  /**
   * The ksad_ group picks up directly at 2131952102, one past klevin_rewardpage_task_complete, and
   * runs through 29 constants to 2131952130 at ksad_reward_success_tip.
   */
  public static final int ksad_ad_default_username_normal = 2131952102;

  public static final int ksad_data_error_toast = 2131952103;

  public static final int ksad_deep_link_dialog_content = 2131952104;

  public static final int ksad_default_no_more_tip_or_toast_txt = 2131952105;

  public static final int ksad_download_kwai_waiting = 2131952106;

  public static final int ksad_half_page_loading_error_tip = 2131952107;

  public static final int ksad_half_page_loading_no_comment_tip = 2131952108;

  public static final int ksad_half_page_loading_no_related_tip = 2131952109;

  public static final int ksad_install_tips = 2131952110;

  public static final int ksad_launch_tips = 2131952111;

  /**
   * These fields are constant variables with distinct values, so any of them can appear together
   * as case labels in one switch without a duplicate-label compile error.
   */
  public static final int ksad_network_error_toast = 2131952112;

  public static final int ksad_no_title_common_dialog_negativebtn_title = 2131952113;

  public static final int ksad_no_title_common_dialog_positivebtn_title = 2131952114;

  public static final int ksad_page_load_more_tip = 2131952115;

  public static final int ksad_page_load_no_more_tip = 2131952116;

  public static final int ksad_page_loading_data_error_sub_title = 2131952117;

  public static final int ksad_page_loading_data_error_title = 2131952118;

  public static final int ksad_page_loading_data_limit_error_title = 2131952119;

  public static final int ksad_page_loading_error_retry = 2131952120;

  public static final int ksad_page_loading_network_error_sub_title = 2131952121;

  public static final int ksad_page_loading_network_error_title = 2131952122;

  public static final int ksad_page_loading_no_more_data_error_title = 2131952123;

  public static final int ksad_request_install_content = 2131952124;

  public static final int ksad_request_install_nagative = 2131952125;

  public static final int ksad_request_install_positive = 2131952126;

  public static final int ksad_request_install_title = 2131952127;

  public static final int ksad_return_back = 2131952128;

  public static final int ksad_reward_default_tip = 2131952129;

  public static final int ksad_reward_success_tip = 2131952130;

  /**
   * After a gap of 53 (2131952130 to 2131952183), the 30 mbridge_ constants run without a break to
   * 2131952212.
   */
  public static final int mbridge_cm_progress_status_descri_default = 2131952183;

  public static final int mbridge_cm_progress_status_descri_ins = 2131952184;

  public static final int mbridge_cm_progress_status_descri_open = 2131952185;

  public static final int mbridge_cm_progress_status_descri_pause = 2131952186;

  /**
   * The mbridge_download_notify_ subgroup spans 17 constants, 2131952187 to 2131952203.
   */
  public static final int mbridge_download_notify_cancel = 2131952187;

  public static final int mbridge_download_notify_continue = 2131952188;

  public static final int mbridge_download_notify_download_failed = 2131952189;

  public static final int mbridge_download_notify_download_finish_to_install = 2131952190;

  public static final int mbridge_download_notify_download_interrupt = 2131952191;

  public static final int mbridge_download_notify_downloading = 2131952192;

  public static final int mbridge_download_notify_ins = 2131952193;

  public static final int mbridge_download_notify_ins_progress_des = 2131952194;

  public static final int mbridge_download_notify_network_error = 2131952195;

  public static final int mbridge_download_notify_open = 2131952196;

  public static final int mbridge_download_notify_open_progress_des = 2131952197;

  public static final int mbridge_download_notify_pause = 2131952198;

  public static final int mbridge_download_notify_prefix_download = 2131952199;

  public static final int mbridge_download_notify_prefix_pause = 2131952200;

  public static final int mbridge_download_notify_start_download = 2131952201;

  public static final int mbridge_download_notify_update_finish_to_install = 2131952202;

  public static final int mbridge_download_notify_update_package = 2131952203;

  /**
   * Six mbridge_reward_ constants follow at 2131952204 through 2131952209, then the three splash
   * constants take 2131952210 to 2131952212.
   */
  public static final int mbridge_reward_appdesc = 2131952204;

  public static final int mbridge_reward_apptitle = 2131952205;

  public static final int mbridge_reward_clickable_cta_btntext = 2131952206;

  public static final int mbridge_reward_endcard_ad = 2131952207;

  public static final int mbridge_reward_endcard_vast_notice = 2131952208;

  public static final int mbridge_reward_install = 2131952209;

  public static final int mbridge_splash_count_time_can_skip = 2131952210;

  public static final int mbridge_splash_count_time_can_skip_not = 2131952211;

  public static final int mbridge_splash_count_time_can_skip_s = 2131952212;

  /**
   * Jumps 551 above the last mbridge_ value (2131952763 minus 2131952212), the widest gap between
   * neighbouring constants in this class.
   */
  public static final int search_menu_title = 2131952763;

  /**
   * Sits 16 above search_menu_title and 14 below the first tt_ constant at 2131952793.
   */
  public static final int status_bar_notification_info_overflow = 2131952779;

  /**
   * Starts the longest run, 61 tt_ constants from 2131952793 to 2131952853 with no value skipped;
   * for example, tt_appdownloader_label_ok is 2131952793 plus 12, which is 2131952805.
   */
  public static final int tt_appdownloader_button_cancel_download = 2131952793;

  public static final int tt_appdownloader_button_queue_for_wifi = 2131952794;

  public static final int tt_appdownloader_button_start_now = 2131952795;

  public static final int tt_appdownloader_download_percent = 2131952796;

  public static final int tt_appdownloader_download_remaining = 2131952797;

  public static final int tt_appdownloader_download_unknown_title = 2131952798;

  public static final int tt_appdownloader_duration_hours = 2131952799;

  public static final int tt_appdownloader_duration_minutes = 2131952800;

  public static final int tt_appdownloader_duration_seconds = 2131952801;

  public static final int tt_appdownloader_jump_unknown_source = 2131952802;

  public static final int tt_appdownloader_label_cancel = 2131952803;

  public static final int tt_appdownloader_label_cancel_directly = 2131952804;

  public static final int tt_appdownloader_label_ok = 2131952805;

  public static final int tt_appdownloader_label_reserve_wifi = 2131952806;

  public static final int tt_appdownloader_notification_download = 2131952807;

  public static final int tt_appdownloader_notification_download_complete_open = 2131952808;

  public static final int tt_appdownloader_notification_download_complete_with_install = 2131952809;

  public static final int tt_appdownloader_notification_download_complete_without_install = 2131952810;

  public static final int tt_appdownloader_notification_download_continue = 2131952811;

  public static final int tt_appdownloader_notification_download_delete = 2131952812;

  public static final int tt_appdownloader_notification_download_failed = 2131952813;

  public static final int tt_appdownloader_notification_download_install = 2131952814;

  public static final int tt_appdownloader_notification_download_open = 2131952815;

  public static final int tt_appdownloader_notification_download_pause = 2131952816;

  public static final int tt_appdownloader_notification_download_restart = 2131952817;

  public static final int tt_appdownloader_notification_download_resume = 2131952818;

  public static final int tt_appdownloader_notification_download_space_failed = 2131952819;

  public static final int tt_appdownloader_notification_download_waiting_net = 2131952820;

  public static final int tt_appdownloader_notification_download_waiting_wifi = 2131952821;

  public static final int tt_appdownloader_notification_downloading = 2131952822;

  public static final int tt_appdownloader_notification_install_finished_open = 2131952823;

  public static final int tt_appdownloader_notification_insufficient_space_error = 2131952824;

  public static final int tt_appdownloader_notification_need_wifi_for_size = 2131952825;

  public static final int tt_appdownloader_notification_no_internet_error = 2131952826;

  public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131952827;

  public static final int tt_appdownloader_notification_paused_in_background = 2131952828;

  public static final int tt_appdownloader_notification_pausing = 2131952829;

  public static final int tt_appdownloader_notification_prepare = 2131952830;

  public static final int tt_appdownloader_notification_request_btn_no = 2131952831;

  public static final int tt_appdownloader_notification_request_btn_yes = 2131952832;

  public static final int tt_appdownloader_notification_request_message = 2131952833;

  public static final int tt_appdownloader_notification_request_title = 2131952834;

  public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131952835;

  public static final int tt_appdownloader_resume_in_wifi = 2131952836;

  public static final int tt_appdownloader_tip = 2131952837;

  public static final int tt_appdownloader_wifi_recommended_body = 2131952838;

  public static final int tt_appdownloader_wifi_recommended_title = 2131952839;

  public static final int tt_appdownloader_wifi_required_body = 2131952840;

  public static final int tt_appdownloader_wifi_required_title = 2131952841;

  /**
   * The tt_mediation_ names continue the same count at 2131952842, right after
   * tt_appdownloader_wifi_required_title at 2131952841.
   */
  public static final int tt_mediation_format_adapter_name = 2131952842;

  public static final int tt_mediation_format_error_msg = 2131952843;

  public static final int tt_mediation_format_no_ad_error_msg = 2131952844;

  public static final int tt_mediation_format_setting_error_msg = 2131952845;

  public static final int tt_mediation_format_show_success_msg = 2131952846;

  public static final int tt_mediation_format_success_msg = 2131952847;

  public static final int tt_mediation_label_cancel = 2131952848;

  public static final int tt_mediation_label_ok = 2131952849;

  public static final int tt_mediation_permission_denied = 2131952850;

  public static final int tt_mediation_request_permission_descript_external_storage = 2131952851;

  public static final int tt_mediation_request_permission_descript_location = 2131952852;

  /**
   * Highest value in the class at 2131952853, still 15530794 below Integer.MAX_VALUE (2147483647),
   * so every constant fits a positive int.
   */
  public static final int tt_mediation_request_permission_descript_read_phone_state = 2131952853;
}
