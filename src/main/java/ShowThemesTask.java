/**
 * Runnable that, when run, passes its ShowThemesAction's owner to MainMenuBar.invokeShowHelp.
 */
class ShowThemesTask implements Runnable {
    final ShowThemesAction target;
    ShowThemesTask(ShowThemesAction t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.invokeShowHelp(ShowThemesAction.getOwner(target)); }
}
