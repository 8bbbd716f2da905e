/*
 * Update listener that reads no value and only redraws the page holding the owning RecommendIcon.
 */
package com.weldator.iosapp.kulauncher;

final class RedrawUpdateListener implements com.e.a.at {

    final RecommendIcon owner;

    RedrawUpdateListener(RecommendIcon icon) {
        owner = icon;
    }

    @Override
    public final void a(com.e.a.am animator) {
        owner.refreshHostPage();
    }

}
