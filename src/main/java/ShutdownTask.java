/**
 * Runnable that calls exitApp on the owner of the dialog action.
 */
class ShutdownTask implements Runnable {
    final ShowDialogAction target;

    ShutdownTask(ShowDialogAction target) {this.target = target;}

    @Override
    public void run() {
        ShowDialogAction.getOwner(target).exitApp();
    }
}
