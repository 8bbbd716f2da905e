/*
 * Copies the Float from the scale animator's f() into scaleFactor and redraws, so the pause glyph
 * is drawn at the new size.
 */
package com.weldator.iosapp.kulauncher;

final class ScaleUpdateListener implements com.e.a.at {

    final RecommendIcon owner;

    ScaleUpdateListener(RecommendIcon icon) {
        owner = icon;
    }

    @Override
    public final void a(com.e.a.am animator) {
        owner.scaleFactor = ((Float) animator.f()).floatValue();
        owner.refreshHostPage();
    }

}
