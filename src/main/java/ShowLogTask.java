/**
 * Runnable that calls showLog on the owner ShowLogAction.getOwner returns for its target.
 */
class ShowLogTask implements Runnable {
    final ShowLogAction target;
    ShowLogTask(ShowLogAction t) { target = t; return; }
    @Override
    public void run() { ShowLogAction.getOwner(target).showLog(); }
}
