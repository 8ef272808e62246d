/**
 * Runnable that calls showFeedback on the owner that ShowFeedbackAction.getOwner returns for its
 * target.
 */
class ShowFeedbackTask implements Runnable {
    final ShowFeedbackAction target;
    ShowFeedbackTask(ShowFeedbackAction t) { target = t; return; }
    @Override
    public void run() { ShowFeedbackAction.getOwner(target).showFeedback(); }
}
