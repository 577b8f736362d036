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
     * selection live. It needs outer.numeroNiveles >= 2, since numeroNiveles-2 is used as an index.
     */
    public void stateChanged(ChangeEvent e) {
        Color newColor = colorChooser.getColor();
        outer.labelsNiveles[7].setIcon(outer.iconoEscala(5-outer.getImagePanel().dibujador.getEscala().obtenerDiametros()[outer.numeroNiveles-1]/2,outer.getImagePanel().dibujador.getEscala().obtenerTipo(),newColor));
        // The value passed is 0.01 above element numeroNiveles-2 of obtenerEscala().
        outer.getImagePanel().dibujador.getEscala().setearColor(newColor, outer.getImagePanel().dibujador.getEscala().obtenerEscala()[outer.numeroNiveles-2]+(float) 0.01);
        outer.getImagePanel().actualizar(outer.costa,outer.grilla,outer.oceano);
    }
}
