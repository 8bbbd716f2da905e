// Stands in for the obfuscated game engine's MoveModifier (AndEngine): moves an entity from one
// point to another over a duration. The constructor's duration was constant at every call site and
// is not passed; those modifiers take no time.
package org.andengine.c.a;

public class f {

	float duration, elapsed, fromX, toX, fromY, toY;
	boolean finished;
	/** unregister the modifier from its entity once it has finished */
	public boolean d = true;

	public f(float fromX, float toX, float fromY, float toY) {
		a(0, fromX, toX, fromY, toY);
	}

	/** reset(duration, fromX, toX, fromY, toY) */
	public void a(float duration, float fromX, float toX, float fromY, float toY) {
		this.duration = duration;
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		elapsed = 0;
		finished = false;
	}

	/** Moves the entity on by the elapsed time; true once it has finished. */
	public boolean onUpdate(float secondsElapsed, org.andengine.c.a_2 entity) {
		if (finished) {
			return true;
		}
		elapsed += secondsElapsed;
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		entity.d(fromX + (toX - fromX) * t);
		entity.e(fromY + (toY - fromY) * t);
		finished = t >= 1;
		return finished;
	}
}
