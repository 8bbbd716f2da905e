/*
 * Holds the single int constant for the menu named test.
 */
package weldator.lwp;

public final class R$menu {
	public static final int test = 2131689474;
}
