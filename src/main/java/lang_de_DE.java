/*
 * Supplies the German user-interface texts as a ListResourceBundle: the contents table pairs each
 * message key with its German string, and getContents hands that table to the bundle machinery,
 * which answers key lookups from it. Keys b01 to b12 are read through Idioma.obtenerMensaje, and
 * dibujaCicloAnual upper-cases them for its month labels. The table uses the same keys, in the
 * same order, as lang_en_US, so a key added here must also be added there, or that key will be
 * missing in one locale. java.io.File is imported just for File.separator in the last two path
 * entries.
 */
import java.io.File;
import java.util.ListResourceBundle;

/**
 * The class name follows the ResourceBundle convention of base name plus language and country. A
 * bundle lookup for base name lang with the de_DE locale therefore resolves to this class, and
 * renaming the class would break that match.
 */
public class lang_de_DE extends ListResourceBundle {


    /**
     * Each row is a key and value pair with a String key. ListResourceBundle throws
     * NullPointerException if it meets a null key or value while loading, and a repeated key takes
     * the value of the later row. The last two entries are relative directory paths joined with
     * File.separator, so they use the running platform's separator and end with it, which lets a
     * file name be appended directly. Their folder names are German here, so the directory that is
     * resolved depends on the active locale.
     */
    private Object[][] contents = {
    		
	{"welcome_version","Willkommen zu Geoclima v2.1"},
	{"welcome","Willkommen zu Geoclima"},
	{"nuevo_firstTime","Datenbank zur Ansicht wählen"},
	{"diatext13","Ok"},

	{"version","Geoclima v2.1"},

	{"m11","Datei"},
	{"m12","Datenbank zur Ansicht wählen..."},
	{"m13","Karte als JPG-Datei speichern..."},
	{"errortext00","Fehler beim Speichern"},
	{"m14","Karte drucken..."},
	{"m15","Wetterstation suchen..."},
	{"m16","Beenden"},

	{"m21","Einstellungen"},
	{"m22","Monate zusammenfassen"},
	{"m221","Addieren"},
	{"m222","Subtrahieren"},
	{"m223","Durchschnitt"},

	{"m31","About"},
	{"m33","Über Geoclima v2.1..."},

	{"diatext14","Abbrechen"},
	{"errortext02","Wetterstation in der Datenbank nicht vorhanden"},

	{"nuevo_acercaDe","Über Geoclima"},

	{"b01","Jan"},
	{"b02","Feb"},
	{"b03","Mar"},
	{"b04","Apr"},
	{"b05","Mai"},
	{"b06","Jun"},
	{"b07","Jul"},
	{"b08","Aug"},
	{"b09","Sep"},
	{"b10","Okt"},
	{"b11","Nov"},
	{"b12","Dez"},
	{"nuevo_botonAgno","Jährlich"},

	{"tips00","Alle Monate wählen/abwählen"},
	{"nuevo_tipMesSumar","Anklicken um den Wert dieses Monats zu addieren"},
	{"nuevo_tipMesRestar","Anklicken um den Wert dieses Monats zu subtrahieren"},
	{"nuevo_tipMesAnular","Anklicken um diesen Monat abzuwählen"},
	{"nuevo_tipMesPromediar","Anklicken um diesen Monat beim Durchschnitt einzubringen"},
	{"tips01","Küstenlinie überlagern"},
	{"tips02","Kartenmitte: Atlantik oder Pazifik"},
	{"tips03","Rasterlinien überlagern/entfernen"},
	{"nuevo_tips04","Zum Vergrössern linke Maustaste gedrückt halten und gewünschetn Kartenbereich wählen."},

	// Paneles que aparecen cuando se activa el zoom
	{"nuevo_lupa01","ZUM VERGRÖSSERN…"},
	{"nuevo_lupa02","Zum Vergrössern linke Maustaste gedrückt"},
	{"nuevo_lupa03","halten und gewünschetn Kartenbereich wählen."},
	{"nuevo_lupa04","Zurück zur Anfangskarte mit der rechten"},
	{"nuevo_lupa05","Maustaste."},


	{"lati","Breitengrad: "},
	{"longi","Längengrad : "},
	{"suma","Jahreswert  : "},
	{"prom","Durchschnitt: "},


	{"print_im","Drucken"},
	{"save_im","Speichern (JPG-Datei)"},
	{"nuevo_error04","Fehler beim Speichern"},

	{"opciones","Einstellungen"},
	{"tipo_esc","Skala der Y-Achse"},
	{"esc_local","Vorgeschlagene Skala"},
	{"esc_usuario","Anwenderdefinierte Skala"},	
	{"nuevo_min","Minimum:"},
	{"nuevo_max","Maximum:"},

	{"tipo_graf","Alternativen der Darstellung"},	
	{"graf_bar","Balken"},
	{"graf_lin","Linie"},
	
	{"colores","Farbe"},	
	{"fondo","Hintergrund"},	
	{"lineas","Linie"},	
	{"nuevo_positivos","positiv"},
	{"positivos","Balken (positiv)"},
	{"nuevo_negativos","negativ"},	
	{"negativos","Balken (negativ)"},	
	{"nuevo_color01","Hintergrundfarbe"},
	{"elejir_col","Farbe wählen"},	
	{"nuevo_color02","Linienfarbe"},	
	{"nuevo_color03","Balkenfarbe (positiv)"},
	{"nuevo_color04","Balkenfarbe (negativ)"},
	
	{"diatext09","Koordinaten"},	
	{"diatext03","Längengrad "},	
	{"diatext04","Breitengrad"},	
	{"diatext06","Variable"},	
	{"diatext08","Masseinheit"},	

	{"nuevo_modo","Modus"},
	
	{"nuevo_flechaIzq","Diesen Knopf gedrückt halten um dem Jahreszyklus zu folgen"},
	{"nuevo_flechaDer","Diesen Knopf gedrückt halten um dem Jahreszyklus zu folgen (vorwärts) "},
			
	{"niv01","Stufen hinzufügen"},	
	{"niv02","Stufen entfernen"},	
	{"nuevo_error05","Fehler: Eingabe inkorrekt"},	
	{"niv06","Skala löschen"},	
	{"niv03","Alternative Skala"},	
	{"niv07","Farbenfolge invertieren"},	
	{"niv04","Symbol >>"},	
	{"niv05","Symbol <<"},	
	{"nuevo_niv08","Aufmachen"},	
	{"nuevo_niv09","Skala modifizieren"},	
	{"nuevo_niv10","?"},	
	{"nuevo_niv11","Skala bewegen"},	
	{"nuevo_niv12","Ursprüngliche Skala"},	
			
	{"nuevo_tipniv01","Einzufügende Stufen mit Kommas trennen, dann OK drücken"},
	{"nuevo_tipniv02","Zu entfernende Stufen mit Kommas trennen, dann OK drücken"},
	{"nuevo_tipniv06","Alle Stufen der aktuellen Skala entfernen"},
	{"nuevo_tipniv03","Alternative Skala verwenden"},
	{"nuevo_tipniv07","Farbenfolge invertieren"},
	{"nuevo_tipniv04","Nächstes Symbol. Um dessen Farbe zu ändern auf Symbol klicken."},
	{"nuevo_tipniv05","Voriges Symbol"},
	{"nuevo_tipniv09","Stufen hinzufügen, Stufen entfernen oder Skala bewegen"},
	{"nuevo_tipniv11","Eingeben Sie eine positive oder negative dezimale Nummer. Dann OK drücken."},
	{"nuevo_tipniv12","Ursprüngliche Skala zurückbekommen"},
	
	{"diatext16","Farbe wählen"},	
	{"nuevo_error01","Interner Fehler"},
	{"nuevo_error02","Fehler in der Datenbank (.geo2-Datei)"},


	{"nuevo_basesDeDatos","Datenbank"},
	{"nuevo_interno","Nicht_aendern"},
	{"nuevo_imagenes","Nicht_aendern"+File.separator+"Bild"+File.separator},
	{"nuevo_info","Nicht_aendern"+File.separator+"Info"+File.separator}	
		
		



    };

    /**
     * ListResourceBundle calls this method when it builds its lookup table. It returns the field
     * array itself rather than a copy, so changing that array changes the table.
     */
    public Object[][] getContents(){
	return contents;
    }
}
