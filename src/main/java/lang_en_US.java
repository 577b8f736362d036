/*
 * Supplies the English user-interface texts as a ListResourceBundle: contents maps each message
 * key to its English string, and getContents passes that table to the bundle machinery that serves
 * lookups by key. The month keys b01 to b12 reach the chart through Idioma.obtenerMensaje, where
 * dibujaCicloAnual upper-cases them for the X axis. The same keys appear here in the same order as
 * in lang_de_DE, so both tables must be edited together to keep every key available in both
 * locales. File is imported just for File.separator in the final two path entries.
 */
import java.io.File;
import java.util.ListResourceBundle;

/**
 * Under the ResourceBundle naming rule of base name plus language and country, a lookup for base
 * name lang with the en_US locale finds this class, so the class name must keep that exact form.
 */
public class lang_en_US extends ListResourceBundle {


    /**
     * Rows are key and value pairs keyed by String, and a null key or value makes
     * ListResourceBundle throw NullPointerException when it loads the table. Keys such as
     * nuevo_interno, nuevo_imagenes and nuevo_info carry English folder names. The last two are
     * built with File.separator and end in a separator, so on a system using a slash
     * nuevo_imagenes becomes Do_not_modify/Images/, ready for a file name to be appended.
     */
    private Object[][] contents = {
    		
	{"welcome_version","Welcome to Geoclima v2.1"},
	{"welcome","Welcome to Geoclima"},
	{"nuevo_firstTime","Select a database to display"},
	{"diatext13","Ok"},

	{"version","Geoclima v2.1"},

	{"m11","File"},
	{"m12","Select a database to display..."},
	{"m13","Save map as a JPG image..."},
	{"errortext00","Error in the saving process"},
	{"m14","Print map..."},
	{"m15","Search for a meteorological station..."},
	{"m16","Exit"},

	{"m21","Settings"},
	{"m22","Mode for merging months"},
	{"m221","Sum"},
	{"m222","Subtraction"},
	{"m223","Average"},

	{"m31","About"},
	{"m33","About Geoclima v2.1..."},

	{"diatext14","Cancel"},
	{"errortext02","Station not included in the database"},

	{"nuevo_acercaDe","About Geoclima"},

	{"b01","Jan"},
	{"b02","Feb"},
	{"b03","Mar"},
	{"b04","Apr"},
	{"b05","May"},
	{"b06","Jun"},
	{"b07","Jul"},
	{"b08","Aug"},
	{"b09","Sep"},
	{"b10","Oct"},
	{"b11","Nov"},
	{"b12","Dec"},
	{"nuevo_botonAgno","Annual"},

	{"tips00","Select/Unselect all months"},
	{"nuevo_tipMesSumar","After clicking, the value of this month will be added"},
	{"nuevo_tipMesRestar","After clicking, the value of this month will be subtracted"},
	{"nuevo_tipMesAnular","After clicking, this month will be unselected"},
	{"nuevo_tipMesPromediar","After clicking, this month will be considered in the averaging"},
	{"tips01","Superimpose coastline"},
	{"tips02","Map centered on the Pacific or on the Atlantic"},
	{"tips03","Draw/Remove grid lines"},
	{"nuevo_tips04","For a zoom, press the left button of the mouse while defining the specific region."},
	
	// Paneles que aparecen cuando se activa el zoom
	{"nuevo_lupa01","TO MAKE A ZOOM…"},
	{"nuevo_lupa02","Press the left button of the mouse while"},
	{"nuevo_lupa03","moving it over the specific region."},
	{"nuevo_lupa04","To get back to the original map, press"},
	{"nuevo_lupa05","the right button."},
	

	{"lati","Lat. : "},
	{"longi","Lon. : "},
	{"suma","Sum : "},
	{"prom","Mean: "},


	{"print_im","Print"},
	{"save_im","Save (JPG file)"},
	{"nuevo_error04","Error in the saving process"},


	{"opciones","Options"},
	{"tipo_esc","Scale of y-axis"},
	{"esc_local","Proposed scale"},
	{"esc_usuario","Scale defined by the user"},	
	{"nuevo_min","Minimum:"},
	{"nuevo_max","Maximum:"},

	{"tipo_graf","Graphic options"},	
	{"graf_bar","Bars"},
	{"graf_lin","Line"},
	
	{"colores","Color"},	
	{"fondo","Background"},	
	{"lineas","Line"},	
	{"nuevo_positivos","Positive"},
	{"positivos","Positive bars"},
	{"nuevo_negativos","Negative"},	
	{"negativos","Negative bars"},	
	{"nuevo_color01","Background color"},
	{"elejir_col","Choose a color"},	
	{"nuevo_color02","Line color"},	
	{"nuevo_color03","Color of positive bars"},
	{"nuevo_color04","Color of negative bars"},
	
	{"diatext09","Coordinates"},	
	{"diatext03","Longitude"},	
	{"diatext04","Latitude "},	
	{"diatext06","Variable"},	
	{"diatext08","Units"},	

	{"nuevo_modo","Mode"},
	
	{"nuevo_flechaIzq","Keep the button pressed to visualize the annual cycle (backward)"},
	{"nuevo_flechaDer","Keep the button pressed to visualize the annual cycle (forward)"},
			
	{"niv01","Add levels"},	
	{"niv02","Remove levels"},	
	{"nuevo_error05","Error: incorrect format"},	
	{"niv06","Remove scale"},	
	{"niv03","Alternative scale"},	
	{"niv07","Invert color scale"},	
	{"niv04","Symbol >>"},	
	{"niv05","Symbol <<"},	
	{"nuevo_niv08","Undo"},	
	{"nuevo_niv09","Modify scale"},	
	{"nuevo_niv10","?"},	
	{"nuevo_niv11","Move scale"},	
	{"nuevo_niv12","Original scale"},	
			
	{"nuevo_tipniv01","To add levels separate them by commas. Click OK"},
	{"nuevo_tipniv02","To remove levels separate them by commas. Click OK"},
	{"nuevo_tipniv06","Remove all levels of current scale"},
	{"nuevo_tipniv03","Use an alternative scale"},
	{"nuevo_tipniv07","Invert sequence in color scale"},
	{"nuevo_tipniv04","Next symbol. To change the color of a symbol, click over it."},
	{"nuevo_tipniv05","Previous symbol"},
	{"nuevo_tipniv09","Add levels, remove levels or move whole scale"},
	{"nuevo_tipniv11","Enter a positive or negative decimal number. Then click OK."},
	{"nuevo_tipniv12","Recover the original scale."},
	
	{"diatext16","Choose color"},	
	{"nuevo_error01","Inner error"},
	{"nuevo_error02","Database error (file .geo2)"},
	
	{"nuevo_basesDeDatos","Databases"},
	{"nuevo_interno","Do_not_modify"},
	{"nuevo_imagenes","Do_not_modify"+File.separator+"Images"+File.separator},
	{"nuevo_info","Do_not_modify"+File.separator+"Info"+File.separator}

    		
		
		



    };

    /**
     * ListResourceBundle calls this method to fill its lookup table. It hands back the field array
     * itself, not a copy, so any change to that array reaches the table.
     */
    public Object[][] getContents(){
	return contents;
    }
}
