/**
 * Runnable that calls halt on the owner of the deferred action.
 */
class HaltTask implements Runnable {
    final DeferredDialogAction6 target;

    HaltTask(DeferredDialogAction6 target) {this.target = target;}

    @Override
    public void run() {
        DeferredDialogAction6.getOwner(target).halt();
    }
}
