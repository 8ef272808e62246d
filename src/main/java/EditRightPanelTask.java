/**
 * Runnable that, when run, passes its ShowToolsAction's owner to
 * MainMenuBar.invokeEditRightPanelSettings.
 */
class EditRightPanelTask implements Runnable {
    final ShowToolsAction target;
    EditRightPanelTask(ShowToolsAction t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.invokeEditRightPanelSettings(ShowToolsAction.getOwner(target)); }
}
