/*
 * Shows the map image from a Dibujador inside an ImageLabel, with an ImagePanelListener on that
 * label for selections. zoom and actualizar each ask the Dibujador for a new image at some origin
 * and scale and put it on the label.
 */
import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ImagePanel extends JPanel {
	
    public Dibujador dibujador;
	public ImageIcon icon;
	public ImageLabel label;
	public float OrigenX = 0;
	public float OrigenY = 0;
	public float factor;
	public ImagePanelListener myListener; 

	/**
	 * Order matters: zoom reads myListener and dibujador, so both must exist before it is called.
	 * The label starts with a null icon until zoom sets it.
	 */
	public ImagePanel(EstadoMeses em, String base) {
		dibujador = new Dibujador(em, base);
		label = new ImageLabel(icon, this);
		myListener = new ImagePanelListener(this);
		label.addMouseListener(myListener);
		label.addMouseMotionListener(myListener);
		zoom(2, gui.costa, gui.grilla, gui.oceano);
		add(label, BorderLayout.CENTER);
	}
	
    public ImagePanelListener getImagePanelListener()
    { return myListener; }
	
	public float getOrigenX() {
		return OrigenX;
	}

	public float getOrigenY() {
		return OrigenY;
	}
	
	public Dibujador getDibujador() {
		return dibujador;
	}
	
	public void zoom(float factor, boolean costa, boolean grilla, boolean oceano)  {
		// Turns the selection's top-left pixel into the new origin: with x() = 0, FA() = 2 and
		// currentRect.x = 100, OrigenX becomes 0 + 100*100/2 = 5000. During construction
		// currentRect is still null, so the origin stays 0.
		if(myListener.currentRect != null) {
			OrigenX = dibujador.x() + 100*myListener.currentRect.x/dibujador.FA();
			OrigenY = dibujador.y() + 100*myListener.currentRect.y/dibujador.FA();
		}
		icon = dibujador.getImage(OrigenX, OrigenY, factor, costa, grilla, oceano);
		label.setIcon(icon);
		// Clears the outline so ImageLabel stops drawing the old selection over the new image.
		myListener.rectToDraw = null;
	}	
	

	public void actualizar(boolean costa, boolean grilla, boolean oceano)  {
		// Redraws at the Dibujador's current offset and scale, so only the layer flags change the
		// picture.
		OrigenX = dibujador.x();
		OrigenY = dibujador.y();
		icon = dibujador.getImage(OrigenX, OrigenY, dibujador.FA(), costa, grilla, oceano);
		label.setIcon(icon);
	}
	
	public ImageIcon getImageIcon(){
		return icon;
	}
	
	public ImageIcon getImagenParaImprimir()  {
		ImageIcon imagen = dibujador.getImagenParaImprimir(OrigenX, OrigenY, dibujador.FA(), gui.costa, gui.grilla, gui.oceano, this.getFont());
		return imagen;
	}	
}
