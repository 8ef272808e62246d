/**
 * Runnable that shows an about box for Globals.sourceLabel, but only when StringUtil.fileExists
 * accepts that label; any exception from the check or the call is caught and dropped.
 */
class SourceAboutTask implements Runnable {
    final DeferredDialogAction7 target;

    SourceAboutTask(DeferredDialogAction7 target) {this.target = target;}

    @Override
    public void run() {
        try {
            if (StringUtil.fileExists(Globals.sourceLabel)) {
                MainMenuBar.invokeShowAboutBox(DeferredDialogAction7.getOwner(target).menuBar, Globals.sourceLabel);
            }
        } catch (Exception ex) {
        }
    }
}
