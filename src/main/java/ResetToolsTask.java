/**
 * Runnable that, when run, passes the menuBar of its DeferredDialogAction17's owner to
 * MainMenuBar.invokeResetTools.
 */
class ResetToolsTask implements Runnable {
    final DeferredDialogAction17 target;
    ResetToolsTask(DeferredDialogAction17 t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.invokeResetTools(DeferredDialogAction17.getOwner(target).menuBar); }
}
