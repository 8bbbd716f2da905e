/*
 * Holds int constants for the strings used by the effects and their settings screens. Every field
 * is static final with a constant value, so Java copies each value into referencing code at
 * compile time, and a changed value reaches callers only after they are recompiled. Groups follow
 * the effects: names, then style and speed choices, then the keys for each setting.
 */
package weldator.lwp;

public final class R$string {
    public static final int app_name = 2131558436;

	/**
	 * One display name per effect, eight in all. Each effect here also has a livepaper_laber entry
	 * below.
	 */
	public static final int skyrocket_name = 2131558759;
	public static final int shell_name = 2131558757;
	public static final int euphoria_name = 2131558523;
	public static final int hyperspace_name = 2131558591;
	public static final int fireflies_name = 2131558554;
	public static final int plasma_name = 2131558717;
	public static final int flurry_name = 2131558563;
	public static final int solarwind_name = 2131558777;

	/**
	 * Seven labels for solarwind style choices.
	 */
	public static final int solarwind_style_customized = 2131558792;
	public static final int solarwind_style_classic = 2131558790;
	public static final int solarwind_style_space = 2131558796;
	public static final int solarwind_style_undertow = 2131558799;
	public static final int solarwind_style_cosmic = 2131558791;
	public static final int solarwind_style_jiggly = 2131558794;
	public static final int solarwind_style_pritic = 2131558795;
	/**
	 * Nine euphoria style labels, followed by four speed labels from very_fast to slow.
	 */
	public static final int euphoria_style_Regular = 2131558539;
	public static final int euphoria_style_Nowhere = 2131558538;
	public static final int euphoria_style_Badmath = 2131558532;
	public static final int euphoria_style_Echo = 2131558534;
	public static final int euphoria_style_Kaleidoscope = 2131558536;
	public static final int euphoria_style_Cubism = 2131558533;
	public static final int euphoria_style_Grid = 2131558535;
	public static final int euphoria_style_M_theory = 2131558537;
	public static final int euphoria_style_UHFTEM = 2131558540;
	public static final int euphoria_speed_very_fast = 2131558531;
	public static final int euphoria_speed_fast = 2131558526;
	public static final int euphoria_speed_medium = 2131558527;
	public static final int euphoria_speed_slow = 2131558528;

	/**
	 * Heading key for the basic solarwind settings group; the advance group has its own key at
	 * solarwind_advance_preference.
	 */
	public static final int solarwind_basic_preference = 2131558765;

	/**
	 * From here, solarwind settings come as title, sumary and dlg_title triples. The advance
	 * toggle and matrix break that pattern.
	 */
	public static final int solarwind_style_title = 2131558798;
	public static final int solarwind_style_sumary = 2131558797;
	public static final int solarwind_style_dlg_title = 2131558793;

	public static final int solarwind_emitters_title = 2131558771;
	public static final int solarwind_emitters_sumary = 2131558770;
	public static final int solarwind_emitters_dlg_title = 2131558769;

	public static final int solarwind_emitterspeed_title = 2131558774;
	public static final int solarwind_emitterspeed_sumary = 2131558773;
	public static final int solarwind_emitterspeed_dlg_title = 2131558772;

	/**
	 * The advance toggle has one title plus separate on and off labels in place of a summary or
	 * dialog title.
	 */
	public static final int solarwind_advance_preference = 2131558763;
	public static final int solarwind_advance_title = 2131558764;
	public static final int solarwind_advance_on = 2131558762;
	public static final int solarwind_advance_off = 2131558761;

	public static final int solarwind_windspeed_title = 2131558802;
	public static final int solarwind_windspeed_sumary = 2131558801;
	public static final int solarwind_windspeed_dlg_title = 2131558800;

	public static final int solarwind_size_title = 2131558786;
	public static final int solarwind_size_sumary = 2131558785;
	public static final int solarwind_size_dlg_title = 2131558784;

	public static final int solarwind_rate_title = 2131558783;
	public static final int solarwind_rate_sumary = 2131558782;
	public static final int solarwind_rate_dlg_title = 2131558781;

	public static final int solarwind_speed_title = 2131558789;
	public static final int solarwind_speed_sumary = 2131558788;
	public static final int solarwind_speed_dlg_title = 2131558787;

	public static final int solarwind_num_title = 2131558780;
	public static final int solarwind_num_sumary = 2131558779;
	public static final int solarwind_num_dlg_title = 2131558778;

	/**
	 * Matrix has no dlg_title and spells summary in full, unlike its neighbours; references must
	 * use the name exactly as spelled.
	 */
	public static final int solarwind_matrix_title = 2131558776;
	public static final int solarwind_matrix_summary = 2131558775;

	/**
	 * Hyperspace keys start with two group headings and a tunnel toggle with on and off labels.
	 * Its other settings have title and sumary pairs without dialog titles.
	 */
	public static final int hyperspace_other_preference = 2131558592;
	public static final int hyperspace_setting_preference = 2131558595;
	public static final int hyperspace_tunnel_title = 2131558604;
	public static final int hyperspace_tunnel_on = 2131558603;
	public static final int hyperspace_tunnel_off = 2131558602;

	public static final int hyperspace_resolution_title = 2131558594;
	public static final int hyperspace_resolution_sumary = 2131558593;

	public static final int hyperspace_starscount_title = 2131558597;
	public static final int hyperspace_starscount_sumary = 2131558596;

	public static final int hyperspace_fov_title = 2131558590;
	public static final int hyperspace_fov_sumary = 2131558589;

	public static final int hyperspace_starspeed_title = 2131558599;
	public static final int hyperspace_starspeed_sumary = 2131558598;

	public static final int hyperspace_starssize_title = 2131558601;
	public static final int hyperspace_starssize_sumary = 2131558600;

	public static final int hyperspace_depth_title = 2131558588;
	public static final int hyperspace_depth_sumary = 2131558587;

	/**
	 * Fireflies keys are grouped by kind rather than by setting: four titles, then four sumary
	 * keys, then two dialog titles, one of which names no setting.
	 */
	public static final int fireflies_fly_num_title = 2131558553;
	public static final int fireflies_tail_width_title = 2131558560;
	public static final int fireflies_tail_length_title = 2131558556;

	public static final int fireflies_tail_opacity_title = 2131558558;

	public static final int fireflies_tail_width_sumary = 2131558559;
	public static final int fireflies_tail_length_sumary = 2131558555;
	public static final int fireflies_fly_num_sumary = 2131558552;

	public static final int fireflies_tail_opacity_sumary = 2131558557;

	public static final int fireflies_fly_num_dlg_title = 2131558551;
	public static final int fireflies_dlg_title = 2131558550;

	/**
	 * Plasma has three settings, zoom, speed and focus, each with a title and a sumary key.
	 */
	public static final int plasma_zoom_title = 2131558721;
	public static final int plasma_speed_title = 2131558719;
	public static final int plasma_focus_title = 2131558716;

	public static final int plasma_zoom_sumary = 2131558720;
	public static final int plasma_speed_sumary = 2131558718;
	public static final int plasma_focus_sumary = 2131558715;

	/**
	 * Euphoria speed and style each have a title, a dialog title and a summary spelled in full.
	 */
	public static final int euphoria_speed_title = 2131558530;
	public static final int euphoria_speed_dlg_title = 2131558525;
	public static final int euphoria_speed_summary = 2131558529;


	public static final int euphoria_style_title = 2131558543;
	public static final int euphoria_style_dlg_title = 2131558541;
	public static final int euphoria_style_summary = 2131558542;


	public static final int euphoria_setting_preference = 2131558524;

	/**
	 * One label per effect, eight in all, matching the eight effect names above.
	 */
	public static final int livepaper_laber_euphoria = 2131558625;
	public static final int livepaper_laber_fire_flies = 2131558626;
	public static final int livepaper_laber_flurry = 2131558627;
	public static final int livepaper_laber_hyperspace = 2131558628;
	public static final int livepaper_laber_plasma = 2131558629;
	public static final int livepaper_laber_shell = 2131558630;
	public static final int livepaper_laber_sky_rocket = 2131558631;
	public static final int livepaper_laber_solar_wind = 2131558632;

	/**
	 * Solarwind blur sits apart from the other solarwind keys but follows the same title, sumary
	 * and dlg_title pattern.
	 */
	public static final int solarwind_blur_dlg_title = 2131558766;
	public static final int solarwind_blur_title = 2131558768;
	public static final int solarwind_blur_sumary = 2131558767;

	public final static int hello_world = 2131558576;

	/**
	 * Euphoria is the only effect with a description key here.
	 */
	public static final int euphoria_wallpaper_desc = 2131558544;
}
