/*
 * Registered on RecommendIcon's scaleAnimator: a(a_2) sets scaling, and b(a_2) and a() clear it.
 * While scaling holds, drawIcon scales the paused wedge and clips the bars by scaleFactor.
 */
package com.weldator.iosapp.kulauncher;

import com.e.a.b;

final class ScaleAnimatorListener implements b {

    final RecommendIcon owner;

    ScaleAnimatorListener(RecommendIcon icon) {
        owner = icon;
    }

    @Override
    public final void a(com.e.a.a_2 animation) {
        owner.scaling = true;
    }

    @Override
    public final void b(com.e.a.a_2 animation) {
        owner.scaling = false;
    }

    @Override
    public final void a() {
        owner.scaling = false;
    }

}
