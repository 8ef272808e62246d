/**
 * Runnable that, when run, calls openDialog19 on the owner DeferredDialogAction19.getOwner returns
 * for its target.
 */
class OpenDialog19Task implements Runnable {
    final DeferredDialogAction19 target;
    OpenDialog19Task(DeferredDialogAction19 t) { target = t; return; }
    @Override
    public void run() { DeferredDialogAction19.getOwner(target).openDialog19(); }
}
