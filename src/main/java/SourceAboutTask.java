class SourceAboutTask implements Runnable {
    final DeferredDialogAction7 target;

    SourceAboutTask(DeferredDialogAction7 target) {this.target = target;}

    @Override
    public void run() {
        try {
            if (StringUtil.fileExists(Globals.sourceLabel)) {
                MainMenuBar.callShowAbout(DeferredDialogAction7.getOwner(target), Globals.sourceLabel);
            }
        } catch (Exception ex) {
        }
    }
}
