/*
 * Update listener on the progress animator: copies the Float from f() into clipFraction, which
 * scales the reveal circle, then redraws the host page.
 */
package com.weldator.iosapp.kulauncher;

final class ProgressUpdateListener implements com.e.a.at {

    final RecommendIcon owner2;

    ProgressUpdateListener(RecommendIcon icon) {
        owner2 = icon;
    }

    @Override
    public final void a(com.e.a.am animator) {
        owner2.clipFraction = ((Float) animator.f()).floatValue();
        owner2.refreshHostPage();
    }
}
