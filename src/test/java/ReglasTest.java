/*
 * Checks the rules behind the program's tasks directly, without the main window. These cover
 * reading bases into Datos, levels, colours and symbol sizes in Escala, station values and drawing
 * in Dibujador, bar positions in logica, file filters and base-folder search in Carpeta, and
 * coordinate and rectangle math in ImagePanelListener. Errors that the code reports in a modal
 * dialog are triggered through lanzar, and mensajeDelDialogo reads and closes that dialog from the
 * test thread. Temporary files come from a JUnit TemporaryFolder that is removed after each test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Las reglas sobre las que descansan los trabajos: lectura, escala, dibujo y posiciones. */
public class ReglasTest extends PruebaSwing {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static String mensajeDelDialogo() {
		// Waits for a modal dialog, takes the message of its first JOptionPane and closes it,
		// which lets the launched action continue.
		Dialog d = esperarDialogo();
		String m = String.valueOf(buscar(d, JOptionPane.class, o -> true).getMessage());
		cerrar(d);
		return m;
	}

	// ---- Datos ----

	@Test
	public void geo2EligeElBloqueDelIdiomaSaltaComentariosYApartaSindato() throws Exception {
		Datos d = new Datos(ESCALA.getPath());
		assertEquals("Prueba de escala", d.nombreTitulo());
		assertEquals("Prueba", d.nombreTipo());
		assertEquals(4, d.numeroEstaciones());
		assertEquals("Cuatro", d.dato[3].nombre_Estacion());
		assertTrue("el comentario tras SUMA no cuenta", d.getIfSuma());
		assertEquals(3, d.numeroNiveles());
		// Index 2 is the third level, 30.
		assertEquals(30, d.mostrarNivel(2));
		assertEquals(8, d.mostrarSimbolo());
		// The missing-value marker is kept as read, so it equals sindato.
		assertEquals(-999f, d.dato[3].ValorMes(2), 0);
		assertEquals(d.sindato(), d.dato[3].ValorMes(2), 0);
		assertEquals(19.3f, d.dato[0].ValorMes(1), 1e-5);
	}

	@Test
	public void formatoAntiguoAplicaDecimalesYOffsetSalvoASindato() throws Exception {
		Datos d = new Datos(recurso("antigua.est").getPath());
		assertEquals(2, d.numeroEstaciones());
		assertEquals("Temperatura media", d.nombreTitulo());
		assertEquals(-70.68f, d.dato[0].getLongitud(), 1e-4);
		assertEquals(25.8f, d.dato[0].ValorMes(0), 1e-4);
		// -99.9 is this file's missing-value marker. It is compared unscaled, while the other
		// values get the decimals and offset applied.
		assertEquals(-99.9f, d.dato[0].ValorMes(1), 1e-4);
		assertEquals(d.sindato(), d.dato[0].ValorMes(1), 0);
		assertEquals(-5.5f, d.dato[1].ValorMes(0), 1e-4);
		assertFalse(d.getIfSuma());
	}

	@Test
	public void unaLineaEnBlancoSeInformaComoErrorDeLaBase() throws Exception {
		File f = tmp.newFile("blanco.geo2");
		// An empty line is inserted before the station name "Dos". Reading runs through lanzar
		// because the error appears in a modal dialog.
		String texto = new String(Files.readAllBytes(ESCALA.toPath())).replace("Dos\n", "\nDos\n");
		Files.write(f.toPath(), texto.getBytes());
		lanzar(() -> {
			try {
				new Datos(f.getPath());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals("Error en la base de datos (archivo .geo2)", mensajeDelDialogo());
	}

	@Test
	public void etiquetasVaciasConEspaciosOEnOtroIdioma() throws Exception {
		String texto = new String(Files.readAllBytes(ESCALA.toPath()));
		File f = tmp.newFile("etiquetas.geo2");
		// The title is emptied and the missing-value label is replaced with a label in another
		// language.
		Files.write(f.toPath(), texto.replace("Prueba de escala", "").replace("SINDATO", "SANSDONNEES").getBytes());
		Datos d = new Datos(f.getPath());
		assertEquals("", d.nombreTitulo());
		assertEquals("tras un titulo vacio siguen las etiquetas", "Prueba", d.nombreTipo());
		assertEquals("SANSDONNEES no abre los datos", 4, d.numeroEstaciones());
		assertEquals("Uno", d.dato[0].nombre_Estacion());
		assertEquals(-999f, d.sindato(), 0);
		File g = tmp.newFile("espacios.est");
		texto = new String(Files.readAllBytes(recurso("antigua.est").toPath()));
		// A space and a tab are appended to every line containing '=', to check that trailing
		// blanks after key = value are ignored.
		Files.write(g.toPath(), texto.replaceAll("(?m)^(.*=.*)$", "$1 \t").getBytes());
		Datos antigua = new Datos(g.getPath());
		assertEquals(-99.9f, antigua.sindato(), 1e-4);
		assertEquals(25.8f, antigua.dato[0].ValorMes(0), 1e-4);
	}

	@Test
	public void escribeGuardaLoQueSeVuelveALeerOAvisaDelError() throws Exception {
		File f = new File(tmp.getRoot(), "copia.geo2");
		// Writing the sample and reading it back must keep the SUMA flag and the -999 marker.
		new Datos(MUESTRA.getPath()).escribe(f.getPath());
		assertTrue(new String(Files.readAllBytes(f.toPath())).contains("SUMA = 1"));
		Datos copia = new Datos(f.getPath());
		assertEquals(-999f, copia.sindato(), 0);
		assertTrue(copia.getIfSuma());
		// The target folder does not exist, so the write fails and shows its error dialog.
		lanzar(() -> copia.escribe(new File(tmp.getRoot(), "no/existe.geo2").getPath()));
		assertEquals("Error al guardar archivo", mensajeDelDialogo());
	}

	@Test
	public void busquedasSobreLasEstaciones() throws Exception {
		Datos d = new Datos(MUESTRA.getPath());
		// "MA" matches regardless of case. The expected indices come last match first, and no
		// match gives null.
		assertArrayEquals("sin mayusculas, ultimo primero", new int[] {8, 2}, d.buscarPorNombre("MA"));
		assertNull(d.buscarPorNombre("zzz"));
		// The arguments are latitude then longitude. Each point returns the index of the station
		// nearest to it.
		assertEquals(1, d.buscarEstacionMasCercana(-34f, -58f));
		assertEquals(13, d.buscarEstacionMasCercana(36f, 140f));
		assertArrayEquals("SINDATO queda fuera", new float[] {0f, 868.3f}, d.getMinMaxGlobal(), 1e-4f);
	}

	// ---- Escala ----

	@Test
	public void nivelesOrdenadosSinRepetidosHastaSieteBorrarYDesplazar() {
		Escala e = new Escala(new float[] {10, 30}, 8);
		// Commas and spaces both separate values, and the duplicate 10 is dropped. Sorted, there
		// are nine values, but only seven are kept, so 70 and 80 fall out.
		e.insertarEscalas("20,10, 5 40,50,60,70,80");
		assertEquals("[5.0, 10.0, 20.0, 30.0, 40.0, 50.0, 60.0]", niveles(e));
		// Removing 99, which is not a level, changes nothing.
		e.deletearEscalas("10,99");
		assertEquals("[5.0, 20.0, 30.0, 40.0, 50.0, 60.0]", niveles(e));
		e.desplazarEscala(2.5f);
		assertEquals("[7.5, 22.5, 32.5, 42.5, 52.5, 62.5]", niveles(e));
	}

	@Test
	public void unValorMalEscritoSeInformaYSeSigue() {
		Escala e = new Escala(new float[] {10}, 8);
		// The bad token is reported and the other two are still inserted. The wait is needed
		// because the insert resumes only after the dialog is closed.
		lanzar(() -> e.insertarEscalas("5,x,7"));
		assertEquals("Error: formato incorrecto", mensajeDelDialogo());
		esperar(() -> e.numeroNiveles() == 3);
		assertEquals("[5.0, 7.0, 10.0]", niveles(e));
	}

	@Test
	public void coloresSegunElModeloYLaInversion() {
		float[] niv = {10, 20, 30};
		// Three levels give four colour classes. The default model runs from blue to red, the RGB
		// model from white to 255,66,66, and inversion swaps the ends.
		Escala hsb = new Escala(niv, 8);
		assertEquals(Color.BLUE, hsb.obtenerColores()[0]);
		assertEquals(new Color(255, 0, 0), hsb.obtenerColores()[3]);
		Escala rgb = new Escala(niv, 8, Escala.COLOR_RGB);
		assertEquals(new Color(255, 255, 255), rgb.obtenerColores()[0]);
		assertEquals(new Color(255, 66, 66), rgb.obtenerColores()[3]);
		rgb.invertirEscala();
		assertEquals(new Color(255, 66, 66), rgb.obtenerColores()[0]);
		assertEquals(new Color(255, 255, 255), rgb.obtenerColores()[3]);
	}

	@Test
	public void tamanosYSimboloSegunLaForma() {
		float[] tres = {10, 20, 30};
		Escala e = new Escala(tres, 5);
		// Each forma value sets fixed diameters and a symbol type. The expected arrays record them
		// as they are.
		assertEquals("[5, 5, 5, 5]", Arrays.toString(Arrays.copyOf(e.obtenerDiametros(), 4)));
		assertEquals(1, e.obtenerTipo());
		e.setForma(8);
		assertEquals("[2, 4, 6, 8]", Arrays.toString(Arrays.copyOf(e.obtenerDiametros(), 4)));
		assertEquals(1, e.obtenerTipo());
		e.setForma(16);
		assertEquals("[3, 3, 3, 3]", Arrays.toString(Arrays.copyOf(e.obtenerDiametros(), 4)));
		assertEquals(0, e.obtenerTipo());
		e.setForma(21);
		assertEquals("[2, 4, 7, 9]", Arrays.toString(Arrays.copyOf(e.obtenerDiametros(), 4)));
		e.setForma(26);
		assertEquals("[6, 2, 2, 6]", Arrays.toString(Arrays.copyOf(e.obtenerDiametros(), 4)));
		Escala cinco = new Escala(new float[] {1, 2, 3, 4}, 26);
		// Four levels give five classes, and forma 26 widens them symmetrically to 10,6,2,6,10.
		assertEquals("[10, 6, 2, 6, 10]", Arrays.toString(Arrays.copyOf(cinco.obtenerDiametros(), 5)));
		assertEquals(0, cinco.obtenerTipo());
	}

	@Test
	public void colorYTamanoEnLosLimitesDeCadaNivel() {
		Escala e = new Escala(new float[] {10, 20}, 8);
		Color[] c = e.obtenerColores();
		int[] t = e.obtenerDiametros();
		// A value equal to a level falls into the class above it: 9.99 belongs to class 0 and 10
		// to class 1.
		assertEquals(c[0], e.obtenerColor(9.99f));
		assertEquals(c[1], e.obtenerColor(10f));
		assertEquals(c[2], e.obtenerColor(20f));
		assertEquals(t[0], e.getDiametro(9.99f));
		assertEquals(t[1], e.getDiametro(10f));
		assertEquals(t[2], e.getDiametro(20f));
		// 19.99 lies in class 1 (10 to 20), so 15 takes the new colour.
		e.setearColor(Color.PINK, 19.99f);
		assertEquals(Color.PINK, e.obtenerColor(15f));
		Escala vacia = new Escala();
		// An empty scale answers with a fully transparent colour and diameter 1.
		assertEquals(0, vacia.obtenerColor(123f).getAlpha());
		assertEquals(1, vacia.getDiametro(123f));
	}

	// ---- Dibujador ----

	@Test
	public void valorDeCadaEstacionSumaConSignoOPromedio() {
		EstadoMeses em = new EstadoMeses();
		Dibujador d = new Dibujador(em, ESCALA.getPath());
		em.setMesSuma(0);
		em.setMesResta(1);
		d.getImage(0, 0, 2, false, false, false);
		// January minus February for station 0 is 12 - 19.3 = -7.3.
		assertArrayEquals(new float[] {12f - 19.3f, 5f, 3f, 12f}, d.valores, 1e-4f);
		em.setModoPromedio();
		em.setMesPromedio(1);
		d.getImage(0, 0, 2, false, false, false);
		// 15.65 is (12 + 19.3) / 2, so the average takes both January and February.
		assertArrayEquals(new float[] {15.65f, 17.5f, 28.5f, 36f}, d.valores, 1e-4f);
	}

	@Test
	public void unMesSinDatoDejaLaEstacionSinDibujar() {
		EstadoMeses em = new EstadoMeses();
		Dibujador d = new Dibujador(em, ESCALA.getPath());
		em.setMesSuma(2);
		ImageIcon img = d.getImage(0, 0, 2, false, false, false);
		// Station 3 has no March value. Its value reads 0, and it is left undrawn, so the
		// background colour shows where it would be.
		assertEquals(0f, d.valores[3], 0);
		assertEquals(Color.DARK_GRAY, pixel(img, 440, 100));
		assertEquals(d.getEscala().obtenerColor(1f), pixel(img, 420, 120));
	}

	@Test
	public void centradoEnElOceanoCorreLasLongitudes() {
		EstadoMeses em = new EstadoMeses();
		Dibujador d = new Dibujador(em, ESCALA.getPath());
		em.setMesSuma(0);
		ImageIcon img = d.getImage(0, 0, 2, false, false, true);
		assertTrue(d.getOceano());
		// 20 E queda 200 grados a la derecha del borde izquierdo, que es 0 grados
		assertEquals(d.getEscala().obtenerColor(20f), pixel(img, 40, 140));
		assertEquals(Color.DARK_GRAY, pixel(img, 400, 140));
		// sin la primera pasada de costa, las marcas siguen el modo pedido
		d.setLineaCosta(false);
		img = d.getImage(0, 0, 2, true, false, false);
		assertEquals(d.getEscala().obtenerColor(20f), pixel(img, 400, 140));
	}

	// ---- logica del ciclo anual ----

	@Test
	public void posicionesDeLasBarrasSegunLosSignos() {
		// For 0 to 40, the value 0 sits at y 260 and 40 at y 20, which is 6 pixels per unit. For
		// -10 to 15 the base is 130 and -10 reaches 203, a height of 73. For an all-negative range
		// the base is at the top, at the maximum -18.
		logica pos = new logica(0, 40);
		assertEquals(260, pos.getPosicion(0));
		assertEquals(20, pos.getPosicion(40));
		assertEquals(260, pos.getBase());
		logica mixta = new logica(-10, 15);
		assertEquals(20, mixta.getPosicion(15));
		assertEquals(203, mixta.getPosicion(-10));
		assertEquals(130, mixta.getBase());
		assertEquals(73, mixta.getAlto(-10));
		assertEquals(0f, mixta.getValorBase(), 0);
		logica neg = new logica(-40, -18);
		assertEquals(240, neg.getPosicion(-40));
		assertEquals(20, neg.getPosicion(-18));
		assertEquals(20, neg.getBase());
		assertEquals(-18f, neg.getValorBase(), 0);
		logica hastaCero = new logica(-40, 0);
		assertEquals("el maximo 0 queda arriba, sin alto", 0, hastaCero.getAlto(0));
	}

	@Test
	public void elEjeDeLosGraficosSinComprimirEmpiezaEnCero() throws Exception {
		// barras y lineas se miden desde 0, asi que el minimo no cambia el dibujo
		temporal t = new temporal(new Datos(MUESTRA.getPath()), 1, new java.awt.Font("Dialog", 0, 12));
		assertTrue(Arrays.equals(pixeles(t.getImagenBarras(140, 0)), pixeles(t.getImagenBarras(140, 40))));
		assertTrue(Arrays.equals(pixeles(t.getImagenLineas(140, 0)), pixeles(t.getImagenLineas(140, 40))));
	}

	static int[] pixeles(ImageIcon i) {
		// Reads a 650 by 300 block of ARGB values from the top-left corner.
		return imagen(i).getRGB(0, 0, 650, 300, null, 0, 650);
	}

	// ---- Carpeta ----

	@Test
	public void filtrosDeArchivos() throws Exception {
		File dir = tmp.newFolder("d");
		Carpeta.FiltroArchivoGeoclima geo = new Carpeta.FiltroArchivoGeoclima();
		// The .geo2 suffix is matched regardless of case, even for a name that is only the suffix,
		// and directories are refused.
		assertTrue(geo.accept(new File("DATOS.GEO2")));
		assertTrue(geo.accept(new File(".geo2")));
		assertFalse(geo.accept(new File("a.geo2.")));
		assertFalse(geo.accept(new File("geo2")));
		assertFalse(geo.accept(dir));
		// The open filter accepts directories and .est, .MAT and .geo2, but refuses a name that is
		// only ".geo2".
		Carpeta.Filtro abrir = new Carpeta.Filtro();
		assertTrue(abrir.accept(dir));
		for (String n : new String[] {"a.est", "a.MAT", "a.geo2"}) assertTrue(n, abrir.accept(new File(n)));
		for (String n : new String[] {".geo2", "a.txt", "a."}) assertFalse(n, abrir.accept(new File(n)));
		// The save filter accepts directories and JPG names only.
		Carpeta.FiltroSave guardar = new Carpeta.FiltroSave();
		assertTrue(guardar.accept(dir));
		assertTrue(guardar.accept(new File("mapa.JPG")));
		assertFalse(guardar.accept(new File("mapa.png")));
		assertTrue(guardar.getDescription().contains("JPG"));
	}

	@Test
	public void busquedaDeLaCarpetaDeBases() throws Exception {
		File raiz = tmp.newFolder("raiz");
		File b = new File(raiz, "a/b");
		b.mkdirs();
		new File(b, "x.geo2").createNewFile();
		File c = new File(raiz, "c");
		c.mkdirs();
		assertFalse(Carpeta.tieneArchivosGeoclima(new File(raiz, "no")));
		// raiz holds .geo2 files only two levels down, so its own check is false.
		assertFalse(Carpeta.tieneArchivosGeoclima(raiz));
		assertEquals(b, Carpeta.obtenerCarpetaBasesDeDatos(b, b));
		// desde c: sin bases en c ni debajo, sube a raiz y encuentra a/b
		assertEquals(b, Carpeta.obtenerCarpetaBasesDeDatos(c, c));
		File otra = tmp.newFolder("otra", "e");
		new File(otra, "y.geo2").createNewFile();
		File g = tmp.newFolder("otra", "g");
		assertEquals("una busqueda nueva no devuelve la anterior", otra, Carpeta.obtenerCarpetaBasesDeDatos(g, g));
	}

	// ---- ImagePanelListener ----

	@Test
	public void coordenadasYRecuadroDosAUno() {
		// ImagePanel is built on the event thread because it creates Swing components.
		ImagePanel p = enEdt(() -> new ImagePanel(new EstadoMeses(), MUESTRA.getPath()));
		ImagePanelListener l = p.getImagePanelListener();
		// In the default view, pixel row 30 reads 60 N, row 120 reads 30 S and column 150 reads 30
		// W. After setOceano(true) the same column reads 150 E.
		assertEquals("60    N", l.getLatitudReal(30));
		assertEquals("30    S", l.getLatitudReal(120));
		assertEquals("30    W", l.getLongitudReal(150));
		assertEquals(-56.54f, l.getLatitudRealf(33.456f), 1e-4);
		p.dibujador.setOceano(true);
		assertEquals("150   E", l.getLongitudReal(150));
		assertEquals(150f, l.getLongitudRealf(150), 1e-4);

		l.currentRect = new Rectangle(600, 0, 300, 50);
		l.updateDrawableRect();
		// Whatever the drag size, the drawn box is 120 by 60 at the drag origin, for example 300
		// by 50 becomes 120 by 60.
		assertEquals(new Rectangle(600, 0, 120, 60), l.rectToDraw);
		l.currentRect = new Rectangle(0, 300, 200, 150);
		l.updateDrawableRect();
		assertEquals(new Rectangle(0, 300, 120, 60), l.rectToDraw);
		l.currentRect = new Rectangle(50, 50, -20, 10);
		l.updateDrawableRect();
		assertEquals("arrastrar hacia atras no cambia el recuadro", new Rectangle(0, 300, 120, 60), l.rectToDraw);
	}
}
