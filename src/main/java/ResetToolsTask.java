class ResetToolsTask implements Runnable {
    final DeferredDialogAction17 target;
    ResetToolsTask(DeferredDialogAction17 t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.callResetTools(DeferredDialogAction17.getOwner(target)); }
}
