class ShowAboutTask implements Runnable {
    final ShowAboutAction target;
    ShowAboutTask(ShowAboutAction t) { target = t; return; }
    @Override
    public void run() { ShowAboutAction.getOwner(target).showAbout(); }
}
