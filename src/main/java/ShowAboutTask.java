/**
 * Runnable that, when run, calls MainMenuBar.invokeShowAboutBox with its ShowAboutAction's owner
 * and Globals.sourceLabel.
 */
class ShowAboutTask implements Runnable {
    final ShowAboutAction target;
    ShowAboutTask(ShowAboutAction t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.invokeShowAboutBox(ShowAboutAction.getOwner(target), Globals.sourceLabel); }
}
