import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

// Escucha del cierre de las ventanas de tarea

class PopupCloseListener extends MouseAdapter {
    final JFrame popup;
    final gui outer;
    PopupCloseListener(gui outer,JFrame frame) {
        this.outer=outer;
        popup = frame;
    }
    /**
     * Any mouse press closes the popup and releases its window resources.
     */
    public void mousePressed(MouseEvent evt) {
        popup.dispose();
    }
}
