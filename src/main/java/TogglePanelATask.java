class TogglePanelATask implements Runnable {
    final DeferredDialogAction14 target;
    TogglePanelATask(DeferredDialogAction14 t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.callTogglePanelA(DeferredDialogAction14.getOwner(target)); }
}
