/**
 * Runnable that has MainMenuBar reset tools for the owner of the help action.
 */
class ResetTask implements Runnable {
    final ShowHelpAction target;

    ResetTask(ShowHelpAction target) {this.target = target;}

    @Override
    public void run() {
        MainMenuBar.invokeResetTools(ShowHelpAction.getOwner(target));
    }
}
