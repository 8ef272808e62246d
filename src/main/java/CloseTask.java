/**
 * Runnable that closes the owner of the given settings action when run.
 */
class CloseTask implements Runnable {
    final ShowSettingsAction target;

    CloseTask(ShowSettingsAction target) {this.target = target;}

    @Override
    public void run() {
        ShowSettingsAction.getOwner(target).close();
    }
}
