/**
 * Runnable that calls showKeys on the owner ShowKeysAction.getOwner returns for its target.
 */
class ShowKeysTask implements Runnable {
    final ShowKeysAction target;
    ShowKeysTask(ShowKeysAction t) { target = t; return; }
    @Override
    public void run() { ShowKeysAction.getOwner(target).showKeys(); }
}
