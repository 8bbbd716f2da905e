// Stands in for the obfuscated game engine's Entity (AndEngine): a node of the scene graph that
// keeps its position, scale, alpha, colour, visibility, children and registered move modifiers,
// and updates its modifiers and children on each frame. It draws nothing.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

	public float mX, mY;
	public float mScaleX = 1, mScaleY = 1;
	public float mAlpha = 1;
	public org.andengine.f.d.a_2 mColor;
	public boolean mVisible = true;
	public a_2 mParent;
	public final List<a_2> mChildren = new ArrayList<a_2>();
	public final List<org.andengine.c.a.f> mModifiers = new ArrayList<org.andengine.c.a.f>();
	/** scale centre x and y */
	public float ai, aj;
	/** the transformation is to be recomputed */
	public boolean ao, ap;

	public a_2() {
	}

	protected a_2(float x, float y) {
		mX = x;
		mY = y;
	}

	/** attachChild(entity) */
	public void b(a_2 child) {
		// AndEngine throws IllegalStateException when the child already has a parent; this one
		// re-parents it without a check, and attaching it twice lists it twice.
		child.mParent = this;
		mChildren.add(child);
	}

	/** setVisible(boolean) */
	public void c(boolean visible) {
		mVisible = visible;
	}

	/** isVisible() */
	public boolean f() {
		return mVisible;
	}

	/** setX(float) */
	public void d(float x) {
		mX = x;
	}

	/** setY(float) */
	public void e(float y) {
		mY = y;
	}

	/** getX() */
	public float j() {
		return mX;
	}

	/** getY() */
	public float k() {
		return mY;
	}

	/** setScale(float) */
	public void g(float scale) {
		mScaleX = scale;
		mScaleY = scale;
	}

	/** setScale(scaleX, scaleY) */
	public void a_(float scaleX, float scaleY) {
		mScaleX = scaleX;
		mScaleY = scaleY;
	}

	/** setAlpha(float) */
	public void h(float alpha) {
		mAlpha = alpha;
	}

	/** setColor(Color) */
	public void a(org.andengine.f.d.a_2 color) {
		mColor = color;
	}

	/** registerEntityModifier(modifier) */
	public void a(org.andengine.c.a.f modifier) {
		mModifiers.add(modifier);
	}

	/** One frame: the registered modifiers, then the children. */
	public void onUpdate(float secondsElapsed) {
		for (org.andengine.c.a.f modifier : new ArrayList<org.andengine.c.a.f>(mModifiers)) {
			if (modifier.onUpdate(secondsElapsed, this) && modifier.d) {
				mModifiers.remove(modifier);
			}
		}
		for (a_2 child : new ArrayList<a_2>(mChildren)) {
			child.onUpdate(secondsElapsed);
		}
	}
}
