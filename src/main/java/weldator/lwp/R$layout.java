/*
 * Holds the single int constant for the euphoria_main layout.
 */
package weldator.lwp;

public final class R$layout {
	public final static int euphoria_main = 2130903062;
}
