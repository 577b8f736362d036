/*
 * Paints its icon and then draws, in white, the selection rectangle held by the owning panel's
 * listener; nothing extra is drawn when there is no rectangle or it is under 4 pixels tall.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ImageLabel extends JLabel {
	private ImagePanel p;
	
	public ImageLabel(ImageIcon imagen, ImagePanel panel) {
		super(imagen);
		p = panel;
	}
	
	public void paintComponent(Graphics g) 	{
		Graphics2D g2d = (Graphics2D) g;
		super.paintComponent(g2d);

		Rectangle rectToDraw = p.myListener.rectToDraw;
		if (rectToDraw == null) return;
		if (rectToDraw.getHeight() < 4) return;
		g2d.setColor(Color.white);
		g2d.drawRect(
				rectToDraw.x, rectToDraw.y,
				rectToDraw.width - 1, rectToDraw.height - 1);
	}

}
