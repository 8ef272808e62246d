/**
 * Runnable that calls showChangelog on the owner that ShowChangelogAction.getOwner returns for its
 * target.
 */
class ShowChangelogTask implements Runnable {
    final ShowChangelogAction target;
    ShowChangelogTask(ShowChangelogAction t) { target = t; return; }
    @Override
    public void run() { ShowChangelogAction.getOwner(target).showChangelog(); }
}
