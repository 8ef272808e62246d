/**
 * Runnable that calls showFaq on the owner ShowFaqAction.getOwner returns for its target.
 */
class ShowFaqTask implements Runnable {
    final ShowFaqAction target;
    ShowFaqTask(ShowFaqAction t) { target = t; return; }
    @Override
    public void run() { ShowFaqAction.getOwner(target).showFaq(); }
}
