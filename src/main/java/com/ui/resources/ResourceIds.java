/*
 * Holds int constants named after layouts, view ids and strings, grouped into three nested classes
 * by kind. Most fields get their value in the declaration, which makes them compile-time constants
 * that Java copies into any code that uses them. A few are blank finals given their values in
 * their class's static initializer. Those are not constant expressions, so they are read from this
 * class at run time and cannot be used where a constant is required.
 */
package com.ui.resources;

/**
 * This class only holds the nested constant classes and declares no members of its own; because it
 * is final, it cannot be subclassed.
 */
public final class ResourceIds {

  /**
   * Layout constants; the static block below sets stars.
   */
  public static final class LayoutRes {
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout = 2131427330;
    public static final int abc_action_menu_layout = 2131427331;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material = 2131427333;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_dialog_title_material = 2131427339;
    public static final int abc_expanded_menu_layout = 2131427340;
    public static final int abc_list_menu_item_checkbox = 2131427341;
    public static final int abc_list_menu_item_icon = 2131427342;
    public static final int abc_list_menu_item_layout = 2131427343;
    public static final int abc_list_menu_item_radio = 2131427344;
    public static final int abc_popup_menu_item_layout = 2131427346;
    public static final int abc_screen_content_include = 2131427347;
    public static final int abc_screen_simple = 2131427348;
    public static final int abc_screen_simple_overlay_action_mode = 2131427349;
    public static final int abc_screen_toolbar = 2131427350;
    public static final int abc_search_dropdown_item_icons_2line = 2131427351;
    public static final int abc_search_view = 2131427352;
    public static final int abc_select_dialog_material = 2131427353;
    public static final int notification_media_action = 2131427388;
    public static final int notification_media_cancel_action = 2131427389;
    public static final int notification_template_big_media = 2131427390;
    public static final int notification_template_big_media_narrow = 2131427392;
    public static final int notification_template_media = 2131427397;
    public static final int notification_template_part_chronometer = 2131427399;
    public static final int notification_template_part_time = 2131427400;
    public static final int select_dialog_item_material = 2131427402;
    public static final int select_dialog_multichoice_material = 2131427403;
    public static final int select_dialog_singlechoice_material = 2131427404;
    public static final int support_simple_spinner_dropdown_item = 2131427407;
    /**
     * stars is not a compile-time constant because its value is assigned in the static block, so
     * it cannot be a switch case label or an annotation value, and reading it loads this class.
     */
    public static final int stars;

    static {
      // This is the only assignment stars gets; as a static final field, it must be assigned
      // exactly once here.
      stars = 2131427406;
    }
  }

  /**
   * View id constants; ratingBar and text_content are set in this class's static block, and the
   * rest are set inline.
   */
  public static final class IdRes {
    public static final int action0 = 2131296262;
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_context_bar = 2131296271;
    public static final int action_divider = 2131296272;
    public static final int action_menu_divider = 2131296274;
    public static final int action_menu_presenter = 2131296275;
    public static final int action_mode_bar = 2131296276;
    public static final int action_mode_bar_stub = 2131296277;
    public static final int action_mode_close_button = 2131296278;
    public static final int activity_chooser_view_content = 2131296282;
    public static final int alertTitle = 2131296284;
    public static final int always = 2131296286;
    public static final int beginning = 2131296291;
    public static final int buttonPanel = 2131296294;
    public static final int cancel_action = 2131296298;
    public static final int checkbox = 2131296307;
    public static final int chronometer = 2131296308;
    public static final int collapseActionView = 2131296311;
    public static final int contentPanel = 2131296314;
    public static final int custom = 2131296316;
    public static final int customPanel = 2131296317;
    public static final int decor_content_parent = 2131296318;
    public static final int default_activity_button = 2131296319;
    public static final int disableHome = 2131296325;
    public static final int edit_query = 2131296334;
    public static final int end = 2131296336;
    public static final int end_padder = 2131296337;
    public static final int expand_activities_button = 2131296341;
    public static final int expanded_menu = 2131296342;
    public static final int home = 2131296355;
    public static final int homeAsUp = 2131296356;
    public static final int icon = 2131296357;
    public static final int ifRoom = 2131296360;
    public static final int image = 2131296361;
    public static final int info = 2131296363;
    public static final int line1 = 2131296372;
    public static final int line3 = 2131296373;
    public static final int listMode = 2131296376;
    public static final int list_item = 2131296377;
    public static final int media_actions = 2131296390;
    public static final int middle = 2131296392;
    public static final int multiply = 2131296394;
    public static final int never = 2131296403;
    public static final int none = 2131296405;
    public static final int normal = 2131296406;
    public static final int parentPanel = 2131296413;
    public static final int progress_circular = 2131296416;
    public static final int progress_horizontal = 2131296417;
    public static final int radio = 2131296418;
    /**
     * Blank final, assigned in the static block below, so it is looked up at run time instead of
     * being copied into callers.
     */
    public static final int ratingBar;
    public static final int screen = 2131296429;
    public static final int scrollIndicatorDown = 2131296431;
    public static final int scrollIndicatorUp = 2131296432;
    public static final int scrollView = 2131296433;
    public static final int search_badge = 2131296436;
    public static final int search_bar = 2131296437;
    public static final int search_button = 2131296438;
    public static final int search_close_btn = 2131296439;
    public static final int search_edit_frame = 2131296440;
    public static final int search_go_btn = 2131296441;
    public static final int search_mag_icon = 2131296442;
    public static final int search_plate = 2131296443;
    public static final int search_src_text = 2131296444;
    public static final int search_voice_btn = 2131296445;
    public static final int select_dialog_listview = 2131296446;
    public static final int shortcut = 2131296447;
    public static final int showCustom = 2131296448;
    public static final int showHome = 2131296449;
    public static final int showTitle = 2131296450;
    public static final int spacer = 2131296456;
    public static final int split_action_bar = 2131296460;
    public static final int src_atop = 2131296463;
    public static final int src_in = 2131296464;
    public static final int src_over = 2131296465;
    public static final int status_bar_latest_event_content = 2131296467;
    public static final int submit_area = 2131296469;
    public static final int tabMode = 2131296471;
    public static final int text = 2131296473;
    public static final int text2 = 2131296474;
    public static final int textSpacerNoButtons = 2131296475;
    /**
     * Blank final like ratingBar; its value also comes from the static block at the end of this
     * class.
     */
    public static final int text_content;
    public static final int time = 2131296489;
    public static final int title = 2131296490;
    public static final int title_template = 2131296492;
    public static final int topPanel = 2131296495;
    public static final int up = 2131296503;
    public static final int useLogo = 2131296504;
    public static final int withText = 2131296507;
    public static final int wrap_content = 2131296509;

    static {
      // Both assignments run once, when IdRes is first initialized, and before any code can read
      // these two fields.
      ratingBar = 2131296421;
      text_content = 2131296483;
    }
  }

  /**
   * String constants; eight of the nc_utils fields are blank finals that the static block at the
   * end of this class fills in.
   */
  public static final class StringRes {
    public static final int abc_action_bar_home_description = 2131689473;
    public static final int abc_action_bar_up_description = 2131689474;
    public static final int abc_action_menu_overflow_description = 2131689475;
    public static final int abc_action_mode_done = 2131689476;
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    public static final int abc_activitychooserview_choose_application = 2131689478;
    public static final int abc_capital_off = 2131689479;
    public static final int abc_capital_on = 2131689480;
    public static final int abc_search_hint = 2131689493;
    public static final int abc_searchview_description_clear = 2131689494;
    public static final int abc_searchview_description_query = 2131689495;
    public static final int abc_searchview_description_search = 2131689496;
    public static final int abc_searchview_description_submit = 2131689497;
    public static final int abc_searchview_description_voice = 2131689498;
    public static final int abc_shareactionprovider_share_with = 2131689499;
    public static final int abc_shareactionprovider_share_with_application = 2131689500;
    public static final int abc_toolbar_collapse_description = 2131689501;
    /**
     * Inline values like this one are copied into the code that reads them when that code is
     * compiled, so changing one here needs that code rebuilt too.
     */
    public static final int nc_utils_feedback = 2131689549;
    public static final int nc_utils_feedback_anonymously = 2131689550;
    public static final int nc_utils_feedback_by_email = 2131689551;
    public static final int nc_utils_feedback_cancel = 2131689552;
    public static final int nc_utils_feedback_confirm = 2131689553;
    public static final int nc_utils_feedback_confirm_send = 2131689554;
    public static final int nc_utils_feedback_email_message = 2131689555;
    public static final int nc_utils_feedback_email_subject = 2131689556;
    public static final int nc_utils_feedback_hint_email_address = 2131689557;
    public static final int nc_utils_feedback_input_email_address_message = 2131689558;
    public static final int nc_utils_feedback_input_email_address_title = 2131689559;
    public static final int nc_utils_feedback_invalid_feedback = 2131689560;
    /**
     * Blank final, assigned in the static block below.
     */
    public static final int nc_utils_feedback_loading;
    public static final int nc_utils_feedback_message = 2131689562;
    public static final int nc_utils_feedback_ok = 2131689563;
    /**
     * Blank final, assigned in the static block below.
     */
    public static final int nc_utils_feedback_please_wait;
    public static final int nc_utils_feedback_send = 2131689565;
    public static final int nc_utils_feedback_send_success = 2131689566;
    public static final int nc_utils_insert_feedback = 2131689567;
    /**
     * This field and the five rate_dialog fields after it without an inline value all get their
     * values in the static block.
     */
    public static final int nc_utils_rate_dialog_cancel;
    public static final int nc_utils_rate_dialog_message;
    public static final int nc_utils_rate_dialog_message_2 = 2131689570;
    public static final int nc_utils_rate_dialog_message_3 = 2131689571;
    public static final int nc_utils_rate_dialog_no;
    public static final int nc_utils_rate_dialog_ok;
    public static final int nc_utils_rate_dialog_please_select_a_rating;
    public static final int nc_utils_rate_dialog_title;
    public static final int status_bar_notification_info_overflow = 2131689596;

    static {
      // Each blank final in StringRes is assigned exactly once here; if one assignment were left
      // out, the class would fail to compile.
      nc_utils_feedback_loading = 2131689561;
      nc_utils_feedback_please_wait = 2131689564;
      nc_utils_rate_dialog_cancel = 2131689568;
      nc_utils_rate_dialog_message = 2131689569;
      nc_utils_rate_dialog_no = 2131689572;
      nc_utils_rate_dialog_ok = 2131689573;
      nc_utils_rate_dialog_please_select_a_rating = 2131689574;
      nc_utils_rate_dialog_title = 2131689575;
    }
  }

}
