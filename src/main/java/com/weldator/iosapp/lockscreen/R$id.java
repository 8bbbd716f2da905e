/*
 * Maps each id-resource name in the lockscreen package to a fixed int, so Java code and Android's
 * resource system can refer to the same item by one number. The members share no state and run no
 * logic. Each one is a constant that Java inlines into any class that reads it, so a changed value
 * only reaches callers once they are recompiled. Values lie between 2131230720 and 2131231118, and
 * their numeric order often differs from declaration order, so callers should use each name
 * directly rather than derive one id from another.
 */
package com.weldator.iosapp.lockscreen;

/**
 * The class is final and has only static fields, so there is nothing to extend and no instance
 * state; every field is read statically.
 */
public final class R$id {
    /**
     * 2131230720 is 0x7F080000. In Android's packed resource id layout the high byte is the
     * package (0x7F), the next byte is the resource type, and the low 16 bits are the entry index,
     * so ImageViewIcon at 2131230733 is entry 13 of this type. The ids in R$integer differ from
     * these in the type byte.
     */
    public static final int ImageViewIcon = 2131230733;
    public static final int ImageViewRunningIcon = 2131230734;
    public static final int RelativeLayoutMain = 2131230736;
    public static final int ScrollViewInstructions = 2131230737;
    public static final int TextViewDescription = 2131230738;
    public static final int TextViewInstructions = 2131230739;
    /**
     * Declaration order is not numeric order here. bottom is 2131230728 although fields above it
     * go up to 2131230859, and horizontal, further down, holds 2131230720, the lowest value in the
     * class. Moving lines changes nothing, because each value is written out explicitly.
     */
    public static final int bottom = 2131230728;
    /**
     * brief, city and detial hold 2131230858, 2131230857 and 2131230859, listed out of numeric
     * order with city the smallest. winddir, declared much further down, is 2131230860, so the
     * four form one run of consecutive values split across the class.
     */
    public static final int brief = 2131230858;
    public static final int city = 2131230857;
    public static final int detial = 2131230859;
    public static final int dockBar = 2131230740;
    public static final int editFolderTitle = 2131230741;
    /**
     * folderIndicator, at 2131231041, sits numerically between folderScrollView (2131231040) and
     * folderTitleView (2131231042), yet it is declared far from both; search by value, not by
     * position, to find an id's numeric neighbours.
     */
    public static final int folderIndicator = 2131231041;
    public static final int frame = 2131230742;
    public static final int gridview = 2131230743;
    public static final int horizontal = 2131230720;
    public static final int icon = 2131230744;
    public static final int imageAppIcon = 2131230745;
    /**
     * indicator (2131230771) and pager (2131230770) are adjacent values declared in reverse order,
     * and both fall between titlr_bar_layout (2131230769) and download_pro_launcher (2131230772).
     */
    public static final int indicator = 2131230771;
    public static final int list = 2131230746;
    public static final int mainView = 2131231036;
    public static final int menu_settings = 2131230747;
    public static final int none = 2131230725;
    public static final int pager = 2131230770;
    public static final int panelMoving = 2131230748;
    public static final int pullDownFromTop = 2131230722;
    public static final int pullUpFromBottom = 2131230723;
    public static final int scrollContainer = 2131230749;
    public static final int searchBar = 2131230751;
    public static final int searchList = 2131230752;
    public static final int seek_bar = 2131230753;
    public static final int textAppTitle = 2131230754;
    public static final int textAreaScroller = 2131230755;
    public static final int textDetails = 2131230756;
    public static final int textTitle = 2131230757;
    public static final int top = 2131230729;
    public static final int triangle = 2131230726;
    public static final int underline = 2131230727;
    public static final int vertical = 2131230721;
    /**
     * With both at 2131230724, the fields horizontal, vertical, pullDownFromTop, pullUpFromBottom,
     * both and none cover 2131230720 through 2131230725 with no gap, even though both is declared
     * after fields from much later in the range.
     */
    public static final int both = 2131230724;
    /**
     * From here on, values mostly rise with declaration order. Gallery through GalleryTrayWrapper
     * take 2131230730 to 2131230732, then LinearLayoutTraySeperator jumps to 2131230735, because
     * 2131230733 and 2131230734 already belong to the two ImageView entries at the top.
     */
    public static final int Gallery = 2131230730;
    public static final int GalleryBackground = 2131230731;
    public static final int GalleryTrayWrapper = 2131230732;
    public static final int LinearLayoutTraySeperator = 2131230735;
    public static final int scrollView = 2131230750;
    public static final int text_dialog_message = 2131230758;
    public static final int logo = 2131230759;
    public static final int appname = 2131230760;
    public static final int cur_vn = 2131230761;
    public static final int app_qq_text = 2131230762;
    public static final int http_text = 2131230763;
    public static final int action_about = 2131230764;
    /**
     * hidden_apps_grid_view (2131230765) and apps_hidden_gridview (2131230786) are separate fields
     * with separate values despite their similar names. Because both are plain ints, passing one
     * where the other is meant still compiles.
     */
    public static final int hidden_apps_grid_view = 2131230765;
    public static final int btn_set_lock = 2131230766;
    public static final int btn_add_hidden_apps = 2131230767;
    public static final int guide_color_boot = 2131230768;
    public static final int titlr_bar_layout = 2131230769;
    public static final int download_pro_launcher = 2131230772;
    public static final int download = 2131230773;
    public static final int advert_phone = 2131230774;
    public static final int advert_diamond = 2131230775;
    public static final int advert_text = 2131230776;
    public static final int advert_text_edge = 2131230777;
    /**
     * advert_text_one through advert_text_eight hold the consecutive values 2131230778 to
     * 2131230785. They follow advert_text (2131230776) and advert_text_edge (2131230777).
     */
    public static final int advert_text_one = 2131230778;
    public static final int advert_text_two = 2131230779;
    public static final int advert_text_three = 2131230780;
    public static final int advert_text_four = 2131230781;
    public static final int advert_text_five = 2131230782;
    public static final int advert_text_six = 2131230783;
    public static final int advert_text_seven = 2131230784;
    public static final int advert_text_eight = 2131230785;
    public static final int apps_hidden_gridview = 2131230786;
    public static final int apps_hidden_gridview_img = 2131230787;
    public static final int apps_hidden_gridview_txt = 2131230788;
    public static final int apps_select_gridview = 2131230789;
    public static final int apps_select_gridview_img = 2131230790;
    public static final int apps_select_gridview_img_tag = 2131230791;
    public static final int apps_select_gridview_txt = 2131230792;
    public static final int gesturepwd_creat_gap1 = 2131230793;
    public static final int gesturepwd_setting_preview = 2131230794;
    /**
     * gesturepwd_setting_preview_0 through _8 run from 2131230795 to 2131230803, so here preview_0
     * + k equals preview_k for k from 0 to 8. gesturepwd_setting_preview, with no suffix, is
     * 2131230794, one below preview_0, and gesturepwd_creat_gap2 follows at 2131230804.
     */
    public static final int gesturepwd_setting_preview_0 = 2131230795;
    public static final int gesturepwd_setting_preview_1 = 2131230796;
    public static final int gesturepwd_setting_preview_2 = 2131230797;
    public static final int gesturepwd_setting_preview_3 = 2131230798;
    public static final int gesturepwd_setting_preview_4 = 2131230799;
    public static final int gesturepwd_setting_preview_5 = 2131230800;
    public static final int gesturepwd_setting_preview_6 = 2131230801;
    public static final int gesturepwd_setting_preview_7 = 2131230802;
    public static final int gesturepwd_setting_preview_8 = 2131230803;
    public static final int gesturepwd_creat_gap2 = 2131230804;
    public static final int gesturepwd_create_text = 2131230805;
    public static final int gesturepwd_creat_gap3 = 2131230806;
    public static final int gesturepwd_create_lockview = 2131230807;
    public static final int gesturepwd_creat_gap4 = 2131230808;
    public static final int reset_btn = 2131230809;
    public static final int right_btn = 2131230810;
    public static final int gesturepwd_guide_text = 2131230811;
    public static final int gesturepwd_guide_btn = 2131230812;
    public static final int gesturepwd_root = 2131230813;
    public static final int gesturepwd_unlock_face = 2131230814;
    public static final int gesturepwd_unlock_text = 2131230815;
    public static final int gesturepwd_unlock_failtip = 2131230816;
    public static final int gesturepwd_unlock_lockview = 2131230817;
    public static final int gesturepwd_unlock_forget = 2131230818;
    public static final int dynmic = 2131230819;
    public static final int stills = 2131230820;
    public static final int photos_layout = 2131230821;
    public static final int photos = 2131230822;
    public static final int other_layout = 2131230823;
    public static final int other_wallpaper = 2131230824;
    public static final int wallpapers_shelf_view = 2131230825;
    public static final int wp_preview = 2131230826;
    public static final int prompt = 2131230827;
    public static final int cancel = 2131230828;
    public static final int set = 2131230829;
    public static final int loading = 2131230830;
    public static final int desk_setting_classify_choice_dialog_title = 2131230831;
    public static final int desk_setting_dialog_classify_choice_dialog_listview = 2131230832;
    public static final int desk_setting_classify_choice_dialog_single_cancel_btn = 2131230833;
    public static final int live_wallpaper_icon = 2131230834;
    public static final int desk_setting_classify_choice_list_item_title = 2131230835;
    public static final int desk_setting_classify_choice_list_item_hot = 2131230836;
    public static final int desk_setting_classify_choice_list_item_gridview = 2131230837;
    public static final int desk_transition_dialog_title = 2131230838;
    public static final int desk_transition_dialog_effect_gridview = 2131230839;
    public static final int desk_transition_dialog_cancel_btn = 2131230840;
    public static final int item_image_bg = 2131230841;
    public static final int item_image = 2131230842;
    public static final int effect_new = 2131230843;
    public static final int select = 2131230844;
    public static final int item_text = 2131230845;
    /**
     * Each ef_ id is followed by its summary id, one higher: ef_page_turning_anim and
     * page_anim_summary are 2131230846 and 2131230847, ef_scene_mode and scene_mode_summary are
     * 2131230848 and 2131230849, and ef_edit_state_effect and edit_state_ef_summary are 2131230850
     * and 2131230851.
     */
    public static final int ef_page_turning_anim = 2131230846;
    public static final int page_anim_summary = 2131230847;
    public static final int ef_scene_mode = 2131230848;
    public static final int scene_mode_summary = 2131230849;
    public static final int ef_edit_state_effect = 2131230850;
    public static final int edit_state_ef_summary = 2131230851;
    public static final int effects_one = 2131230852;
    public static final int effects_two = 2131230853;
    public static final int effects_three = 2131230854;
    public static final int effects_four = 2131230855;
    public static final int effects_five = 2131230856;
    public static final int winddir = 2131230860;
    public static final int loading_view_stub = 2131230861;
    public static final int loading_view = 2131230862;
    public static final int empty_view = 2131230863;
    public static final int net_state = 2131230864;
    public static final int featured_gridview = 2131230865;
    public static final int first_item_icon = 2131230866;
    public static final int first_text_fun = 2131230867;
    public static final int first_text_des = 2131230868;
    public static final int folder_title_area = 2131230869;
    public static final int folder_title_bg = 2131230870;
    public static final int folder_title_clear = 2131230871;
    public static final int gesture_zero = 2131230872;
    public static final int gesture_one = 2131230873;
    public static final int gesture_two = 2131230874;
    public static final int gesture_three = 2131230875;
    public static final int gesture_list = 2131230876;
    public static final int gesture_icon = 2131230877;
    public static final int gesture_list_item_title = 2131230878;
    public static final int gesture_list_item_effect = 2131230879;
    public static final int thumbnail = 2131230880;
    public static final int applying_now = 2131230881;
    public static final int title = 2131230882;
    public static final int tag_iamge = 2131230883;
    public static final int text_fun = 2131230884;
    public static final int text_des = 2131230885;
    /**
     * back_btn (2131230887) is declared before function_layout (2131230886) although its value is
     * one higher, another place where list order and value order disagree.
     */
    public static final int back_btn = 2131230887;
    public static final int function_layout = 2131230886;
    public static final int left_text = 2131230888;
    public static final int title_text = 2131230889;
    public static final int image = 2131230890;
    public static final int base_settings_content = 2131230891;
    public static final int prefer_launcher_switch = 2131230892;
    public static final int notification_layout = 2131230893;
    public static final int notification_switch = 2131230894;
    public static final int touchswitch = 2131230895;
    public static final int lockscreen_settings = 2131230896;
    public static final int gesture_layout = 2131230897;
    public static final int gesture_setting_divider = 2131230898;
    public static final int gesture_setting = 2131230899;
    public static final int gesture_prime = 2131230900;
    public static final int entry_animation_switch = 2131230901;
    public static final int icon_swing_layout = 2131230902;
    public static final int icon_swing_switch = 2131230903;
    public static final int icon_swing_prime = 2131230904;
    public static final int gravity_layout = 2131230905;
    public static final int gravity_effect_switch = 2131230906;
    public static final int gravity_effect_prime = 2131230907;
    public static final int effect = 2131230908;
    public static final int theme = 2131230909;
    public static final int wallpaper = 2131230910;
    public static final int iconsize_layout = 2131230911;
    public static final int iconsize = 2131230912;
    public static final int iconsize_prime = 2131230913;
    public static final int title_color_layout = 2131230914;
    public static final int titlecolor = 2131230915;
    public static final int titlecolor_prime = 2131230916;
    public static final int livepaper = 2131230917;
    public static final int uninstall_helper = 2131230918;
    public static final int uninstall_divider = 2131230919;
    public static final int mysettings_check_update = 2131230920;
    public static final int mysettings_new_tag = 2131230921;
    public static final int mysettings_feedback = 2131230922;
    public static final int mysettings_about_us = 2131230923;
    public static final int uninstall_layout_divider = 2131230924;
    public static final int uninstall_layout = 2131230925;
    public static final int local_gridview = 2131230926;
    public static final int apply = 2131230927;
    public static final int delete = 2131230928;
    public static final int wallpaper_grid = 2131230929;
    public static final int main_layout = 2131230930;
    public static final int background = 2131230931;
    public static final int container = 2131230932;
    public static final int ScrollView_showsnsapp = 2131230933;
    public static final int tv_showsnsapp_hint = 2131230934;
    public static final int btn_showsnsapp_set = 2131230935;
    public static final int image_showsnsapp_check_set = 2131230936;
    public static final int select_app_container = 2131230937;
    public static final int btn_select_apps = 2131230938;
    public static final int addfinish = 2131230939;
    public static final int canceladd = 2131230940;
    public static final int settings_title_bar = 2131230941;
    public static final int dm_warning_read_check = 2131230942;
    public static final int lockscreen_ok = 2131230943;
    public static final int lockscreen_cancel = 2131230944;
    public static final int floaticon = 2131230945;
    /**
     * The four _for_guide ids span 2131231073 to 2131231076. title_bar_for_guide is the lowest of
     * them though declared last, and all four are above close_guide (2131231072) in value yet
     * declared well before it.
     */
    public static final int back_btn_for_guide = 2131231074;
    public static final int icon_view_for_guide = 2131231075;
    public static final int title_text_for_guide = 2131231076;
    public static final int title_bar_for_guide = 2131231073;
    public static final int company_name_text1 = 2131230946;
    public static final int company_name_text = 2131230947;
    public static final int btn_outweb = 2131230948;
    public static final int btn_checkupdate = 2131230949;
    public static final int btn_feedback = 2131230950;
    public static final int btn_share = 2131230951;
    public static final int app_version_text = 2131230952;
    public static final int app_name_text = 2131230953;
    public static final int icon_image = 2131230954;
    public static final int lockscreen_switch_container = 2131230955;
    public static final int lockscreen_line = 2131230956;
    public static final int music_switch = 2131230957;
    public static final int touchswitch_password = 2131230958;
    public static final int ll_lockpassword_reset = 2131230959;
    public static final int new_lockhome_tag = 2131230960;
    public static final int ll_snsapp_noti = 2131230961;
    public static final int new_snsappnoti_text = 2131230962;
    public static final int new_snsappnoti_tag = 2131230963;
    public static final int ll_bgwallpaper = 2131230964;
    public static final int touch_to_lock_layout = 2131230965;
    public static final int onetouchswitch = 2131230966;
    public static final int shake_to_lock_layout = 2131230967;
    public static final int shakeswitch = 2131230968;
    public static final int about = 2131230969;
    public static final int volume_low = 2131230970;
    public static final int volumn_seekbar = 2131230971;
    public static final int volume_high = 2131230972;
    public static final int music_back_button = 2131230973;
    public static final int music_player_list = 2131230974;
    public static final int music_player_item_icon = 2131230975;
    public static final int music_player_item_name = 2131230976;
    public static final int music_player_item_selected = 2131230977;
    public static final int notifi_app_item_icon = 2131230978;
    public static final int notifi_app_item_selected = 2131230979;
    public static final int notifi_app_item_name = 2131230980;
    public static final int title_layout = 2131230981;
    public static final int notifi_back_button = 2131230982;
    public static final int notifi_app_list = 2131230983;
    public static final int notify_bottom_layout = 2131230984;
    public static final int cancle_button = 2131230985;
    public static final int confirm_button = 2131230986;
    public static final int notifi_all_app_selected = 2131230987;
    public static final int content = 2131230988;
    public static final int title_container = 2131230989;
    public static final int enter_password_label = 2131230990;
    public static final int pin_step_container = 2131230991;
    /**
     * passwd_input_1 to passwd_input_4 are 2131230992 to 2131230995, consecutive in the same order
     * as their names.
     */
    public static final int passwd_input_1 = 2131230992;
    public static final int passwd_input_2 = 2131230993;
    public static final int passwd_input_3 = 2131230994;
    public static final int passwd_input_4 = 2131230995;
    public static final int pin_btn_container = 2131230996;
    /**
     * passwd_num_1 to passwd_num_9 run from 2131230997 to 2131231005, but passwd_num_0 is
     * 2131231007, after emergencyCall (2131231006). Arithmetic from passwd_num_1 fails:
     * passwd_num_1 - 1 gives 2131230996, which is pin_btn_container, and passwd_num_1 + 9 gives
     * emergencyCall.
     */
    public static final int passwd_num_1 = 2131230997;
    public static final int passwd_num_2 = 2131230998;
    public static final int passwd_num_3 = 2131230999;
    public static final int passwd_num_4 = 2131231000;
    public static final int passwd_num_5 = 2131231001;
    public static final int passwd_num_6 = 2131231002;
    public static final int passwd_num_7 = 2131231003;
    public static final int passwd_num_8 = 2131231004;
    public static final int passwd_num_9 = 2131231005;
    public static final int emergencyCall = 2131231006;
    public static final int passwd_num_0 = 2131231007;
    public static final int passwd_num_del = 2131231008;
    public static final int resolver_icon = 2131231009;
    public static final int resolver_title = 2131231010;
    public static final int divider = 2131231011;
    public static final int iOS7_title_bar = 2131231012;
    public static final int title_back_icon = 2131231013;
    public static final int title_showsnsapp_text = 2131231014;
    public static final int music_time_container = 2131231015;
    public static final int time_container = 2131231016;
    public static final int time = 2131231017;
    /**
     * date is 2131231019 and am_pm is 2131231018, the reverse of their declaration order; time
     * (2131231017) is below both.
     */
    public static final int date = 2131231019;
    public static final int am_pm = 2131231018;
    public static final int music_controller = 2131231020;
    public static final int notification_container = 2131231021;
    public static final int slideToUnlock = 2131231022;
    public static final int camera = 2131231023;
    /**
     * cc_music_layout through cc_music_setting take 2131231024 to 2131231035 with no gaps. The run
     * includes cc_duration_progress and cc_duration_remain, although those two names lack the
     * music part.
     */
    public static final int cc_music_layout = 2131231024;
    public static final int cc_music_music_name = 2131231025;
    public static final int cc_music_rewind = 2131231026;
    public static final int cc_music_play = 2131231027;
    public static final int cc_music_forward = 2131231028;
    public static final int cc_music_layout_progress = 2131231029;
    public static final int cc_duration_progress = 2131231030;
    public static final int cc_music_play_progress = 2131231031;
    public static final int cc_duration_remain = 2131231032;
    public static final int cc_music_icon = 2131231033;
    public static final int cc_music_player_name = 2131231034;
    public static final int cc_music_setting = 2131231035;
    public static final int folderView = 2131231038;
    public static final int folderScrollContainer = 2131231039;
    public static final int folderScrollView = 2131231040;
    /**
     * vertical_scroll_show_searchbar_container (2131231037) falls numerically between mainView
     * (2131231036) and folderView (2131231038), but it is declared after folderScrollView.
     */
    public static final int vertical_scroll_show_searchbar_container = 2131231037;
    public static final int folderTitleView = 2131231042;
    public static final int menu_item_layout = 2131231043;
    public static final int item_prompt = 2131231044;
    public static final int text1 = 2131231045;
    public static final int text2 = 2131231046;
    public static final int text3 = 2131231047;
    public static final int text4 = 2131231048;
    public static final int text5 = 2131231049;
    public static final int searchbar_layout = 2131231050;
    public static final int preview = 2131231051;
    public static final int pull_refresh_grid = 2131231052;
    public static final int pull_to_refresh_text = 2131231053;
    public static final int pull_to_refresh_progress = 2131231054;
    public static final int pull_to_refresh_image = 2131231055;
    public static final int pull_to_refresh_update_time = 2131231056;
    /**
     * safety_lock_one to safety_lock_five are 2131231057 to 2131231061. Together with text1 to
     * text5 (2131231045 to 2131231049) and btn_1 to btn_6 (2131231077 to 2131231082), these are
     * runs where names and values rise together.
     */
    public static final int safety_lock_one = 2131231057;
    public static final int safety_lock_two = 2131231058;
    public static final int safety_lock_three = 2131231059;
    public static final int safety_lock_four = 2131231060;
    public static final int safety_lock_five = 2131231061;
    public static final int search_bar_cancel = 2131231062;
    public static final int search_bar_edit = 2131231063;
    public static final int search_bar_clear = 2131231064;
    public static final int service_gridview = 2131231065;
    public static final int touchable_gravity_item_layout = 2131231066;
    public static final int viewpager = 2131231067;
    public static final int point_layout = 2131231068;
    public static final int guide_image_bg = 2131231069;
    public static final int guide_image = 2131231070;
    public static final int skip_guide = 2131231071;
    public static final int close_guide = 2131231072;
    public static final int btn_1 = 2131231077;
    public static final int btn_2 = 2131231078;
    public static final int btn_3 = 2131231079;
    public static final int btn_4 = 2131231080;
    public static final int btn_5 = 2131231081;
    public static final int btn_6 = 2131231082;
    public static final int umeng_common_icon_view = 2131231083;
    public static final int umeng_common_notification_controller = 2131231084;
    public static final int umeng_common_rich_notification_continue = 2131231085;
    public static final int umeng_common_rich_notification_cancel = 2131231086;
    public static final int umeng_common_notification = 2131231087;
    public static final int umeng_common_title = 2131231088;
    public static final int umeng_common_progress_text = 2131231089;
    public static final int umeng_common_progress_bar = 2131231090;
    public static final int umeng_fb_contact_header = 2131231091;
    public static final int umeng_fb_back = 2131231092;
    public static final int umeng_fb_save = 2131231093;
    public static final int umeng_fb_contact_info = 2131231094;
    public static final int umeng_fb_contact_update_at = 2131231095;
    public static final int umeng_fb_conversation_header = 2131231096;
    public static final int umeng_fb_conversation_contact_entry = 2131231097;
    public static final int umeng_fb_conversation_list_wrapper = 2131231098;
    public static final int umeng_fb_reply_list = 2131231099;
    public static final int umeng_fb_reply_content_wrapper = 2131231100;
    public static final int umeng_fb_send = 2131231101;
    public static final int umeng_fb_reply_content = 2131231102;
    public static final int umeng_fb_conversation_umeng_logo = 2131231103;
    public static final int umeng_fb_list_reply_header = 2131231104;
    public static final int umeng_fb_reply_date = 2131231105;
    public static final int umeng_update_wifi_indicator = 2131231106;
    public static final int umeng_update_id_close = 2131231107;
    public static final int umeng_update_content = 2131231108;
    public static final int umeng_update_id_check = 2131231109;
    /**
     * umeng_update_id_cancel (2131231111) is declared before umeng_update_id_ok (2131231110), so
     * this pair is also out of value order; umeng_update_id_ignore then continues at 2131231112.
     */
    public static final int umeng_update_id_cancel = 2131231111;
    public static final int umeng_update_id_ok = 2131231110;
    public static final int umeng_update_id_ignore = 2131231112;
    /**
     * default_wallpaper through menu_gridview take 2131231113 to 2131231118. menu_gridview is the
     * highest value in the class, closing the range that horizontal opens at 2131230720.
     */
    public static final int default_wallpaper = 2131231113;
    public static final int set_ls = 2131231114;
    public static final int set_hs = 2131231115;
    public static final int set_both = 2131231116;
    public static final int menu_layout = 2131231117;
    public static final int menu_gridview = 2131231118;
}
