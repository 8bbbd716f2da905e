/*
 * One-shot global-layout listener that finishes Home setup after the page container has been laid
 * out. It lays out the pages, sizes the drag canvas by width mode and the initialized flag, and
 * builds the dock's DrawParams. It then sets up the dock, hands those params to the icon loader
 * and starts an AppLoader. pendingPage chooses the loader mode: 0 starts mode 0, and any other
 * value starts mode 2 at that page.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final Home home;
    public int pendingPage;

    public final void onGlobalLayout()
    {
    	ViewTreeObserver viewtreeobserver = home.pageContainer.getViewTreeObserver();
        // Removes itself first, so later layout passes do not repeat this setup.
        viewtreeobserver.removeGlobalOnLayoutListener(this);
        Home.layOutPages(home);
        // In a non-wide layout with initialized set, the drag canvas is not reconfigured here at
        // all.
        if(home.layoutConfig.isWide)
        	if(Application.initialized){
        		home.dragCanvas.configure(ScreenLayout.defaultIconCount, home.layoutConfig.getDockHeight(), 
                        home.layoutConfig.getTotalHeight(), Bitmap.Config.ARGB_8888);
        	}else{
        		home.dragCanvas.configure(ScreenLayout.defaultIconCount * 2 + ScreenLayout.defaultDockCount, home.layoutConfig.getDockHeight(), 
                        home.layoutConfig.getTotalHeight(), Bitmap.Config.ARGB_8888);
        	}
        else
        if(!Application.initialized)
            home.dragCanvas.configure(3, home.layoutConfig.getGridWidth(), 
                    home.layoutConfig.getGridHeight(), Bitmap.Config.ARGB_8888);
        home.dockPainter = new DrawParams(home.overlayCanvas, home.layoutConfig, home.pageRenderer, 
                home.pageRenderer.getIconPaint(), 1);
        Home.setUpDock(home);
        // dockPainter must be built before it is handed to the icon loader.
        home.iconLoader.renderConfig = home.dockPainter;
        if(pendingPage == 0)
        {
            home.appLoader = new AppLoader(home, 0);
            home.appLoader.execute();
        } else
        {
            home.appLoader = new AppLoader(home, 2);
            home.appLoader.currentPage = pendingPage;
            home.appLoader.execute();
        }
    }

    private LayoutReadyListener(Home home1)
    {
        home = home1;
        pendingPage = 0;
    }

    LayoutReadyListener(Home home1, byte byte0)
    {
        this(home1);
    }
}
