/**
 * Runnable that passes the action's owner to MainMenuBar.callLoadSession to load a session.
 */
class LoadSessionTask implements Runnable {
    final DeferredDialogAction3 target;

    LoadSessionTask(DeferredDialogAction3 target) {this.target = target;}

    @Override
    public void run() {
        MainMenuBar.callLoadSession(DeferredDialogAction3.getOwner(target));
    }
}
