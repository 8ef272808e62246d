/**
 * Runnable that runs MainMenuBar's save-as step through the owner's menu bar.
 */
class SaveAsTask implements Runnable {
    final DeferredDialogAction11 target;

    SaveAsTask(DeferredDialogAction11 target) {this.target = target;}

    @Override
    public void run() {
        MainMenuBar.invokeSaveFileAs(DeferredDialogAction11.getOwner(target).menuBar);
    }
}
