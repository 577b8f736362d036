import java.awt.event.WindowEvent;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Se corre en otra JVM (la salida del programa termina la JVM): abre la base dada y sale por el
 * menu Archivo -> Salir ("menu") o por la caja de cierre de la ventana ("ventana").
 */
public class SalirEnOtraJvm {
	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			gui.bas = args[0];
			gui.lanzarGeoclima();
		});
		gui g = PruebaSwing.principal();
		if (args[1].equals("menu")) PruebaSwing.presionar((JMenuItem) PruebaSwing.campo(g, "menuArchivoSalir"));
		else PruebaSwing.enEdt(() -> g.dispatchEvent(new WindowEvent(g, WindowEvent.WINDOW_CLOSING)));
		Thread.sleep(20000);
		System.exit(3);
	}
}
