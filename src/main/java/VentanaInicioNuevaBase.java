/*
 * Startup window that asks the user to pick a database file. The chooser opens at
 * Carpeta.basesdedatos when that folder exists and Carpeta.tieneArchivosGeoclima accepts it;
 * otherwise it opens at the folder that Carpeta.obtenerCarpetaBasesDeDatos derives from the
 * working directory. Approving a file stores its absolute path in gui.bas, hides the window and
 * calls gui.lanzarGeoclima, cancelling leaves the window open, and closing it exits the program.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VentanaInicioNuevaBase {
	
	/**
	 * Initializers run top to bottom, so these messages are set before the frame and widgets below
	 * read them.
	 */
	private String welcome_version = Idioma.obtenerMensaje("welcome_version");
	private String welcome = Idioma.obtenerMensaje("welcome");
	private String abrir_base = Idioma.obtenerMensaje("nuevo_firstTime");
	
	private JFrame frame = new JFrame(welcome_version);
	private JPanel panel1 = new JPanel();
	private JButton boton = new JButton(this.abrir_base);
	private JLabel textoBienvenida = new JLabel(welcome);
	/**
	 * Built once in the constructor and then reused, so the chooser keeps the folder last browsed
	 * between presses.
	 */
	private JFileChooser fc = null;
	
	private ImageIcon logo = new ImageIcon(Carpeta.imagenes+"geoclima.jpg");
	private JLabel label = new JLabel(logo);

	public VentanaInicioNuevaBase(){
		File file2 = new File(Carpeta.basesdedatos);
		if(!(file2.exists() && Carpeta.tieneArchivosGeoclima(file2))){
			// Resolves "gui.java" against the working directory only to get that directory; the
			// file need not exist.
			file2 = new File("gui.java").getAbsoluteFile().getParentFile();
			file2 = Carpeta.obtenerCarpetaBasesDeDatos(file2, file2);
		}
		fc = new JFileChooser(file2);
		fc.addChoosableFileFilter(new Carpeta.Filtro());
		
		panel1.add(label);
		panel1.add(textoBienvenida);
		panel1.add(boton);
		
		label.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		textoBienvenida.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		boton.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		panel1.setMinimumSize(new Dimension(400, 300));
		// Setting the layout after the adds still works, because BoxLayout arranges whatever
		// children the panel holds when layout runs.
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
		frame.getContentPane().add(panel1, BorderLayout.CENTER );
		
		boton.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent evt){
				buscarBase();
			}
		});
		frame.addWindowListener(
				new WindowAdapter(){
					public void windowClosing(WindowEvent evt) {
						System.exit(0);
					}
				}
		);
		frame.setLocation(gui.ambiente_grafico.getCenterPoint().x-150,
				gui.ambiente_grafico.getCenterPoint().y-200);
		frame.setIconImage(new ImageIcon(Carpeta.imagenes+"iconoVentana.png").getImage());
		frame.pack();
		frame.setVisible(true);
		frame.toFront();
	}
	
	public void buscarBase(){
		int returnVal = fc.showOpenDialog(frame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			gui.bas = fc.getSelectedFile().getAbsolutePath();
			frame.setVisible(false);
			gui.lanzarGeoclima();
		}
	}
}
