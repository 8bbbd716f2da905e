/*
 * Holds int constants for XML resources. Each of the eight effects has an entry, and euphoria,
 * fireflies, hyperspace, plasma and solarwind also have a matching *setting entry.
 */
package weldator.lwp;

public final class R$xml {

	public final static int  skyrocket = 2131034127;

	public final static int  hyperspace = 2131034117;
	public final static int  hyperspacesetting = 2131034118;
	public final static int  plasma = 2131034121;
	public final static int  plasmasetting = 2131034122;
	public final static int  solarwind = 2131034128;
	public final static int  solarwindsetting = 2131034129;
	public final static int  fireflies = 2131034114;
	public final static int  firefliessetting = 2131034115;
	public final static int  flurry = 2131034116;
	public final static int  shell = 2131034126;
	public final static int  euphoria = 2131034112;
	public final static int  euphoriasetting = 2131034113;
}
