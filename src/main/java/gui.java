import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

public class gui extends JFrame implements ActionListener {

	/** Estado de los meses seleccionados (suma, resta, promedio o inactivo). */
	private EstadoMeses estadomeses;

    /**
	 * Punto de entrada del programa.
	 */
	public static void main(String args[]) {

		try {
            // If the system look and feel cannot be set, the default one stays in use.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception e) {}

		/* Al iniciar la aplicacion, el programa busca si existe un
		 * archivo que contiene la direccion de la base de datos utilizada en
		 * la ultima ejecucion.
		 *
		 * Si el archivo indicado existe, se abre la ventana de inicio con esa base.
		 * Si no existe, o si no hay ninguna direccion guardada, se abre la
		 * ventana de inicio para cargar una nueva base.
		 */
		 if(baseDat.exists()) {
			 BufferedReader reader = null;
			 try {
			 	reader = new BufferedReader( new FileReader(baseDat) );
			 	// Only the first line is read; cerrarVentana writes the path as that single line.
			 	bas = reader.readLine();
			 	reader.close();
			 }
			 catch( IOException x ) {
			 	// After this message bas is still null and is handled just below.
			 	JOptionPane.showMessageDialog(new Frame(), Idioma.obtenerMensaje("nuevo_error01") );
		 	 }

		 	 // A null from an empty file or a failed read becomes "0", so the File below is never
		 	 // built from null, which would throw.
		 	 if (bas==null) {
				 bas = "0";
			 }

			 File tmp1 = new File(bas);
			 if(tmp1.exists()) {
			 	new VentanaInicioConBase();
			 }
			 else {
				 new VentanaInicioNuevaBase();
		 	 }
		 }
		 else {
		 	new VentanaInicioNuevaBase();
		 }
	}


	/**
	 * Crea y muestra la ventana principal con la base actual.
	 */
	public static void lanzarGeoclima(){
		currentDirectory = new File(bas).getParentFile().getAbsolutePath();
		// Each call builds a fresh window from bas and replaces the static reference. The
		// screen-center offsets of 400 and 300 below are half of an 800 by 600 frame.
		ventanaPrincipalGeoclima = new gui(bas,currentDirectory);
		
		// Se muestra la ventana
 		ventanaPrincipalGeoclima.setLocation( (int)ambiente_grafico.getCenterPoint().getX()-400 ,(int)ambiente_grafico.getCenterPoint().getY()-300);
 		ventanaPrincipalGeoclima.setVisible(true);
	}

	/**
	 * Constructor a partir de la base dada y el directorio donde empezar la busqueda.
	 */
 	public gui (String baseInicial, String directorioActual) {
		super(Idioma.obtenerMensaje("version"));
 		setResizable(false);
 		setIconImage(iconoVentana);

		// file and currentDirectory are static; each new window overwrites them before its
		// components are built.
		file = new File(baseInicial);
		currentDirectory = directorioActual;
		
		estadomeses = new EstadoMeses();
		// This mode is provisional; initComponents sets the final mode and month 0 from the data.
		estadomeses.setModoSumaResta();
 		
		// Inicializa los componentes.
 		initComponents();
 	}

 	/**
 	 * Inicializa todos los componentes (esto es lo principal)
 	 */
	private void initComponents() {

		//Agrega un listener que previene el metodo default cuando se cierra la ventana
		addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent evt) {cerrarVentana();} });
		 jPanel1 = new JPanel();
		 jPanel2 = new JPanel();
		 // Built before the menus and month buttons, which read the data mode through
		 // jPanel3.dibujador.datos. It receives estadomeses and the path in file, so the
		 // constructor sets both first.
		 jPanel3 = new ImagePanel(estadomeses,file.getAbsolutePath());
		 jPanel4 = new JPanel();
		 jPanel5 = new JPanel();
		 jPanel6 = new JPanel();

		//Barra de menu
		barraMenu = new JMenuBar();

		//Menu archivo
		menuArchivo = new JMenu();
		menuArchivo.setText(Idioma.obtenerMensaje("m11"));
        menuArchivoAbrir = new JMenuItem();
        menuArchivoAbrir.setText(Idioma.obtenerMensaje("m12"));
        separadorMenuArchivo = new JSeparator();
        menuArchivoPhotoSave = new JMenuItem();
        menuArchivoPhotoSave.setText(Idioma.obtenerMensaje("m13"));
        menuArchivoPhotoPrint = new JMenuItem();
        menuArchivoPhotoPrint.setText(Idioma.obtenerMensaje("m14"));
		menuArchivoBuscarEstacion = new JMenuItem();
		menuArchivoBuscarEstacion.setText(Idioma.obtenerMensaje("m15"));
		separadorMenuArchivo2 = new JSeparator();
		menuArchivoSalir = new JMenuItem();
		menuArchivoSalir.setText(Idioma.obtenerMensaje("m16"));

		//Menu configuracion
		menuConfiguracion = new JMenu();
		menuConfiguracion.setText(Idioma.obtenerMensaje("m21"));
		menuRadio = new JMenu();
		menuRadio.setText(Idioma.obtenerMensaje("m22"));
		menuRadioSumaResta = new JRadioButtonMenuItem();
		menuRadioSumaResta.setText(menu221+"/"+menu222);
		separadorMenuConfiguracionRadio = new JSeparator();
		menuRadioPromedio = new JRadioButtonMenuItem();
		menuRadioPromedio.setText(menu223);
			if (jPanel3.dibujador.datos.getIfSuma()) menuRadioSumaResta.setSelected(true);
			else menuRadioPromedio.setSelected(true);

		//Menu acerca de
		menuAcercaDe = new JMenu();
		menuAcercaDe.setText(Idioma.obtenerMensaje("m31"));
		menuAcercaDeAbout = new JMenuItem();
		menuAcercaDeAbout.setText(Idioma.obtenerMensaje("m33"));

		//Agregar los listeners del menu
		menuArchivoAbrir.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {menuArchivoAbrirMousePressed(evt);}});
		menuArchivoPhotoSave.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {menuArchivoPhotoSaveMousePressed(evt);}});
		menuArchivoPhotoPrint.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {menuArchivoPhotoPrintMousePressed(evt);}});
		menuArchivoBuscarEstacion.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {menuArchivoBuscarEstacionMousePressed(evt);}});
		menuArchivoSalir.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {cerrarVentana();}});

		RadioListener myListener = new RadioListener();
		menuRadioSumaResta.addActionListener(myListener);
    	menuRadioPromedio.addActionListener(myListener);

		menuAcercaDeAbout.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {menuAcercaDeAboutMousePressed(evt);}});

		//Agregar componentes al menu archivo
		menuArchivo.add(menuArchivoAbrir);
		menuArchivo.add(separadorMenuArchivo);
		menuArchivo.add(menuArchivoPhotoSave);
		menuArchivo.add(menuArchivoPhotoPrint);
		menuArchivo.add(menuArchivoBuscarEstacion);
		menuArchivo.add(separadorMenuArchivo2);
		menuArchivo.add(menuArchivoSalir);
		barraMenu.add(menuArchivo);

		//Agregar componentes al menu confiugracion
		group = new ButtonGroup();
		group.add(menuRadioSumaResta);
		group.add(menuRadioPromedio);
		menuRadio.add(menuRadioSumaResta);
		menuRadio.add(separadorMenuConfiguracionRadio);
		menuRadio.add(menuRadioPromedio);
		menuConfiguracion.add(menuRadio);

		barraMenu.add(menuConfiguracion);

		//Agregar componentes al menu acerca de

		menuAcercaDe.add(menuAcercaDeAbout);
		barraMenu.add(menuAcercaDe);

		// Asignarle la barra de menu a la ventana
		setJMenuBar(barraMenu);

		// Iconos de los botones de mes
		noIcon=new ImageIcon(Carpeta.imagenes+"noicono.jpg");
		masIcon=new ImageIcon(Carpeta.imagenes+"mas.jpg");
		menosIcon=new ImageIcon(Carpeta.imagenes+"menos.jpg");
		promIcon=new ImageIcon(Carpeta.imagenes+"prom.png");
		// Botones de los meses

		for (int i=0; i<12; i++){
			// Message keys are zero-padded, from b01 to b12.
			if(i+1<10) 	botonMes[i] = new JToggleButton(Idioma.obtenerMensaje("b0"+(i+1)),noIcon);
			else		botonMes[i] = new JToggleButton(Idioma.obtenerMensaje("b"+(i+1)),noIcon);

			botonMes[i].setBackground(colorBotones);
			// Margen angosto para que los doce meses y el boton Anual quepan en el ancho de la ventana
			botonMes[i].setMargin(new java.awt.Insets(2,2,2,2));
			botonMes[i].setRolloverEnabled(true);

			if (jPanel3.dibujador.datos.getIfSuma()) {
				if(i==0) {
					// Month 0 starts selected, so in sum mode it shows the plus icon and offers
					// subtraction as the next step.
					botonMes[i].setSelectedIcon(masIcon);
					botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesRestar"));
				}
				else {
					botonMes[i].setSelectedIcon(noIcon);
					botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesSumar"));
				}
			}
			else {
				botonMes[i].setSelectedIcon(promIcon);
				botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesAnular"));
			}

		}
		botonMes[0].setSelected(true);

		botonAgno = new JButton(Idioma.obtenerMensaje("nuevo_botonAgno"));
		botonAgno.setSize(botonMes[0].getSize());
		botonAgno.setBackground(colorBotones);
		botonAgno.setToolTipText(Idioma.obtenerMensaje("tips00"));

		//Agregar los listeners a los botones de mes
		botonMes[0].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,0);}});
		botonMes[1].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,1);}});
		botonMes[2].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,2);}});
		botonMes[3].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,3);}});
		botonMes[4].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,4);}});
		botonMes[5].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,5);}});
		botonMes[6].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,6);}});
		botonMes[7].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,7);}});
		botonMes[8].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,8);}});
		botonMes[9].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,9);}});
		botonMes[10].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,10);}});
		botonMes[11].addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonMesMouseClicked(evt,11);}});

		// Agregar al panel 2
		for ( int i=0; i<12; i++ ) {
			jPanel2.add(botonMes[i]);
		}

		botonAgno.addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonAgnoMouseClicked(evt);}});

		// Agregar al panel 2
		jPanel2.add(botonAgno);

		//Agregar los botones del panel 5
		ImageIcon icono180 = new ImageIcon(Carpeta.imagenes+"180grados.png");
		ImageIcon iconoCosta = new ImageIcon(Carpeta.imagenes+"costa.png");
		ImageIcon iconoGrilla = new ImageIcon(Carpeta.imagenes+"grilla.png");
		ImageIcon iconoLupa = new ImageIcon(Carpeta.imagenes+"lupa.png");

		botonLineaCosta = new JButton(iconoCosta);
		botonLineaCosta.setBackground(colorBotones);
		botonLineaCosta.setToolTipText(Idioma.obtenerMensaje("tips01"));

		boton180 = new JButton(icono180);
		boton180.setBackground(colorBotones);
		boton180.setToolTipText(Idioma.obtenerMensaje("tips02"));

		botonGrilla = new JButton(iconoGrilla);
		botonGrilla.setBackground(colorBotones);
		botonGrilla.setToolTipText(Idioma.obtenerMensaje("tips03"));

		botonLupa = new JButton(iconoLupa);
		botonLupa.setBackground(colorBotones);
		botonLupa.setToolTipText(Idioma.obtenerMensaje("nuevo_tips04"));

		botonLineaCosta.addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonLineaCostaMouseClicked(evt);}});
		boton180.addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {boton180MouseClicked(evt);}});
		botonGrilla.addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonGrillaMouseClicked(evt);}});
		botonLupa.addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent evt) {botonLupaMouseClicked(evt);}});

		//Botones para correr meses
		 ImageIcon flechaIzquierda = new ImageIcon(Carpeta.imagenes+"flecha_izq.png");
		 ImageIcon flechaIzquierdaDark = new ImageIcon(Carpeta.imagenes+"flecha_izq_dark.png");

		 botonFlechaIzquierda = new JButton(flechaIzquierda);
		 botonFlechaIzquierda.setBackground(colorBotones);
		 botonFlechaIzquierda.setPressedIcon(flechaIzquierdaDark);
		 botonFlechaIzquierda.setToolTipText(Idioma.obtenerMensaje("nuevo_flechaIzq"));

		 // Mientras el boton esta presionado, el timer corre los meses repetidamente
		 timerIzquierda.addActionListener( new ActionListener(){
             public void actionPerformed(ActionEvent evt){
					correrMesesIzquierda();
             }
         });
		 // With no initial delay the first shift happens on press, then every 500 ms while the
		 // button is held. restart rather than start resets the schedule on each new press.
		 timerIzquierda.setInitialDelay(0);

		botonFlechaIzquierda.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				// Press and release are filtered the same way, so each start by button 1 is paired
				// with a stop by button 1.
				if (evt.getButton() == MouseEvent.BUTTON1) {
					timerIzquierda.restart();
				}
			}
			public void mouseReleased(MouseEvent evt) {
				if (evt.getButton() == MouseEvent.BUTTON1) {
					timerIzquierda.stop();
				}
			}
		});

		ImageIcon flechaDerecha = new ImageIcon(Carpeta.imagenes+"flecha_der.png");
		ImageIcon flechaDerechaDark = new ImageIcon(Carpeta.imagenes+"flecha_der_dark.png");
		botonFlechaDerecha = new JButton(flechaDerecha);
		botonFlechaDerecha.setBackground(colorBotones);
		botonFlechaDerecha.setPressedIcon(flechaDerechaDark);
		botonFlechaDerecha.setToolTipText(Idioma.obtenerMensaje("nuevo_flechaDer"));

		timerDerecha.addActionListener( new ActionListener(){
		    public void actionPerformed(ActionEvent evt){
					correrMesesDerecha();
             }
       });
		timerDerecha.setInitialDelay(0);

		botonFlechaDerecha.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				if (evt.getButton() == MouseEvent.BUTTON1) {
					timerDerecha.restart();
				}
			}
			public void mouseReleased(MouseEvent evt) {
				if (evt.getButton() == MouseEvent.BUTTON1) {
					timerDerecha.stop();
				}
			}
		});

		// creo el font
		Font myFont = new Font("Courier",Font.PLAIN,12);

		// creo el jlabel
		coordenadasLongitud = new JLabel(Idioma.obtenerMensaje("diatext03")+": 000,0",SwingConstants.LEFT);
		coordenadasLongitud.setFont(myFont);
		coordenadasLongitud.setHorizontalTextPosition(SwingConstants.LEFT);
		coordenadasLongitud.setMinimumSize(new Dimension(100,25));

		// creo el jlabel
		coordenadasLatitud = new JLabel(Idioma.obtenerMensaje("diatext04")+": 00,0",SwingConstants.LEFT);
		coordenadasLatitud.setFont(myFont);
		coordenadasLatitud.setHorizontalTextPosition(SwingConstants.LEFT);
		coordenadasLatitud.setMinimumSize(new Dimension(100,25));

		// creo los otros jlabel
		JLabel tipo=new JLabel(diatext06+" ");
		tipoActual=new JLabel(": "+jPanel3.dibujador.datos.nombreTipo());
		JLabel unidades=new JLabel(diatext08+" ");
		unidadesActual=new JLabel(": "+jPanel3.dibujador.datos.mostrarUnidad());
		JLabel suma_promedio=new JLabel(nuevo_modo+" ");
		if (jPanel3.dibujador.datos.getIfSuma()) suma_promedioActual=new JLabel(": "+menu221+"/"+menu222);
		else suma_promedioActual=new JLabel(": "+menu223);

		//Objeto selector de archivos de entrada
		fc = new JFileChooser(currentDirectory);
		// Objeto selector de archivos de salida
		fcSave = new JFileChooser();

		// Filtro
		fc.addChoosableFileFilter(new Carpeta.Filtro());
		fcSave.addChoosableFileFilter(new Carpeta.FiltroSave());

		//panel 1
		jPanel1.setPreferredSize(new java.awt.Dimension(805, 600));
		jPanel1.setLayout(new java.awt.FlowLayout(FlowLayout.CENTER,0,0));

		// panel 2
		jPanel2.setPreferredSize(new java.awt.Dimension(800, 50));
		jPanel2.setMinimumSize(new java.awt.Dimension(790, 50));

		// panel 5

		jPanel5.setPreferredSize(new java.awt.Dimension(730, 33));
		jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.X_AXIS));
		jPanel5.setLayout(new GridLayout(1,5));
		jPanel5.add(botonLineaCosta);
		jPanel5.add(boton180);
		jPanel5.add(botonGrilla);
		jPanel5.add(botonLupa);

		//Agregar Paneles al panel Principal
		jPanel1.add(jPanel2);
		jPanel1.add(jPanel5);
		jPanel3.setMaximumSize(new Dimension(800,380));
		jPanel1.add(jPanel3);
		jPanel4.setPreferredSize(new java.awt.Dimension(800, 140));
		jPanel4.setMaximumSize(new java.awt.Dimension(800, 140));
		jPanel1.add(jPanel4);

		//Configurar el panel 7
		jPanel7.setLayout(new FlowLayout (FlowLayout.LEFT));
		jPanel7.setPreferredSize(new java.awt.Dimension(200, 140));
		jPanel7.setAlignmentX(Component.RIGHT_ALIGNMENT);

		jPanel6.add(coordenadasLongitud);
		jPanel6.add(coordenadasLatitud);
		jPanel6.setLayout(new BoxLayout(jPanel6, BoxLayout.Y_AXIS));
		jPanel6.setPreferredSize(new Dimension(230,75));
		jPanel6.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(diatext09),BorderFactory.createEmptyBorder(0, 10, 10, 10)));
		jPanel6.setAlignmentX(Component.RIGHT_ALIGNMENT);

		jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.X_AXIS));
		jPanel4.setAlignmentX(Component.RIGHT_ALIGNMENT);

		//Panel de los datos de la derecha
		jPanel8.setPreferredSize(new java.awt.Dimension(300, 90));
		jPanel8.setLayout(new BoxLayout(jPanel8,BoxLayout.X_AXIS));

		jPanel10.setLayout(new BoxLayout( jPanel10, BoxLayout.Y_AXIS ));
		jPanel11.setLayout(new BoxLayout( jPanel11, BoxLayout.Y_AXIS ));
		jPanel10.add(tipo);
		jPanel10.add(unidades);
		jPanel10.add(suma_promedio);

		jPanel11.add(tipoActual);
		jPanel11.add(unidadesActual);
		jPanel11.add(suma_promedioActual);

		jPanel8.add(jPanel10);
		jPanel8.add(jPanel11);
		jPanel10.setAlignmentY(Component.TOP_ALIGNMENT);
		jPanel11.setAlignmentY(Component.TOP_ALIGNMENT);

		//Niveles
		jPanel9.setPreferredSize(new java.awt.Dimension(130, 140));
		jPanel9.setMaximumSize(new java.awt.Dimension(130, 140));

		jPanel9.setLayout(new GridLayout(8,1));
		// There is one more level than there are thresholds, because n thresholds split the range
		// into n + 1 intervals.
		numeroNiveles=jPanel3.dibujador.getEscala().numeroNiveles()+1;
		int numeroDatos=jPanel3.dibujador.getEscala().numeroNiveles();
		// Levels fill the last numeroNiveles slots of labelsNiveles and the first dif slots stay
		// blank. For example, 5 thresholds give numeroNiveles = 6 and dif = 2, so levels 0 to 5
		// sit in slots 2 to 7. At most 7 thresholds fit; dif must not go negative.
		int dif=8-numeroNiveles;

		// Buttons are added from slot 7 down, so slot 7, the highest level, is at the top of the
		// grid and slot 0 is at the bottom.
		for (int i=7; i>=0; i--){
			labelsNiveles[i] = new JButton();
			labelsNiveles[i].setBackground(colorBotones);
			jPanel9.add(labelsNiveles[i]);
		}

		iconosNiveles[numeroNiveles-1]=iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[numeroNiveles-1]/2, jPanel3.dibujador.getEscala().obtenerTipo(), jPanel3.dibujador.getEscala().obtenerColores()[numeroNiveles-1]);
		// The top level has no upper bound, so its text is the last threshold followed by an open
		// end.
		labelsNiveles[numeroNiveles-1+dif].setText(jPanel3.dibujador.getEscala().obtenerEscala()[numeroDatos-1]+" - ...");
		labelsNiveles[numeroNiveles-1+dif].setIcon(iconosNiveles[numeroNiveles-1]);


		for(int i=numeroNiveles-2;i>=1;i--) {
			iconosNiveles[i]=iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[i]/2, jPanel3.dibujador.getEscala().obtenerTipo(), jPanel3.dibujador.getEscala().obtenerColores()[i]);
			// A middle level i spans thresholds i-1 to i. With thresholds 10, 20, 30, level 2
			// reads 20 - 30.
			labelsNiveles[i+dif].setText(jPanel3.dibujador.getEscala().obtenerEscala()[i-1]+" - "+jPanel3.dibujador.getEscala().obtenerEscala()[i]);
			labelsNiveles[i+dif].setIcon(iconosNiveles[i]);
		}

		iconosNiveles[0]=iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[0]/2, jPanel3.dibujador.getEscala().obtenerTipo(), jPanel3.dibujador.getEscala().obtenerColores()[0]);
		// The lowest level has no lower bound and shows only the first threshold.
		labelsNiveles[dif].setText("... - "+jPanel3.dibujador.getEscala().obtenerEscala()[0]);
		labelsNiveles[dif].setIcon(iconosNiveles[0]);

		for(int i=0;i<dif;i++){
			labelsNiveles[i].setText(null);
			labelsNiveles[i].setIcon(null);
			labelsNiveles[i].setEnabled(false);
		}

		for(int i=0;i<=7;i++){
			labelsNiveles[i].setHorizontalAlignment(SwingConstants.LEFT);
			// Margen angosto para que el texto del nivel quepa entero en el ancho de la leyenda
			labelsNiveles[i].setMargin(new java.awt.Insets(2,2,2,2));
		}

		jPanel7.add(jPanel6);
		jPanel7.add(jPanel8);
		jPanel4.add( Box.createRigidArea(new Dimension(30, 0) ));
		jPanel4.add(jPanel7);

		//Panel de los botones de escala
		JPanel panel10=new JPanel(new java.awt.GridLayout(8, 1));
		panel10.setMaximumSize(new java.awt.Dimension(100, 140));

		JPanel panel_botones_flechas = new JPanel();
		panel_botones_flechas.add(botonFlechaIzquierda);
		panel_botones_flechas.add(botonFlechaDerecha);
		jPanel4.add(panel_botones_flechas);
		jPanel4.add(panel10);
		jPanel4.add(jPanel9);
		jPanel4.add( Box.createRigidArea(new Dimension(40, 0) ));
		
		for(int i=2;i<7;i++){
			// Covers indices 2 to 6 with keys niv03 to niv07; slots 0 and 7 use other keys below.
			botonesEscala[i]=new JButton(Idioma.obtenerMensaje("niv0"+(i+1)));
			botonesEscala[i].setBackground(colorBotones);
			botonesEscala[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipniv0"+(i+1)));
		}
		botonesEscala[0]=new JButton(Idioma.obtenerMensaje("nuevo_niv09"));
		botonesEscala[0].setToolTipText(Idioma.obtenerMensaje("nuevo_tipniv09"));
		botonesEscala[0].setBackground(colorBotones);
		botonesEscala[7]=new JButton(Idioma.obtenerMensaje("nuevo_niv12"));
		botonesEscala[7].setToolTipText(Idioma.obtenerMensaje("nuevo_tipniv12"));
		botonesEscala[7].setBackground(colorBotones);

		// Buttons appear in the order they are added, not in index order.
		panel10.add(botonesEscala[0]);
		panel10.add(botonesEscala[5]);
		panel10.add(botonesEscala[7]);
		panel10.add(botonesEscala[2]);
		panel10.add(botonesEscala[6]);
		panel10.add(botonesEscala[3]);
		panel10.add(botonesEscala[4]);

		//Agregar los listeners a los label de niveles

		labelsNiveles[0].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {labelsNiveles0MousePressed(evt);}});
		labelsNiveles[1].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {labelsNiveles1MousePressed(evt);}});
		labelsNiveles[2].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {labelsNiveles2MousePressed(evt);}});
		labelsNiveles[3].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {labelsNiveles3MousePressed(evt);}});
		labelsNiveles[4].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {labelsNiveles4MousePressed(evt);}});
		labelsNiveles[5].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {labelsNiveles5MousePressed(evt);}});
		labelsNiveles[6].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {labelsNiveles6MousePressed(evt);}});
		labelsNiveles[7].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {labelsNiveles7MousePressed(evt);}});

		//Agregar los listeners a los botones de niveles
		botonesEscala[0].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {botonesEscala0MousePressed(evt);}});
		botonesEscala[2].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {botonesEscala2MousePressed(evt);}});
		botonesEscala[3].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {botonesEscala3MousePressed(evt);}});
		botonesEscala[4].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {botonesEscala4MousePressed(evt);}});
		botonesEscala[5].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {botonesEscala5MousePressed(evt);}});
		botonesEscala[6].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {botonesEscala6MousePressed(evt);}});
		botonesEscala[7].addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {botonesEscala7MousePressed(evt);}});

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
		
		//Agregar todos los componentes que aparecen en el popup de Agregar y Borrar
		
		// Listeners de accion y de edicion del textfield
		textoAgregar.setActionCommand("accionTextfieldAgregar");
		textoAgregar.addActionListener(this);
		// Every change to the field, including setText calls made by this class, runs the
		// validation and preview in undoableEditHappenedAgregar.
		textoAgregar.getDocument().addUndoableEditListener ( new UndoableEditListener() {
  			public void undoableEditHappened(UndoableEditEvent e) {undoableEditHappenedAgregar(e);}});
  			
 		// Tamaño del panel principal del popup de Agregar
 		panelpopAgregar.setPreferredSize(new java.awt.Dimension(460, 30));
 		
 		// Agrego un icono
		popupAgregar.setIconImage(iconoVentana);
 	
 		// Al apretar la cruz la ventana se libera, asi se dispara windowClosed
		popupAgregar.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		
		// Le agrego la accion de cerrar la ventana
		popupAgregar.addWindowListener(new WindowAdapter() {public void windowClosed(WindowEvent e) {windowClosedPopupAgregar();}});	

 		//Agrego al panel principal del popup. Primero agrego el combo box y despues el textfield
 		accion.setActionCommand("accionModificar");
 		accion.addActionListener(this);
 		
 		botonModificarOK.addMouseListener(new MouseAdapter() { public void mousePressed(MouseEvent evt) {botonModificarOKMousePressed(evt);}});
 		
 		panelpopAgregar.add(accion);
 		panelpopAgregar.add(textoAgregar);
 		panelpopAgregar.add(botonModificarOK);
 		popupAgregar.getContentPane().add(panelpopAgregar);
 		
 		// No le permito redimensionar la ventana
		popupAgregar.setResizable(false);
	
		// Le agrego un icono a la ventana
		popupBuscarEstacion.setIconImage(iconoVentana);	
		
		// No dejo redimensionar la ventana
		popupBuscarEstacion.setResizable(false);
		
		// Cambio el modo de seleccion de la lista buscar estacion para que pueda seleccionar solo uno a la vez
		listaBuscarEstacion.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// Busca a medida que se escribe en el textfield
		textoBuscarEstacion.setActionCommand("accionTextFieldBuscarEstacion");
		textoBuscarEstacion.addActionListener(this);
		// Searches again on every insert or removal, and the null event is never read.
		// changedUpdate only reports attribute changes, which a plain text field does not produce.
		textoBuscarEstacion.getDocument().addDocumentListener(new DocumentListener(){public void changedUpdate(DocumentEvent e){} public void removeUpdate(DocumentEvent e){botonBuscarBuscarEstacionMousePressed(null);} public void insertUpdate(DocumentEvent e){botonBuscarBuscarEstacionMousePressed(null);}});		
		
		// Cambio las dimensiones del panel principal
		panelBuscarEstacion.setPreferredSize(new java.awt.Dimension(270,200));
		
		// Acomodo las cosas en el panel principal de este frame
		popupBuscarEstacion.getContentPane().add(panelBuscarEstacion);
		
		// Agrego los componentes al panel
		panelBuscarEstacion.add(textoBuscarEstacion);
		panelBuscarEstacion.add(scrollPaneBuscarEstacion);
		panelBuscarEstacion.add(botonOkBuscarEstacion);
		panelBuscarEstacion.add(botonCancelarBuscarEstacion);
		
		// Agrego los listener por ultimo del botonOK y Cancelar
		botonOkBuscarEstacion.addMouseListener(new MouseAdapter(){public void mouseClicked(MouseEvent evt){botonOkBuscarEstacionMouseClicked(evt);}});
		botonCancelarBuscarEstacion.addMouseListener(new MouseAdapter(){public void mouseClicked(MouseEvent evt){popupBuscarEstacion.dispose();}});
		
		// Month 0 starts selected (set above), so its stored state must match: plus in
		// sum/subtract mode, average otherwise. ultimoEstado 1 means sum/subtract and 2 means
		// average, as RadioListener uses them.
		if (jPanel3.dibujador.datos.getIfSuma()){
			estadomeses.setModoSumaResta();		
			estadomeses.setMesSuma(0);
			ultimoEstado=1;
		}
		else {
			estadomeses.setModoPromedio();
			estadomeses.setMesPromedio(0);
			ultimoEstado=2;
		}
 		
 		// These flags are static and shared by every window. A window built after opening another
 		// file would otherwise inherit the previous toggles.
 		costa=false;
		oceano=false;
		grilla=false;
 		
 		pack();
 		
 		// Draws the map once with all toggles off. The escalas string built next becomes
 		// escala_inicial, which button 7 restores.
 		jPanel3.actualizar(costa,grilla,oceano);
		
 		// Creo la primera lista de escalas
 		construirStringEscalas(0f);
 		// Guardo la escala inicial para poder recargarla despues de colocar y borrar escalas
 		escala_inicial=escalas;

 	}


 	
 	/**
 	 * Cierra la ventana.
 	 * Cierra la ventana y guarda la dirección de la última base de datos
 	 * utilizada en un archivo. Al volver a ejecutar el programa, el archivo
 	 * se leerá y el programa intentara cargar la base de datos nuevamente.
 	 * Si falla, el programa permitirá elegir un nuevo archivo.
 	 */
 	private void cerrarVentana() {
		//Guarda el nombre de la ultima base de datos utilizada
		 try {
			 // main reads this back as the first line on the next start. A failed write is ignored
			 // and the program still exits.
			 FileWriter fw= new FileWriter(Carpeta.info+"lbas.dat");
			 BufferedWriter bw=new BufferedWriter(fw);
			 PrintWriter pw=new PrintWriter(bw);
			 pw.println(file.getAbsolutePath());
			 pw.close();
		 }
		 catch (IOException x) { }

 		//Cierre del programa
		System.exit(0);
 	}

	/**
	 * Comportamiento en Archivo->Abrir.
	 * Al tocar "Abrir" en "Archivo" del menu, se lee un nuevo archivo y
	 * se apagan todos los botones de mes, si es que alguno estaba prendido.
	 *
	 */
	private void menuArchivoAbrirMousePressed(MouseEvent evt) {
		int returnVal = fc.showOpenDialog(this);
		// The chooser's folder is kept even when the dialog is canceled.
		currentDirectory = fc.getCurrentDirectory().getAbsolutePath();
 		if (returnVal == JFileChooser.APPROVE_OPTION) {
 		//Aprueba la opcion .txt
 			file = fc.getSelectedFile();
			for (int i=0; i<12; i++) {
				estadomeses.setMesInactivo(i);
				botonMes[i].setSelected(false);
			}
			actualizarPantalla();
			jPanel2.repaint();

 		}
		else {

			menuArchivo.setPopupMenuVisible(false);
			menuArchivo.setSelected(false);

			menuConfiguracion.setPopupMenuVisible(false);
			menuConfiguracion.setSelected(false);

 		//Cancela o no aprueba la opcion .txt
 		}
 	}


	/**
	 * Actualiza la ventana así como los parametros de la base de datos.
	 * Se libera la ventana actual y se lanza una nueva con la base elegida.
	 */
	private void actualizarPantalla() {
		// Actualiza el display
		bas = file.getAbsolutePath();
		
		// The current window is released and a new one is built from bas, so the panels, legend and
		// scale are all rebuilt for the new file.
		ventanaPrincipalGeoclima.dispose();
		lanzarGeoclima();
    }

	/**
	 * Guarda el mapa actual como imagen, indicada por jPanel3.
	 *
	 */
	private void menuArchivoPhotoSaveMousePressed(MouseEvent evt) {
  		int returnVal = fcSave.showSaveDialog(this);
 		if (returnVal == JFileChooser.APPROVE_OPTION) {
 			File file2 = fcSave.getSelectedFile();
 			ImageIcon icono = jPanel3.getImagenParaImprimir();
			Image imagen = icono.getImage();
			// Requires the printable icon to wrap a BufferedImage.
			BufferedImage bi = (BufferedImage)imagen; //se convirtio el icono obtenido en imagen buffered;
			try{
				// A name without a dot gets .jpg appended. A name with any dot is used as typed
				// and is still written as JPEG.
				if(file2.getName().lastIndexOf('.') == -1){
					File tmp = new File(file2.getAbsolutePath()+".jpg");
					tmp.createNewFile();
					ImageIO.write(bi, "jpg",tmp); //se uso el metodo estatico de la clase imageio para la escritura del archivo
				}
				else{
					file2.createNewFile();
					ImageIO.write(bi, "jpg",file2); //se uso el metodo estatico de la clase imageio para la escritura del archivo
				}
			}
			catch(Exception e){
				JOptionPane.showMessageDialog(this, errortext00);
			}
			menuArchivo.setPopupMenuVisible(false);
			menuArchivo.setSelected(false);
 		}
		else {
			menuArchivo.setPopupMenuVisible(false);
			menuArchivo.setSelected(false);
 		}
  	}

	/**
	 * Imprimir mapa.
	 * Crea un objeto de la clase printableImageIcon.
	 */
	private void menuArchivoPhotoPrintMousePressed(MouseEvent evt) {
		new printableImageIcon(jPanel3,costa,grilla,oceano);
	}
	
	/**
	 * Abre la ventana para buscar una estacion meteorologica.
	 */
	private void menuArchivoBuscarEstacionMousePressed (MouseEvent evt) {
		String[] vacio=new String[1];
		// A single wide blank row makes the packed window give the list a usable width before any
		// search.
		vacio[0]="                                                                          ";
		textoBuscarEstacion.setText(null);
		listaBuscarEstacion.setListData(vacio);
		popupBuscarEstacion.pack();
		// Fijo la localizacion en el medio de la ventana
		popupBuscarEstacion.setLocation( (int)ambiente_grafico.getCenterPoint().getX()-135 ,(int)ambiente_grafico.getCenterPoint().getY());
		
		popupBuscarEstacion.setVisible(true);
	}
	
	/**
	 * Evento boton Buscar de la ventana Buscar Estacion.
	 * Pone en la lista los resultados de la busqueda.
	 */
	private void botonBuscarBuscarEstacionMousePressed (MouseEvent evt) {
		try {
			String estacionBuscada=textoBuscarEstacion.getText();
			 // busco
			if ( estacionBuscada!=null && !estacionBuscada.equals("") ) {
        		// pos keeps the data indices of the matches in list order.
        		// botonOkBuscarEstacionMouseClicked maps the selected row back through it.
        		pos=jPanel3.dibujador.datos.buscarPorNombre(textoBuscarEstacion.getText());

	    		int indice=pos.length;

	    		String[] nombre=new String[indice];

				for(int i=0;i<indice;i++){
					nombre[i]=jPanel3.dibujador.datos.dato[pos[i]].nombre_Estacion_Coord();
				}
				// Agrego los resultados
				listaBuscarEstacion.setListData(nombre);
			}
		 	else {
				listaBuscarEstacion.setListData(new String[1]);
			}
		} catch(NullPointerException x){
			String[] nombre=new String[1];
			nombre[0] = errortext02;
			listaBuscarEstacion.setListData(nombre);
		}
		
	}
	
	/**
	 * Evento boton OK de la ventana Buscar Estacion.
	 * Muestra el ciclo anual de la estacion seleccionada
	 */
	private void botonOkBuscarEstacionMouseClicked (MouseEvent evt) {
		try{	
			CicloAnual ca = new CicloAnual(jPanel3.dibujador.getDatos(),pos[listaBuscarEstacion.getSelectedIndex()],jPanel3.getFont());
			new ventanaEstacion(ca);
		//Muestra el ciclo anual correspondiente
		} catch (ArrayIndexOutOfBoundsException ex) {}
		//En caso de no seleccionar ninguna estacion, la excepcion es ignorada
		  catch (Exception e) { }	
	}

	/**
	 * Listener de los botones radio.
	 * Cambia entre el modo suma/resta y el modo promedio.
 	 */
	class RadioListener implements ActionListener {
    	public void actionPerformed(ActionEvent e) {
			if (menuRadioSumaResta.isSelected()) {
					
				// Si antes no estaba en modo SumaResta se resetean todos los meses
				if (ultimoEstado==2) {
					for (int i=0; i<12; i++) {
						botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesSumar"));
						botonMes[i].setSelected(false);
						botonMes[i].setSelectedIcon(noIcon);
						estadomeses.setMesInactivo(i);
					}	
					jPanel3.actualizar(costa,grilla,oceano);
				}
				
				estadomeses.setModoSumaResta();
				suma_promedioActual.setText(": "+menu221+"/"+menu222);
				ultimoEstado=1;
				
		 	}
			else {
				if (ultimoEstado==1){
					for (int i=0; i<12; i++) {
						botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesPromediar"));
						botonMes[i].setSelected(false);
						botonMes[i].setSelectedIcon(promIcon);
						estadomeses.setMesInactivo(i);
					}
					jPanel3.actualizar(costa,grilla,oceano);
				}
				estadomeses.setModoPromedio();
				suma_promedioActual.setText(": "+menu223);
				ultimoEstado=2;
		 	}
		}

		
	}

	/**
	 * Acerca de
	 */
	private void menuAcercaDeAboutMousePressed(MouseEvent evt) {

		new AcercaDe();

	}

	/**
	 * Cambia el estado del mes al tocar su boton.
	 *
	 * En modo suma/resta el mes pasa de inactivo a suma, de suma a resta y
	 * de resta a inactivo. En modo promedio el mes se activa o desactiva.
	 * Si queda algun mes seleccionado se recalcula la escala.
	 */
 	private void botonMesMouseClicked(MouseEvent evt, int i) {
		if (menuRadioSumaResta.isSelected()) {
			// The case value is the month's state before the click, and each case writes the next
			// state. A month with 0 becomes plus (setMesSuma), 1 becomes minus (setMesResta), and
			// -1 goes back to inactive. setSelected is forced in each case to override the toggle
			// the click already made.
			switch (estadomeses.getMes(i)) {
				//INACTIVO
				case EstadoMeses.MES_RESTA:
					// Tooltips name what the next click will do, not the current state.
					botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesSumar"));
					botonMes[i].setSelected(false);
					botonMes[i].setSelectedIcon(noIcon);
					estadomeses.setMesInactivo(i);
					break;
				//SUMA
				case EstadoMeses.MES_INACTIVO:
					botonMes[i].setSelectedIcon(masIcon);
					botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesRestar"));
					botonMes[i].setSelected(true);
					estadomeses.setMesSuma(i);
					break;
				//RESTA
				case EstadoMeses.MES_SUMA:
					botonMes[i].setSelectedIcon(menosIcon);
					botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesAnular"));
					botonMes[i].setSelected(true);
					estadomeses.setMesResta(i);
					break;
			}
		}
		if (menuRadioPromedio.isSelected()) {
			// In average mode the toggle already flipped on this click, so isSelected gives the
			// new state.
			if (botonMes[i].isSelected()) {
				botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesAnular"));
				estadomeses.setMesPromedio(i);
			}
			else {
				botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesPromediar"));
				estadomeses.setMesInactivo(i);
			}
		}		
		jPanel3.actualizar(costa,grilla,oceano);
		
		boolean alMenosUno = false;
		for (int j=0; j<12; j++) {
			if (botonMes[j].isSelected()) {
				alMenosUno=true;
				break;
			}
		}
				
		// With no month selected the scale is left as it was.
		if(alMenosUno) actualizarEscala();
	}
	
	private void botonAgnoMouseClicked(MouseEvent evt) {
		boolean todosMesesSeleccionados=true;
		for( int i=0; i<12 ; i++ ) {
			if (!botonMes[i].isSelected()) {
				todosMesesSeleccionados=false;
				break;
			}
		}
		// With all twelve months selected the button clears them; otherwise it selects all of them
		// in the current mode.
		if (todosMesesSeleccionados) {
			for( int i=0; i<12 ; i++ ) {
				if (jPanel3.dibujador.datos.getIfSuma()) {
					botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesSumar"));	
				}
				else {
					botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesPromediar"));
				}
				botonMes[i].setSelected(false);
				estadomeses.setMesInactivo(i);
			}
		}
		else {
			for( int i=0; i<12 ; i++ ) {
				if (menuRadioSumaResta.isSelected()) {
					botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesRestar"));
					botonMes[i].setSelectedIcon(masIcon);
					estadomeses.setMesSuma(i);
				}
				if (menuRadioPromedio.isSelected()) {
					botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesAnular"));
					botonMes[i].setSelectedIcon(promIcon);
					estadomeses.setMesPromedio(i);
				}
				botonMes[i].setSelected(true);		
			}
		}
		jPanel3.actualizar(costa,grilla,oceano);
				
		// Al cambiar el año tambien se actualiza la escala de forma automatica
		ultima_escala=null;
		boolean alMenosUno = false;
		for (int j=0; j<12; j++) {
			if (botonMes[j].isSelected()) {
				alMenosUno=true;
				break;
			}
		}
		if(alMenosUno) actualizarEscala();
	}
	
	/**
	 * Prende o apaga la línea que grafica la costa.
 	 */
	private void botonLineaCostaMouseClicked(MouseEvent evt){
		if (costa) {
			costa=false;
			jPanel3.actualizar(costa,grilla,oceano);
		}
		else {
			costa=true;
			jPanel3.actualizar(costa,grilla,oceano);
		}
	}

	/**
	 * Permite rotar el mapa 180 grados.
	 */
	private void boton180MouseClicked(MouseEvent evt) {
		if (oceano){
			oceano=false;
			jPanel3.actualizar(costa,grilla,oceano);
		}
		else {
			oceano=true;
			jPanel3.actualizar(costa,grilla,oceano);
		}
	}

	/**
	 * Prende o apaga la grilla de líneas que indican las
	 * coordenadas del mapa.
	 */
	private void botonGrillaMouseClicked(MouseEvent evt){
		if (grilla) {
			grilla = false;
			jPanel3.actualizar(costa,grilla,oceano);
		}
		else {
			grilla = true;
			jPanel3.actualizar(costa,grilla,oceano);
		}
	}

	/**
	 * Activa la lupa y muestra una ventana para desactivarla.
	 */
	 private void botonLupaMouseClicked(MouseEvent evt){
		evt.consume();
		JFrame popup = new JFrame(version);
		popup.setIconImage(iconoVentana);

		// The magnifier stays on until this window is closed, either by its button or by the close
		// box; both paths turn it off.
		jPanel3.getImagePanelListener().lupaOn();

		// se instancian los componentes
		JPanel panel = new JPanel();
		JButton boton = new JButton(diatext13);

		JLabel label1 = new JLabel(Idioma.obtenerMensaje("nuevo_lupa01"));
		JLabel label2 = new JLabel(Idioma.obtenerMensaje("nuevo_lupa02"));
		JLabel label3 = new JLabel(Idioma.obtenerMensaje("nuevo_lupa03"));
		JLabel label4 = new JLabel(Idioma.obtenerMensaje("nuevo_lupa04"));
		JLabel label5 = new JLabel(Idioma.obtenerMensaje("nuevo_lupa05"));

		panel.setPreferredSize(new Dimension(330,110));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		boton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				popup.dispose();
				jPanel3.getImagePanelListener().lupaOff();
				evt.consume();
			}
		});

		popup.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				popup.dispose();
				jPanel3.getImagePanelListener().lupaOff();
			}
		});

		panel.add(label1);
		panel.add(label2);
		panel.add(label3);
		panel.add(label4);
		panel.add(label5);
		panel.add(boton);

		popup.setResizable(false);
		// Fijo la localizacion en el medio de la ventana
		popup.setLocation( (int)ambiente_grafico.getCenterPoint().getX()-165 ,(int)ambiente_grafico.getCenterPoint().getY()-55);

		popup.getContentPane().add(panel);
		popup.pack();
		popup.setVisible(true);

		evt.consume();
	 }

	/**
	 * Corre los meses hacia la izquierda, una posición.
	 * El estado del primer mes pasa al ultimo lugar.
	 * A la vez se trasladan todos los parametros de los botones correspondientes.
	 */
	 private void correrMesesIzquierda() {
		 // Rotates left: afterwards month i holds the old value of month i+1, and month 11 holds
		 // the old month 0, so states [a,b,...,l] become [b,c,...,l,a]. aux1 and aux2 carry the
		 // value about to be overwritten.
		 int aux1 = estadomeses.getMes(11);
		 int aux2 = 0;

		 //Copia de seguridad del button s1
		 boolean s1 = botonMes[0].isSelected();

		 // Month 11 takes month 0 first. The old month 11 was saved in aux1 just above and moves
		 // into month 10 on the first pass of the loop.
		 estadomeses.setMes(11,estadomeses.getMes(0));

		 for (int i=10; i >=0; i--) {
			 aux2 = estadomeses.getMes(i);
			 estadomeses.setMes(i, aux1);
			 aux1 = aux2;
		 }

		 for(int i=0; i<=10; i++) {
			 // Button 0 is overwritten first, so its selection was saved in s1 beforehand.
			 botonMes[i].setSelected(botonMes[i+1].isSelected());
		 }
		 botonMes[11].setSelected(s1);

		 for (int i=0; i<12; i++) {
			 // Icons and tooltips are rebuilt from the moved values. In mode 1, value 1 shows the
			 // plus icon, -1 the minus icon and 0 none; in mode 0, value 1 shows the average icon.
			 // Any other combination only gets the average tooltip and keeps its selected icon.
			 if (estadomeses.getMes(i)==EstadoMeses.MES_SUMA && estadomeses.getModo()==EstadoMeses.MODO_SUMA_RESTA) {
			 botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesRestar"));
			 botonMes[i].setSelectedIcon(masIcon);
			 }
			 else if (estadomeses.getMes(i)==EstadoMeses.MES_PROMEDIO && estadomeses.getModo()==EstadoMeses.MODO_PROMEDIO) {
				 botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesAnular"));
				 botonMes[i].setSelectedIcon(promIcon);
			 }
			 else if (estadomeses.getMes(i)==EstadoMeses.MES_RESTA && estadomeses.getModo()==EstadoMeses.MODO_SUMA_RESTA) {
				botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesAnular"));
				botonMes[i].setSelectedIcon(menosIcon);
			 }
			 else if (estadomeses.getMes(i)==EstadoMeses.MES_INACTIVO && estadomeses.getModo()==EstadoMeses.MODO_SUMA_RESTA) {
				 botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesSumar"));
				 botonMes[i].setSelectedIcon(noIcon);
			 }
			 else {
				 botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesPromediar"));
			 }
		 }
		 jPanel3.actualizar(costa,grilla,oceano);
	}

	/**
	 * Corre los meses hacia la derecha, una posición.
	 * El estado del ultimo mes pasa al primer lugar.
	 */
	private void correrMesesDerecha() {
		// Mirror of correrMesesIzquierda: month i takes the old month i-1 and month 0 takes the
		// old month 11, so [a,...,k,l] becomes [l,a,...,k].
		int aux1 = estadomeses.getMes(0);
		int aux2 = 0;

		//Copia de seguridad del button B12
		boolean s1 = botonMes[11].isSelected();

		// copiar a todos los siguientes el anterior
		estadomeses.setMes(0,estadomeses.getMes(11));

		for (int i=1; i<=11; i++) {
			aux2 = estadomeses.getMes(i);
			estadomeses.setMes(i, aux1);
			aux1 = aux2;
		}

		// Walks from 11 down so each button copies a neighbor not yet overwritten. Button 11 was
		// saved in s1.
		for(int i=11; i>0; i--) {
			botonMes[i].setSelected(botonMes[i-1].isSelected());
		}
		botonMes[0].setSelected(s1);

		for (int i=0; i<12; i++) {
			 if (estadomeses.getMes(i)==EstadoMeses.MES_SUMA && estadomeses.getModo()==EstadoMeses.MODO_SUMA_RESTA) {
				botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesRestar"));
				botonMes[i].setSelectedIcon(masIcon);
			 }
			 else if (estadomeses.getMes(i)==EstadoMeses.MES_PROMEDIO && estadomeses.getModo()==EstadoMeses.MODO_PROMEDIO) {
				 botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesAnular"));
				 botonMes[i].setSelectedIcon(promIcon);
			 }
			 else if (estadomeses.getMes(i)==EstadoMeses.MES_RESTA && estadomeses.getModo()==EstadoMeses.MODO_SUMA_RESTA) {
				botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesAnular"));
				botonMes[i].setSelectedIcon(menosIcon);
			 }
			 else if (estadomeses.getMes(i)==EstadoMeses.MES_INACTIVO && estadomeses.getModo()==EstadoMeses.MODO_SUMA_RESTA) {
				 botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesSumar"));
				 botonMes[i].setSelectedIcon(noIcon);
			 }
			 else {
				 botonMes[i].setToolTipText(Idioma.obtenerMensaje("nuevo_tipMesPromediar"));
			 }
		}

		 jPanel3.actualizar(costa,grilla,oceano);
		}



	/**
	 * Abre la ventana para modificar la escala.
	 */
	private void botonesEscala0MousePressed(MouseEvent evt) {
		
		// Vuelvo a crear las escalas con los niveles actuales
		construirStringEscalas(0f);
		
		popupAgregar.pack();
		// Ubico la ventana en la parte inferior de la ventana principal
		popupAgregar.setLocation( getLocation().x+(getWidth()/3) ,getLocation().y+getHeight()-popupAgregar.getHeight());		

 		// Pongo la prop dada por default
 		textoAgregar.setText(null);
 		// Index 0 means no action, so the field and OK start disabled.
 		textoAgregar.setEnabled(false);
 		botonModificarOK.setEnabled(false);
 		accion.setSelectedIndex(0);
			
		popupAgregar.setVisible(true);
	}

	/**
	 * Se cambia la escala y se actualizan las etiquetas de los niveles.
	 */
	private void botonesEscala2MousePressed(MouseEvent evt) {

		jPanel3.dibujador.cambiaEscala();


		int numeroDatos=jPanel3.dibujador.getEscala().numeroNiveles();
		numeroNiveles=jPanel3.dibujador.getEscala().numeroNiveles()+1;
		int dif=8-numeroNiveles;

		// A value of 1 means the new scale has no thresholds, only one open-ended level in slot 7.
		if (numeroNiveles==1) {
			//Pongo en blanco todos los label y dejo solo el 7 con la escala
			for (int i=0; i<=7; i++) {
				labelsNiveles[i].setText(null);
				labelsNiveles[i].setIcon(null);
			}
			labelsNiveles[7].setEnabled(true);
			labelsNiveles[7].setText("...-...");
			labelsNiveles[7].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[0]/2, jPanel3.dibujador.getEscala().obtenerTipo(), jPanel3.dibujador.getEscala().obtenerColores()[0]));

			// Deshabilito los demas
			for (int i=0; i<=6; i++) {
				labelsNiveles[i].setEnabled(false);
			}
		}
		else {
			iconosNiveles[numeroNiveles-1]=iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[numeroNiveles-1]/2, jPanel3.dibujador.getEscala().obtenerTipo(), jPanel3.dibujador.getEscala().obtenerColores()[numeroNiveles-1]);
			labelsNiveles[numeroNiveles-1+dif].setText(jPanel3.dibujador.getEscala().obtenerEscala()[numeroDatos-1]+" - ...");
			labelsNiveles[numeroNiveles-1+dif].setIcon(iconosNiveles[numeroNiveles-1]);
			labelsNiveles[numeroNiveles-1+dif].setEnabled(true);

			for(int i=numeroNiveles-2;i>=1;i--) {
				iconosNiveles[i]=iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[i]/2, jPanel3.dibujador.getEscala().obtenerTipo(), jPanel3.dibujador.getEscala().obtenerColores()[i]);
				labelsNiveles[i+dif].setText(jPanel3.dibujador.getEscala().obtenerEscala()[i-1]+" - "+jPanel3.dibujador.getEscala().obtenerEscala()[i]);
				labelsNiveles[i+dif].setIcon(iconosNiveles[i]);
				labelsNiveles[i+dif].setEnabled(true);
			}
			iconosNiveles[0]=iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[0]/2, jPanel3.dibujador.getEscala().obtenerTipo(), jPanel3.dibujador.getEscala().obtenerColores()[0]);
			labelsNiveles[dif].setText("... - "+jPanel3.dibujador.getEscala().obtenerEscala()[0]);
			labelsNiveles[dif].setIcon(iconosNiveles[0]);
			labelsNiveles[dif].setEnabled(true);


			for(int i=0;i<dif;i++){
				labelsNiveles[i].setText(null);
				labelsNiveles[i].setIcon(null);
				labelsNiveles[i].setEnabled(false);
			}
		}

		jPanel3.actualizar(costa,grilla,oceano);
		
		// A new scale puts button 5 back in delete mode.
		ultima_escala=null;
		
		// Restablezco el texto del boton de borrar escala
		botonesEscala[5].setText(Idioma.obtenerMensaje("niv06"));
		botonesEscala[5].setToolTipText(Idioma.obtenerMensaje("nuevo_tipniv06"));
	}

	/**
	 * Pasa a la siguiente forma del punto graficado
	 * y actualiza los iconos de los niveles para reflejar la nueva forma.
	 */
	 private void botonesEscala3MousePressed(MouseEvent evt) {
	 	// Calculo la diferencia sobre el 7 para imprimir bien abajo
		int dif=8-numeroNiveles;
		// Las formas van de 1 a 30 en forma ciclica
		int aux=((jPanel3.dibujador.getEscala().getForma()%30)+1);
		// (forma % 30) + 1 cycles through 1 to 30: 30 wraps to 1 and 5 becomes 6. botonesEscala4
		// steps the other way, with 1 wrapping to 30.
		jPanel3.dibujador.getEscala().setForma(aux);
	 	// Only icons change; the level texts stay because the thresholds are unchanged.
	 	for(int i=numeroNiveles-1; i >= 0; i--) {
	 		labelsNiveles[i+dif].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[i]/2, jPanel3.dibujador.getEscala().obtenerTipo(), jPanel3.dibujador.getEscala().obtenerColores()[i]));
	 	}
	 	jPanel3.actualizar(costa,grilla,oceano);
	}
	/**
	 * Pasa a la forma anterior del punto graficado (que se ve en el mapa)
	 * y actualiza los iconos de la leyenda con la forma correspondiente.
 	 */
	private void botonesEscala4MousePressed(MouseEvent evt){
		
		int dif=8-numeroNiveles;
		if (jPanel3.dibujador.getEscala().getForma()==1) jPanel3.dibujador.getEscala().setForma(30);	
		else jPanel3.dibujador.getEscala().setForma(jPanel3.dibujador.getEscala().getForma()-1);
		for(int i=numeroNiveles-1; i >= 0; i--) {
			labelsNiveles[i+dif].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[i]/2, jPanel3.dibujador.getEscala().obtenerTipo(), jPanel3.dibujador.getEscala().obtenerColores()[i]));
		}
		jPanel3.actualizar(costa,grilla,oceano);
	}

	/**
 	 * Borra la escala o vuelve a la ultima escala borrada.
 	 * Si evt es null solo se borra la escala, sin cambiar el boton.
	 */
	private void botonesEscala5MousePressed(MouseEvent evt){
		
		// Si ultima_escala es null el boton esta en modo borrar escala, si no en modo volver a escala
		boolean seSolicitaBorrar=ultima_escala==null;
		
		// A null event means an internal clear: the thresholds are removed, but the button's mode
		// and ultima_escala stay as they are.
		if (evt!=null) {
			
			if ( seSolicitaBorrar ) {
					
				// Guardo la escala actual para poder volver a ella
				construirStringEscalas(0f);
				
				// The current thresholds are saved before they are removed below, so the next
				// press can redraw them.
				ultima_escala=escalas;
				botonesEscala[5].setText(Idioma.obtenerMensaje("nuevo_niv08"));
				botonesEscala[5].setToolTipText(null);
				
			} else {
	
				// Dibujo la ultima escala guardada
				agregarNiveles(ultima_escala);
				
				// Cambio el texto del boton y su ToolTip
				botonesEscala[5].setText(Idioma.obtenerMensaje("niv06"));
				botonesEscala[5].setToolTipText(Idioma.obtenerMensaje("nuevo_tipniv06"));
				
				// Vuelvo al modo borrar escala
				ultima_escala=null;
			}
			
		}
		
		if (seSolicitaBorrar || evt==null) {
			
			// Borro todos los niveles de la escala

			for (int i=numeroNiveles-2; i>=0; i--) {			
				// Deletes from the highest index down, so removing an entry never shifts one still
				// to be read.
				jPanel3.dibujador.getEscala().deletearEscala(jPanel3.dibujador.getEscala().obtenerEscala()[i]);
			}

			for(int i=0;i<=6;i++){
				labelsNiveles[i].setText(null);
				labelsNiveles[i].setIcon(null);
				labelsNiveles[i].setEnabled(false);
			}

			labelsNiveles[7].setText("...-...");
			labelsNiveles[7].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[0]/2, jPanel3.dibujador.getEscala().obtenerTipo(), jPanel3.dibujador.getEscala().obtenerColores()[0]));
			// With no thresholds there is a single open-ended level, shown in slot 7.
			numeroNiveles=1;
			jPanel3.actualizar(costa,grilla,oceano);
		}
				
	}
	/**
	 * Invierte la tabla de escala de forma y color
	 */
	private void botonesEscala6MousePressed(MouseEvent evt) {
		int dif=8-numeroNiveles;
		jPanel3.dibujador.getEscala().invertirEscala();
		//pedir a los labels cambiren el icono
		for (int i=numeroNiveles-1; i>=0; i--) {
			labelsNiveles[i+dif].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[i]/2, jPanel3.dibujador.getEscala().obtenerTipo(), jPanel3.dibujador.getEscala().obtenerColores()[i]));
		}

		jPanel3.actualizar(costa,grilla,oceano);
	}
	
	/**
	 * Recarga la escala inicial.
	 */
	private void botonesEscala7MousePressed(MouseEvent evt) {

		// Borro la escala actual y dibujo la inicial
		botonesEscala5MousePressed(null);
		// The clear above uses a null event so the button text is handled here. Then the scale
		// captured when the window was built is drawn.
		agregarNiveles(escala_inicial);
		// Vuelvo al modo borrar escala
		ultima_escala=null;
		
		// Cambio el texto del boton y su ToolTip
		botonesEscala[5].setText(Idioma.obtenerMensaje("niv06"));
		botonesEscala[5].setToolTipText(Idioma.obtenerMensaje("nuevo_tipniv06"));
	}

	/**
	 * Modifica el color correspondiente al nivel mas bajo disponible.
	 * y actualiza el mapa.
	 */
	private void labelsNiveles0MousePressed(MouseEvent evt){
		// Label 0 holds level numeroNiveles - 8, which exists only when all 8 levels are in use.
		// Each labelsNivelesK handler tests numeroNiveles - (8 - K) the same way, so a blank slot
		// opens no chooser.
		if (numeroNiveles-8>=0) {
			final JColorChooser tcc = new JColorChooser();

			// An empty panel replaces the default preview.
			tcc.setPreviewPanel(new JPanel());
			AbstractColorChooserPanel [] p2 = new AbstractColorChooserPanel[1];
			AbstractColorChooserPanel [] p = tcc.getChooserPanels();

			// Keeps only the second of the chooser's default panels, so the chooser must offer at
			// least two.
			p2[0] = p[1];
			tcc.setChooserPanels(p2);
			// Every change in the chooser is applied to the legend and the map at once. The OK
			// button only closes the window, and nothing reverts the color.
			tcc.getSelectionModel().addChangeListener(new ChangeListener()
			   {
					public void stateChanged(ChangeEvent e)
					{
						Color newColor = tcc.getColor();
						labelsNiveles[0].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[numeroNiveles-8]/2, jPanel3.dibujador.getEscala().obtenerTipo(), newColor));
						// The color is keyed by a value inside the level's interval, 0.01 below
						// the level's upper threshold. This assumes neighboring thresholds lie
						// more than 0.01 apart.
						jPanel3.dibujador.getEscala().setearColor(newColor,jPanel3.dibujador.getEscala().obtenerEscala()[numeroNiveles-8]-(0.01f));
						jPanel3.actualizar(costa,grilla,oceano);
					}
			   }
			);
			tcc.setBorder(BorderFactory.createTitledBorder(diatext16));

			JFrame popup = new JFrame(version);
			popup.setIconImage(iconoVentana);

			// Panel
			JPanel panel = new JPanel();
			panel.setPreferredSize(new Dimension(430,330));
			popup.getContentPane().add(panel);
			panel.add(tcc);
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

			// Panel del boton OK
			JPanel panel2 = new JPanel();
			panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
			panel2.setPreferredSize(new Dimension(430,50));

			JButton boton = new JButton(diatext13);
			boton.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {popup.dispose();}});
			panel2.add(boton);
			panel.add(panel2);

			popup.setResizable(false);
			// Fijo la localizacion en el medio de la ventana
			popup.setLocation( (int)ambiente_grafico.getCenterPoint().getX()-215 ,(int)ambiente_grafico.getCenterPoint().getY()-150);

			popup.pack();
			popup.setVisible(true);

		} else return;
	}


	/**
	 * Modifica el color correspondiente al segundo nivel más bajo disponible.
	 * y actualiza el mapa.
 	 */
	private void labelsNiveles1MousePressed(MouseEvent evt){
		if (numeroNiveles-7>=0) {
			final JColorChooser tcc = new JColorChooser();
			tcc.setPreviewPanel(new JPanel());
			AbstractColorChooserPanel [] p2 = new AbstractColorChooserPanel[1];
			AbstractColorChooserPanel [] p = tcc.getChooserPanels();

			p2[0] = p[1];
			tcc.setChooserPanels(p2);
			tcc.getSelectionModel().addChangeListener(new ChangeListener()
			   {
					public void stateChanged(ChangeEvent e)
					{
						Color newColor = tcc.getColor();
						labelsNiveles[1].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[numeroNiveles-7]/2, jPanel3.dibujador.getEscala().obtenerTipo(), newColor));
						jPanel3.dibujador.getEscala().setearColor(newColor,jPanel3.dibujador.getEscala().obtenerEscala()[numeroNiveles-7]-(0.01f));
						jPanel3.actualizar(costa,grilla,oceano);
					}
			   }
			);
			tcc.setBorder(BorderFactory.createTitledBorder(diatext16));

			JFrame popup = new JFrame(version);
			popup.setIconImage(iconoVentana);

			// Panel
			JPanel panel = new JPanel();
			panel.setPreferredSize(new Dimension(430,330));
			popup.getContentPane().add(panel);
			panel.add(tcc);
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

			// Panel del boton OK
			JPanel panel2 = new JPanel();
			panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
			panel2.setPreferredSize(new Dimension(430,50));

			JButton boton = new JButton(diatext13);
			boton.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {popup.dispose();}});
			panel2.add(boton);
			panel.add(panel2);

			popup.setResizable(false);
			// Fijo la localizacion en el medio de la ventana
			popup.setLocation( (int)ambiente_grafico.getCenterPoint().getX()-215 ,(int)ambiente_grafico.getCenterPoint().getY()-150);

			popup.pack();
			popup.setVisible(true);

		} else return;

	}

	/**
	 * Modifica el color correspondiente al tercer nivel más bajo disponible.
	 * y actualiza el mapa.
 	 */
	private void labelsNiveles2MousePressed(MouseEvent evt){
		if (numeroNiveles-6>=0) {
			final JColorChooser tcc = new JColorChooser();

			tcc.setPreviewPanel(new JPanel());
			AbstractColorChooserPanel [] p2 = new AbstractColorChooserPanel[1];
			AbstractColorChooserPanel [] p = tcc.getChooserPanels();

			p2[0] = p[1];
			tcc.setChooserPanels(p2);
			tcc.getSelectionModel().addChangeListener(new ChangeListener()
			   {
					public void stateChanged(ChangeEvent e)
					{
						Color newColor = tcc.getColor();
						labelsNiveles[2].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[numeroNiveles-6]/2, jPanel3.dibujador.getEscala().obtenerTipo(), newColor));
						jPanel3.dibujador.getEscala().setearColor(newColor,jPanel3.dibujador.getEscala().obtenerEscala()[numeroNiveles-6]-(0.01f));
						jPanel3.actualizar(costa,grilla,oceano);
					}
			   }
			);
			tcc.setBorder(BorderFactory.createTitledBorder(diatext16));

			JFrame popup = new JFrame(version);
			popup.setIconImage(iconoVentana);

			// Panel
			JPanel panel = new JPanel();
			panel.setPreferredSize(new Dimension(430,330));
			popup.getContentPane().add(panel);
			panel.add(tcc);
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

			// Panel del boton OK
			JPanel panel2 = new JPanel();
			panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
			panel2.setPreferredSize(new Dimension(430,50));

			JButton boton = new JButton(diatext13);
			boton.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {popup.dispose();}});
			panel2.add(boton);
			panel.add(panel2);

			popup.setResizable(false);
			// Fijo la localizacion en el medio de la ventana
			popup.setLocation( (int)ambiente_grafico.getCenterPoint().getX()-215 ,(int)ambiente_grafico.getCenterPoint().getY()-150);

			popup.pack();
			popup.setVisible(true);

		} else return;
	}

	/**
	 * Modifica el color correspondiente al cuarto nivel más bajo disponible.
	 * y actualiza el mapa.
 	 */
	private void labelsNiveles3MousePressed(MouseEvent evt){
		if (numeroNiveles-5>=0) {
			final JColorChooser tcc = new JColorChooser();

			tcc.setPreviewPanel(new JPanel());
			AbstractColorChooserPanel [] p2 = new AbstractColorChooserPanel[1];
			AbstractColorChooserPanel [] p = tcc.getChooserPanels();

			p2[0] = p[1];
			tcc.setChooserPanels(p2);
			tcc.getSelectionModel().addChangeListener(new ChangeListener()
			   {
					public void stateChanged(ChangeEvent e)
					{
						Color newColor = tcc.getColor();
						labelsNiveles[3].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[numeroNiveles-5]/2, jPanel3.dibujador.getEscala().obtenerTipo(), newColor));
						jPanel3.dibujador.getEscala().setearColor(newColor,jPanel3.dibujador.getEscala().obtenerEscala()[numeroNiveles-5]-(0.01f));
						jPanel3.actualizar(costa,grilla,oceano);
					}
			   }
			);
			tcc.setBorder(BorderFactory.createTitledBorder(diatext16));

			JFrame popup = new JFrame(version);
			popup.setIconImage(iconoVentana);

			// Panel
			JPanel panel = new JPanel();
			panel.setPreferredSize(new Dimension(430,330));
			popup.getContentPane().add(panel);
			panel.add(tcc);
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

			// Panel del boton OK
			JPanel panel2 = new JPanel();
			panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
			panel2.setPreferredSize(new Dimension(430,50));

			JButton boton = new JButton(diatext13);
			boton.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {popup.dispose();}});
			panel2.add(boton);
			panel.add(panel2);

			popup.setResizable(false);
			// Fijo la localizacion en el medio de la ventana
			popup.setLocation( (int)ambiente_grafico.getCenterPoint().getX()-215 ,(int)ambiente_grafico.getCenterPoint().getY()-150);

			popup.pack();
			popup.setVisible(true);

		} else return;
	}

	/**
	 * Modifica el color correspondiente al quinto nivel más bajo disponible.
	 * y actualiza el mapa.
 	 */
	private void labelsNiveles4MousePressed(MouseEvent evt){
		if (numeroNiveles-4>=0) {
			final JColorChooser tcc = new JColorChooser();

			tcc.setPreviewPanel(new JPanel());
			AbstractColorChooserPanel [] p2 = new AbstractColorChooserPanel[1];
			AbstractColorChooserPanel [] p = tcc.getChooserPanels();

			p2[0] = p[1];
			tcc.setChooserPanels(p2);
			tcc.getSelectionModel().addChangeListener(new ChangeListener()
			   {
					public void stateChanged(ChangeEvent e)
					{
						Color newColor = tcc.getColor();
						labelsNiveles[4].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[numeroNiveles-4]/2, jPanel3.dibujador.getEscala().obtenerTipo(), newColor));
						jPanel3.dibujador.getEscala().setearColor(newColor,jPanel3.dibujador.getEscala().obtenerEscala()[numeroNiveles-4]-(0.01f));
						jPanel3.actualizar(costa,grilla,oceano);
					}
			   }
			);
			tcc.setBorder(BorderFactory.createTitledBorder(diatext16));

			JFrame popup = new JFrame(version);
			popup.setIconImage(iconoVentana);

			// Panel
			JPanel panel = new JPanel();
			panel.setPreferredSize(new Dimension(430,330));
			popup.getContentPane().add(panel);
			panel.add(tcc);
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

			// Panel del boton OK
			JPanel panel2 = new JPanel();
			panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
			panel2.setPreferredSize(new Dimension(430,50));

			JButton boton = new JButton(diatext13);
			boton.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {popup.dispose();}});
			panel2.add(boton);
			panel.add(panel2);

			popup.setResizable(false);
			// Fijo la localizacion en el medio de la ventana
			popup.setLocation( (int)ambiente_grafico.getCenterPoint().getX()-215 ,(int)ambiente_grafico.getCenterPoint().getY()-150);

			popup.pack();
			popup.setVisible(true);

		} else return;
	}

	/**
	 * Modifica el color correspondiente al sexto nivel más bajo disponible.
	 * y actualiza el mapa.
 	 */
	private void labelsNiveles5MousePressed(MouseEvent evt){
		if (numeroNiveles-3>=0) {
			final JColorChooser tcc = new JColorChooser();

			tcc.setPreviewPanel(new JPanel());
			AbstractColorChooserPanel [] p2 = new AbstractColorChooserPanel[1];
			AbstractColorChooserPanel [] p = tcc.getChooserPanels();

			p2[0] = p[1];
			tcc.setChooserPanels(p2);
			tcc.getSelectionModel().addChangeListener(new ChangeListener()
			   {
					public void stateChanged(ChangeEvent e)
					{
						Color newColor = tcc.getColor();
						labelsNiveles[5].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[numeroNiveles-3]/2, jPanel3.dibujador.getEscala().obtenerTipo(), newColor));
						jPanel3.dibujador.getEscala().setearColor(newColor,jPanel3.dibujador.getEscala().obtenerEscala()[numeroNiveles-3]-(0.01f));
						jPanel3.actualizar(costa,grilla,oceano);
					}
			   }
			);
			tcc.setBorder(BorderFactory.createTitledBorder(diatext16));

			JFrame popup = new JFrame(version);
			popup.setIconImage(iconoVentana);

			// Panel
			JPanel panel = new JPanel();
			panel.setPreferredSize(new Dimension(430,330));
			popup.getContentPane().add(panel);
			panel.add(tcc);
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

			// Panel del boton OK
			JPanel panel2 = new JPanel();
			panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
			panel2.setPreferredSize(new Dimension(430,50));

			JButton boton = new JButton(diatext13);
			boton.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {popup.dispose();}});
			panel2.add(boton);
			panel.add(panel2);

			popup.setResizable(false);
			// Fijo la localizacion en el medio de la ventana
			popup.setLocation( (int)ambiente_grafico.getCenterPoint().getX()-215 ,(int)ambiente_grafico.getCenterPoint().getY()-150);

			popup.pack();
			popup.setVisible(true);

		} else return;
	}

	/**
	 * Modifica el color correspondiente al segundo nivel más alto disponible.
	 * y actualiza el mapa.
 	 */
	private void labelsNiveles6MousePressed(MouseEvent evt){
		if (numeroNiveles-2>=0) {
			final JColorChooser tcc = new JColorChooser();

			tcc.setPreviewPanel(new JPanel());
			AbstractColorChooserPanel [] p2 = new AbstractColorChooserPanel[1];
			AbstractColorChooserPanel [] p = tcc.getChooserPanels();

			p2[0] = p[1];
			tcc.setChooserPanels(p2);
			tcc.getSelectionModel().addChangeListener(new ChangeListener()
			   {
					public void stateChanged(ChangeEvent e)
					{
						Color newColor = tcc.getColor();
						labelsNiveles[6].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[numeroNiveles-2]/2, jPanel3.dibujador.getEscala().obtenerTipo(), newColor));
						jPanel3.dibujador.getEscala().setearColor(newColor,jPanel3.dibujador.getEscala().obtenerEscala()[numeroNiveles-2]-(0.01f));
						jPanel3.actualizar(costa,grilla,oceano);
					}
			   }
			);
			tcc.setBorder(BorderFactory.createTitledBorder(diatext16));

			JFrame popup = new JFrame(version);
			popup.setIconImage(iconoVentana);

			// Panel
			JPanel panel = new JPanel();
			panel.setPreferredSize(new Dimension(430,330));
			popup.getContentPane().add(panel);
			panel.add(tcc);
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

			// Panel del boton OK
			JPanel panel2 = new JPanel();
			panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
			panel2.setPreferredSize(new Dimension(430,50));

			JButton boton = new JButton(diatext13);
			boton.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {popup.dispose();}});
			panel2.add(boton);
			panel.add(panel2);

			popup.setResizable(false);
			// Fijo la localizacion en el medio de la ventana
			popup.setLocation( (int)ambiente_grafico.getCenterPoint().getX()-215 ,(int)ambiente_grafico.getCenterPoint().getY()-150);

			popup.pack();
			popup.setVisible(true);

		} else return;
	}

	/**
	 * Modifica el color correspondiente al nivel más alto disponible.
	 * y actualiza el mapa.
 	 */
	private void labelsNiveles7MousePressed(MouseEvent evt){
		if (numeroNiveles-1>=0) {
			final JColorChooser tcc = new JColorChooser();

			tcc.setPreviewPanel(new JPanel());
			AbstractColorChooserPanel [] p2 = new AbstractColorChooserPanel[1];
			AbstractColorChooserPanel [] p = tcc.getChooserPanels();

			p2[0] = p[1];
			tcc.setChooserPanels(p2);
			tcc.getSelectionModel().addChangeListener(new ChangeListener()
			   {
					public void stateChanged(ChangeEvent e)
					{
						Color newColor = tcc.getColor();
						labelsNiveles[7].setIcon(iconoEscala(5-jPanel3.dibujador.getEscala().obtenerDiametros()[numeroNiveles-1]/2, jPanel3.dibujador.getEscala().obtenerTipo(), newColor));
						// The top level has no upper threshold (only numeroNiveles - 1 thresholds
						// exist), so its key is 0.01 above the last threshold instead. With no
						// threshold any key reaches the single level.
						jPanel3.dibujador.getEscala().setearColor(newColor,numeroNiveles>1 ? jPanel3.dibujador.getEscala().obtenerEscala()[numeroNiveles-2]+(0.01f) : 0f);
						jPanel3.actualizar(costa,grilla,oceano);
					}
			   }
			);
			tcc.setBorder(BorderFactory.createTitledBorder(diatext16));

			JFrame popup = new JFrame(version);
			popup.setIconImage(iconoVentana);

			// Panel
			JPanel panel = new JPanel();
			panel.setPreferredSize(new Dimension(430,330));
			popup.getContentPane().add(panel);
			panel.add(tcc);
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

			// Panel del boton OK
			JPanel panel2 = new JPanel();
			panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
			panel2.setPreferredSize(new Dimension(430,50));

			JButton boton = new JButton(diatext13);
			boton.addMouseListener(new MouseAdapter() {public void mousePressed(MouseEvent evt) {popup.dispose();}});
			panel2.add(boton);
			panel.add(panel2);

			popup.setResizable(false);
			// Fijo la localizacion en el medio de la ventana
			popup.setLocation( (int)ambiente_grafico.getCenterPoint().getX()-215 ,(int)ambiente_grafico.getCenterPoint().getY()-150);

			popup.pack();
			popup.setVisible(true);

		} else return;
	}


	/**
 	 * Cuando se presiona un boton se dispara la accion correspondiente al tipo de opcion.
 	 */
	public void actionPerformed(ActionEvent e) {
	
		// Si pulso alguno de los Textfields entonces no hago nada
		if ( e.getActionCommand().equals("accionTextfieldBorrar") || e.getActionCommand().equals("accionTextfieldAgregar") ) {
			
		// Si apreto en el cuadro de modificar escala entonces limpio el textfield y desabilito el botton
		} else if ( e.getActionCommand().equals("accionModificar") ) {
			
			// Obtengo el indice seleccionado
			textoAgregar.setText(null);
			int indice=accion.getSelectedIndex();
			
			// Si es 0 desabilitar botones
			if ( indice==0 ) {
				textoAgregar.setEnabled(false);
				botonModificarOK.setEnabled(false);
				textoAgregar.setToolTipText(null);
			} else {
				textoAgregar.setEnabled(true);
				botonModificarOK.setEnabled(true);
				switch (indice) {
				
					case 1:	textoAgregar.setToolTipText(Idioma.obtenerMensaje("nuevo_tipniv01"));break;
					case 2: textoAgregar.setToolTipText(Idioma.obtenerMensaje("nuevo_tipniv02"));break;
					
					case 3:	textoAgregar.setToolTipText(null);break;
				}
			}
		}
	}
	
	/**
	 * Aplica los valores ingresados cuando se presiona OK
	 */
	private void botonModificarOKMousePressed (MouseEvent evt ) {

		// Si se esta agregando o borrando escalas, se confirma la escala actual
		if ( accion.getSelectedIndex()==1 || accion.getSelectedIndex()==2 ) {
			
 			// Acomodo las escalas posibles
		
 			construirStringEscalas(0f);

 			// Cambio el texto y pongo la seleccion en 0
 			textoAgregar.setText(null);
 			// The field was cleared above only after escalas was rebuilt. Clearing fires
 			// undoableEditHappenedAgregar, which redraws escalas, so rebuilding it first keeps the
 			// previewed levels as the confirmed scale. Resetting to index 0 disables the field
 			// through actionPerformed and keeps windowClosedPopupAgregar from reverting.
 			accion.setSelectedIndex(0);
 			
 			// Si hay escala el boton vuelve al modo borrar escala
			if (!jPanel3.dibujador.getEscala().isVacio()) {
				botonesEscala[5].setText(Idioma.obtenerMensaje("niv06"));
				botonesEscala[5].setToolTipText(Idioma.obtenerMensaje("nuevo_tipniv06"));
				ultima_escala=null;
			}
		}

		// Se apreto cambiar minimo
		if ( accion.getSelectedIndex()==3 ) {
			
			// Desplazo todos los niveles por el valor ingresado
			float valor;
			try {
				valor=Float.parseFloat(textoAgregar.getText());
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(popupAgregar, Idioma.obtenerMensaje("nuevo_error05"));
				return;
			}
			// Shifts every threshold by the entered value. Thresholds 10 and 20 with an entry of 5
			// become 15 and 25. The text must parse as a float.
			construirStringEscalas(valor);			
			
			// Borro la escala actual
			botonesEscala5MousePressed(null);
	
			// Dibujo la escala si es que hay escala
			if ( escalas!=null ) agregarNiveles(escalas);
		}
	}

	/**
	 * Al cerrar la ventana de agregar o borrar, vuelve a dibujar la escala
	 * guardada, descartando lo escrito sin confirmar.
	 */
	private void windowClosedPopupAgregar () {
		// Vuelvo a la escala guardada y la dibujo
		if ( accion.getSelectedIndex()==1 || accion.getSelectedIndex()==2 ) {
			// Only an unconfirmed add or delete is still at index 1 or 2. OK resets the index to
			// 0, so a confirmed change is left as it is.
			botonesEscala5MousePressed(null);
			if ( escalas!=null ) agregarNiveles(escalas);
		}
	}

	/**
	 * Acomoda la informacion para las escalas y le suma o resta el delta
	 */
	private void construirStringEscalas (float f) {
		String aux;

		// Obtengo la escala acual 
		
		Escala e=jPanel3.dibujador.getEscala();
		float[] niveles=e.obtenerEscala();
		int numero_niveles=e.numeroNiveles();
		
		// Me fijo primero si hay escala o no si hay entonces
		
		escalas=null;
		if ( numero_niveles>0 ) escalas="";
		
		for (int i=0 ; i<numero_niveles ; i++ ) {
		
			// Float concatenation writes values like 15.0, and every entry gets a trailing comma.
			// Thresholds 10 and 20 with f = 5 give "15.0,25.0,". With no thresholds escalas stays
			// null rather than empty.
			aux=(niveles[i]+f)+",";
			escalas=escalas+aux;
		}
	}
	
	/** 
	 * Listener cuando se escribe en el textfield de la ventana de modificar escala
	 */ 
	private void undoableEditHappenedAgregar (UndoableEditEvent e) {
	
		// Segun la opcion del ComboBox: 1 agregar niveles, 2 borrar niveles, 3 cambiar minimo
		
		int indice=accion.getSelectedIndex();
		String s=textoAgregar.getText();
		
		if ( indice==1 || indice==2 ) {
			
			// Solo se permiten numeros separados por comas; si no, se deshace la edicion
			for ( int i=0; i<s.length() ; i++) {
				// In add and delete mode only digits, comma, dot and minus are allowed. A minus
				// may only come first or right after a comma, and a comma never right after a
				// minus. So "5,-3" passes, while "5-3" and "-," are undone. undo() reverts only
				// the edit that fired this event.
				char c=s.charAt(i);
				// Caracter no permitido
				if ( c!='0' && c!='1' && c!='2' && c!='3' && 
					c!='4' && c!='5' && c!='6' && c!='7' &&
					 c!='8' && c!='9' &&  c!=',' && c!='.' && c!='-' ) {
					e.getEdit().undo();
					return;
					
				} else if ( c=='-' && i>0 && s.charAt(i-1)!=',') {
					// Un - solo puede ir al inicio de un numero
					e.getEdit().undo();
					return;
				} else if ( c==',' && i>0 && s.charAt(i-1)=='-' ) {
					// Una , no puede seguir a un -
					e.getEdit().undo();
					return;
				}
				
			}
			
			// Vuelvo a dibujar la escala guardada
			botonesEscala5MousePressed(null);
			// Every edit starts again from the saved escalas. The text is applied as a preview on
			// top of the last confirmed scale rather than stacking on earlier keystrokes.
			if ( escalas!=null ) agregarNiveles(escalas);
			
			// Aplico lo escrito, salvo que este vacio o termine en -
			if ( s==null || s.length()==0 || s.charAt(s.length()-1)=='-' ) return; 
			
			// Reached only for nonempty text not ending in a minus. A lone "-" while typing keeps
			// just the saved scale shown.
			if ( indice==1 ) agregarNiveles(s);
			if ( indice==2 ) borrarNiveles(s);
			
			
		}
		
		// Cambiar minimo: solo se permite un numero
		if ( indice==3 ) {
			
			// Si no es un digito, si el - no esta al inicio o si hay mas de un . se deshace la edicion
			for ( int i=0; i<s.length() ; i++) {
				char c=s.charAt(i);
				// && binds tighter than ||. The first group rejects anything but digits, dot and
				// minus; then a minus past position 0 and any dot that is not the last dot are
				// rejected. "-1.5" passes, while "1-5" and "1.2.3" are undone. Commas are not
				// allowed in this mode.
				if ( c!='0' && c!='1' && c!='2' && c!='3' && c!='4' && 
				c!='5' && c!='6' && c!='7' && c!='8' && 
				c!='9' && c!='.' &&  c!='-' 
				|| (c=='-' && i>0) || (c=='.' && i!=s.lastIndexOf(".")) ) {
					
					e.getEdit().undo();
					return;
				}
			}
		}
		
	}
	
	private void agregarNiveles(String s) {
		Escala e=jPanel3.dibujador.getEscala();
		e.insertarEscalas(s);
		// Habilito los labels correspondientes
	
		int numeroDatos=e.numeroNiveles();
		// insertarEscalas has already changed the scale at this point. Above 8 levels (7
		// thresholds) the early return below leaves the legend as it was, and the map is not
		// redrawn here.
		numeroNiveles=e.numeroNiveles()+1;
		
		// Compruebo si llenaba la escala
		if ( numeroNiveles>8 ) return;
		
		int dif=8-numeroNiveles;
		iconosNiveles[numeroNiveles-1]=iconoEscala(5-e.obtenerDiametros()[numeroNiveles-1]/2, e.obtenerTipo(), e.obtenerColores()[numeroNiveles-1]);
		labelsNiveles[numeroNiveles-1+dif].setText(e.obtenerEscala()[numeroDatos-1]+" - ...");
		labelsNiveles[numeroNiveles-1+dif].setIcon(iconosNiveles[numeroNiveles-1]);
		labelsNiveles[numeroNiveles-1+dif].setEnabled(true);
		
		
		for(int i=numeroNiveles-2; i>=1; i--) {
			iconosNiveles[i]=iconoEscala(5-e.obtenerDiametros()[i]/2, e.obtenerTipo(), e.obtenerColores()[i]);
			labelsNiveles[i+dif].setText(e.obtenerEscala()[i-1]+" - "+e.obtenerEscala()[i]);
			labelsNiveles[i+dif].setIcon(iconosNiveles[i]);
			labelsNiveles[i+dif].setEnabled(true);
		}
		
		iconosNiveles[0]=iconoEscala(5-e.obtenerDiametros()[0]/2, e.obtenerTipo(), e.obtenerColores()[0]);
		labelsNiveles[dif].setText("... - "+e.obtenerEscala()[0]);
		labelsNiveles[dif].setIcon(iconosNiveles[0]);
		labelsNiveles[dif].setEnabled(true);
		
		for(int i=0; i<dif; i++){
			labelsNiveles[i].setText(null);
			labelsNiveles[i].setIcon(null);
			labelsNiveles[i].setEnabled(false);
		}
		
		jPanel3.actualizar(costa,grilla,oceano);
		jPanel9.repaint();
	}
	
	private void borrarNiveles(String s) {
	
		Escala e=jPanel3.dibujador.getEscala();
		e.deletearEscalas(s);
		
		int numeroDatos=e.numeroNiveles();
		numeroNiveles=e.numeroNiveles()+1;
		
		int dif=8-numeroNiveles;
		iconosNiveles[numeroNiveles-1]=iconoEscala(5-e.obtenerDiametros()[numeroNiveles-1]/2, e.obtenerTipo(), e.obtenerColores()[numeroNiveles-1]);
		// With every threshold removed, the single level is open at both ends and slot 7 is both
		// the top and the bottom label.
		if ( numeroDatos==0 ) {
			labelsNiveles[numeroNiveles-1+dif].setText("... - ...");
			labelsNiveles[numeroNiveles-1+dif].setIcon(iconosNiveles[numeroNiveles-1]);
		} else {
			labelsNiveles[numeroNiveles-1+dif].setText(e.obtenerEscala()[numeroDatos-1]+" - ...");
			labelsNiveles[numeroNiveles-1+dif].setIcon(iconosNiveles[numeroNiveles-1]);
		}
		labelsNiveles[numeroNiveles-1+dif].setEnabled(true);
		
		
		for(int i=numeroNiveles-2; i>=1; i--) {
			iconosNiveles[i]=iconoEscala(5-e.obtenerDiametros()[i]/2, e.obtenerTipo(), e.obtenerColores()[i]);
			labelsNiveles[i+dif].setText(e.obtenerEscala()[i-1]+" - "+e.obtenerEscala()[i]);
			labelsNiveles[i+dif].setIcon(iconosNiveles[i]);
			labelsNiveles[i+dif].setEnabled(true);
		}
		
		iconosNiveles[0]=iconoEscala(5-e.obtenerDiametros()[0]/2, e.obtenerTipo(), e.obtenerColores()[0]);
		if ( numeroDatos==0 ) {
			labelsNiveles[dif].setText("... - ...");
			labelsNiveles[dif].setIcon(iconosNiveles[0]);
		} else {
			labelsNiveles[dif].setText("... - "+e.obtenerEscala()[0]);
			labelsNiveles[dif].setIcon(iconosNiveles[0]);
		}
		labelsNiveles[dif].setEnabled(true);
		
		for(int i=0; i<dif; i++){
			labelsNiveles[i].setText(null);
			labelsNiveles[i].setIcon(null);
			labelsNiveles[i].setEnabled(false);
		}
		
		jPanel3.actualizar(costa,grilla,oceano);
		jPanel9.repaint();
	}
	
	/**
	 * Calcula una escala de 7 niveles a partir de los valores del mapa
	 * (percentiles 10 y 90 de los valores distintos de 0) y la dibuja.
	 */
	private void actualizarEscala() {
		// Obtengo los datos correspondientes.
		float[] valores=jPanel3.dibujador.valores;
		int n=valores.length;
		
		// Ordeno
		Arrays.sort(valores);
	
		// Descarto los valores no definidos, que son los 0
		int datosValidos=0;
		// A value of exactly 0 is taken as undefined and left out, so a real zero reading is
		// dropped too.
		for ( int i=0 ; i<n   ; i++ ) {
			if ( valores[i]!=0f ) datosValidos++;
		}
		
		// Los pongo en un array auxiliar
		float[] aux=new float[datosValidos];
		int pos=0;
		for ( int i=0 ; i<n   ; i++ ) {
			if ( valores[i]!=0f ) aux[pos++]=valores[i];
		}
		
		valores=aux;
		n=datosValidos;
		// Sin valores definidos la escala queda como estaba.
		if ( n==0 ) return;
		
		// These are the positions at 10 and 90 percent of the sorted nonzero values, truncated.
		// With n = 100 they are indices 10 and 90; with n = 15 they are 1 and 13. Using them
		// instead of the extremes keeps a few outliers from stretching the scale.
		float min=valores[(int)(0.1*n)];
		float max=valores[(int)(0.9*n)];
		
		float delta=max-min;
		
		// Intervalos posibles entre niveles
		float[] posibles={0.25f,0.5f,1.0f,2.5f,5f,10f,20f,25f,50f,100f,200f,250f,500f,1000f};
		int n2=posibles.length;
		
		int j;
		// Picks the smallest step whose nine multiples exceed the spread. For delta = 30 the step
		// 2.5 fails (22.5) and the loop stops at 5 (45), so esc = 5. For delta = 19.3 it stops at
		// 2.5 (22.5).
		for (j=0 ; j<n2 ; j++ ) {
			// Me quedo con el primer intervalo que cubra el rango en 9 pasos
			if ( 9*posibles[j]>delta ) break;
		}
		
		float esc=posibles[j];
		
		float delta2=delta-6*esc;
		
		float aux2;
		// Primer nivel de la escala, segun el signo del minimo
		String s="";
		// The int cast truncates toward zero, so the one-step correction goes down for a negative
		// minimum and up otherwise. With min = 12, max = 42, esc = 5 and delta2 = 0 this gives
		// (2+1+0)*5 = 15 and thresholds 15 to 45. With min = -7.3, max = 12, esc = 2.5 and delta2
		// = 4.3 it gives (-2-1+1)*2.5 = -5 and thresholds -5, -2.5, 0, 2.5, 5, 7.5, 10.
		if ( min<0 ) {
			aux2=((int)(min/esc)-1+(int)(delta2/esc))*esc;
		} else {
			aux2=((int)(min/esc)+1+(int)(delta2/esc))*esc;
		}
		
		// Always seven thresholds, which gives eight levels and fills every legend slot.
		s=""+aux2+","+(aux2+esc)+","+(aux2+2*esc)+","+(aux2+3*esc)+","+(aux2+4*esc)+","+(aux2+5*esc)+","+(aux2+6*esc);
		// Clears the current thresholds without keeping them for restore. ultima_escala is then
		// reset, so button 5 is back in delete mode before the new levels are drawn.
		botonesEscala5MousePressed(null);		
		ultima_escala=null;
		botonesEscala[5].setText(Idioma.obtenerMensaje("niv06"));
		botonesEscala[5].setToolTipText(Idioma.obtenerMensaje("nuevo_tipniv06"));
		agregarNiveles(s);
	}

	public ImagePanel getImagePanel(){
		return jPanel3;
	}
	/**
	 * Crear el icono de la escala.
	 * Crea una imagen y devuelve un icono con la escala correspondiente.
	 */
	ImageIcon iconoEscala( float radio,int tipo, Color color) {
		// Generar icono para leyenda
		BasicStroke stroke = new BasicStroke();
		// A 13x13 legend icon whose center is at 6.5.
		BufferedImage img = new BufferedImage(13, 13, BufferedImage.TYPE_INT_RGB);
		Graphics2D bimg = img.createGraphics();
		bimg.setPaint(new Color(180,180,180));
		bimg.setStroke(stroke);
		Rectangle2D.Float fondo = new Rectangle2D.Float();
		// With center 6.5 and corner 13 the frame spans 0 to 13, so the gray background covers the
		// whole 13x13 image.
		fondo.setFrameFromCenter(6.5, 6.5, 13, 13);
		bimg.fill(fondo);
		bimg.setPaint(color);
		//Define el tipo (0=circulo, otro=cuadrado)
		if (tipo==0) {
			Ellipse2D.Float circulo = new Ellipse2D.Float();
			// setFrameFromCenter takes a corner point, not a size, so the shape spans from radio
			// to 13 - radio on each axis. Callers pass 5 - diameter/2, so an even diameter d gives
			// a shape d + 3 pixels wide. For example, d = 4 gives radio 3 and a 7-pixel shape
			// centered in the icon.
			circulo.setFrameFromCenter(6.5, 6.5, radio, radio);
			bimg.fill(circulo);
			return new ImageIcon(img);
		}
		else {
			Rectangle2D.Float rectangulo = new Rectangle2D.Float();
			rectangulo.setFrameFromCenter(6.5, 6.5, radio, radio);
			bimg.fill(rectangulo);
			return new ImageIcon(img);
		}
	}

	//---Variables del menu---//

	// Barra de menu
	private JMenuBar barraMenu;

	// Menu archivo
	private JMenu menuArchivo;
	private JMenuItem menuArchivoAbrir;
	private JSeparator separadorMenuArchivo;
	private JMenuItem menuArchivoPhotoSave;
	private JMenuItem menuArchivoPhotoPrint;
		private JMenuItem menuArchivoBuscarEstacion;
	private JSeparator separadorMenuArchivo2;
	private JMenuItem menuArchivoSalir;

	// Menu configuracion
	private JMenu menuConfiguracion;
	// Menu radio
	private JMenu menuRadio;
	private JRadioButtonMenuItem menuRadioSumaResta;
	private JSeparator separadorMenuConfiguracionRadio;
	private JRadioButtonMenuItem menuRadioPromedio;
	private JMenuItem menuConfiguracionCambiarIdioma;
	private ButtonGroup group;

	// Menu acerca de
	private JMenu menuAcercaDe;
	private JMenuItem menuAcercaDeAbout;

	//---Variables de los botones---//

	// Botones para los 12 meses
	private JToggleButton[] botonMes = new JToggleButton[12];
	// Color de los botones
	private Color colorBotones=new Color(180,180,180);

	private ImageIcon masIcon,menosIcon,promIcon,noIcon;

	// Botón para seleccionar o deseleccionar todos los meses
	private JButton botonAgno;

	//Botones a la derecha superior
	private JButton botonLineaCosta, boton180, botonGrilla, botonLupa;

	// Botones triángulo
	private JButton botonFlechaIzquierda, botonFlechaDerecha;

	// Textos que cambian
	public static JLabel coordenadasLongitud;
	public static JLabel coordenadasLatitud;

	//Textos de acciones que cambian
	private JLabel tipoActual;
	private JLabel unidadesActual;
	private JLabel suma_promedioActual;

	//BOTONES

	//Botones de niveles
	private JButton[] botonesEscala=new JButton[8];

	//Labels Niveles
	static JButton[] labelsNiveles=new JButton[8];

	//Iconos de los labels de niveles
	private static ImageIcon[] iconosNiveles=new ImageIcon[8];

	// Archivo de la base de datos actual
	private static File file;
	// Seleccionador de archivos
	private static JFileChooser fc;
	// Seleccionador de archivos de salida
	private JFileChooser fcSave;

	//PANELES

	//Paneles generales del programa
	private JPanel jPanel4;
	private ImagePanel jPanel3;
	private JPanel jPanel2;
	private JPanel jPanel1;
	private JPanel jPanel5;

	//Paneles generales a los costados
	private JPanel jPanel6;

	//Paneles generales a la derecha
	private JPanel jPanel7=new JPanel();

	//Paneles de los datos de la derecha
	private JPanel jPanel8=new JPanel();

	//Paneles para los niveles de la derecha
	private JPanel jPanel9=new JPanel();

	//Variables auxiliares
	private JPanel jPanel10=new JPanel();
	private JPanel jPanel11=new JPanel();

	//Variable de sumar-promedio-diferencia
	private int ultimoEstado ;

	//Estado de la linea de costa, la rotacion y la grilla
	// TRUE->on ; FALSE->off
	public static boolean costa=false;
	public static boolean oceano=false;
	/**
	 * The constructor sets this to false, so a window never starts with the grid on.
	 */
	public static boolean grilla=true;
	private static int forma;
	//Numero de niveles
	static int numeroNiveles;

	//---INICIO variables con las frases del programa---//

	private String version = Idioma.obtenerMensaje("version");

	// diagenerador
	private String diatext06 = Idioma.obtenerMensaje("diatext06");
	private String diatext08 = Idioma.obtenerMensaje("diatext08");
	private String diatext09 = Idioma.obtenerMensaje("diatext09");
	private String diatext13 = Idioma.obtenerMensaje("diatext13");
	private String diatext16 = Idioma.obtenerMensaje("diatext16");

	// Errores generales
	private String errortext00 = Idioma.obtenerMensaje("errortext00");
	private String errortext02 = Idioma.obtenerMensaje("errortext02");

	private String menu221 = Idioma.obtenerMensaje("m221");
	private String menu222 = Idioma.obtenerMensaje("m222");
	private String menu223 = Idioma.obtenerMensaje("m223");
	private String nuevo_modo=Idioma.obtenerMensaje("nuevo_modo");

	
	//---Agregar Borrar---//
	
	// Componentes relacionados con la ventana de agregar
	private JFrame popupAgregar = new JFrame(Idioma.obtenerMensaje("nuevo_niv09")); 
	private JTextField textoAgregar = new JTextField(20);
	private JPanel panelpopAgregar = new JPanel();
	/**
	 * Comma-separated thresholds from construirStringEscalas, each followed by a comma, or null
	 * when the scale is empty. Every preview is redrawn from this.
	 */
	private String escalas;
	/**
	 * The scale as loaded when the window was built; button 7 restores it.
	 */
	private String escala_inicial;
	/**
	 * When null, button 5 deletes the scale. When set, it holds the deleted scale and the button
	 * restores it.
	 */
	private String ultima_escala;
	/**
	 * Order matters: index 0 disables input, 1 adds levels, 2 deletes levels and 3 shifts all
	 * levels. These indices are checked in actionPerformed, undoableEditHappenedAgregar,
	 * botonModificarOKMousePressed and windowClosedPopupAgregar.
	 */
	private String[] acciones={ Idioma.obtenerMensaje("nuevo_niv10"),  Idioma.obtenerMensaje("niv01" ),  Idioma.obtenerMensaje("niv02" ), Idioma.obtenerMensaje("nuevo_niv11") };
	private JComboBox accion = new JComboBox<>(acciones);
	private JButton botonModificarOK = new JButton("OK");

	//---BuscarEstacion---//
	
	// Componentes de la ventana buscar estacion
	private JFrame popupBuscarEstacion = new JFrame(Idioma.obtenerMensaje("m15").substring(0, Idioma.obtenerMensaje("m15").indexOf("...")));
	private JPanel panelBuscarEstacion = new JPanel();
	private JTextField textoBuscarEstacion = new JTextField(13);
	private JList listaBuscarEstacion = new JList<>();
	private JScrollPane scrollPaneBuscarEstacion = new JScrollPane(listaBuscarEstacion);
	private JButton botonOkBuscarEstacion = new JButton(diatext13), botonCancelarBuscarEstacion = new JButton(Idioma.obtenerMensaje("diatext14"));
	/**
	 * Data indices of the last search results, one per list row in the same order.
	 */
	private int[] pos;

	/** Ambiente grafico para determinar el centro del monitor para localizar correctamente los popups */
	public static GraphicsEnvironment ambiente_grafico = GraphicsEnvironment.getLocalGraphicsEnvironment();
	
	/** String con la ultima base utilizado */
	public static String bas;

	/** Archivo info/lbas.dat. */
	private static File baseDat = new File(Carpeta.info+"lbas.dat");

	/**
	 * lanzarGeoclima overwrites this with the folder of bas.
	 */
	private static String currentDirectory="0";
	
	private static gui ventanaPrincipalGeoclima;
	// Icono de las ventanas
	Image iconoVentana = new ImageIcon(Carpeta.imagenes+"iconoVentana.png").getImage();

    /**
     * Repeats every 500 ms while an arrow is held. The listener and the zero initial delay are set
     * in initComponents.
     */
    Timer timerIzquierda = new Timer(500,null);
    Timer timerDerecha = new Timer(500,null);

}
