/*
 * Keeps one canvas's animation state: a map from objects to their registered animations, the
 * current and spare maps that the update thread swaps each pass under lock, and that thread.
 * Taking an animation out of actions queues its entry in spare, so the thread runs it on its next
 * pass.
 */
package com.weldator.ku3d.animation;

import com.weldator.ku3d.render.Canvas3D;
import com.weldator.ku3d.view.Object3D;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AnimationManager {

	public Canvas3D renderer = null;
	int interval = 16;
	public final Object lock = new Object();
	public Map current = new LinkedHashMap();
	public Map spare = new LinkedHashMap();
	public final Map actions = new LinkedHashMap();
	public final UpdateThread updater = new UpdateThread(this);
	
	public AnimationManager(Canvas3D r) {
		renderer = r;
	}
	
	public final void removeAction(Animation3D action) {
		if (action == null) {
			return;
		}
		boolean removed = false;
		synchronized (lock) {
			ArrayList removals = new ArrayList(actions.size());
			for (Iterator i = actions.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry) i.next();
				if (((Animation3D)e.getValue()).equals(action)) {
					spare.put(e.getKey(), e.getValue());
					ArrayList removalTarget = removals;
					Object3D obj = (Object3D) e.getKey();
					removalTarget.add(obj);
					removed = true;
				}
			}
			// Keys are removed only after the loop, so the entry-set iterator is never disturbed
			// mid-walk.
			Iterator i = removals.iterator();
			while (i.hasNext()) {
				actions.remove(i.next());
			}
		}
		if (removed) {
			updater.wake();
		}
	}
	
}
