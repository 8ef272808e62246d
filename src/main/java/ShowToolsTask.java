/**
 * Runnable that, when run, passes the menuBar of its DeferredDialogAction16's owner to
 * MainMenuBar.invokeEditTools.
 */
class ShowToolsTask implements Runnable {
    final DeferredDialogAction16 target;
    ShowToolsTask(DeferredDialogAction16 t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.invokeEditTools(DeferredDialogAction16.getOwner(target).menuBar); }
}
