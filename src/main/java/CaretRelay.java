/*
 * Forwards every caret movement to LineEditorDialog.updatePositionFor, passing the editor given at
 * construction and the caret's new dot offset.
 */
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretRelay
        implements CaretListener {

    final LineEditorDialog editor;


    CaretRelay( LineEditorDialog editor ) {
        this.editor = editor;
    }


    @Override
    public void caretUpdate( CaretEvent event ) {
        LineEditorDialog.updatePositionFor( editor, event.getDot( ) );
    }
}
