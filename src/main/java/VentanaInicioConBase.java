/*
 * Startup window that stacks the logo, a welcome line and one button in a centered vertical
 * BoxLayout. Pressing the button hides the window and calls gui.lanzarGeoclima, and closing the
 * window ends the program with System.exit(0).
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VentanaInicioConBase {

	/**
	 * Field initializers run in textual order, so these messages must stay above the frame, button
	 * and label that read them.
	 */
	private String welcome_version = Idioma.obtenerMensaje("welcome_version");
	private String welcome = Idioma.obtenerMensaje("welcome");
	private String diatext13 = Idioma.obtenerMensaje("diatext13");
	
	private JFrame frame = new JFrame(welcome_version);
	private JPanel panel1 = new JPanel();
	private JButton boton = new JButton(diatext13);
	private JLabel textoBienvenida = new JLabel(welcome);
	
	private ImageIcon logo = new ImageIcon(Carpeta.imagenes+"geoclima.jpg");
	private JLabel label = new JLabel(logo);

	public VentanaInicioConBase(){
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
		
		panel1.add(label);
		label.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		
		panel1.add(textoBienvenida);
		textoBienvenida.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		
		panel1.add(boton);
		boton.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		
		panel1.setMinimumSize(new Dimension(200, 200));
		panel1.setPreferredSize(new Dimension(300, 370));
		frame.getContentPane().add(panel1, BorderLayout.CENTER );
		
		// This is a mouse listener, so only a mouse press acts; activating the button from the
		// keyboard fires no mouse event.
		boton.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent evt){
				ok();
			}
		});
		frame.addWindowListener(
				new WindowAdapter(){
					public void windowClosing(WindowEvent evt) {
						System.exit(0);
					}
				}
		);
		// Offsets from the screen center by about half the panel's preferred size of 300 by 370,
		// which places the window roughly in the middle.
		frame.setLocation(gui.ambiente_grafico.getCenterPoint().x-150,
				gui.ambiente_grafico.getCenterPoint().y-200);
		frame.setIconImage(new ImageIcon(Carpeta.imagenes+"iconoVentana.png").getImage());
		frame.pack();
		frame.setVisible(true);
		frame.toFront();
		
	}
	
	public void ok(){
		frame.setVisible(false);
		gui.lanzarGeoclima();
	}
}
