/*
 * Returns points at a random angle around (400, 400), with the radius drawn from one of two fixed
 * tables, so rings with more entries come up more often.
 */
package com.weldator.app.ios7wallpaper;

public final class LookupTrajectory extends Trajectory {

	private final int[] radiiLarge;

	private final int[] radiiSmall;
	/**
	 * tableIndex picks the row and must be 0 (small) or 1 (large); any other value makes
	 * nextPosition throw ArrayIndexOutOfBoundsException.
	 */
	private final int[][] radiiTables;
	private int tableIndex;

	public LookupTrajectory(float minX, float maxX, float minY, float maxY, int tableIndex) {
		super(minX, maxX, minY, maxY);
		// Holds 31 entries: radius 0 once, 40 ten times and 80 twenty times, so the odds are 1/31,
		// 10/31 and 20/31.
		this.radiiSmall = new int[] { 0, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40,
				80, 80, 80, 80, 80, 80, 80, 80, 80, 80,
				80, 80, 80, 80, 80, 80, 80, 80, 80, 80 };
		// Holds 61 entries, adding thirty 120s, so the outer ring is chosen about half the time
		// (30/61).
		this.radiiLarge = new int[] { 0, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40,
				80, 80, 80, 80, 80, 80, 80, 80, 80, 80,
				80, 80, 80, 80, 80, 80, 80, 80, 80, 80,
				120, 120, 120, 120, 120, 120, 120, 120, 120, 120,
				120, 120, 120, 120, 120, 120, 120, 120, 120, 120,
				120, 120, 120, 120, 120, 120, 120, 120, 120, 120 };
		this.radiiTables = new int[][] { this.radiiSmall, this.radiiLarge };
		this.tableIndex = tableIndex;
	}

	@Override
	public final float[] nextPosition(float adjust) {
		double theta;
		int index;
		double radius;
		theta = Math.PI * (2.0D * Math.random());
		index = (int) (Math.random() * this.radiiTables[this.tableIndex].length);
		radius = this.radiiTables[this.tableIndex][index];
		return new float[] { (float) radius * (float) Math.cos(theta) + 400 - adjust, (float) Math.sin(theta) * (float) radius + 400 - adjust };
	}

}
