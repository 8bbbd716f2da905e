/*
 * Holds the int constant for the AppTheme style.
 */
package weldator.lwp;

public final class R$style {
	public final static int  AppTheme = 2131623939;
}
