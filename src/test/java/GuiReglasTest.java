/*
 * Checks rules of the main map window and of the station annual-cycle window by driving real Swing
 * components through the PruebaSwing helpers. Each test opens the window on a test base, reaches
 * private fields by reflection, sends mouse events and typed text on the event thread, and then
 * reads back scale levels, month state and legend labels. Within a test, the clicks build on the
 * state left by earlier clicks, so their order matters. The last test renders the annual-cycle
 * printable into an image and samples one pixel.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.text.Document;

import org.junit.Test;

/** Reglas de la ventana principal y de la ventana del ciclo anual. */
public class GuiReglasTest extends PruebaSwing {

	@Test
	public void escalaAutomaticaDesdeLosValoresDelMapa() {
		// abrir sets the base path, launches the program and returns the static main window, so
		// the fields read below belong to that window.
		gui g = abrir(ESCALA);
		JToggleButton[] mes = (JToggleButton[]) campo(g, "botonMes");
		// The same Escala object is read after every click, so the test expects the levels to
		// change in place rather than the scale being replaced.
		Escala e = g.getImagePanel().dibujador.getEscala();
		// January starts selected. The first click on February adds it and the second turns it
		// into a subtraction, which gives the January minus February map described below.
		clic(mes[1]);
		clic(mes[1]);
		// enero menos febrero: -7.3, 5, 3 y 12; paso 2.5 y primer nivel -5
		assertEquals("[-5.0, -2.5, 0.0, 2.5, 5.0, 7.5, 10.0]", niveles(e));
		// Eight legend labels serve seven levels: index 7 is the open class above the top level
		// and index 0 the open class below the lowest.
		assertEquals("10.0 - ...", gui.labelsNiveles[7].getText());
		assertEquals("... - -5.0", gui.labelsNiveles[0].getText());
		// Index 5 switches between "Borrar escala" and "Deshacer", so this checks that automatic
		// rescaling leaves it in its normal state.
		assertEquals("Borrar escala", ((JButton[]) campo(g, "botonesEscala"))[5].getText());
		// abril menos mayo da 0 en todas: sin valores definidos la escala queda como estaba
		clic(mes[0]);
		clic(mes[0]);
		clic(mes[1]);
		clic(mes[3]);
		clic(mes[4]);
		// This is a snapshot taken before the subtraction whose all-zero result must leave the
		// scale untouched.
		String antes = niveles(e);
		clic(mes[4]);
		assertEquals(antes, niveles(e));

		// Choosing average mode clears every month, so clicking January alone averages that single
		// month.
		enEdt(() -> ((JRadioButtonMenuItem) campo(g, "menuRadioPromedio")).doClick());
		clic(mes[0]);
		// enero: 12, 20, 30 y 42; paso 5 y primer nivel 15
		assertEquals("[15.0, 20.0, 25.0, 30.0, 35.0, 40.0, 45.0]", niveles(e));
	}

	/**
	 * Holds button 1 down for 100 ms before releasing, which moves the months one step. A much
	 * longer hold repeats the move several times.
	 */
	static void flecha(JButton b) {
		raton(b, MouseEvent.MOUSE_PRESSED, 2, 2, MouseEvent.BUTTON1, 1);
		pausa(100);
		raton(b, MouseEvent.MOUSE_RELEASED, 2, 2, MouseEvent.BUTTON1, 1);
		// An empty task on the event thread returns only after the events queued by the release
		// have run, so callers can assert right away.
		enEdt(() -> {});
	}

	@Test
	public void correrMesesLlevaSumaRestaEIconosYDaLaVuelta() {
		gui g = abrir(ESCALA);
		JToggleButton[] mes = (JToggleButton[]) campo(g, "botonMes");
		EstadoMeses em = (EstadoMeses) campo(g, "estadomeses");
		clic(mes[1]);
		clic(mes[1]);
		// One step right moves every month's sign one place: January's +1 goes to February and
		// February's -1 goes to March.
		flecha((JButton) campo(g, "botonFlechaDerecha"));
		assertEquals("0/1/-1/0/0/0/0/0/0/0/0/0/", em.toString());
		assertSame(campo(g, "masIcon"), mes[1].getSelectedIcon());
		assertSame(campo(g, "menosIcon"), mes[2].getSelectedIcon());
		assertEquals(Idioma.obtenerMensaje("nuevo_tipMesAnular"), mes[2].getToolTipText());
		assertTrue(mes[2].isSelected() && !mes[0].isSelected());
		JButton izq = (JButton) campo(g, "botonFlechaIzquierda");
		// The first step left gives 1/-1/0/..., and the second pushes the +1 off the front into
		// December, so the months wrap around the year.
		flecha(izq);
		flecha(izq);
		assertEquals("-1/0/0/0/0/0/0/0/0/0/0/1/", em.toString());
		assertTrue(mes[11].isSelected() && mes[0].isSelected() && !mes[1].isSelected());
		assertSame(campo(g, "menosIcon"), mes[0].getSelectedIcon());
		// la resta sigue valiendo tras correr: diciembre menos enero
		assertTrue(contiene(g.getImagePanel().dibujador.valores, 1f - 12f));
	}

	@Test
	public void ventanaModificarEscalaFiltraPrevieneConfirmaYRevierte() {
		gui g = abrir(ESCALA);
		Escala e = g.getImagePanel().dibujador.getEscala();
		JButton[] b = (JButton[]) campo(g, "botonesEscala");
		JComboBox<?> accion = (JComboBox<?>) campo(g, "accion");
		JTextField campoTexto = (JTextField) campo(g, "textoAgregar");
		Document texto = campoTexto.getDocument();
		JFrame popup = (JFrame) campo(g, "popupAgregar");

		// A press on scale button 0 opens the popupAgregar window, with action 0 selected.
		presionar(b[0]);
		// The text field stays disabled until an action other than index 0 is chosen.
		assertFalse(campoTexto.isEnabled());
		enEdt(() -> accion.setSelectedIndex(1));
		assertTrue(campoTexto.isEnabled());
		// Characters go in one at a time, like keystrokes. The letter and the minus typed after a
		// number are refused, leaving "5,-3".
		escribir(texto, "5,-3a-");
		assertEquals("5,-3", campoTexto.getText());
		// The levels already include -3 and 5 before OK is pressed, which shows the preview of the
		// action being typed.
		assertEquals("vista previa", "[-3.0, 5.0, 10.0, 20.0, 30.0]", niveles(e));
		enEdt(() -> campoTexto.setText(null));
		// A comma after a lone minus is refused. With no complete number in the field, the preview
		// falls back to the original three levels.
		escribir(texto, "-,");
		assertEquals("-", campoTexto.getText());
		assertEquals("[10.0, 20.0, 30.0]", niveles(e));
		escribir(texto, "4");
		// The window is closed with its close box and without OK after typing 4, so the preview
		// must be discarded.
		cerrar(popup);
		// Flushes events that the close may still have queued before the levels are read.
		enEdt(() -> {});
		assertEquals("cerrar sin OK revierte", "[10.0, 20.0, 30.0]", niveles(e));

		presionar(b[0]);
		enEdt(() -> accion.setSelectedIndex(1));
		escribir(texto, "15");
		clic((JButton) campo(g, "botonModificarOK"));
		// OK resets the action box to index 0.
		assertEquals(0, accion.getSelectedIndex());
		cerrar(popup);
		enEdt(() -> {});
		assertEquals("OK confirma", "[10.0, 15.0, 20.0, 30.0]", niveles(e));

		presionar(b[0]);
		// Action 3 shifts every level. The second dot, the comma and the minus are refused, so the
		// shift is -1.5: [10,15,20,30] becomes [8.5,13.5,18.5,28.5].
		enEdt(() -> accion.setSelectedIndex(3));
		escribir(texto, "-1.5.,-");
		assertEquals("-1.5", campoTexto.getText());
		clic((JButton) campo(g, "botonModificarOK"));
		assertEquals("[8.5, 13.5, 18.5, 28.5]", niveles(e));
	}

	/** Abre Opciones, elige la escala de usuario con esos limites y pulsa Ok. */
	static void pedirEscalaDeUsuario(ventanaEstacion v, String min, String max) {
		// Button 2 opens the Options panel. The radio and both limits are set in one event-thread
		// task before OK is clicked.
		presionar(((JButton[]) campo(v, "boton"))[2]);
		enEdt(() -> {
			((JRadioButton) campo(v, "escalaUsuario")).doClick();
			((JTextField) campo(v, "textoMin")).setText(min);
			((JTextField) campo(v, "textoMax")).setText(max);
		});
		clic((JButton) campo(v, "botonOK"));
	}

	@Test
	public void escalaDeUsuarioSoloConMinimoMenorQueMaximo() throws Exception {
		Datos d = new Datos(MUESTRA.getPath());
		// The window is built on the event thread, from the annual cycle of station 1 of the
		// sample base.
		ventanaEstacion v = enEdt(() -> new ventanaEstacion(new CicloAnual(d, 1, new JLabel().getFont())));
		JTextField min = (JTextField) campo(v, "textoMin");
		JTextField max = (JTextField) campo(v, "textoMax");
		JRadioButton usuario = (JRadioButton) campo(v, "escalaUsuario");
		JButton ok = (JButton) campo(v, "botonOK");
		// The rejected pairs are a non-numeric minimum, a minimum above the maximum, and a minimum
		// equal to the maximum.
		String[][] malos = {{"abc", "10"}, {"50", "10"}, {"5", "5"}};
		for (String[] par : malos) {
			pedirEscalaDeUsuario(v, par[0], par[1]);
			// After each rejection the minimum field is emptied, the scale mode stays 0 and the
			// local radio is selected again.
			assertEquals(par[0], "", min.getText());
			assertEquals(0, campo(v, "escala"));
			assertTrue(((JRadioButton) campo(v, "escalaLocal")).isSelected());
		}
		// A valid pair switches the scale mode to 2 and stores the limits.
		pedirEscalaDeUsuario(v, "0", "300");
		assertEquals(2, campo(v, "escala"));
		assertEquals(300f, (float) campo(v, "max"), 0);
		// un limite mal escrito rechaza la escala, sin usar el valor anterior
		presionar(((JButton[]) campo(v, "boton"))[2]);
		enEdt(() -> {
			min.setText("50");
			max.setText("y");
		});
		clic(ok);
		assertEquals(0f, (float) campo(v, "min"), 0);
		presionar(((JButton[]) campo(v, "boton"))[2]);
		// Reopening Options shows the limits last accepted, written as floats.
		assertEquals("0.0", min.getText());
		assertEquals("300.0", max.getText());
		enEdt(() -> {
			// With the user radio chosen again and a bad minimum, the previous user scale of 0 to
			// 300 must survive.
			usuario.doClick();
			min.setText("x");
		});
		clic(ok);
		assertEquals("la escala de usuario anterior sigue", 2, campo(v, "escala"));
		assertEquals(0f, (float) campo(v, "min"), 0);
		// tras cerrar Opciones con la caja, al volver manda el radio que se ve
		presionar(((JButton[]) campo(v, "boton"))[2]);
		// This confirms the local scale. The next opening picks the user radio but closes the
		// window with its close box instead of OK.
		enEdt(() -> ((JRadioButton) campo(v, "escalaLocal")).doClick());
		clic(ok);
		presionar(((JButton[]) campo(v, "boton"))[2]);
		enEdt(() -> usuario.doClick());
		cerrar((JFrame) campo(v, "opciones"));
		presionar(((JButton[]) campo(v, "boton"))[2]);
		// Only the maximum is changed here. OK then applies the radio shown when the panel
		// reopens, so the maximum becomes 100.
		enEdt(() -> max.setText("100"));
		clic(ok);
		assertEquals(100f, (float) campo(v, "max"), 0);
	}

	@Test
	public void paginaDelCicloAnual() throws Exception {
		// getImagen(0, 1) gives the chart icon that the printable is built from.
		ImageIcon grafico = new CicloAnual(new Datos(MUESTRA.getPath()), 1, new JLabel().getFont()).getImagen(0, 1);
		PageFormat pf = new PageFormat();
		// pagina dismisses the print dialog that the printable's constructor opens, then draws
		// page 0.
		BufferedImage hoja = pagina(() -> new printableCicloAnual(grafico.getImage()), pf);
		// la primera barra (enero, positiva) cae en rojo dentro del area imprimible
		double k = pf.getImageableWidth() / 655;
		// With the default PageFormat (US Letter, one-inch margins) the imageable area starts at
		// 72,72 and is 468 wide. So k is about 0.714, x is 72 + 53 = 125 and y is 72 + 178 = 250.
		int x = (int) (pf.getImageableX() + 75 * k), y = (int) (pf.getImageableY() + 250 * k);
		assertEquals(java.awt.Color.RED.getRGB(), hoja.getRGB(x, y));
	}
}
