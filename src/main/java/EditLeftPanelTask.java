/**
 * Runnable that, when run, passes its ShowUpdatesAction's owner to
 * MainMenuBar.invokeEditLeftPanelSettings.
 */
class EditLeftPanelTask implements Runnable {
    final ShowUpdatesAction target;
    EditLeftPanelTask(ShowUpdatesAction t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.invokeEditLeftPanelSettings(ShowUpdatesAction.getOwner(target)); }
}
