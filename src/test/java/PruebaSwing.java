/*
 * Shared helpers for the Swing tests. They run code on the event dispatch thread and return its
 * result, poll a condition for up to 15 seconds, reach private and static fields by reflection,
 * send mouse and window-closing events, search component trees, and read pixels and scale levels.
 * An action that opens a modal dialog is started with lanzar, so the test thread stays free to
 * wait for the dialog and answer or close it. After every test all windows are disposed. conLbas
 * swaps lbas.dat around a block and restores it, and otraJvm runs a class in a child JVM.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.After;

/**
 * Ayudas de las pruebas: abrir la ventana principal como lo hace el programa, enviar eventos a
 * los componentes y contestar los dialogos modales desde el hilo de la prueba.
 */
public abstract class PruebaSwing {

	/**
	 * Relative paths are resolved against the working directory once, when the class loads, so the
	 * tests must run from the project root.
	 */
	static final File MUESTRA = new File("BasesDeDatos/precipitacion.geo2").getAbsoluteFile();
	static final File ESCALA = recurso("escala.geo2");
	/**
	 * The path is built by plain string concatenation onto Carpeta.info.
	 */
	static final File LBAS = new File(Carpeta.info + "lbas.dat");

	/**
	 * Disposing every window, including those left by a failed test, keeps old windows from
	 * answering the window searches of the next test.
	 */
	@After
	public void cerrarVentanas() {
		enEdt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	static File recurso(String nombre) {
		return new File("src/test/resources/" + nombre).getAbsoluteFile();
	}

	static void enEdt(Runnable r) {
		try {
			// On the event thread the task runs directly, because invokeAndWait throws an Error
			// when called from that thread. Checked failures come back wrapped in a
			// RuntimeException.
			if (SwingUtilities.isEventDispatchThread()) r.run();
			else SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static <T> T enEdt(Callable<T> c) {
		// A one-element array carries the result out of the lambda. The result is null if the
		// callable returns null.
		Object[] res = new Object[1];
		enEdt(() -> {
			try {
				res[0] = c.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		@SuppressWarnings("unchecked")
		T t = (T) res[0];
		return t;
	}

	/** Para acciones que abren un dialogo modal: no espera a que terminen. */
	static void lanzar(Runnable r) {
		// invokeLater returns at once, so a modal dialog opened by the task cannot block the test
		// thread.
		SwingUtilities.invokeLater(r);
	}

	static void esperar(BooleanSupplier condicion) {
		// The condition is evaluated on the event thread every 50 ms. After 15 seconds, roughly
		// 300 checks, the wait fails with an AssertionError.
		long fin = System.currentTimeMillis() + 15000;
		while (!enEdt(() -> condicion.getAsBoolean())) {
			if (System.currentTimeMillis() > fin) throw new AssertionError("no se cumplio a tiempo");
			pausa(50);
		}
	}

	static void pausa(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Abre la ventana principal para la base, como lo hacen las ventanas de inicio. */
	static gui abrir(File base) {
		// The path and the launch go in one event-thread task, so the path is set before the
		// program reads it.
		enEdt(() -> {
			gui.bas = base.getAbsolutePath();
			gui.lanzarGeoclima();
		});
		return principal();
	}

	static gui principal() {
		return (gui) estatico(gui.class, "ventanaPrincipalGeoclima");
	}

	static Object campo(Object o, String nombre) {
		try {
			// getDeclaredField looks only at the runtime class, so a field declared in a
			// superclass is not found and ends in a RuntimeException.
			Field f = o.getClass().getDeclaredField(nombre);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static Object estatico(Class<?> c, String nombre) {
		try {
			Field f = c.getDeclaredField(nombre);
			f.setAccessible(true);
			return f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static void raton(Component c, int id, int x, int y, int boton, int clics) {
		// Any button other than BUTTON1 gets the button-3 mask. The mask is set only for press and
		// drag, since a release or click carries no held button.
		int mascara = boton == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
		int mods = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED ? mascara : 0;
		// The event goes straight to the component, not through the system event queue, so
		// listeners run before enEdt returns.
		enEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, clics, false, boton)));
	}

	static void presionar(Component c) {
		// Sends only a press, for components that act on mousePressed. Buttons that act on click
		// need clic instead.
		raton(c, MouseEvent.MOUSE_PRESSED, 2, 2, MouseEvent.BUTTON1, 1);
	}

	/** Presiona, suelta y hace click, como el raton sobre un boton. */
	static void clic(Component c) {
		raton(c, MouseEvent.MOUSE_PRESSED, 2, 2, MouseEvent.BUTTON1, 1);
		raton(c, MouseEvent.MOUSE_RELEASED, 2, 2, MouseEvent.BUTTON1, 1);
		raton(c, MouseEvent.MOUSE_CLICKED, 2, 2, MouseEvent.BUTTON1, 1);
	}

	static <T extends Window> T esperarVentana(Class<T> tipo, Predicate<T> cond) {
		Object[] res = new Object[1];
		// All windows are scanned on each poll, and the first one that is showing, of the given
		// type, and passes the condition is kept in res.
		esperar(() -> {
			for (Window w : Window.getWindows())
				if (tipo.isInstance(w) && w.isShowing() && cond.test(tipo.cast(w))) {
					res[0] = w;
					return true;
				}
			return false;
		});
		return tipo.cast(res[0]);
	}

	static Dialog esperarDialogo() {
		return esperarVentana(Dialog.class, Dialog::isModal);
	}

	/** Cierra el dialogo como lo hace su caja de cierre. */
	static void cerrar(Window w) {
		// If the window's close operation does not hide it, the wait below fails after 15 seconds.
		enEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		esperar(() -> !w.isShowing());
	}

	static <T extends Component> T buscar(Container c, Class<T> tipo, Predicate<T> cond) {
		return enEdt(() -> buscarEn(c, tipo, cond));
	}

	private static <T extends Component> T buscarEn(Container c, Class<T> tipo, Predicate<T> cond) {
		// The search is depth-first and checks a component before its children, in getComponents
		// order. It returns null when nothing matches.
		for (Component h : c.getComponents()) {
			if (tipo.isInstance(h) && cond.test(tipo.cast(h))) return tipo.cast(h);
			if (h instanceof Container) {
				T t = buscarEn((Container) h, tipo, cond);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Si el componente cabe entero en el area del contenedor que lo tiene dentro. */
	static boolean dentro(Component c, Container contenedor) {
		// The bounds are converted from the parent's coordinates into the container's, then tested
		// against the rectangle 0,0,width,height of the container.
		return enEdt(() -> new Rectangle(contenedor.getSize()).contains(SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), contenedor)));
	}

	static BufferedImage imagen(Icon icono) {
		// This assumes an ImageIcon backed by a BufferedImage. Any other icon ends in a
		// ClassCastException.
		return (BufferedImage) ((ImageIcon) icono).getImage();
	}

	static Color pixel(Icon icono, int x, int y) {
		return new Color(imagen(icono).getRGB(x, y));
	}

	static String niveles(Escala e) {
		// Only the first numeroNiveles entries are copied, so array slots past the level count
		// never show in the string.
		return Arrays.toString(Arrays.copyOf(e.obtenerEscala(), e.numeroNiveles()));
	}

	/** Escribe letra por letra, como el teclado, en el documento del campo. */
	static void escribir(Document d, String s) {
		enEdt(() -> {
			try {
				// Each character is a separate insert at the end of the document, so filters and
				// listeners see one key at a time.
				for (char c : s.toCharArray()) d.insertString(d.getLength(), "" + c, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	static boolean contiene(float[] valores, float v) {
		// The 1e-3 tolerance absorbs float rounding in computed values such as 119 - 117.6.
		for (float f : valores)
			if (Math.abs(f - v) < 1e-3) return true;
		return false;
	}

	/** Corre el bloque con lbas.dat en el estado dado (null: sin archivo) y lo deja como estaba. */
	static void conLbas(String contenido, Runnable r) throws Exception {
		// A null snapshot means there was no file before, and the finally block deletes it again
		// instead of writing.
		byte[] antes = LBAS.exists() ? Files.readAllBytes(LBAS.toPath()) : null;
		try {
			if (contenido == null) Files.deleteIfExists(LBAS.toPath());
			else Files.write(LBAS.toPath(), (contenido + "\n").getBytes());
			r.run();
		} finally {
			if (antes == null) Files.deleteIfExists(LBAS.toPath());
			else Files.write(LBAS.toPath(), antes);
		}
	}

	/** Crea el imprimible (abre el dialogo de impresion), cierra el dialogo y dibuja su unica pagina. */
	static BufferedImage pagina(Supplier<Printable> imprimible, PageFormat pf) throws Exception {
		AtomicReference<Printable> ref = new AtomicReference<>();
		// Creating the printable opens a modal print dialog, so it is started with invokeLater and
		// the dialog is closed from here. The reference is set only after that.
		lanzar(() -> ref.set(imprimible.get()));
		cerrar(esperarDialogo());
		esperar(() -> ref.get() != null);
		// The 612 by 792 canvas matches the default paper size in points.
		BufferedImage hoja = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = hoja.createGraphics();
		// Page 0 must exist and page 1 must not.
		assertEquals(Printable.PAGE_EXISTS, ref.get().print(g2, pf, 0));
		assertEquals(Printable.NO_SUCH_PAGE, ref.get().print(g2, pf, 1));
		return hoja;
	}

	/** Corre una clase en otra JVM, con el directorio de trabajo dado; devuelve su salida. */
	static String otraJvm(File dir, int codigoEsperado, String... args) throws Exception {
		String[] cmd = new String[args.length + 3];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-cp";
		StringBuilder cp = new StringBuilder();
		// Classpath entries are made absolute because the child runs in another directory, where
		// relative entries would resolve differently.
		for (String e : System.getProperty("java.class.path").split(File.pathSeparator))
			cp.append(new File(e).getAbsolutePath()).append(File.pathSeparator);
		cmd[2] = cp.toString();
		System.arraycopy(args, 0, cmd, 3, args.length);
		// Standard error is merged into the output that is returned or shown in the failure
		// message.
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		String salida = new String(p.getInputStream().readAllBytes());
		if (p.waitFor() != codigoEsperado) throw new AssertionError("codigo " + p.exitValue() + ": " + salida);
		return salida;
	}
}
