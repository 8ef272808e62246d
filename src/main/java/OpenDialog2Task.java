/**
 * Runnable that, when run, calls openDialog2 on the owner DeferredDialogAction2.getOwner returns
 * for its target.
 */
class OpenDialog2Task implements Runnable {
    final DeferredDialogAction2 target;
    OpenDialog2Task(DeferredDialogAction2 t) { target = t; return; }
    @Override
    public void run() { DeferredDialogAction2.getOwner(target).openDialog2(); }
}
