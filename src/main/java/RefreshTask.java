/**
 * Runnable that calls updateStatusBar on the owner that DeferredDialogAction12.getOwner returns
 * for its target.
 */
class RefreshTask implements Runnable {
    final DeferredDialogAction12 target;
    RefreshTask(DeferredDialogAction12 t) { target = t; return; }
    @Override
    public void run() { DeferredDialogAction12.getOwner(target).updateStatusBar(); }
}
