/*
 * Performs the step of a home-screen action that the controller's folderIndex selects, once its
 * animator has finished, reading the step's inputs from the controller's args array. Step 0 shifts
 * icons on a page and records an index as the launcher's pending index. Steps 1, 2, 4 and 5 set a
 * direction on the scroll-settle or page-snap task and run it, with a callback that starts the
 * same step's animation again. Step 3 moves an icon's shadow renderer through its states and ends
 * by opening or creating a folder, and any other step clears args.
 */
package com.weldator.iosapp.kulauncher;

final class ActionRunnable
  implements Runnable
{
	final HomeFolderController owner;
	final Home home;

	ActionRunnable(HomeFolderController controller, Home home)
	{
		this.owner = controller;
		this.home = home;
	}

	@Override
	public final void run() {
		// The finished animator reference is dropped before the step runs.
		this.owner.animator = null;
		int index = 0;
		int step = this.owner.folderIndex;
		switch (step) {
		case 0:
			// For step 0, args[1] and args[2] are the two Integer indices passed to pushIcons, and
			// args[2] also becomes the launcher's pending index.
			SpringBoardPage page = (SpringBoardPage)this.owner.args[0];
			index = ((Integer)this.owner.args[2]).intValue();
			page.pushIcons(((Integer)this.owner.args[1]).intValue(), index, true);
			this.owner.launcher.pendingIndex = Integer.valueOf(index);

			break;
		case 1:
		case 2:
			// Step 1 settles forward and step 2 backward, and IconMoveDelayRunnable restarts the
			// animation for the same step.
			boolean forward = step == 1;
			this.owner.scrollSettleTask.forward = forward;
			this.owner.scrollSettleTask.callback = new IconMoveDelayRunnable(this,step);
			this.owner.scrollSettleTask.run();

			break;
		case 3:
			// An AnimatedIcon shadow is first replaced by a BoundIconRenderer wrapping it, and a
			// drag starts; the work that finishes the action runs only when this step sees a
			// BoundIconRenderer that reports ready.
			AppIcon icon = (AppIcon) this.owner.args[0];
			DrawableItem shadowSource = icon.shadowSource;
			if (shadowSource != null){
				if ((icon instanceof ItemContainer)){
					ItemContainer folder = (ItemContainer)icon;
					if ((shadowSource instanceof AnimatedIcon)){
						AnimatedIcon animatedIcon = (AnimatedIcon)shadowSource;
						animatedIcon.recycle(this.owner.launcher.dockPainter);
						BoundIconRenderer boundRenderer = new BoundIconRenderer(folder, animatedIcon);
						icon.shadowSource = boundRenderer;
						boundRenderer.setCallback(new NoOpRunnable(this));
						this.owner.launcher.iconDragController.startDrag();
						this.owner.draggedIcon = folder;
					}
					else{
						if (((shadowSource instanceof BoundIconRenderer)) && (((BoundIconRenderer)shadowSource).isReady()))
						{
							this.owner.launcher.isIconRefreshPending = false;
							this.owner.launcher.iconDragController.stopDrag();
							this.owner.locked = true;
							this.owner.locked = false;
							folder.insertItem(null);
							// The folder is looked up in the dock first, and a negative index
							// falls back to its slot on the current page.
							index = this.owner.launcher.dock.indexOfIcon(folder);
							if (index >= 0) {
								this.owner.launcher.homeContext.openFolder(index, true);
							} else {
								this.owner.launcher.homeContext.openFolder(
										this.owner.launcher.getCurrentPage().indexOf(folder), false);
							}
						}
					}
				}
				else {
					// A plain icon's renderer gets FolderOpenRunnable as its callback, which
					// starts this step again with the icon as the only argument.
					if ((shadowSource instanceof AnimatedIcon)) {
						AnimatedIcon animatedIcon = (AnimatedIcon)shadowSource;
						animatedIcon.recycle(this.owner.launcher.dockPainter);
						BoundIconRenderer boundRenderer = new BoundIconRenderer(icon, animatedIcon);
						icon.shadowSource = boundRenderer;
						boundRenderer.setCallback(new FolderOpenRunnable(this,step, icon));
						this.owner.launcher.iconDragController.startDrag();
						this.owner.draggedIcon = icon;
					}
					else {
						if (((shadowSource instanceof BoundIconRenderer)) && (((BoundIconRenderer)shadowSource).isReady()))
						{
							this.owner.launcher.isIconRefreshPending = false;
							// In this branch the drag controller is checked for null and for an
							// active drag before it is stopped.
							if ((this.owner.launcher.iconDragController != null) && (this.owner.launcher.iconDragController.isDragging())) 
								this.owner.launcher.iconDragController.stopDrag();
							// locked stays true until FolderCreateRunnable clears it, after the
							// renderer has animated to 0.
							this.owner.locked = true;
							((BoundIconRenderer)shadowSource).animateTo(0, true, new FolderCreateRunnable(this,icon));

						}
					}
				}

			}

			break;
		case 4:
		case 5:
			// Step 4 snaps forward and step 5 backward, and DockMoveDelayRunnable restarts the
			// animation for the same step.
			forward = step == 4;
			this.owner.pageSnapTask.forward = forward;
			this.owner.pageSnapTask.callback = new DockMoveDelayRunnable(this, step);
			this.owner.pageSnapTask.run();
			break;
		default:
			this.owner.args = null;
			break;
		}
	}

}
