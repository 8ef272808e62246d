/**
 * Runnable that, when run, calls openDialog1 on the owner DeferredDialogAction1.getOwner returns
 * for its target.
 */
class OpenDialog1Task implements Runnable {
    final DeferredDialogAction1 target;
    OpenDialog1Task(DeferredDialogAction1 t) { target = t; return; }
    @Override
    public void run() { DeferredDialogAction1.getOwner(target).openDialog1(); }
}
