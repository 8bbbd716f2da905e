/*
 * Returns a random preset point from the TrajectoryData row selected by currentSet, shifted by
 * adjust on both axes.
 */
package com.weldator.app.ios7wallpaper;

public final class PresetTrajectory extends Trajectory {

	public PresetTrajectory(float minX, float maxX, float minY, float maxY) {
		super(minX, maxX, minY, maxY);
	}

	@Override
	public final float[] nextPosition(float adjust) {
		// The index is drawn from the length of the X row and reused for the Y row, so that Y row
		// must be at least as long.
		int i = (int) (Math.random() * TrajectoryData.pathXTable[TrajectoryData.currentSet].length);
		return new float[] { TrajectoryData.pathXTable[TrajectoryData.currentSet][i] - adjust, TrajectoryData.pathYTable[TrajectoryData.currentSet][i] - adjust };
	}
}
