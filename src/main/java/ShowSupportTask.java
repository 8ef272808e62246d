/**
 * Runnable that calls showSupport on the owner that ShowSupportAction.getOwner returns for its
 * target.
 */
class ShowSupportTask implements Runnable {
    final ShowSupportAction target;
    ShowSupportTask(ShowSupportAction t) { target = t; return; }
    @Override
    public void run() { ShowSupportAction.getOwner(target).showSupport(); }
}
