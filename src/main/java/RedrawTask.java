/**
 * Runnable that repaints the owner that DeferredDialogAction13.getOwner returns for its target.
 */
class RedrawTask implements Runnable {
    final DeferredDialogAction13 target;
    RedrawTask(DeferredDialogAction13 t) { target = t; return; }
    @Override
    public void run() { DeferredDialogAction13.getOwner(target).repaint(); }
}
