/*
 * Maps 512 names to fixed int values, with no logic of its own: every member is a public static
 * final int constant, and other code reads them by name as keys. The values form one unbroken run
 * from 2131558400 to 2131558911 with each value used exactly once, so a value maps back to exactly
 * one name. Each initializer is a literal, which makes these compile-time constants. The Java
 * compiler copies them into every class that reads them, so changing a value here reaches a caller
 * only after that caller is recompiled, and the names can appear as switch case labels.
 */
package com.weldator.pro.kulauncher;

/**
 * The class is final and has only static members, so it carries no per-instance state. Nothing can
 * subclass it to add or shadow names, and a lookup always lands on exactly these fields.
 */
public final class R$string {
    /**
     * Dynamic holds the lowest value, and the values from here to enable_stretch rise by one per
     * field. For example, IOS7_MODEL is 2131558401, and enable_stretch is 96 above this base at
     * 2131558496. Apart from a few fields, the values rise with the names in character order, with
     * capitals before lowercase. That is why Dynamic through the UM-prefixed names come before
     * about.
     */
    public static final int Dynamic=2131558400;
    public static final int IOS7_MODEL=2131558401;
    public static final int QQ_text=2131558402;
    public static final int Safety_lock=2131558403;
    public static final int Safety_lock_des=2131558404;
    /**
     * Setting_WP and lockscreen_Setting_WP are separate fields with separate values, 2131558405
     * and 2131558650. Choosing one never selects the other.
     */
    public static final int Setting_WP=2131558405;//设置壁纸
    public static final int Stills=2131558406;
    /**
     * The fourteen UM-prefixed names occupy the consecutive values 2131558407 through 2131558420
     * only because their names sort together. Nothing in the class reserves that range, so a new
     * name sorting among them would shift the numbers.
     */
    public static final int UMAppUpdate=2131558407;
    public static final int UMBreak_Network=2131558408;
    public static final int UMDialog_InstallAPK=2131558409;
    public static final int UMGprsCondition=2131558410;
    public static final int UMIgnore=2131558411;
    public static final int UMNewVersion=2131558412;
    public static final int UMNotNow=2131558413;
    public static final int UMTargetSize=2131558414;
    public static final int UMToast_IsUpdating=2131558415;
    public static final int UMUpdateCheck=2131558416;
    public static final int UMUpdateContent=2131558417;
    public static final int UMUpdateNow=2131558418;
    public static final int UMUpdateSize=2131558419;
    public static final int UMUpdateTitle=2131558420;
    /**
     * about and about_us hold different values, 2131558421 and 2131558422, even though the
     * existing comments on both lines read the same. Code comparing against one does not match the
     * other.
     */
    public static final int about=2131558421;//关于
    public static final int about_us=2131558422;//关于
    public static final int accessibility_service_description=2131558423;//accessibility_service_description
    public static final int action_settings=2131558424;
    public static final int activiate_as_dm=2131558425;
    public static final int activiate_as_dm_read=2131558426;
    public static final int activiate_as_dm_warning=2131558427;
    public static final int add_icon_to_folder=2131558428;//add_icon_to_folder
    public static final int add_shortcut=2131558429;//add_shortcut
    public static final int advanced_settings=2131558430;//高级设置
    public static final int advertising_push=2131558431;//广告
    public static final int advertising_push_des=2131558432;
    public static final int allow_shortcut=2131558433;//allow_shortcut
    public static final int anonymous=2131558434;
    public static final int app_management=2131558435;
    public static final int app_name=2131558436;
    public static final int app_settings=2131558437;//app_settings
    public static final int appdrawer_up=2131558438;//appdrawer_up
    public static final int apps_hidden=2131558439;//隐藏应用
    public static final int apps_hidden_input_password=2131558440;
    public static final int apps_hidden_introduce=2131558441;
    public static final int apps_hidden_password_set_success=2131558442;
    public static final int apps_hidden_select_app=2131558443;
    public static final int apps_hidden_set_password=2131558444;
    public static final int back_to_launcher=2131558445;
    public static final int baidu_key=2131558446;
    public static final int base_info=2131558447;
    public static final int base_settings=2131558448;
    public static final int breathe_mode=2131558449;
    public static final int buyFull=2131558450;
    public static final int buyFullDesciption=2131558451;
    /**
     * cancel, cancle_button, lockscreen_cancel and umeng_common_action_cancel are four distinct
     * values: 2131558452, 2131558453, 2131558655 and 2131558860. Each is matched only by its own
     * name.
     */
    public static final int cancel=2131558452;
    public static final int cancle_button=2131558453;
    public static final int category_common=2131558454;
    public static final int category_life=2131558455;
    public static final int category_media=2131558456;
    public static final int category_sociality=2131558457;
    public static final int category_system=2131558458;
    public static final int change_folder_name=2131558459;
    public static final int change_icon=2131558460;
    public static final int change_title=2131558461;
    public static final int change_wallpaper=2131558462;//change_wallpaper
    public static final int check_net=2131558463;
    public static final int choose=2131558464;
    public static final int company_name_string=2131558465;
    public static final int company_name_string_padding=2131558466;
    /**
     * confrim_button is spelled as shown, and callers must use exactly that name, since Java
     * resolves fields by exact identifier.
     */
    public static final int confrim_button=2131558467;//确定
    public static final int content=2131558468;//内容
    public static final int content_description_null=2131558469;//content_description_null
    public static final int cool_recommend=2131558470;//cool_recommend
    public static final int cp_music_title_text=2131558471;//cp_music_title_text
    public static final int create_folder=2131558472;//create_folder
    public static final int creating_report_file=2131558473;//正在创建上报文件
    public static final int cs_music_playtime_default=2131558474;//cs_music_playtime_default
    public static final int current_version_str=2131558475;//current_version_str
    public static final int default_edit_state_ef=2131558476;//default_edit_state_ef
    /**
     * The five default_ fields carry identical trailing comments but hold five different values,
     * 2131558477 through 2131558481. Swapping one for another changes which entry a caller refers
     * to.
     */
    public static final int default_launcher=2131558477;//默认
    public static final int default_page_anim=2131558478;//默认
    public static final int default_scene_mode=2131558479;//默认
    public static final int default_theme=2131558480;//默认
    public static final int default_wallpaper=2131558481;//默认
    public static final int delete=2131558482;//删除
    public static final int delete_recommend_app=2131558483;//delete_recommend_app
    public static final int description=2131558484;
    public static final int desktop_page_turning_anim=2131558485;
    public static final int desktop_scene_mode=2131558486;//desktop_scene_mode
    public static final int developer=2131558487;
    public static final int durationformatlong=2131558488;
    public static final int durationformatshort=2131558489;
    public static final int edit_breathe=2131558490;
    public static final int edit_state_effect=2131558491;
    public static final int edit_tingle=2131558492;
    public static final int edit_twinkle=2131558493;
    public static final int effect=2131558494;
    public static final int emergency_call=2131558495;//emergency_call
    public static final int enable_stretch=2131558496;//enable_stretch
    /**
     * enter_passcode breaks the sequence. Its value, 2131558909, sits near the top of the run,
     * while the next field, entry_animation_bulldoze, resumes at 2131558497, one above
     * enable_stretch. Neighbouring lines therefore don't imply neighbouring values.
     */
    public static final int enter_passcode=2131558909;
    /**
     * The 18 entry_animation_ fields hold 2131558497 through 2131558514. Their suffixes parallel
     * the 17 turning_animation_ fields, but the sets differ. This group has cylinder and settings,
     * while the other has single_cylinder. A fixed offset between matching names holds only
     * through cube, which is 2131558501 here and 2131558847 there, 346 apart. For default the gap
     * is 2131558848 minus 2131558503, which is 345.
     */
    public static final int entry_animation_bulldoze=2131558497;
    public static final int entry_animation_cardstack=2131558498;
    public static final int entry_animation_chariot=2131558499;
    public static final int entry_animation_cross_flip=2131558500;
    public static final int entry_animation_cube=2131558501;
    public static final int entry_animation_cylinder=2131558502;
    public static final int entry_animation_default=2131558503;
    public static final int entry_animation_domino=2131558504;
    public static final int entry_animation_fade=2131558505;
    public static final int entry_animation_flip=2131558506;
    public static final int entry_animation_rotate=2131558507;
    public static final int entry_animation_scale=2131558508;
    public static final int entry_animation_settings=2131558509;
    public static final int entry_animation_single_random=2131558510;
    public static final int entry_animation_slice=2131558511;
    public static final int entry_animation_snake=2131558512;
    public static final int entry_animation_sphere=2131558513;
    public static final int entry_animation_windmill=2131558514;
    /**
     * The entry_edit_ values do not sit a fixed distance from the edit_ values. For breathe the
     * gap is 2131558515 minus 2131558490, which is 25. For tingle and twinkle it is 24, because
     * edit_state_effect falls between edit_breathe and edit_tingle.
     */
    public static final int entry_edit_breathe=2131558515;
    public static final int entry_edit_tingle=2131558516;
    public static final int entry_edit_twinkle=2131558517;
    /**
     * The five entry_scene_mode_ fields and the five scene_mode_ fields share the suffixes bubble,
     * null, rain, snow and star, in the same order. Each pair is exactly 219 apart; for example,
     * scene_mode_bubble 2131558737 minus entry_scene_mode_bubble 2131558518 is 219. That offset
     * lasts only while both groups keep the same members.
     */
    public static final int entry_scene_mode_bubble=2131558518;//entry_scene_mode_bubble
    public static final int entry_scene_mode_null=2131558519;//entry_scene_mode_null
    public static final int entry_scene_mode_rain=2131558520;//entry_scene_mode_rain
    public static final int entry_scene_mode_snow=2131558521;//entry_scene_mode_snow
    public static final int entry_scene_mode_star=2131558522;//entry_scene_mode_star
    /**
     * The 22 euphoria_ fields run from 2131558523 to 2131558544. Names ending in _sumary,
     * _summary, _title and _dlg_title are separate fields, so each must be referenced by its exact
     * suffix.
     */
    public static final int euphoria_name=2131558523;//euphoria_name
    public static final int euphoria_setting_preference=2131558524;//euphoria_setting_preference
    public static final int euphoria_speed_dlg_title=2131558525;//euphoria_speed_dlg_title
    public static final int euphoria_speed_fast=2131558526;//euphoria_speed_fast
    public static final int euphoria_speed_medium=2131558527;//euphoria_speed_medium
    public static final int euphoria_speed_slow=2131558528;//euphoria_speed_slow
    public static final int euphoria_speed_summary=2131558529;//euphoria_speed_summary
    public static final int euphoria_speed_title=2131558530;//euphoria_speed_title
    public static final int euphoria_speed_very_fast=2131558531;//euphoria_speed_very_fast
    public static final int euphoria_style_Badmath=2131558532;//euphoria_style_Badmath
    public static final int euphoria_style_Cubism=2131558533;//euphoria_style_Cubism
    public static final int euphoria_style_Echo=2131558534;//euphoria_style_Echo
    public static final int euphoria_style_Grid=2131558535;//euphoria_style_Grid
    public static final int euphoria_style_Kaleidoscope=2131558536;//euphoria_style_Kaleidoscope
    public static final int euphoria_style_M_theory=2131558537;//euphoria_style_M_theory
    public static final int euphoria_style_Nowhere=2131558538;//euphoria_style_Nowhere
    public static final int euphoria_style_Regular=2131558539;//euphoria_style_Regular
    public static final int euphoria_style_UHFTEM=2131558540;//euphoria_style_UHFTEM
    public static final int euphoria_style_dlg_title=2131558541;//euphoria_style_dlg_title
    public static final int euphoria_style_summary=2131558542;//euphoria_style_summary
    public static final int euphoria_style_title=2131558543;//euphoria_style_title
    public static final int euphoria_wallpaper_desc=2131558544;//euphoria_wallpaper_desc
    public static final int exit_launcher=2131558545;//exit_launcher
    public static final int experience=2131558546;//体验
    public static final int export_icons=2131558547;//export_icons
    public static final int featured=2131558548;
    public static final int feedback=2131558549;//反馈
    /**
     * The eleven fireflies_ fields run from 2131558550 to 2131558560, and several use the spelling
     * sumary. Code building these names from parts would have to reproduce that spelling exactly.
     */
    public static final int fireflies_dlg_title=2131558550;//fireflies_dlg_title
    public static final int fireflies_fly_num_dlg_title=2131558551;//fireflies_fly_num_dlg_title
    public static final int fireflies_fly_num_sumary=2131558552;//fireflies_fly_num_sumary
    public static final int fireflies_fly_num_title=2131558553;//fireflies_fly_num_title
    public static final int fireflies_name=2131558554;//fireflies_name
    public static final int fireflies_tail_length_sumary=2131558555;//fireflies_tail_length_sumary
    public static final int fireflies_tail_length_title=2131558556;//fireflies_tail_length_title
    public static final int fireflies_tail_opacity_sumary=2131558557;//fireflies_tail_opacity_sumary
    public static final int fireflies_tail_opacity_title=2131558558;//fireflies_tail_opacity_title
    public static final int fireflies_tail_width_sumary=2131558559;//fireflies_tail_width_sumary
    public static final int fireflies_tail_width_title=2131558560;//fireflies_tail_width_title
    public static final int first_text_des=2131558561;
    public static final int first_text_fun=2131558562;
    public static final int flurry_name=2131558563;
    public static final int folder=2131558564;
    public static final int game=2131558565;
    public static final int gesture_hide_app=2131558566;
    public static final int gesture_menu=2131558567;
    public static final int gesture_notification=2131558568;
    public static final int gesture_password_error_left_time=2131558569;
    public static final int gesture_password_error_length=2131558570;
    public static final int gesture_password_error_max=2131558571;
    public static final int gesture_password_error_retry_limit=2131558572;
    public static final int gesture_password_guide_creat_btn=2131558573;
    public static final int gesture_setting=2131558574;//手势设置
    public static final int gravity_effect_settings=2131558575;//gravity_effect_settings
    public static final int hello_world=2131558576;//hello_world
    public static final int hide_shadow=2131558577;//hide_shadow
    public static final int high_quality_rendering=2131558578;//high_quality_rendering
    public static final int hint_allow_shortcut=2131558579;//hint_allow_shortcut
    public static final int hint_enable_stretch=2131558580;//hint_enable_stretch
    public static final int hint_high_quality_rendering=2131558581;//hint_high_quality_rendering
    public static final int hint_use_tablet_layout=2131558582;//hint_use_tablet_layout
    public static final int home_pro_title=2131558583;
    public static final int home_title=2131558584;
    public static final int hot=2131558585;//热门
    public static final int http_text=2131558586;//http_text
    /**
     * The 18 hyperspace_ fields hold 2131558587 through 2131558604. hyperspace_tunnel_off and
     * hyperspace_tunnel_on are 2131558602 and 2131558603, one apart only through name order.
     */
    public static final int hyperspace_depth_sumary=2131558587;//hyperspace_depth_sumary
    public static final int hyperspace_depth_title=2131558588;//hyperspace_depth_title
    public static final int hyperspace_fov_sumary=2131558589;//hyperspace_fov_sumary
    public static final int hyperspace_fov_title=2131558590;//hyperspace_fov_title
    public static final int hyperspace_name=2131558591;//hyperspace_name
    public static final int hyperspace_other_preference=2131558592;//hyperspace_other_preference
    public static final int hyperspace_resolution_sumary=2131558593;//hyperspace_resolution_sumary
    public static final int hyperspace_resolution_title=2131558594;//hyperspace_resolution_title
    public static final int hyperspace_setting_preference=2131558595;//hyperspace_setting_preference
    public static final int hyperspace_starscount_sumary=2131558596;//hyperspace_starscount_sumary
    public static final int hyperspace_starscount_title=2131558597;//hyperspace_starscount_title
    public static final int hyperspace_starspeed_sumary=2131558598;//hyperspace_starspeed_sumary
    public static final int hyperspace_starspeed_title=2131558599;//hyperspace_starspeed_title
    public static final int hyperspace_starssize_sumary=2131558600;//hyperspace_starssize_sumary
    public static final int hyperspace_starssize_title=2131558601;//hyperspace_starssize_title
    public static final int hyperspace_tunnel_off=2131558602;//hyperspace_tunnel_off
    public static final int hyperspace_tunnel_on=2131558603;//hyperspace_tunnel_on
    public static final int hyperspace_tunnel_title=2131558604;//hyperspace_tunnel_title
    /**
     * iOS_Wallpaper_app_name sorts after hyperspace_tunnel_title and before icon_arrangement
     * because the capital O compares below the lowercase c.
     */
    public static final int iOS_Wallpaper_app_name=2131558605;//iOS_Wallpaper_app_name
    public static final int icon_arrangement=2131558606;//icon_arrangement
    public static final int icon_big=2131558607;//icon_big
    public static final int icon_normal=2131558608;//icon_normal
    public static final int icon_small=2131558609;//icon_small
    public static final int icon_swing_settings=2131558610;//icon_swing_settings
    public static final int iconsize=2131558611;
    public static final int icontrol_pkg1=2131558612;
    public static final int icontrol_pkg2=2131558613;
    public static final int import_icons=2131558614;//import_icons
    public static final int individuation=2131558615;//individuation
    public static final int input_password=2131558616;//input_password
    public static final int weldator_pro_mode=2131558617;
    public static final int weldator_wallpaper=2131558618;
    public static final int launcher_app_name=2131558619;
    public static final int launcher_download_url=2131558620;
    public static final int launcher_name=2131558621;
    public static final int launcher_settings=2131558622;
    public static final int let_us_download=2131558623;
    public static final int like=2131558624;
    /**
     * The eight livepaper_laber_ suffixes do not all match the matching _name fields. fire_flies
     * pairs with fireflies_name, sky_rocket with skyrocket_name, and solar_wind with
     * solarwind_name, so linking the two groups by string suffix would miss those three.
     */
    public static final int livepaper_laber_euphoria=2131558625;
    public static final int livepaper_laber_fire_flies=2131558626;
    public static final int livepaper_laber_flurry=2131558627;
    public static final int livepaper_laber_hyperspace=2131558628;
    public static final int livepaper_laber_plasma=2131558629;
    public static final int livepaper_laber_shell=2131558630;
    public static final int livepaper_laber_sky_rocket=2131558631;
    public static final int livepaper_laber_solar_wind=2131558632;
    public static final int livepapers=2131558633;
    public static final int loading=2131558634;
    public static final int local=2131558635;
    public static final int local_wallpapers=2131558636;
    /**
     * The 13 lockpattern_ fields hold 2131558637 through 2131558649. The 17 lockscreen_ fields
     * follow directly at 2131558650 through 2131558666, since lockscreen_Setting_WP sorts right
     * after lockpattern_settings_help_how_to_record.
     */
    public static final int lockpattern_confirm_button_text=2131558637;//lockpattern_confirm_button_text
    public static final int lockpattern_continue_button_text=2131558638;//lockpattern_continue_button_text
    public static final int lockpattern_need_to_confirm=2131558639;//lockpattern_need_to_confirm
    public static final int lockpattern_need_to_unlock_wrong=2131558640;//lockpattern_need_to_unlock_wrong
    public static final int lockpattern_pattern_confirmed_header=2131558641;//lockpattern_pattern_confirmed_header
    public static final int lockpattern_pattern_entered_header=2131558642;//lockpattern_pattern_entered_header
    public static final int lockpattern_pattern_forget=2131558643;//lockpattern_pattern_forget
    public static final int lockpattern_pattern_wrong_max_time=2131558644;//lockpattern_pattern_wrong_max_time
    public static final int lockpattern_recording_incorrect_too_short=2131558645;//lockpattern_recording_incorrect_too_short
    public static final int lockpattern_recording_inprogress=2131558646;//lockpattern_recording_inprogress
    public static final int lockpattern_recording_intro_header=2131558647;//lockpattern_recording_intro_header
    public static final int lockpattern_retry_button_text=2131558648;//lockpattern_retry_button_text
    public static final int lockpattern_settings_help_how_to_record=2131558649;//lockpattern_settings_help_how_to_record
    public static final int lockscreen_Setting_WP=2131558650;//lockscreen_Setting_WP
    public static final int lockscreen_access_pattern_cell_added=2131558651;//lockscreen_access_pattern_cell_added
    public static final int lockscreen_access_pattern_cleared=2131558652;//lockscreen_access_pattern_cleared
    public static final int lockscreen_access_pattern_detected=2131558653;//lockscreen_access_pattern_detected
    public static final int lockscreen_access_pattern_start=2131558654;//lockscreen_access_pattern_start
    public static final int lockscreen_cancel=2131558655;//lockscreen_cancel
    public static final int lockscreen_local_wallpapers=2131558656;//lockscreen_local_wallpapers
    public static final int lockscreen_other=2131558657;//lockscreen_other
    public static final int lockscreen_photos=2131558658;//lockscreen_photos
    public static final int lockscreen_preset=2131558659;//lockscreen_preset
    public static final int lockscreen_select_apps_to_display=2131558660;//lockscreen_select_apps_to_display
    public static final int lockscreen_set=2131558661;//lockscreen_set
    public static final int lockscreen_settings=2131558662;//lockscreen_settings
    public static final int lockscreen_str_disable_lockhomekey_prompt=2131558663;//lockscreen_str_disable_lockhomekey_prompt
    public static final int lockscreen_trans_scale=2131558664;//lockscreen_trans_scale
    public static final int lockscreen_wait=2131558665;//lockscreen_wait
    public static final int lockscreen_wallpaper_preview=2131558666;//lockscreen_wallpaper_preview
    public static final int manage_folder=2131558667;//manage_folder
    public static final int memory_clean=2131558668;//memory_clean
    public static final int menu_settings=2131558669;//menu_settings
    /**
     * The 17 message_ fields occupy 2131558670 through 2131558686, one per name, with no shared
     * values.
     */
    public static final int message_cannot_read_dir=2131558670;//message_cannot_read_dir
    public static final int message_cannot_run=2131558671;//message_cannot_run
    public static final int message_cant_be_undone=2131558672;//message_cant_be_undone
    public static final int message_confirm_remove_shortcut=2131558673;//message_confirm_remove_shortcut
    public static final int message_exporting_icons=2131558674;//message_exporting_icons
    public static final int message_failed_to_create_folder=2131558675;//message_failed_to_create_folder
    public static final int message_file_already_exists=2131558676;//message_file_already_exists
    public static final int message_icon_rearranged=2131558677;//message_icon_rearranged
    public static final int message_icons_exported=2131558678;//message_icons_exported
    public static final int message_icons_imported=2131558679;//message_icons_imported
    public static final int message_importing_icons=2131558680;//message_importing_icons
    public static final int message_input_filename=2131558681;//message_input_filename
    public static final int message_loading=2131558682;//message_loading
    public static final int message_plz_wait=2131558683;//message_plz_wait
    public static final int message_shortcut_created=2131558684;//message_shortcut_created
    public static final int message_want_to_hide=2131558685;//message_want_to_hide
    public static final int message_wrong_file=2131558686;//message_wrong_file
    public static final int misc=2131558687;//misc
    public static final int more=2131558688;//更多
    public static final int more_gestures=2131558689;//more_gestures
    public static final int more_gestures_des=2131558690;//more_gestures_des
    public static final int music_album_name=2131558691;//music_album_name
    public static final int music_player_name=2131558692;//music_player_name
    public static final int music_track_name=2131558693;//music_track_name
    public static final int mysettings=2131558694;//mysettings
    public static final int navi_box_openapp_confirm=2131558695;//navi_box_openapp_confirm
    public static final int network_not_avaliable=2131558696;//network_not_avaliable
    public static final int new_icon_mode=2131558697;//new_icon_mode
    public static final int no_data=2131558698;//no_data
    public static final int nope=2131558699;//nope
    public static final int normal_mode=2131558700;//normal_mode
    public static final int not_show_again=2131558701;//not_show_again
    public static final int not_wifi_download=2131558702;//not_wifi_download
    public static final int notification=2131558703;//notification
    public static final int notification_toggle=2131558704;//notification_toggle
    public static final int notifications_service=2131558705;//notifications_service
    public static final int notifications_title=2131558706;//notifications_title
    public static final int notify_clean=2131558707;//notify_clean
    public static final int notify_not_find_app=2131558708;//notify_not_find_app
    public static final int onelauncher_mode=2131558709;//onelauncher_mode
    public static final int open_notifications_service=2131558710;//open_notifications_service
    public static final int other=2131558711;//other
    public static final int passwordIncorrect=2131558712;//passwordIncorrect
    public static final int photos=2131558713;//photos
    public static final int pin_unlock_step=2131558714;//pin_unlock_step
    /**
     * The seven plasma_ fields hold 2131558715 through 2131558721, following the same _title and
     * _sumary pattern as the other live-wallpaper groups.
     */
    public static final int plasma_focus_sumary=2131558715;//plasma_focus_sumary
    public static final int plasma_focus_title=2131558716;//plasma_focus_title
    public static final int plasma_name=2131558717;//plasma_name
    public static final int plasma_speed_sumary=2131558718;//plasma_speed_sumary
    public static final int plasma_speed_title=2131558719;//plasma_speed_title
    public static final int plasma_zoom_sumary=2131558720;//plasma_zoom_sumary
    public static final int plasma_zoom_title=2131558721;//plasma_zoom_title
    public static final int player_selector_started=2131558722;//player_selector_started
    public static final int player_started=2131558723;//player_started
    public static final int press_to_download=2131558724;//点击下载
    public static final int pro_launcher_download_url=2131558725;
    /**
     * The five pull_to_refresh_ labels hold consecutive values 2131558726 through 2131558730.
     */
    public static final int pull_to_refresh_complete_label=2131558726;
    public static final int pull_to_refresh_pull_label=2131558727;
    public static final int pull_to_refresh_refreshing_label=2131558728;
    public static final int pull_to_refresh_release_label=2131558729;
    public static final int pull_to_refresh_tap_label=2131558730;
    public static final int rate_me=2131558731;
    public static final int rearrange_icons_by_name=2131558732;
    public static final int rendering_options=2131558733;
    public static final int report_missing_icons=2131558734;
    public static final int reset=2131558735;
    public static final int restore_hidden_apps=2131558736;
    /**
     * scene_mode_bubble through scene_mode_star, 2131558737 to 2131558741, pair one-to-one with
     * the entry_scene_mode_ fields, as traced above.
     */
    public static final int scene_mode_bubble=2131558737;
    public static final int scene_mode_null=2131558738;
    public static final int scene_mode_rain=2131558739;
    public static final int scene_mode_snow=2131558740;
    public static final int scene_mode_star=2131558741;
    public static final int search=2131558742;
    public static final int search_app=2131558743;
    public static final int search_contacts=2131558744;
    public static final int search_message=2131558745;
    public static final int search_music=2131558746;
    public static final int search_web=2131558747;
    public static final int search_wiki=2131558748;
    public static final int select_all=2131558749;
    public static final int service_null=2131558750;
    public static final int set=2131558751;//设置
    public static final int set_both=2131558752;
    public static final int set_hs=2131558753;
    public static final int set_ls=2131558754;
    public static final int settings=2131558755;//设置
    public static final int shake_to_lock=2131558756;
    public static final int shell_name=2131558757;
    public static final int size=2131558758;
    public static final int skyrocket_name=2131558759;
    public static final int slideToUnlock=2131558760;
    /**
     * The 42 solarwind_ fields span 2131558761 to 2131558802, the largest single-prefix block
     * here. Within it, _dlg_title, _sumary and _title variants of one setting are three separate
     * values.
     */
    public static final int solarwind_advance_off=2131558761;
    public static final int solarwind_advance_on=2131558762;
    public static final int solarwind_advance_preference=2131558763;
    public static final int solarwind_advance_title=2131558764;
    public static final int solarwind_basic_preference=2131558765;
    public static final int solarwind_blur_dlg_title=2131558766;
    public static final int solarwind_blur_sumary=2131558767;
    public static final int solarwind_blur_title=2131558768;
    public static final int solarwind_emitters_dlg_title=2131558769;
    public static final int solarwind_emitters_sumary=2131558770;
    public static final int solarwind_emitters_title=2131558771;
    public static final int solarwind_emitterspeed_dlg_title=2131558772;
    public static final int solarwind_emitterspeed_sumary=2131558773;
    public static final int solarwind_emitterspeed_title=2131558774;
    public static final int solarwind_matrix_summary=2131558775;
    public static final int solarwind_matrix_title=2131558776;
    public static final int solarwind_name=2131558777;
    public static final int solarwind_num_dlg_title=2131558778;
    public static final int solarwind_num_sumary=2131558779;
    public static final int solarwind_num_title=2131558780;
    public static final int solarwind_rate_dlg_title=2131558781;
    public static final int solarwind_rate_sumary=2131558782;
    public static final int solarwind_rate_title=2131558783;
    public static final int solarwind_size_dlg_title=2131558784;
    public static final int solarwind_size_sumary=2131558785;
    public static final int solarwind_size_title=2131558786;
    public static final int solarwind_speed_dlg_title=2131558787;
    public static final int solarwind_speed_sumary=2131558788;
    public static final int solarwind_speed_title=2131558789;
    public static final int solarwind_style_classic=2131558790;
    public static final int solarwind_style_cosmic=2131558791;
    public static final int solarwind_style_customized=2131558792;
    public static final int solarwind_style_dlg_title=2131558793;
    public static final int solarwind_style_jiggly=2131558794;
    public static final int solarwind_style_pritic=2131558795;
    public static final int solarwind_style_space=2131558796;
    public static final int solarwind_style_sumary=2131558797;
    public static final int solarwind_style_title=2131558798;
    public static final int solarwind_style_undertow=2131558799;
    public static final int solarwind_windspeed_dlg_title=2131558800;
    public static final int solarwind_windspeed_sumary=2131558801;
    public static final int solarwind_windspeed_title=2131558802;
    public static final int special_effects=2131558803;
    public static final int special_effects_des=2131558804;
    /**
     * The str_ fields are not contiguous. str_about through str_about_versin run 2131558805 to
     * 2131558810, str_back then jumps to 2131558910, and str_bgwallpaper resumes at 2131558811.
     */
    public static final int str_about=2131558805;
    public static final int str_about_checkupdate=2131558806;
    public static final int str_about_feedback=2131558807;
    public static final int str_about_outweb=2131558808;
    public static final int str_about_share=2131558809;
    public static final int str_about_versin=2131558810;
    /**
     * str_back takes 2131558910, one above enter_passcode, and is separated from its alphabetical
     * neighbours by about a hundred values.
     */
    public static final int str_back=2131558910;
    public static final int str_bgwallpaper=2131558811;//背景壁纸
    public static final int str_deactiviated=2131558812;
    public static final int str_double_click_show_music_widget=2131558813;
    public static final int str_enable_music_widget=2131558814;
    /**
     * str_help holds 2131558911, the highest value in the class. str_hint_update_no, on the next
     * line, continues the main run at 2131558815.
     */
    public static final int str_help=2131558911;
    public static final int str_hint_update_no=2131558815;
    public static final int str_hint_update_nowifi=2131558816;
    public static final int str_hint_update_timeout=2131558817;
    public static final int str_password=2131558818;
    public static final int str_password_confilict=2131558819;
    public static final int str_password_confirm=2131558820;
    public static final int str_password_new=2131558821;
    public static final int str_password_reset=2131558822;
    public static final int str_password_wrong=2131558823;
    public static final int str_share_content=2131558824;
    public static final int str_share_title=2131558825;
    public static final int str_showsnsapp=2131558826;
    public static final int str_startapp=2131558827;
    public static final int sys_setting=2131558828;//系统设置
    public static final int system_player_label=2131558829;
    public static final int theme=2131558830;//主题
    public static final int theme_apply=2131558831;
    public static final int theme_download=2131558832;
    public static final int theme_name=2131558833;
    public static final int theme_title=2131558834;
    public static final int title_activity_randomize=2131558835;
    public static final int title_color_black=2131558836;
    public static final int title_color_white=2131558837;
    public static final int title_name=2131558838;
    public static final int titlecolor=2131558839;
    public static final int tool=2131558840;
    public static final int touch_to_lock=2131558841;
    public static final int trans_scale=2131558842;
    public static final int turning_animation_bulldoze=2131558843;
    public static final int turning_animation_cardstack=2131558844;
    public static final int turning_animation_chariot=2131558845;
    public static final int turning_animation_cross_flip=2131558846;
    public static final int turning_animation_cube=2131558847;
    public static final int turning_animation_default=2131558848;
    public static final int turning_animation_domino=2131558849;
    public static final int turning_animation_fade=2131558850;
    public static final int turning_animation_flip=2131558851;
    public static final int turning_animation_rotate=2131558852;
    public static final int turning_animation_scale=2131558853;
    public static final int turning_animation_single_cylinder=2131558854;
    public static final int turning_animation_single_random=2131558855;
    public static final int turning_animation_slice=2131558856;
    public static final int turning_animation_snake=2131558857;
    public static final int turning_animation_sphere=2131558858;
    public static final int turning_animation_windmill=2131558859;
    /**
     * The fifteen umeng_common_ fields take 2131558860 through 2131558874, the fourteen umeng_fb_
     * fields take 2131558875 through 2131558888, and umeng_key follows at 2131558889.
     */
    public static final int umeng_common_action_cancel=2131558860;
    public static final int umeng_common_action_continue=2131558861;
    public static final int umeng_common_action_info_exist=2131558862;
    public static final int umeng_common_action_pause=2131558863;
    public static final int umeng_common_download_failed=2131558864;
    public static final int umeng_common_download_finish=2131558865;
    public static final int umeng_common_download_notification_prefix=2131558866;
    public static final int umeng_common_icon=2131558867;
    public static final int umeng_common_info_interrupt=2131558868;
    public static final int umeng_common_network_break_alert=2131558869;
    public static final int umeng_common_patch_finish=2131558870;
    public static final int umeng_common_pause_notification_prefix=2131558871;
    public static final int umeng_common_silent_download_finish=2131558872;
    public static final int umeng_common_start_download_notification=2131558873;
    public static final int umeng_common_start_patch_notification=2131558874;
    public static final int umeng_fb_back=2131558875;
    public static final int umeng_fb_contact_info=2131558876;
    public static final int umeng_fb_contact_info_hint=2131558877;
    public static final int umeng_fb_contact_title=2131558878;
    public static final int umeng_fb_contact_update_at=2131558879;
    public static final int umeng_fb_notification_content_formatter_multiple_msg=2131558880;
    public static final int umeng_fb_notification_content_formatter_single_msg=2131558881;
    public static final int umeng_fb_notification_ticker_text=2131558882;
    public static final int umeng_fb_powered_by=2131558883;
    public static final int umeng_fb_reply_content_default=2131558884;
    public static final int umeng_fb_reply_content_hint=2131558885;
    public static final int umeng_fb_reply_date_default=2131558886;
    public static final int umeng_fb_send=2131558887;
    public static final int umeng_fb_title=2131558888;
    /**
     * umeng_key, like baidu_key, holds only an int that names an entry. The text of the entry is
     * not part of this class.
     */
    public static final int umeng_key=2131558889;
    public static final int uninstall=2131558890;//卸载
    public static final int uninstall_helper=2131558891;
    public static final int uninstall_helper2=2131558892;
    public static final int unlockFeatures=2131558893;
    public static final int unset_icon=2131558894;
    public static final int update=2131558895;
    public static final int update_content=2131558896;
    public static final int update_is_doing=2131558897;
    public static final int update_only_on_wifi=2131558898;
    public static final int update_time_out=2131558899;
    public static final int use_tablet_layout=2131558900;
    public static final int version=2131558901;
    public static final int version_is_newest=2131558902;
    public static final int wallpaper_description=2131558903;
    public static final int wallpaper_preview=2131558904;
    public static final int wallpaper_settings=2131558905;
    public static final int wallpapers=2131558906;
    public static final int workspace_two_down=2131558907;
    /**
     * workspace_two_up, at 2131558908, ends the main run. The three out-of-place fields fill
     * 2131558909 through 2131558911 directly above it, so the whole class covers 512 values with
     * no gaps.
     */
    public static final int workspace_two_up=2131558908;
    /**
     * The constructor is public and empty. Every member is static, so any instance it creates
     * holds nothing, and callers read the constants through the class name.
     */
    public R$string() {
    }
}
