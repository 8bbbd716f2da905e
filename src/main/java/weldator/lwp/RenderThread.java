/*
 * Render loop that waits on lockManager's monitor until it has EGL, a surface holder and a nonzero
 * size, then draws frames outside the lock. The engine-side methods only set fields and call
 * notifyAll; on its next pass the loop starts or stops EGL and rebuilds the surface when the size
 * has changed.
 */
package weldator.lwp;

import android.view.SurfaceHolder;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL loop of one wallpaper engine. It holds an EGL context and surface while the wallpaper is
 * visible and has a sized surface, calls the renderer for each frame, and lets both go when the
 * wallpaper is hidden, loses its surface or is destroyed. The engine's calls and the loop meet on
 * lockManager's monitor.
 */
final class RenderThread extends Thread {

	RenderThread(GLRenderer renderer, EglConfigChooser configChooser, EglContextFactory contextFactory,
			EglWindowSurfaceFactory surfaceFactory) {
		this.renderer = renderer;
		this.configChooser = configChooser;
		this.contextFactory = contextFactory;
		this.surfaceFactory = surfaceFactory;
	}

	@Override
	public void run() {
		setName("RenderThread " + getId());
		try {
			guardedRun();
		} catch (InterruptedException e) {
		} finally {
			// Runs even when the loop ends by interrupt or exception, so the lock manager always
			// learns that the thread is gone.
			lockManager.releaseThread(this);
		}
	}

	private void guardedRun() throws InterruptedException {
		EglHelper egl = new EglHelper(configChooser, contextFactory, surfaceFactory, renderer);
		try {
			GL10 gl = null;
			while (true) {
				// True only on the pass that made a new context, so onSurfaceCreated runs once per
				// context.
				boolean created = false;
				boolean changed;
				int w, h;
				SurfaceHolder surface;
				synchronized (lockManager) {
					while (true) {
						if (exiting)
							return;
						if (hasEgl && (paused || holder == null)) {
							stopEgl(egl);
						} else if (!hasEgl && !paused && holder != null && lockManager.tryAcquire(this)) {
							egl.start();
							hasEgl = true;
							created = true;
							// A new context needs a new surface, so the size is treated as
							// changed.
							sizeChanged = true;
						}
						// Between onSurfaceCreated and the first resize, width is 0, so the loop
						// keeps waiting.
						if (hasEgl && width > 0 && height > 0)
							break;
						lockManager.wait();
					}
					// Copied under the lock so the GL calls below run without holding it.
					changed = sizeChanged;
					sizeChanged = false;
					w = width;
					h = height;
					surface = holder;
				}
				// The surface is rebuilt on every size change, before the renderer callbacks that
				// use its GL.
				if (changed)
					gl = egl.createSurface(surface);
				if (created)
					renderer.onSurfaceCreated(gl, egl.mEglConfig);
				if (changed)
					renderer.onSurfaceChanged(gl, w, h);
				renderer.onDrawFrame(gl);
				egl.swap();
			}
		} finally {
			// Frees the surface and context on any exit, including the return taken when exiting
			// is set.
			synchronized (lockManager) {
				if (hasEgl)
					stopEgl(egl);
			}
		}
	}

	// Called holding lockManager: gives up the surface and the context, and wakes the engine.
	private void stopEgl(EglHelper egl) {
		egl.destroySurface();
		egl.finish2();
		hasEgl = false;
		lockManager.clearOwner(this);
	}

	void surfaceCreated(SurfaceHolder surfaceHolder) {
		synchronized (lockManager) {
			holder = surfaceHolder;
			lockManager.notifyAll();
		}
	}

	/**
	 * Returns once the loop no longer draws on the surface.
	 */
	void surfaceDestroyed() {
		synchronized (lockManager) {
			holder = null;
			lockManager.notifyAll();
			// Waits until the loop has stopped EGL after seeing the null holder, or until the
			// thread has ended.
			while (hasEgl && !released) {
				try {
					lockManager.wait();
				} catch (InterruptedException e) {
					// Keeps the interrupt status for the caller and stops waiting.
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}

	void onWindowResize(int w, int h) {
		synchronized (lockManager) {
			width = w;
			height = h;
			sizeChanged = true;
			lockManager.notifyAll();
		}
	}

	void setPaused(boolean pause) {
		synchronized (lockManager) {
			paused = pause;
			lockManager.notifyAll();
		}
	}

	void requestExitAndWait() {
		synchronized (lockManager) {
			exiting = true;
			lockManager.notifyAll();
		}
		try {
			join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Set by lockManager when the loop has ended.
	 */
	boolean released;
	/**
	 * The thread holding the EGL surface, or null; changed only through lockManager.
	 */
	RenderThread lockOwner;

	private final ThreadLockManager lockManager = new ThreadLockManager(this, (byte) 0);
	private final GLRenderer renderer;
	private final EglConfigChooser configChooser;
	private final EglContextFactory contextFactory;
	private final EglWindowSurfaceFactory surfaceFactory;
	private SurfaceHolder holder;
	private boolean exiting;
	private boolean paused;
	private boolean hasEgl;
	private boolean sizeChanged;
	private int width;
	private int height;
}
