/*
 * Holds one int constant per effect image, eight in all. As static final ints, their values are
 * compiled into any code that reads them.
 */
package weldator.lwp;

public final class R$drawable {
	public final static int skyrocket= 2130837957;
	public final static int shell = 2130837948;
	public final static int euphoria_white = 2130838041;
	public final static int hyperspace = 2130837714;
	public final static int fireflies = 2130837674;
	public final static int plasma = 2130837918;
	public final static int flurry = 2130837675;
	public final static int solarwinds = 2130837958;
}
