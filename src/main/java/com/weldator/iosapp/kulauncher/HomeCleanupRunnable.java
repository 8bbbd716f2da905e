/*
 * Releases launcher memory and resets the search UI once the Home activity is finishing. Home is
 * held weakly, so a posted instance does not keep the activity alive, and run does nothing when
 * Home is gone or not finishing. For each inner page it works out from the scroll position whether
 * the page is off screen. It then releases the page's buffers and icons, except those a background
 * draw is still using. Finally it empties the shared canvases and recyclers and clears the search
 * list and bar.
 */
package com.weldator.iosapp.kulauncher;

import java.lang.ref.WeakReference;

final class HomeCleanupRunnable implements Runnable
{
	private WeakReference homeRef;
	
    public final void run()
    {
        SpringBoardPage page;
        int i;
        Home launcher = (Home)homeRef.get();
        if(launcher != null&&launcher.isFinishing()){
        	BitmapSource bitmapsource = launcher.pageRenderer;
            // Drops the renderer's cached bitmaps and wallpaper so they can be collected.
            bitmapsource.cache = null;
            bitmapsource.frames = null;
            bitmapsource.iconCache = null;
            bitmapsource.wallpaper = null;
            i = launcher.scrollView.getScrollX();
            // Starts at 1 and stops before the last child, so the first and last children of the
            // page container are never released.
            for(int j = 1; j < launcher.pageContainer.getChildCount() - 1; j++)
            {
                page = launcher.getPage(j);
                int k = j * launcher.pageWidth;
                boolean flag1;
                // A page is off screen when it ends at or before the viewport start, or begins at
                // or after its end. With pageWidth 480 and scrollX 960, j=1 gives 960<=960, so it
                // is off screen; j=2 gives k=960, which is visible.
                if(k + launcher.pageWidth <= i || k >= i + launcher.pageWidth)
                    flag1 = true;
                else
                    flag1 = false;
                // The back buffer is kept while Application.initialized is set, or while it is
                // being drawn in the background.
                if((launcher.editingState || launcher.touchState.isJiggling() || flag1) && !Application.initialized && !page.isDrawingBackBufferInBackground())
                    page.releaseBackBuffer();
                if((launcher.editingState || !launcher.touchState.isJiggling() || flag1) && !page.isDrawingJigglingBufferInBackground())
                    page.releaseJigglingBuffers();
                if(launcher.editingState && launcher.scrollState == 4)
                    launcher.homeContext.closeFolder();
                // && binds tighter than ||, so once initialized and not jiggling, icons are
                // released even on a visible page.
                if(Application.initialized && !launcher.touchState.isJiggling() || flag1 && !page.isDrawingBackBufferInBackground() && !page.isDrawingJigglingBufferInBackground())
                    page.releaseIcons();
            }

            if(!Application.initialized)
            {
                launcher.dragCanvas.clearFree();
            }
            launcher.overlayCanvas.clearFree();
            if(!launcher.touchState.isJiggling())
                launcher.dock.bitmapRecycler.clearFree();
            // 8 is View.GONE. The search list is hidden and emptied when editing, or when scrolled
            // at least one page width.
            if(launcher.editingState || launcher.scrollView.getScrollX() >= launcher.pageWidth)
            {
                launcher.searchList.setVisibility(8);
                launcher.searchList.clear();
                launcher.searchBar.setFocusable(false);
                launcher.searchBar.setText("");
                launcher.searchBar.reset();
            }
            if(launcher.editingState)
                launcher.workspaceFrame.setBackgroundDrawable(null);
        }
            
    }

	public HomeCleanupRunnable(Home laucher) {
		super();
		this.homeRef = new WeakReference(laucher);
	}
}
