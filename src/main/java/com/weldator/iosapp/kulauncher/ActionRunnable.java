package com.weldator.iosapp.kulauncher;

/**
 * Runs the step chosen by owner.folderIndex once an animation ends; what owner.args holds depends
 * on that step.
 */
final class ActionRunnable
  implements Runnable
{
	final HomeFolderController owner;
	final Home home;

	ActionRunnable(HomeFolderController paramHomeFolderController, Home home)
	{
		this.owner = paramHomeFolderController;
		this.home = home;
	}

	@Override
	public final void run() {
		// The animator is cleared first, so a step may start a new one.
		this.owner.animator = null;
		int k = 0;
		int m = this.owner.folderIndex;
		switch (m) {
		case 0:
			// Step 0: args hold {page, from, to}. Icons are pushed and "to" becomes the pending
			// index.
			SpringBoardPage localSpringBoardPage = (SpringBoardPage)this.owner.args[0];
			k = ((Integer)this.owner.args[2]).intValue();
			localSpringBoardPage.pushIcons(((Integer)this.owner.args[1]).intValue(), k, true);
			this.owner.launcher.pendingIndex = Integer.valueOf(k);

			break;
		case 1:
		case 2:
			// Step 1 enables the drag listener, step 2 disables it; both re-enter startAnimation
			// with the same step when the listener finishes.
			boolean bool = m == 1;
			this.owner.scrollSettleTask.forward = bool;
			this.owner.scrollSettleTask.callback = new IconMoveDelayRunnable(this,m);
			this.owner.scrollSettleTask.run();

			break;
		case 3:
			// Step 3 runs in two passes. First an AnimatedIcon is swapped for a BoundIconRenderer
			// and a drag starts. A later pass with a ready renderer opens the folder or builds a
			// new one.
			AppIcon localAppIcon = (AppIcon) this.owner.args[0];
			DrawableItem localDrawableItem = localAppIcon.shadowSource;
			if (localDrawableItem != null){
				if ((localAppIcon instanceof ItemContainer)){
					ItemContainer localItemContainer = (ItemContainer)localAppIcon;
					if ((localDrawableItem instanceof AnimatedIcon)){
						AnimatedIcon localAnimatedIcon = (AnimatedIcon)localDrawableItem;
						localAnimatedIcon.recycle(this.owner.launcher.dockPainter);
						BoundIconRenderer local1 = new BoundIconRenderer(localItemContainer, localAnimatedIcon);
						localAppIcon.shadowSource = local1;
						local1.setCallback(new NoOpRunnable(this));
						this.owner.launcher.iconDragController.startDrag();
						this.owner.draggedIcon = localItemContainer;
					}
					else{
						if (((localDrawableItem instanceof BoundIconRenderer)) && (((BoundIconRenderer)localDrawableItem).isReady()))
						{
							this.owner.launcher.isIconRefreshPending = false;
							this.owner.launcher.iconDragController.stopDrag();
							this.owner.locked = true;
							this.owner.locked = false;
							localItemContainer.insertItem(null);
							// A folder not found in the dock is opened by its index on the current
							// page.
							k = this.owner.launcher.dock.indexOfIcon(localItemContainer);
							if (k >= 0) {
								this.owner.launcher.homeContext.openFolder(k, true);
							} else {
								this.owner.launcher.homeContext.openFolder(
										this.owner.launcher.getCurrentPage().indexOf(localItemContainer), false);
							}
						}
					}
				}
				else {
					if ((localDrawableItem instanceof AnimatedIcon)) {
						AnimatedIcon localAnimatedIcon = (AnimatedIcon)localDrawableItem;
						localAnimatedIcon.recycle(this.owner.launcher.dockPainter);
						BoundIconRenderer localBoundIconRenderer = new BoundIconRenderer(localAppIcon, localAnimatedIcon);
						localAppIcon.shadowSource = localBoundIconRenderer;
						localBoundIconRenderer.setCallback(new FolderOpenRunnable(this,m, localAppIcon));
						this.owner.launcher.iconDragController.startDrag();
						this.owner.draggedIcon = localAppIcon;
					}
					else {
						if (((localDrawableItem instanceof BoundIconRenderer)) && (((BoundIconRenderer)localDrawableItem).isReady()))
						{
							this.owner.launcher.isIconRefreshPending = false;
							if ((this.owner.launcher.iconDragController != null) && (this.owner.launcher.iconDragController.isDragging())) 
								this.owner.launcher.iconDragController.stopDrag();
							// Stays locked until FolderCreateRunnable unlocks it.
							this.owner.locked = true;
							((BoundIconRenderer)localDrawableItem).animateTo(0, true, new FolderCreateRunnable(this,localAppIcon));

						}
					}
				}

			}

			break;
		case 4:
		case 5:
			// Steps 4 and 5 mirror 1 and 2 with the drop listener.
			bool = m == 4;
			this.owner.pageSnapTask.forward = bool;
			this.owner.pageSnapTask.callback = new DockMoveDelayRunnable(this, m);
			this.owner.pageSnapTask.run();
			break;
		default:
			// Any other step just drops the arguments.
			this.owner.args = null;
			break;
		}
	}

}
