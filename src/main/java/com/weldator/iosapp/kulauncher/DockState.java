/*
 * Keeps a single edit-mode flag and pushes its changes out. reset and exit flip the flag, start or
 * stop the jiggle of every SpringBoardPage child of pageContainer, and invalidate the dock. The
 * four query methods all report this same flag under different names.
 */
package com.weldator.iosapp.kulauncher;

import com.weldator.iosapp.kulauncher.utilities.DeviceUtils;

/**
 * The edit (jiggle) state of the home screen, as the dock (DockBar.dockState) and the touch code
 * (Home.touchState) see it. reset() puts the screen into edit mode.
 */
public final class DockState {

	final Home home;
	boolean editMode;

	public DockState(Home home) {
		this.home = home;
	}

	public final boolean isEditMode() {
		return editMode;
	}

	public final boolean isActive() {
		return editMode;
	}

	public final boolean isDragMode() {
		return editMode;
	}

	public final boolean isJiggling() {
		return editMode;
	}

	/** A long press enters edit mode only from the plain home screen. */
	public final boolean canEnterEditMode() {
		// homeState 0 means no folder is open or moving, as Home.isFolderOpen reads it.
		return !editMode && home.homeState == 0;
	}

	public final boolean isAnimationEnabled() {
		return DeviceUtils.isAnimationEnabled(home);
	}

	/** Enters edit mode: the pages' icons start to jiggle and the dock redraws. */
	public final void reset() {
		// A repeated call does nothing, so the pages are never told to jiggle twice.
		if (editMode)
			return;
		editMode = true;
		for (int i = 0; i < home.pageContainer.getChildCount(); i++) {
			// The spacer children of pageContainer are not SpringBoardPage, so they are skipped.
			if (home.pageContainer.getChildAt(i) instanceof SpringBoardPage)
				((SpringBoardPage) home.pageContainer.getChildAt(i)).jiggle();
		}
		if (home.dock != null)
			home.dock.invalidate();
	}

	/** Leaves edit mode. */
	public final void exit() {
		if (!editMode)
			return;
		editMode = false;
		for (int i = 0; i < home.pageContainer.getChildCount(); i++) {
			if (home.pageContainer.getChildAt(i) instanceof SpringBoardPage)
				((SpringBoardPage) home.pageContainer.getChildAt(i)).unjiggle();
		}
		if (home.dock != null)
			home.dock.invalidate();
	}
}
