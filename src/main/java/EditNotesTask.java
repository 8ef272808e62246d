/**
 * Runnable that asks MainMenuBar to edit annotations through the owner's menu bar.
 */
class EditNotesTask implements Runnable {
    final DeferredDialogAction4 target;

    EditNotesTask(DeferredDialogAction4 target) {this.target = target;}

    @Override
    public void run() {
        MainMenuBar.invokeEditAnnotations(DeferredDialogAction4.getOwner(target).menuBar);
    }
}
