/**
 * Runnable that calls stop on the owner of the deferred action.
 */
class StopTask implements Runnable {
    final DeferredDialogAction5 target;

    StopTask(DeferredDialogAction5 target) {this.target = target;}

    @Override
    public void run() {
        DeferredDialogAction5.getOwner(target).stop();
    }
}
