import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Cierra la ventana de ayuda al pulsar un bot&oacute;n del rat&oacute;n.
 * 
 */
class CerrarAyudaAlPulsar extends MouseAdapter {

	final AcercaDe ayuda;
	
	/**
	 * Cierra la ventana de ayuda al pulsar un bot&oacute;n del rat&oacute;n.
	 * 
	 */
	CerrarAyudaAlPulsar(AcercaDe ayuda) {
		super();
		
		this.ayuda = ayuda;
	}
	
	/**
	 * Closes on press rather than on release or click, so a single press is enough.
	 */
	public void mousePressed(MouseEvent evento) {
		ayuda.dispose();
	}
}
