/**
 * Runnable that asks MainMenuBar to show help through the owner's menu bar.
 */
class ShowHelpTask implements Runnable {
    final DeferredDialogAction10 target;

    ShowHelpTask(DeferredDialogAction10 target) {this.target = target;}

    @Override
    public void run() {
        MainMenuBar.invokeShowHelp(DeferredDialogAction10.getOwner(target).menuBar);
    }
}
