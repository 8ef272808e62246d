/**
 * Runnable that, when run, calls openDialog20 on the owner DeferredDialogAction20.getOwner returns
 * for its target.
 */
class OpenDialog20Task implements Runnable {
    final DeferredDialogAction20 target;
    OpenDialog20Task(DeferredDialogAction20 t) { target = t; return; }
    @Override
    public void run() { DeferredDialogAction20.getOwner(target).openDialog20(); }
}
