/*
 * Registered on RecommendIcon's progressAnimator: a(a_2) sets animating, while b(a_2) and a()
 * clear both animating and revealPending, which together gate the circular reveal clip in
 * drawIcon.
 */
package com.weldator.iosapp.kulauncher;

import com.e.a.b;

final class ProgressAnimatorListener implements b {

    final RecommendIcon owner;

    ProgressAnimatorListener(RecommendIcon icon) {
        owner = icon;
    }

    @Override
    public final void a(com.e.a.a_2 animation) {
        owner.animating = true;
    }

    @Override
    public final void b(com.e.a.a_2 animation) {
        owner.animating = false;
        owner.revealPending = false;
    }

    @Override
    public final void a() {
        owner.animating = false;
        owner.revealPending = false;
    }

}
