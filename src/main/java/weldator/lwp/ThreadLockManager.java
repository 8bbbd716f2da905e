/*
 * Tracks which RenderThread holds one shared lock, stored in the lockOwner field of the thread
 * given at construction. tryAcquire succeeds when the lock is free or already held by the caller.
 * clearOwner gives it up, and releaseThread also marks the caller released. Each method is
 * synchronized on this manager and calls notifyAll after acting, so threads waiting on it can
 * recheck.
 */
package weldator.lwp;

final class ThreadLockManager
{

    private ThreadLockManager(RenderThread renderthread)
    {
        super();
        owner = renderthread;
    }

    /**
     * The byte argument is ignored; it only makes this package-visible constructor distinct from
     * the private one.
     */
    ThreadLockManager(RenderThread renderthread, byte unused)
    {
        this(renderthread);
    }

    public synchronized void releaseThread(RenderThread renderthread)
    {
        renderthread.released = true;
        if(owner.lockOwner == renderthread)
            owner.lockOwner = null;
        notifyAll();
    }

    public synchronized boolean tryAcquire(RenderThread renderthread)
    {
        // A repeat tryAcquire by the current holder returns true again, and no count is kept, so
        // one clearOwner frees the lock.
        if(owner.lockOwner != renderthread && owner.lockOwner != null) {
            return false;
        } else {
            owner.lockOwner = renderthread;
            notifyAll();
            return true;
        }
    }

    public synchronized void clearOwner(RenderThread renderthread)
    {
        if(owner.lockOwner == renderthread)
            owner.lockOwner = null;
        notifyAll();
    }

    final RenderThread owner;
}
