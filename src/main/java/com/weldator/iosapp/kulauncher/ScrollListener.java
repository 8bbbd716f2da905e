/*
 * Receives the new scroll x on each ScrollerRunnable frame that moves the main page view.
 */
package com.weldator.iosapp.kulauncher;

public interface ScrollListener
{

    public abstract void onScroll(int i);
}
