package app.resources;

/**
 * Static integer resource IDs for views.
 */
public final class ViewIds {

    public static final int item_sytalio_view_back = 2131363164;

    public static final int item_sytalio_view_front = 2131363165;

    public static final int item_not_tagged_ll;

    public static final int item_not_tagged_tv_header;

    public static final int item_note_media_btn_play;

    public static final int item_note_media_imv_thumb;

    public static final int item_notification_btn_delete;

    public static final int item_notification_cv;

    public static final int item_notification_imv_avatar = 2131363172;

    public static final int item_notification_imv_private = 2131363173;

    public static final int item_notification_imv_read;

    public static final int item_notification_tv_msg;

    public static final int item_notification_tv_name;

    public static final int item_notification_tv_time;

    public static final int item_notification_view;

    public static final int item_notification_view_back = 2131363179;

    public static final int item_notification_view_front = 2131363180;

    public static final int item_outcome_cb;

    public static final int item_outcome_cb_header;

    public static final int item_outcome_ll;

    public static final int item_outcome_rl_header;

    public static final int item_outcome_tv;

    public static final int item_outcome_tv_achieved;

    public static final int item_outcome_tv_header;

    public static final int item_parent_contact_imv;

    public static final int item_parent_contact_imv_photo;

    public static final int item_parent_contact_tv_contact;

    public static final int item_parent_contact_tv_name;

    public static final int item_parent_contact_tv_relationship;

    public static final int item_parent_incident_reports_date;

    public static final int item_parent_incident_reports_item;

    public static final int item_parent_incident_reports_location;

    public static final int item_parent_incident_reports_signature;

    public static final int item_parent_news_tv_content;

    public static final int item_parent_news_tv_date;

    public static final int item_parent_news_tv_title;

    public static final int item_people_cb;

    public static final int item_people_cb_header;

    public static final int item_people_imv_avatar;

    public static final int item_people_ll;

    public static final int item_people_rl_header;

    public static final int item_people_tv_header;

    public static final int item_people_tv_name;

    public static final int item_phoenix_cup_cb;

    public static final int item_phoenix_cup_imv;

    public static final int item_phoenix_cup_tv_des;

    public static final int item_phoenix_cup_tv_title;

    public static final int item_private_note_rv_media;

    public static final int item_private_note_tv_date;

    public static final int item_private_note_tv_note;

    public static final int item_private_note_tv_staff;

    public static final int item_program_detail_cb;

    public static final int item_program_detail_imv_avatar = 2131363216;

    public static final int item_program_detail_rev_images;

    public static final int item_program_detail_tv_category;

    public static final int item_program_detail_tv_evaluation;

    public static final int item_program_detail_tv_experience;

    public static final int item_program_detail_tv_header;

    public static final int item_program_detail_view_back = 2131363222;

    public static final int item_program_detail_view_click;

    public static final int item_program_detail_view_divider = 2131363224;

    public static final int item_program_detail_view_front;

    public static final int item_qip_lb_exceeding_theme;

    public static final int item_qip_lb_qa_by_when;

    public static final int item_qip_lb_qa_identified_issue;

    public static final int item_qip_lb_qa_measure;

    public static final int item_qip_lb_qa_outcome;

    public static final int item_qip_lb_qa_priority;

    public static final int item_qip_lb_qa_progress_notes;

    public static final int item_qip_lb_qa_standard;

    public static final int item_qip_lb_qa_steps;

    public static final int item_qip_media_imv;

    public static final int item_qip_tv_exceeding_theme_1;

    public static final int item_qip_tv_exceeding_theme_2;

    public static final int item_qip_tv_exceeding_theme_3;

    public static final int item_related_post_cb_check;

    public static final int item_related_post_tv_post;

    public static final int item_report_bottle_edt_note;

    public static final int item_report_bottle_spn;

    public static final int item_report_cv_detail;

    public static final int item_report_daily_btn_add;

    public static final int item_report_daily_btn_remove;

    public static final int item_report_daily_cb;

    public static final int item_report_daily_edt_bottle;

    public static final int item_report_daily_edt_note;

    public static final int item_report_daily_edt_water;

    public static final int item_report_daily_ll = 2131363250;

    public static final int item_report_daily_ll_input;

    public static final int item_report_edt_bottle;

    public static final int item_report_imv_avatar;

    public static final int item_report_imv_check;

    public static final int item_report_imv_cream;

    public static final int item_report_imv_down;

    public static final int item_report_imv_type;

    public static final int item_report_sytalio_spn;

    public static final int item_report_sleep_ll = 2131363259;

    public static final int item_report_sleep_sw;

    public static final int item_report_spn_portion;

    public static final int item_report_tv_age;

    public static final int item_report_tv_name;

    public static final int item_report_tv_sleep;

    public static final int item_report_view_back = 2131363265;

    public static final int item_report_view_front;

    public static final int item_room_cb;

    public static final int item_room_ll;

    public static final int item_room_tv;

    public static final int item_roster_imv_avatar;

    public static final int item_roster_imv_rp;

    public static final int item_roster_leave_avatar;

    public static final int item_roster_leave_day;

    public static final int item_roster_leave_name;

    public static final int item_roster_leave_type;

    public static final int item_roster_ll;

    public static final int item_roster_rp_ll_shift;

    public static final int item_roster_rp_tv;

    public static final int item_roster_tv_header;

    public static final int item_roster_tv_leave_type;

    public static final int item_roster_tv_lunch;

    public static final int item_roster_tv_name;

    public static final int item_roster_tv_name_staff_filter;

    public static final int item_roster_tv_qualify;

    public static final int item_roster_tv_room;

    public static final int item_roster_tv_rp_name;

    public static final int item_roster_tv_session;

    public static final int item_roster_tv_shift;

    public static final int item_schooling_imv;

    public static final int item_schooling_tv_title;

    public static final int item_schooling_tv_view;

    public static final int item_select_child_cb;

    public static final int item_select_child_imv_avatar;

    public static final int item_select_child_tv_name;

    public static final int item_sleep_spn_group;

    public static final int item_sleep_spn_item;

    public static final int item_sleep_spn_sep;

    public static final int item_staff_agenda_tv_des;

    public static final int item_staff_agenda_tv_time;

    public static final int item_staff_agenda_tv_title;

    public static final int item_staff_diary_imv_check;

    public static final int item_staff_diary_ll_texts = 2131363302;

    public static final int item_staff_diary_rv_staff;

    public static final int item_staff_diary_tv_des;

    public static final int item_staff_diary_tv_time;

    public static final int item_staff_diary_tv_title;

    public static final int item_staff_diary_tv_view_post;

    public static final int item_staff_diary_v_date = 2131363308;

    public static final int item_staff_diary_view;

    public static final int item_staff_imv;

    public static final int item_staff_ll;

    public static final int item_staff_meeting_rv_media;

    public static final int item_staff_meeting_tv_des;

    public static final int item_staff_meeting_tv_staff;

    public static final int item_staff_meeting_tv_title;

    public static final int item_staff_meeting_view = 2131363316;

    public static final int item_staff_news_media_view;

    public static final int item_staff_news_tv_content;

    public static final int item_staff_news_tv_title;

    public static final int item_staff_news_view;

    public static final int item_staff_notification_imv_avatar;

    public static final int item_staff_notification_tv_msg;

    public static final int item_staff_notification_tv_time;

    public static final int item_staff_reflection_imv_draft;

    public static final int item_staff_reflection_imv_profile;

    public static final int item_staff_reflection_imv_type;

    public static final int item_staff_reflection_tv_date;

    public static final int item_staff_reflection_tv_staff_name;

    public static final int item_staff_reflection_tv_title;

    public static final int item_staff_reflection_v_feedback;

    public static final int item_staff_reflection_view_profile_constraint = 2131363331;

    public static final int item_staff_tv_job_title;

    public static final int item_staff_tv_name;

    public static final int item_sunscreen_btn_delete;

    public static final int item_thumb_media_view_btn_add;

    public static final int item_thumb_media_view_btn_add_1;

    public static final int item_thumb_media_view_btn_add_2;

    public static final int item_thumb_media_view_btn_add_3;

    public static final int item_thumb_media_view_btn_play;

    public static final int item_thumb_media_view_btn_play_1;

    public static final int item_thumb_media_view_btn_play_2;

    public static final int item_thumb_media_view_btn_play_3;

    public static final int item_thumb_media_view_cl;

    public static final int item_thumb_media_view_cl_1;

    public static final int item_thumb_media_view_cl_2;

    public static final int item_thumb_media_view_cl_3;

    public static final int item_thumb_media_view_imv_thumb;

    public static final int item_thumb_media_view_imv_thumb_1;

    public static final int item_thumb_media_view_imv_thumb_2;

    public static final int item_thumb_media_view_imv_thumb_3;

    public static final int item_thumb_media_view_tv_play;

    public static final int item_thumb_media_view_tv_play_1;

    public static final int item_thumb_media_view_tv_play_2;

    public static final int item_thumb_media_view_tv_play_3;

    public static final int item_time_sheet_imv_avatar;

    public static final int item_time_sheet_imv_select_child;

    public static final int item_time_sheet_tv_in_out;

    public static final int item_time_sheet_tv_name;

    public static final int item_time_sheet_tv_note;

    public static final int item_time_sheet_tv_roster_for;

    public static final int item_time_sheet_tv_roster_hours;

    public static final int item_time_sheet_tv_total_hours;

    public static final int item_timeline_info_imv_avatar;

    public static final int item_timeline_info_imv_cup;

    public static final int item_timeline_info_ll;

    public static final int item_timeline_info_tv_header;

    public static final int item_timeline_info_tv_name;

    public static final int item_timeline_info_tv_outcome;

    public static final int item_timeline_info_tv_type;

    public static final int item_touch_helper_previous_elevation = 2131363370;

    public static final int item_tv_reflection_staff_name;

    public static final int item_unread_message = 2131363372;

    public static final int item_upcoming_days_btn_submit;

    public static final int item_upcoming_days_cb_agreement = 2131363374;

    public static final int item_upcoming_days_ll_signature;

    public static final int item_upcoming_days_sv = 2131363376;

    public static final int item_upcoming_days_tv_date;

    public static final int item_upcoming_days_tv_note;

    public static final int item_upcoming_days_tv_room;

    public static final int item_upcoming_days_tv_session;

    public static final int item_upcoming_days_tv_signature;

    public static final int item_upcoming_days_v_attendance;

    public static final int item_upcoming_ll_note = 2131363383;

    public static final int item_upcoming_view_back = 2131363384;

    public static final int item_upcoming_view_front;

    public static final int item_view_attendance_header_fri;

    public static final int item_view_attendance_header_fri_no;

    public static final int item_view_attendance_header_mon;

    public static final int item_view_attendance_header_mon_no;

    public static final int item_view_attendance_header_thu;

    public static final int item_view_attendance_header_thu_no;

    public static final int item_view_attendance_header_tue;

    public static final int item_view_attendance_header_tue_no;

    public static final int item_view_attendance_header_wed;

    public static final int item_view_attendance_header_wed_no;

    public static final int item_view_attendance_imv_fri;

    public static final int item_view_attendance_imv_mon;

    public static final int item_view_attendance_imv_thu;

    public static final int item_view_attendance_imv_tue;

    public static final int item_view_attendance_imv_wed;

    public static final int item_view_attendance_tv_fri;

    public static final int item_view_attendance_tv_mon;

    public static final int item_view_attendance_tv_thu;

    public static final int item_view_attendance_tv_tue;

    public static final int item_view_attendance_tv_wed;

    public static final int item_view_daily_fv_at = 2131363406;

    public static final int item_view_daily_fv_bf = 2131363407;

    public static final int item_view_daily_fv_dn = 2131363408;

    public static final int item_view_daily_fv_l1 = 2131363409;

    public static final int item_view_daily_fv_l2 = 2131363410;

    public static final int item_view_daily_fv_ls = 2131363411;

    public static final int item_view_daily_fv_mt = 2131363412;

    public static final int item_view_daily_imv_avatar;

    public static final int item_view_daily_tv_name;

    public static final int item_view_daily_wv_milk = 2131363415;

    public static final int item_view_daily_wv_water = 2131363416;

    public static final int item_website_ll;

    public static final int item_website_tv_des;

    public static final int item_website_tv_title;

    public static final int items_staff_diary_tv_date;

    public static final int items_staff_diary_tv_month;

    public static final int items_staff_diary_tv_time;

    public static final int items_staff_diary_tv_year;

    public static final int items_staff_meeting_imv_check;

    public static final int items_staff_meeting_v_date = 2131363425;

    public static final int jumpToEnd = 2131363426;

    public static final int jumpToStart = 2131363427;

    public static final int label = 2131363428;

    public static final int label_header = 2131363429;

    public static final int labeled = 2131363430;

    public static final int lastElement = 2131363431;

    public static final int layout = 2131363432;

    public static final int layout_account_btn_remove = 2131363433;

    public static final int layout_account_tv_email = 2131363434;

    public static final int layout_account_tv_name = 2131363435;

    public static final int layout_account_v_bottom = 2131363436;

    public static final int layout_aspect_ratio = 2131363437;

    public static final int layout_bottom;

    public static final int layout_ll_date;

    public static final int layout_rotate_wheel = 2131363440;

    public static final int layout_scale_wheel = 2131363441;

    public static final int layout_tablet = 2131363442;

    public static final int layout_term;

    public static final int layout_toolbar;

    public static final int learning_outcome_recycler_view;

    public static final int learning_outcome_search_view;

    public static final int left = 2131363447;

    public static final int leftToRight = 2131363448;

    public static final int legacy = 2131363449;

    public static final int library_detail_recycler_view;

    public static final int library_detail_refresh_layout;

    public static final int library_filter_all = 2131363452;

    public static final int library_filter_available = 2131363453;

    public static final int library_filter_borrowed = 2131363454;

    public static final int library_list_recycler_view;

    public static final int library_list_refresh_layout;

    public static final int library_list_search_view;

    public static final int library_list_txt_empty;

    public static final int library_sorted_by_latest = 2131363459;

    public static final int library_sorted_by_popular = 2131363460;

    public static final int library_title = 2131363461;

    public static final int light = 2131363462;

    public static final int line = 2131363463;

    public static final int line1 = 2131363464;

    public static final int line3 = 2131363465;

    public static final int linear = 2131363466;

    public static final int linear_bar = 2131363467;

    public static final int listMode = 2131363468;

    public static final int list_board_recycler_view;

    public static final int list_board_refresh_layout;

    public static final int list_item = 2131363471;

    public static final int live_video_indicator = 2131363472;

    public static final int ll_event_detail_rsvp;

    public static final int login_btn_for_got;

    public static final int login_btn_go;

    public static final int login_btn_request;

    public static final int login_btn_wait_list;

    public static final int login_edt_password;

    public static final int login_edt_username;

    public static final int login_fm_responsive = 2131363480;

    public static final int login_imv_logo;

    public static final int login_tv_term = 2131363482;

    public static final int main_appbar = 2131363483;

    public static final int main_bottom_btn_calendar;

    public static final int main_bottom_btn_center;

    public static final int main_bottom_btn_clock;

    public static final int main_bottom_btn_home;

    public static final int main_bottom_btn_setting;

    public static final int main_bottom_tv_unread_notification;

    public static final int main_btn_center;

    public static final int main_collapsing = 2131363484;

    public static final int main_fm_menu = 2131363492;

    public static final int main_ll_bottom;

    public static final int main_ll_center;

    public static final int main_popup_imv = 2131363495;

    public static final int main_popup_tv = 2131363496;

    public static final int main_rl_popup;

    public static final int market_comment_imv_profile = 2131363498;

    public static final int market_comment_tv_cmt;

    public static final int market_comment_tv_time;

    public static final int market_comment_tv_username;

    public static final int market_detail_btn_send;

    public static final int market_detail_edt_message;

    public static final int market_detail_imv;

    public static final int market_detail_lb_comments = 2131363505;

    public static final int market_detail_refresh_layout;

    public static final int market_detail_scroll_view;

    public static final int market_detail_tv_description;

    public static final int market_detail_tv_price;

    public static final int market_detail_tv_seller;

    public static final int market_detail_tv_title;

    public static final int market_detail_tv_viewed;

    public static final int market_filter_free_item = 2131363513;

    public static final int market_filter_latest = 2131363514;

    public static final int market_filter_my_centre = 2131363515;

    public static final int market_filter_my_items = 2131363516;

    public static final int market_filter_oldest = 2131363517;

    public static final int masked = 2131363518;

    public static final int match_constraint = 2131363519;

    public static final int match_parent = 2131363520;

    public static final int material_clock_display = 2131363521;

    public static final int material_clock_face = 2131363522;

    public static final int material_clock_hand = 2131363523;

    public static final int material_clock_period_am_button = 2131363524;

    public static final int material_clock_period_pm_button = 2131363525;

    public static final int material_clock_period_toggle = 2131363526;

    public static final int material_hour_text_input = 2131363527;

    public static final int material_hour_tv = 2131363528;

    public static final int material_label = 2131363529;

    public static final int material_minute_text_input = 2131363530;

    public static final int material_minute_tv = 2131363531;

    public static final int material_textinput_timepicker = 2131363532;

    public static final int material_timepicker_cancel_button = 2131363533;

    public static final int material_timepicker_container = 2131363534;

    public static final int material_timepicker_edit_text = 2131363535;

    public static final int material_timepicker_mode_button = 2131363536;

    public static final int material_timepicker_ok_button = 2131363537;

    public static final int material_timepicker_view = 2131363538;

    public static final int material_value_index = 2131363539;

    public static final int mcv_pager = 2131363540;

    public static final int mdtp_am_label = 2131363541;

    public static final int mdtp_ampm_layout = 2131363542;

    public static final int mdtp_animator = 2131363543;

    public static final int mdtp_cancel = 2131363544;

    public static final int mdtp_center_view = 2131363545;

    public static final int mdtp_date_picker_day = 2131363546;

    public static final int mdtp_date_picker_header = 2131363547;

    public static final int mdtp_date_picker_month = 2131363548;

    public static final int mdtp_date_picker_month_and_day = 2131363549;

    public static final int mdtp_date_picker_year = 2131363550;

    public static final int mdtp_day_picker_selected_date_layout = 2131363551;

    public static final int mdtp_done_background = 2131363552;

    public static final int mdtp_hour_space = 2131363553;

    public static final int mdtp_hours = 2131363554;

    public static final int mdtp_minutes = 2131363555;

    public static final int mdtp_minutes_space = 2131363556;

    public static final int mdtp_month_text_view = 2131363557;

    public static final int mdtp_next_month_arrow = 2131363558;

    public static final int mdtp_ok = 2131363559;

    public static final int mdtp_pm_label = 2131363560;

    public static final int mdtp_previous_month_arrow = 2131363561;

    public static final int mdtp_seconds = 2131363562;

    public static final int mdtp_seconds_space = 2131363563;

    public static final int mdtp_separator = 2131363564;

    public static final int mdtp_separator_seconds = 2131363565;

    public static final int mdtp_time_display = 2131363566;

    public static final int mdtp_time_display_background = 2131363567;

    public static final int mdtp_time_picker = 2131363568;

    public static final int mdtp_time_picker_dialog = 2131363569;

    public static final int mdtp_time_picker_header = 2131363570;

    public static final int media_actions = 2131363571;

    public static final int media_controller_compat_view_tag = 2131363572;

    public static final int media_view_pager = 2131363573;

    public static final int media_view_thumb = 2131363574;

    public static final int medication_admin_detail_lb_dosage;

    public static final int medication_admin_detail_lb_method = 2131363576;

    public static final int medication_admin_detail_lb_staff;

    public static final int medication_admin_detail_lb_tobe;

    public static final int medication_admin_detail_lb_witness;

    public static final int medication_admin_detail_ll_comments;

    public static final int medication_admin_detail_sep;

    public static final int medication_admin_detail_tv_comments;

    public static final int medication_admin_detail_tv_dosage;

    public static final int medication_admin_detail_tv_method;

    public static final int medication_admin_detail_tv_tobe;

    public static final int medication_admin_imv_staff_sign;

    public static final int medication_admin_imv_witness_sign;

    public static final int medication_admin_tv_staff_name;

    public static final int medication_admin_tv_witness_name;

    public static final int medication_btn_add;

    public static final int medication_btn_remove;

    public static final int medication_cb_recurring;

    public static final int medication_detail_imv_left;

    public static final int medication_detail_imv_parent_sign;

    public static final int medication_detail_imv_right;

    public static final int medication_detail_ll_administered;

    public static final int medication_detail_ll_administered_input;

    public static final int medication_detail_ll_completing;

    public static final int medication_detail_ll_media;

    public static final int medication_detail_ll_staff_admin;

    public static final int medication_detail_media;

    public static final int medication_detail_sv_parent;

    public static final int medication_detail_tv_empty;

    public static final int medication_detail_tv_parent_name;

    public static final int medication_detail_viewpager;

    public static final int medication_details_cbx_five_rights;

    public static final int medication_details_edt_dosage_administered;

    public static final int medication_details_edt_method;
}
