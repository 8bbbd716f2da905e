/*
 * Holds two int constants for horizontal and vertical activity margins.
 */
package weldator.lwp;

public final class R$dimen {

	public final static int activity_horizontal_margin = 2131427328;
	public final static int activity_vertical_margin = 2131427329;

}
