import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Esta clase aplica el cambio de color en el panel que despliega
// la ventana para cambiar los colores
class ColorChooserListener implements ChangeListener {
    final gui outer;
    final JColorChooser colorChooser;

    ColorChooserListener(gui outer,JColorChooser chooser) {
        this.outer=outer;
        colorChooser = chooser;
    }
    /**
     * Runs on every colour change, so the preview icon, the scale colour and the redraw follow the
     * selection live. It needs outer.lAdd >= 2, since lAdd-2 is used as an index.
     */
    public void stateChanged(ChangeEvent e) {
        Color newColor = colorChooser.getColor();
        outer.Niv[7].setIcon(outer.getImagenNiveles(5-outer.mM.dibujador.getEscala().obtenerDiametros()[outer.lAdd-1]/2,outer.mM.dibujador.getEscala().obtenerTipo(),newColor));
        // The value passed is 0.01 above element lAdd-2 of obtenerEscala().
        outer.mM.dibujador.getEscala().setearColor(newColor, outer.mM.dibujador.getEscala().obtenerEscala()[outer.lAdd-2]+(float) 0.01);
        outer.mM.actualizar(outer.costa,outer.grilla,outer.oceano);
    }
}
