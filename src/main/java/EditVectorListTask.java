/**
 * Runnable that, when run, passes its ShowPrefsAction's owner to MainMenuBar.invokeEditVectorList.
 */
class EditVectorListTask implements Runnable {
    final ShowPrefsAction target;
    EditVectorListTask(ShowPrefsAction t) { target = t; return; }
    @Override
    public void run() { MainMenuBar.invokeEditVectorList(ShowPrefsAction.getOwner(target)); }
}
