import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Esta clase muestra una ventana con la informaci&oacute;n acerca del programa.
 */
class AcercaDe extends JFrame {

	/**
	 * Content is stacked vertically by the BoxLayout set in the constructor.
	 */
	private JPanel panel = new JPanel();

	/**
	 * Construye una nueva ventana con la informaci&oacute;n acerca del programa.
	 */
	public AcercaDe() {
		// The window appears as soon as it is constructed; callers do not need to call setVisible.
		super();
		
		panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		
		JButton botonOk = new JButton(Idioma.obtenerMensaje("diatext13"));
		// The window closes when the button is activated, by mouse or keyboard.
		botonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				dispose();
			}
		});

		JEditorPane jeditor = createEditorPane();
		JScrollPane jscroll = new JScrollPane(jeditor);
		jscroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jscroll.setPreferredSize(new Dimension(550, 350));
		jscroll.setMinimumSize(new Dimension(50, 50));

		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(jscroll, BorderLayout.CENTER);
		panel.add(botonOk);
		
		// In a Y_AXIS BoxLayout this centres the button under the scroll pane.
		botonOk.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		setTitle(Idioma.obtenerMensaje("nuevo_acercaDe"));

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		getContentPane().add(panel);

		ImageIcon iconprogram = new ImageIcon(Carpeta.imagenes + "iconoVentana.png");
		setIconImage (iconprogram.getImage());

		// pack() runs after all components are added, so the 550x350 preferred size of the scroll
		// pane sets the window size.
		pack();

		setVisible(true);
	}

	/**
	 * Crea el panel de texto que carga el archivo con la informaci&oacute;n del programa en el idioma actual.<br/>
	 */
	private JEditorPane createEditorPane() {
		JEditorPane editorPane = new JEditorPane();
		editorPane.setEditable(false);
		URL aboutURL = null;
		try {
			// The file name depends on the current language, e.g. acercaDeGeoclima + language +
			// .rtf inside Carpeta.info.
			aboutURL = new URL("file:" + new File(Carpeta.info + "acercaDeGeoclima" + Idioma.getLanguage() + ".rtf").getAbsolutePath());
		} catch (Exception e) {}

		// If the URL cannot be built or the page fails to load, the pane stays empty and the
		// window still opens.
		if (aboutURL != null) {
			try {
				editorPane.setPage(aboutURL);
			} catch (IOException e) {}
		}

		return editorPane;
	}
}
