/*
 * Holds int constants for two effects' settings arrays, where each *_list entry has a matching
 * *_list_value entry.
 */
package weldator.lwp;

public final class R$array {

	public static final int solarwind_style_list = 2131165232;
	public static final int solarwind_style_list_value = 2131165233;
	public static final int euphoria_speed_list = 2131165193;
	public static final int euphoria_speed_list_value = 2131165194;
	public static final int euphoria_style_list = 2131165195;
	public static final int euphoria_style_list_value = 2131165196;

}
