/**
 * Runnable that, when run, passes the menuBar of its DeferredDialogAction14's owner to
 * MainMenuBar.invokeToggleLeftPanel.
 */
class TogglePanelATask implements Runnable {
    final DeferredDialogAction14 target;
    TogglePanelATask(DeferredDialogAction14 t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.invokeToggleLeftPanel(DeferredDialogAction14.getOwner(target).menuBar); }
}
