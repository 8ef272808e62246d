/**
 * Runnable that, when run, passes its ShowLicenseAction's owner to
 * MainMenuBar.invokeApplyResolutionSelection.
 */
class SyncChecksTask implements Runnable {
    final ShowLicenseAction target;
    SyncChecksTask(ShowLicenseAction t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.invokeApplyResolutionSelection(ShowLicenseAction.getOwner(target)); }
}
