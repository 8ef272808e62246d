/**
 * Runnable that calls showPlugins on the owner that ShowPluginsAction.getOwner returns for its
 * target.
 */
class ShowPluginsTask implements Runnable {
    final ShowPluginsAction target;
    ShowPluginsTask(ShowPluginsAction t) { target = t; return; }
    @Override
    public void run() { ShowPluginsAction.getOwner(target).showPlugins(); }
}
