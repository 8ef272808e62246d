/**
 * Runnable that, when run, calls openDialog18 on the owner DeferredDialogAction18.getOwner returns
 * for its target.
 */
class OpenDialog18Task implements Runnable {
    final DeferredDialogAction18 target;
    OpenDialog18Task(DeferredDialogAction18 t) { target = t; return; }
    @Override
    public void run() { DeferredDialogAction18.getOwner(target).openDialog18(); }
}
