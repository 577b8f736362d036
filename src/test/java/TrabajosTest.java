/*
 * One end-to-end test per task of the program, each started the way the program starts it (welcome
 * window, menus, buttons, mouse on the map) and checked by reading model state, labels and pixels.
 * Actions that open modal dialogs, such as file choosers, print dialogs and error boxes, are
 * launched with lanzar, and then the test thread finds the dialog and picks a file or closes it.
 * Tests that touch lbas.dat or the program's exit isolate that state with conLbas, or run
 * SalirEnOtraJvm or Prueba in a child JVM over copied folders. The constants give the title of the
 * sample base and the map pixels of two of its stations in the default view.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.text.Document;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Una prueba corta por cada trabajo del programa, por el camino que él mismo arma. */
public class TrabajosTest extends PruebaSwing {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The annual-cycle frame carries the base title, so windows are found by this title.
	 */
	static final String TITULO = "Precipitacion media mensual";
	// Buenos Aires (-34.58, -58.48) y Singapur (1.35, 103.99) en la imagen del mapa
	static final int BA_X = 243, BA_Y = 249, SG_X = 567, SG_Y = 177;

	static JFileChooser selector(Dialog d) {
		// Returns the first JFileChooser inside the dialog.
		return buscar(d, JFileChooser.class, f -> true);
	}

	static void elegir(Dialog d, File f) {
		// approveSelection acts like the chooser's accept button, so the dialog closes and the
		// program continues with that file.
		JFileChooser fc = selector(d);
		enEdt(() -> {
			fc.setSelectedFile(f);
			fc.approveSelection();
		});
	}

	static gui esperarNuevaPrincipal(gui anterior) {
		// The static main-window field must point to a new window that is showing, not the one
		// from before.
		esperar(() -> principal() != anterior && principal() != null && principal().isShowing());
		return principal();
	}

	static JFrame ventanaCiclo() {
		return esperarVentana(JFrame.class, f -> TITULO.equals(f.getTitle()));
	}

	static JButton boton(java.awt.Container c, String texto) {
		return buscar(c, JButton.class, b -> texto.equals(b.getText()));
	}

	@Test
	public void primerInicioEligeLaBaseEnBasesDeDatos() throws Exception {
		// With lbas.dat removed, the program behaves as on its first start and asks for a base.
		conLbas(null, () -> {
			gui anterior = principal();
			lanzar(() -> gui.main(new String[0]));
			JFrame bienvenida = esperarVentana(JFrame.class, f -> Idioma.obtenerMensaje("welcome_version").equals(f.getTitle()));
			JButton b = boton(bienvenida, "Seleccione una base de datos");
			// The press opens a modal file chooser, so it runs through invokeLater and the test
			// thread stays free to answer it.
			lanzar(() -> presionar(b));
			Dialog d = esperarDialogo();
			JFileChooser fc = selector(d);
			try {
				// Canonical files are compared so that relative and absolute forms of the same
				// folder match.
				assertEquals(new File("BasesDeDatos").getCanonicalFile(), fc.getCurrentDirectory().getCanonicalFile());
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
			assertTrue(Arrays.stream(fc.getChoosableFileFilters()).anyMatch(f -> f instanceof Carpeta.Filtro));
			elegir(d, MUESTRA);
			gui g = esperarNuevaPrincipal(anterior);
			assertEquals(TITULO, g.getImagePanel().dibujador.datos.nombreTitulo());
		});
	}

	@Test
	public void inicioConBaseGuardada() throws Exception {
		// A saved base makes the welcome window offer Ok, which opens that base without a chooser.
		conLbas(MUESTRA.getAbsolutePath(), () -> {
			gui anterior = principal();
			enEdt(() -> gui.main(new String[0]));
			JFrame bienvenida = esperarVentana(JFrame.class, f -> Idioma.obtenerMensaje("welcome_version").equals(f.getTitle()));
			presionar(boton(bienvenida, "Ok"));
			gui g = esperarNuevaPrincipal(anterior);
			assertEquals(MUESTRA.getAbsolutePath(), gui.bas);
			assertFalse(bienvenida.isVisible());
			assertEquals(16, g.getImagePanel().dibujador.datos.numeroEstaciones());
		});
	}

	@Test
	public void ventanaPrincipalDibujaEstacionesCostaYLeyenda() {
		gui g = abrir(MUESTRA);
		ImagePanel p = g.getImagePanel();
		BufferedImage img = imagen(p.label.getIcon());
		// More than 5000 white pixels are taken as evidence that the coastline was drawn.
		int blancos = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == Color.WHITE.getRGB()) blancos++;
		assertTrue("linea de costa: " + blancos, blancos > 5000);
		// Enero en Buenos Aires: 119 mm, nivel 100 - 150, sexto de ocho
		Color nivel = p.dibujador.getEscala().obtenerColor(119f);
		assertEquals(nivel, pixel(p.label.getIcon(), BA_X, BA_Y));
		assertEquals("100.0 - 150.0", gui.labelsNiveles[5].getText());
		// Pixel 6,6 of the legend icon must carry the same colour as the Buenos Aires station on
		// the map.
		assertEquals(nivel, pixel(gui.labelsNiveles[5].getIcon(), 6, 6));
		assertEquals("... - 10.0", gui.labelsNiveles[0].getText());
		for (JButton boton : gui.labelsNiveles)
			assertTrue("texto entero: " + boton.getText(), enEdt(() -> boton.getWidth() >= boton.getPreferredSize().width));
		assertEquals(": Precipitacion", ((JLabel) campo(g, "tipoActual")).getText());
		assertEquals(": mm", ((JLabel) campo(g, "unidadesActual")).getText());
		assertEquals(": Suma/Resta", ((JLabel) campo(g, "suma_promedioActual")).getText());
	}

	@Test
	public void baseEnFormatoAntiguo() {
		gui g = abrir(recurso("antigua.est"));
		ImagePanel p = g.getImagePanel();
		DatoEstacion santiago = p.dibujador.datos.dato[0];
		assertEquals(-33.45f, santiago.getLatitud(), 1e-4);
		assertEquals(25.8f, santiago.ValorMes(0), 1e-4);
		// 218,246 is where station 0 of the old-format base is drawn in the default view.
		assertEquals(p.dibujador.getEscala().obtenerColor(25.8f), pixel(p.label.getIcon(), 218, 246));
		assertEquals(": Promedio", ((JLabel) campo(g, "suma_promedioActual")).getText());
	}

	@Test
	public void botonesDeMesSumanRestanYPromedian() {
		gui g = abrir(MUESTRA);
		JToggleButton[] mes = (JToggleButton[]) campo(g, "botonMes");
		EstadoMeses em = (EstadoMeses) campo(g, "estadomeses");
		// The top legend label is saved so the test can check that it changes once the scale is
		// recalculated.
		String tope = gui.labelsNiveles[7].getText();
		clic(mes[1]);
		assertEquals("1/1/0/0/0/0/0/0/0/0/0/0/", em.toString());
		// 119 + 117.6 is the January plus February value of Buenos Aires.
		assertTrue(contiene(g.getImagePanel().dibujador.valores, 119f + 117.6f));
		assertNotEquals("la escala se recalcula", tope, gui.labelsNiveles[7].getText());
		clic(mes[1]);
		assertEquals("1/-1/0/0/0/0/0/0/0/0/0/0/", em.toString());
		assertTrue(contiene(g.getImagePanel().dibujador.valores, 119f - 117.6f));
		// The third click returns February to 0 and unselects the button.
		clic(mes[1]);
		assertEquals("1/0/0/0/0/0/0/0/0/0/0/0/", em.toString());
		assertFalse(mes[1].isSelected());

		JRadioButtonMenuItem promedio = (JRadioButtonMenuItem) campo(g, "menuRadioPromedio");
		// Average mode starts with every month cleared, so the two clicks select January and
		// February for averaging.
		enEdt(() -> promedio.doClick());
		assertEquals("0/0/0/0/0/0/0/0/0/0/0/0/", em.toString());
		clic(mes[0]);
		clic(mes[1]);
		assertEquals(0, em.getModo());
		assertTrue(contiene(g.getImagePanel().dibujador.valores, (119f + 117.6f) / 2));
		assertEquals(": Promedio", ((JLabel) campo(g, "suma_promedioActual")).getText());
	}

	@Test
	public void anualSeleccionaYLimpiaLosDoceMeses() {
		gui g = abrir(MUESTRA);
		JButton anual = (JButton) campo(g, "botonAgno");
		EstadoMeses em = (EstadoMeses) campo(g, "estadomeses");
		// The button's right edge, converted into content-pane coordinates, must not pass the
		// pane's width.
		int derecha = enEdt(() -> javax.swing.SwingUtilities.convertPoint(anual, anual.getWidth(), 0, g.getContentPane()).x);
		assertTrue("Anual cabe en la ventana", derecha <= g.getContentPane().getWidth());
		clic(anual);
		assertEquals("1/1/1/1/1/1/1/1/1/1/1/1/", em.toString());
		float suma = 0;
		// Sums the twelve months of station 1, which must appear among the map values once every
		// month is selected.
		for (int i = 0; i < 12; i++) suma += g.getImagePanel().dibujador.datos.dato[1].ValorMes(i);
		assertTrue(contiene(g.getImagePanel().dibujador.valores, suma));
		clic(anual);
		assertEquals("0/0/0/0/0/0/0/0/0/0/0/0/", em.toString());
		for (JToggleButton b : (JToggleButton[]) campo(g, "botonMes")) assertFalse(b.isSelected());
	}

	@Test
	public void flechasCorrenLosMesesMientrasSeMantienen() {
		gui g = abrir(MUESTRA);
		EstadoMeses em = (EstadoMeses) campo(g, "estadomeses");
		JToggleButton[] mes = (JToggleButton[]) campo(g, "botonMes");
		JButton izq = (JButton) campo(g, "botonFlechaIzquierda");
		JButton der = (JButton) campo(g, "botonFlechaDerecha");
		// A 150 ms press moves the single January selection one step left, wrapping it to
		// December.
		raton(izq, MouseEvent.MOUSE_PRESSED, 2, 2, MouseEvent.BUTTON1, 1);
		pausa(150);
		raton(izq, MouseEvent.MOUSE_RELEASED, 2, 2, MouseEvent.BUTTON1, 1);
		enEdt(() -> {});
		assertEquals("0/0/0/0/0/0/0/0/0/0/0/1/", em.toString());
		assertTrue(mes[11].isSelected());
		raton(der, MouseEvent.MOUSE_PRESSED, 2, 2, MouseEvent.BUTTON1, 1);
		// A 1300 ms hold repeats the move. The check accepts positions 1 to 3 so that timing
		// differences do not fail the test.
		pausa(1300);
		raton(der, MouseEvent.MOUSE_RELEASED, 2, 2, MouseEvent.BUTTON1, 1);
		enEdt(() -> {});
		int pos = em.toString().replace("/", "").indexOf('1');
		assertTrue("corrio " + em, pos >= 1 && pos <= 3);
		assertTrue(mes[pos].isSelected());
		// After the release, a 600 ms wait must show no further movement.
		pausa(600);
		assertEquals(pos, em.toString().replace("/", "").indexOf('1'));
	}

	@Test
	public void capasPacificoCostaYGrilla() {
		gui g = abrir(MUESTRA);
		ImagePanel p = g.getImagePanel();
		clic((JButton) campo(g, "boton180"));
		assertTrue(gui.oceano);
		// centrado en el Pacifico, -58.48 queda 121.52 grados a la derecha del borde izquierdo
		int x = 603;
		assertEquals(p.dibujador.getEscala().obtenerColor(119f), pixel(p.label.getIcon(), x, BA_Y));

		// A 17 by 17 pixel window around the station is compared before and after the coast
		// button, and it must change.
		BufferedImage antes = imagen(p.label.getIcon());
		clic((JButton) campo(g, "botonLineaCosta"));
		assertTrue(gui.costa);
		BufferedImage encima = imagen(p.label.getIcon());
		boolean cambia = false;
		for (int i = x - 8; i <= x + 8; i++)
			for (int j = BA_Y - 8; j <= BA_Y + 8; j++)
				cambia |= antes.getRGB(i, j) != encima.getRGB(i, j);
		assertTrue("la costa queda sobre las estaciones", cambia);

		clic((JButton) campo(g, "botonGrilla"));
		assertTrue(gui.grilla);
		int blancos = 0;
		// Column 100 over all 361 rows must be white on more than 100 rows once the grid is on.
		for (int y = 0; y < 361; y++)
			if (imagen(p.label.getIcon()).getRGB(100, y) == Color.WHITE.getRGB()) blancos++;
		assertTrue("linea de la grilla: " + blancos, blancos > 100);
	}

	@Test
	public void zoomLupaYCoordenadas() {
		gui g = abrir(MUESTRA);
		ImagePanel p = g.getImagePanel();
		// A drag from 100,100 to 460,280 covers 360 by 180 pixels and raises the zoom factor FA
		// from 2 to 4.
		raton(p.label, MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON1, 1);
		raton(p.label, MouseEvent.MOUSE_DRAGGED, 460, 280, MouseEvent.BUTTON1, 1);
		raton(p.label, MouseEvent.MOUSE_RELEASED, 460, 280, MouseEvent.BUTTON1, 1);
		assertEquals(4f, p.dibujador.FA(), 1e-4);
		assertEquals(5000f, p.dibujador.x(), 1e-2);
		raton(p.label, MouseEvent.MOUSE_MOVED, 0, 0, MouseEvent.NOBUTTON, 0);
		assertTrue(gui.coordenadasLongitud.getText(), gui.coordenadasLongitud.getText().matches("Longitud: 130 +W"));
		assertTrue(gui.coordenadasLatitud.getText(), gui.coordenadasLatitud.getText().matches("Latitud : 40 +N"));
		// A right-button press resets the zoom to factor 2 and offset 0.
		raton(p.label, MouseEvent.MOUSE_PRESSED, 10, 10, MouseEvent.BUTTON3, 1);
		assertEquals(2f, p.dibujador.FA(), 1e-4);
		assertEquals(0f, p.dibujador.x(), 1e-4);

		clic((JButton) campo(g, "botonLupa"));
		JFrame ayuda = esperarVentana(JFrame.class, f -> boton(f, "Ok") != null
				&& buscar(f, JLabel.class, l -> "PARA HACER ZOOM...".equals(l.getText())) != null);
		assertTrue(p.getImagePanelListener().lupaOn);
		// Each of the five help lines must fit in the width of its parent.
		for (int i = 1; i <= 5; i++) {
			String linea = Idioma.obtenerMensaje("nuevo_lupa0" + i);
			JLabel l = buscar(ayuda, JLabel.class, x -> linea.equals(x.getText()));
			assertTrue("linea entera: " + linea, enEdt(() -> l.getPreferredSize().width <= l.getParent().getWidth()));
		}
		// Ok turns the magnifier off and disposes the help frame.
		clic(boton(ayuda, "Ok"));
		assertFalse(p.getImagePanelListener().lupaOn);
		assertFalse(ayuda.isDisplayable());
	}

	@Test
	public void cicloAnualDeUnaEstacion() throws Exception {
		gui g = abrir(MUESTRA);
		// A double click (click count 2) just below the Buenos Aires pixel opens its annual-cycle
		// frame.
		raton(g.getImagePanel().label, MouseEvent.MOUSE_CLICKED, BA_X, BA_Y + 2, MouseEvent.BUTTON1, 2);
		JFrame ciclo = ventanaCiclo();
		JLabel grafico = buscar(ciclo, JLabel.class, l -> l.getIcon() != null);
		BufferedImage barras = imagen(grafico.getIcon());
		assertEquals(790, barras.getWidth());

		ventanaEstacion v = ventana(ciclo);
		enEdt(() -> ((javax.swing.JRadioButton) campo(v, "graficoLineas")).doClick());
		// Switching to lines must change the pixel at 215,250.
		assertNotEquals(barras.getRGB(140 + 75, 250), imagen(grafico.getIcon()).getRGB(140 + 75, 250));
		presionar(((JButton[]) campo(v, "boton"))[2]);
		assertTrue("se ve el campo Maximo", dentro((JTextField) campo(v, "textoMax"), (JPanel) campo(v, "panelO1")));

		CicloAnual ca = (CicloAnual) campo(v, "cicloAnual");
		Color[] elegidos = {Color.GREEN, Color.ORANGE, Color.CYAN, Color.PINK};
		// Each colour button opens its own colorChooserN frame. Setting the colour applies it at
		// once, without OK.
		for (int i = 0; i < 4; i++) {
			presionar(((JButton[]) campo(v, "botonColores"))[i]);
			JFrame selector = (JFrame) campo(v, "colorChooser" + (i + 1));
			esperar(selector::isShowing);
			JColorChooser cc = buscar(selector, JColorChooser.class, c -> true);
			Color c = elegidos[i];
			enEdt(() -> cc.setColor(c));
		}
		assertEquals(Color.GREEN.getRGB(), imagen(grafico.getIcon()).getRGB(140 + 55, 200));
		assertEquals(Color.ORANGE, ca.getColorLinea());
		assertEquals(Color.CYAN, ca.getColorPositivo());
		assertEquals(Color.PINK, ca.getColorNegativo());

		lanzar(() -> presionar(boton(ciclo, "Guardar (archivo jpg)")));
		// The name is given without an extension, and the saved file gets ".jpg" added.
		elegir(esperarDialogo(), new File(tmp.getRoot(), "ciclo"));
		File jpg = new File(tmp.getRoot(), "ciclo.jpg");
		esperar(() -> jpg.length() > 0);
		// The file may still be growing when its length first becomes positive, so the test waits
		// 300 ms before reading it.
		pausa(300);
		assertEquals(790, ImageIO.read(jpg).getWidth());

		lanzar(() -> presionar(boton(ciclo, "Imprimir")));
		cerrar(esperarDialogo());
	}

	/** La ventanaEstacion duena del marco del ciclo anual, a traves de los oyentes de sus botones. */
	static ventanaEstacion ventana(JFrame ciclo) {
		// Looks for the Imprimir button's mouse listener that is an inner class of
		// ventanaEstacion, and reads its reference to the enclosing instance from the field
		// this$0.
		JButton imprimir = boton(ciclo, "Imprimir");
		for (Object o : imprimir.getMouseListeners())
			if (o.getClass().getEnclosingClass() == ventanaEstacion.class) return (ventanaEstacion) campo(o, "this$0");
		throw new AssertionError("sin ventanaEstacion");
	}

	@Test
	public void buscarEstacionPorNombre() {
		gui g = abrir(MUESTRA);
		presionar((JMenuItem) campo(g, "menuArchivoBuscarEstacion"));
		JTextField texto = (JTextField) campo(g, "textoBuscarEstacion");
		@SuppressWarnings("unchecked")
		JList<String> lista = (JList<String>) campo(g, "listaBuscarEstacion");
		// "AIRES" matches "Buenos Aires", so the filter ignores case. Each entry shows the name
		// followed by its longitude and latitude.
		enEdt(() -> texto.setText("AIRES"));
		assertEquals(1, lista.getModel().getSize());
		assertEquals("Buenos Aires (58.48W,34.58S)", lista.getModel().getElementAt(0));
		enEdt(() -> lista.setSelectedIndex(0));
		clic((JButton) campo(g, "botonOkBuscarEstacion"));
		CicloAnual ca = (CicloAnual) campo(ventana(ventanaCiclo()), "cicloAnual");
		assertEquals("Buenos Aires", ca.getNombre());
		// With no match, the list holds a single not-found message.
		enEdt(() -> texto.setText("zzz"));
		assertEquals("Esta estación no está en la base de datos", lista.getModel().getElementAt(0));
	}

	@Test
	public void abrirOtraBaseReconstruyeLaVentana() {
		gui g = abrir(MUESTRA);
		lanzar(() -> presionar((JMenuItem) campo(g, "menuArchivoAbrir")));
		Dialog d = esperarDialogo();
		assertTrue(Arrays.stream(selector(d).getChoosableFileFilters()).anyMatch(f -> f instanceof Carpeta.Filtro));
		elegir(d, recurso("antigua.est"));
		gui nueva = esperarNuevaPrincipal(g);
		assertFalse(g.isVisible());
		assertEquals("Temperatura media", nueva.getImagePanel().dibujador.datos.nombreTitulo());
		// The lowest open label sits at index 4 here instead of 0, as the legend follows the new
		// base's scale.
		assertEquals("... - 0.0", gui.labelsNiveles[4].getText());
	}

	@Test
	public void guardarImagenComoJpg() throws Exception {
		gui g = abrir(MUESTRA);
		lanzar(() -> presionar((JMenuItem) campo(g, "menuArchivoPhotoSave")));
		Dialog d = esperarDialogo();
		assertTrue(Arrays.stream(selector(d).getChoosableFileFilters()).anyMatch(f -> f instanceof Carpeta.FiltroSave));
		elegir(d, new File(tmp.getRoot(), "mapa"));
		File jpg = new File(tmp.getRoot(), "mapa.jpg");
		esperar(() -> jpg.length() > 0);
		pausa(300);
		BufferedImage leida = ImageIO.read(jpg);
		// The saved map image measures 721 by 401.
		assertEquals(721, leida.getWidth());
		assertEquals(401, leida.getHeight());
	}

	@Test
	public void imprimirMapaEnNegroSobreBlanco() throws Exception {
		gui g = abrir(MUESTRA);
		Dibujador dib = g.getImagePanel().dibujador;
		lanzar(() -> presionar((JMenuItem) campo(g, "menuArchivoPhotoPrint")));
		cerrar(esperarDialogo());
		// The map background must be dark gray again after the print dialog closes.
		esperar(() -> Color.DARK_GRAY.equals(dib.getColorFondo()));

		PageFormat pf = new PageFormat();
		BufferedImage hoja = pagina(() -> new printableImageIcon(g.getImagePanel(), false, false, false), pf);
		int x0 = (int) pf.getImageableX(), y0 = (int) pf.getImageableY();
		// k scales map coordinates to the page. With the default 468-point imageable width it is
		// about 0.646.
		double k = pf.getImageableWidth() / 725;
		assertEquals("fondo blanco", Color.WHITE.getRGB(), hoja.getRGB(x0 + (int) (10 * k), y0 + (int) (300 * k)));
		int negros = 0;
		for (int x = x0; x < x0 + 720 * k; x++)
			for (int y = y0; y < y0 + 360 * k; y++)
				if ((hoja.getRGB(x, y) & 0xffffff) == 0) negros++;
		assertTrue("costa negra: " + negros, negros > 1000);
		// la franja de la leyenda: el primer nivel en su color, bajo el mapa
		Color primero = dib.getEscala().obtenerColores()[0];
		assertEquals(primero.getRGB(), hoja.getRGB(x0 + (int) (80 * k), y0 + (int) (381 * k)));
	}

	@Test
	public void botonesDeEscala() {
		gui g = abrir(MUESTRA);
		JButton[] b = (JButton[]) campo(g, "botonesEscala");
		Dibujador dib = g.getImagePanel().dibujador;
		presionar(b[5]);
		// Button 5 toggles between clearing the scale, which shows "Deshacer", and restoring it.
		assertTrue(dib.getEscala().isVacio());
		assertEquals("Deshacer", b[5].getText());
		presionar(b[5]);
		assertEquals(7, dib.getEscala().numeroNiveles());
		assertEquals("Borrar escala", b[5].getText());

		presionar(b[0]);
		JFrame popup = (JFrame) campo(g, "popupAgregar");
		assertTrue(popup.isShowing());
		assertTrue("se ve el campo", dentro((JTextField) campo(g, "textoAgregar"), popup.getContentPane()));
		assertTrue("se ve OK", dentro((JButton) campo(g, "botonModificarOK"), popup.getContentPane()));
		JComboBox<?> accion = (JComboBox<?>) campo(g, "accion");
		Document texto = ((JTextField) campo(g, "textoAgregar")).getDocument();
		enEdt(() -> accion.setSelectedIndex(2));
		// From [10,25,50,75,100,150,200], deleting 10 and 25 and adding 5 gives
		// [5,50,75,100,150,200]. A shift of 1 then gives [6,51,76,101,151,201]. Each value is
		// typed alone, so the test relies on the field being empty again after OK.
		escribir(texto, "10,25");
		clic((JButton) campo(g, "botonModificarOK"));
		enEdt(() -> accion.setSelectedIndex(1));
		escribir(texto, "5");
		clic((JButton) campo(g, "botonModificarOK"));
		enEdt(() -> accion.setSelectedIndex(3));
		escribir(texto, "1");
		clic((JButton) campo(g, "botonModificarOK"));
		assertEquals("[6.0, 51.0, 76.0, 101.0, 151.0, 201.0]", niveles(dib.getEscala()));
		assertEquals("201.0 - ...", gui.labelsNiveles[7].getText());

		// Button 7 restores these seven levels. Button 6 inverts the colours, so the first colour
		// moves to index 7.
		presionar(b[7]);
		assertEquals("[10.0, 25.0, 50.0, 75.0, 100.0, 150.0, 200.0]", niveles(dib.getEscala()));
		Color[] hsb = dib.getEscala().obtenerColores().clone();
		presionar(b[6]);
		assertEquals(hsb[0], dib.getEscala().obtenerColores()[7]);
		// Button 2 switches to the RGB model, which starts at white.
		presionar(b[2]);
		assertEquals(new Color(255, 255, 255), dib.getEscala().obtenerColores()[0]);
		presionar(b[3]);
		assertEquals(21, dib.getEscala().getForma());
		// After button 3 gives forma 21, two presses of button 4 give forma 19.
		presionar(b[4]);
		presionar(b[4]);
		assertEquals(19, dib.getEscala().getForma());
	}

	@Test
	public void colorDeUnNivelDesdeLaLeyenda() {
		gui g = abrir(MUESTRA);
		presionar(gui.labelsNiveles[7]);
		JFrame selector = esperarVentana(JFrame.class, f -> buscar(f, JColorChooser.class, c -> true) != null);
		JColorChooser cc = buscar(selector, JColorChooser.class, c -> true);
		enEdt(() -> cc.setColor(Color.MAGENTA));
		ImagePanel p = g.getImagePanel();
		// 243 is Singapore's value. Its class, the map pixel and the top legend icon all take
		// magenta, while Buenos Aires, in another class, keeps its colour.
		assertEquals(Color.MAGENTA, p.dibujador.getEscala().obtenerColor(243f));
		assertEquals(Color.MAGENTA, pixel(p.label.getIcon(), SG_X, SG_Y));
		assertEquals(Color.MAGENTA, pixel(gui.labelsNiveles[7].getIcon(), 6, 6));
		assertNotEquals(Color.MAGENTA, pixel(p.label.getIcon(), BA_X, BA_Y));
		cerrar(selector);
		// sin escala queda un solo nivel, y tambien se le puede cambiar el color
		presionar(((JButton[]) campo(g, "botonesEscala"))[5]);
		presionar(gui.labelsNiveles[7]);
		JColorChooser solo = buscar(esperarVentana(JFrame.class, f -> buscar(f, JColorChooser.class, c -> true) != null), JColorChooser.class, c -> true);
		enEdt(() -> solo.setColor(Color.CYAN));
		assertEquals(Color.CYAN, p.dibujador.getEscala().obtenerColores()[0]);
	}

	@Test
	public void acercaDeMuestraElTexto() {
		gui g = abrir(MUESTRA);
		presionar((JMenuItem) campo(g, "menuAcercaDeAbout"));
		AcercaDe a = esperarVentana(AcercaDe.class, w -> true);
		JEditorPane texto = buscar(a.getContentPane(), JEditorPane.class, e -> true);
		String t = enEdt(() -> texto.getDocument().getText(0, texto.getDocument().getLength()));
		assertTrue(t, t.contains("estaciones meteorológicas"));
	}

	@Test
	public void salirGuardaLaBaseEnLbas() throws Exception {
		// Runs once per exit path: the File menu, then the window close box.
		for (String modo : new String[] {"menu", "ventana"}) {
			File dir = tmp.newFolder(modo);
			// lbas.dat is skipped when copying, so any lbas.dat found afterwards was written by
			// the child program.
			copiar(new File("No_modificar"), new File(dir, "No_modificar"));
			// SalirEnOtraJvm exits with code 3 if it is still running after 20 seconds, so code 0
			// means the program's own exit ran.
			otraJvm(dir, 0, "SalirEnOtraJvm", MUESTRA.getAbsolutePath(), modo);
			File lbas = new File(dir, "No_modificar/Info/lbas.dat");
			assertEquals(MUESTRA.getAbsolutePath(), Files.readAllLines(lbas.toPath()).get(0));
		}
	}

	static void copiar(File de, File a) throws Exception {
		// Copies directories recursively and skips every file named lbas.dat.
		if (de.isDirectory()) {
			a.mkdirs();
			for (File h : de.listFiles()) copiar(h, new File(a, h.getName()));
		} else if (!de.getName().equals("lbas.dat")) {
			Files.copy(de.toPath(), a.toPath());
		}
	}

	@Test
	public void pruebaBuscaPalabraEnArchivosJava() throws Exception {
		File dir = tmp.newFolder("fuentes");
		Files.write(new File(dir, "Uno.java").toPath(), "class Uno { // PALABRA }".getBytes());
		Files.write(new File(dir, "Dos.java").toPath(), "class Dos {}".getBytes());
		Files.write(new File(dir, "Tres.txt").toPath(), "PALABRA".getBytes());
		Files.write(new File(dir, "Cuatro__b.java").toPath(), "PALABRA".getBytes());
		// Arguments "0" and "PALABRA" list the .java files containing the word. Dos.java lacks it,
		// Tres.txt is not .java, and Cuatro__b.java contains it but must still be left out.
		String salida = otraJvm(dir, 0, "Prueba", "0", "PALABRA");
		assertTrue(salida, salida.contains("Uno.java"));
		assertFalse(salida, salida.contains("Dos.java") || salida.contains("Tres.txt") || salida.contains("Cuatro"));

		PrintStream antes = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Standard output is captured for modes "2" and "1" and restored in the finally block
			// even if a call throws.
			System.setOut(new PrintStream(out, true));
			Prueba.main(new String[] {"2"});
			Prueba.main(new String[] {"1"});
		} finally {
			System.setOut(antes);
		}
		// The two runs together must print 23 lines, with "0.0" first, "1" fourth and "9" last.
		String[] lineas = out.toString().split("\\R");
		assertEquals("0.0", lineas[0]);
		assertEquals(23, lineas.length);
		assertEquals("1", lineas[3]);
		assertEquals("9", lineas[22]);
	}
}
