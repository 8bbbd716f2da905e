/*
 * Holds int constants for four view ids: city, detial, winddir and brief.
 */
package weldator.lwp;

public final class R$id {	
	public final static int  city = 2131230857;
	public final static int  detial = 2131230859;
	public final static int  winddir = 2131230860;
	public final static int  brief = 2131230858;
}
