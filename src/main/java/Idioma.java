/*
 * Looks up localized text by key in the "lang" resource bundle, using the locale that getLanguage
 * picks from the six supported ones; getLanguage always returns 1, which selects es_CL.
 */
import java.util.Locale;
import java.util.ResourceBundle;

public class Idioma {
	private static final Locale[] supportedLocales = {
		new Locale("en", "US"),
		new Locale("es", "CL"),
		new Locale("fr", "FR"),
		new Locale("it", "IT"),
		new Locale("de", "DE"),
		new Locale("pt", "BR")
	};
	
	public static int getLanguage(){
		return 1;
	}
	
	static String obtenerMensaje(String mensaje){		
		ResourceBundle stats = ResourceBundle.getBundle("lang", supportedLocales[getLanguage()]);
		return (String)stats.getObject(mensaje);
		
	}
}
