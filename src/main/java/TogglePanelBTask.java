/**
 * Runnable that, when run, passes the menuBar of its DeferredDialogAction15's owner to
 * MainMenuBar.invokeToggleRightPanel.
 */
class TogglePanelBTask implements Runnable {
    final DeferredDialogAction15 target;
    TogglePanelBTask(DeferredDialogAction15 t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.invokeToggleRightPanel(DeferredDialogAction15.getOwner(target).menuBar); }
}
