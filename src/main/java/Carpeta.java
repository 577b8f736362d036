import java.io.File;
import java.io.FileFilter;

public class Carpeta {

	/**
	 * These folder names are read through Idioma when the class loads, so Idioma must be able to
	 * answer before Carpeta is first used.
	 */
	public static final String basesdedatos = Idioma.obtenerMensaje("nuevo_basesDeDatos");
	public static final String interno = Idioma.obtenerMensaje("nuevo_interno");
	public static final String imagenes = Idioma.obtenerMensaje("nuevo_imagenes");
	public static final String info = Idioma.obtenerMensaje("nuevo_info");

	private static File BasesDeDatos = null;
	
	/**
	 * Accepts only files whose extension is geo2 in any letter case, e.g. DATOS.GEO2. Names with
	 * no dot or ending in a dot are rejected. A name like .geo2 is accepted.
	 */
	public static class FiltroArchivoGeoclima implements FileFilter {
		public boolean accept(File pathname) {
			if (pathname.isDirectory()) {
				return false;
			} else {
				// Obtiene la extensión del archivo en minúsculas para su comparación posterior.
				String nombre = pathname.getName();
				int pos = nombre.lastIndexOf(".");
				if (pos==-1 || pos==(nombre.length() - 1)) {
					// Si encuentra un archivo sin extensión, ignora el caso.
					return false;
				} else {
					String extension = nombre.substring(pos + 1).toLowerCase();

					if (extension.equals("geo2")) {
						return true;
					} else {
						return false;
					}
				}
			}
		}
	}
	
	public static class FiltroCarpeta implements FileFilter {
		public boolean accept(File pathname) {
			if (pathname.isDirectory()) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Looks only at files directly inside carpeta, not in its subfolders.
	 */
	public static boolean tieneArchivosGeoclima(File carpeta) {
		if (!carpeta.exists()) {
			// Si la carpeta no existe, devuelve falso
			return false;
		}
		
		// Si encuentra algún archivo geo2 en la carpeta actual, devuelve verdadero.
		File[] hijosGeo2 = carpeta.listFiles(new FiltroArchivoGeoclima());

		if (hijosGeo2.length > 0) {
			return true;
		}
		
		return false;
	}

	/**
	 * Search order: carpeta itself, then its subfolders depth-first in listFiles order, then the
	 * parent. When it climbs, the folder just searched is passed as origen so it is not searched
	 * again. Returns null once the root is reached with no match.
	 */
	public static File obtenerCarpetaBasesDeDatos(File carpeta, File origen) {
		BasesDeDatos = null; // Olvida lo hallado en una búsqueda anterior.
		// Primero revisa si los archivos geoclima se encuentran en la carpeta actual.
		File[] hijosGeo2 = carpeta.listFiles(new FiltroArchivoGeoclima());
		
		if (hijosGeo2 != null && hijosGeo2.length > 0) {
			return carpeta;
		} else {
			// Si no encuentra nada, pasa a buscar en las carpetas hijo.
			File[] hijos = carpeta.listFiles(new FiltroCarpeta());

			obtenerCarpetaBasesDeDatos(hijos, origen);
			
			if (BasesDeDatos==null) {
				// Sube a la carpeta padre, excluyendo de la búsqueda la carpeta ya revisada.
				File padre = carpeta.getParentFile();
				if (padre==null) {
					return null;
				} else {
					return obtenerCarpetaBasesDeDatos(padre, carpeta);
				}
			} else {
				// The match found below is stored in the static BasesDeDatos field, and this
				// branch returns that field.
				return BasesDeDatos;
			}
		}
	}
	
	/**
	 * Any folder equal to origen is skipped at every depth, together with everything under it.
	 */
	private static void obtenerCarpetaBasesDeDatos(File[] carpetas, File origen) {
		if (carpetas == null) return; // Carpeta que no se puede leer.
		for (int i=0; i< carpetas.length; i++) {
			if (!carpetas[i].equals(origen)) {
				File[] hijosGeo2 = carpetas[i].listFiles(new FiltroArchivoGeoclima());
				
				if (hijosGeo2 != null && hijosGeo2.length > 0) {
					BasesDeDatos = carpetas[i];
					return;
				} else {
					File[] hijos = carpetas[i].listFiles(new FiltroCarpeta());
					
					obtenerCarpetaBasesDeDatos(hijos, origen);
					if (BasesDeDatos != null) return; // Se queda con la primera encontrada.
				}
			}
		}
	}
	
	public static class Filtro extends javax.swing.filechooser.FileFilter {

		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;
			}

			String extension = null;
			String s = f.getName();
			// Obtiene la extensión del archivo en minúsculas para su comparación posterior.
			int i = s.lastIndexOf('.');

			// Requires i > 0, so unlike FiltroArchivoGeoclima a name starting with the dot, such
			// as .geo2, is rejected.
			if (i > 0 && i < s.length() - 1) {
				extension = s.substring(i + 1).toLowerCase();
			}

			if (extension != null) {
				if (extension.equals("est") || extension.equals("mat") || extension.equals("geo2")) {
					return true;
				} else {
					return false;
				}
			}

			return false;
		}

		public String getDescription() {
			return "*.est, *.mat, *.geo2 (datos de GeoClima)";
		}
	}

	public static class FiltroSave extends javax.swing.filechooser.FileFilter {

		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;
			}

			// Obtiene la extensión del archivo en minúsculas para su comparación posterior.
			String s = f.getName();
			int i = s.lastIndexOf('.');

			return i > 0 && i < s.length() - 1 && s.substring(i + 1).toLowerCase().equals("jpg");
		}

		public String getDescription() {
			return "*.jpg (imágenes JPG)";
		}
	}
	
}
