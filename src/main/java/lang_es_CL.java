/*
 * Supplies the Spanish (Chile) user interface text as a ListResourceBundle: a fixed table maps
 * string keys, shared with the other lang_ bundles, to menu labels, month button captions,
 * tooltips, dialog labels, error messages and folder names. The ResourceBundle machinery calls
 * getContents to fill its key lookup and then answers getString or getObject from that table. The
 * last entries are relative folder paths joined with File.separator, so they follow the separator
 * of the platform the program runs on.
 */
import java.io.File;
import java.util.ListResourceBundle;

/**
 * The class name follows the base_language_country pattern that ResourceBundle.getBundle uses to
 * match a bundle to a locale, so for a base name of lang this class answers for es_CL; renaming it
 * or moving it into a package changes which lookups find it.
 */
public class lang_es_CL extends ListResourceBundle {
	/**
	 * Each inner array must be a pair holding a String key first and its value second, as
	 * ListResourceBundle requires. Keys must match those the other locale bundles use, because a
	 * key missing here is sought in a parent bundle and getString throws MissingResourceException
	 * if none has it. Being an instance field, the File.separator joins run when the bundle is
	 * created: on a system using / the nuevo_imagenes value becomes No_modificar/Imagenes/, with a
	 * trailing separator so a file name can be appended.
	 */
	private Object[][] contents =
          { 
	{ "welcome_version" ,"Bienvenido a Geoclima v2.1"},
	{ "welcome" , "Bienvenido a Geoclima"},
	{ "nuevo_firstTime" , "Seleccione una base de datos"},
	{ "diatext13" , "Ok" },
	{ "version" , "Geoclima v2.1" },
	//__________________________________________________________________________________
	//Menus superiores
	{ "m11" , "Archivo" },
	{ "m12" , "Seleccione base de datos..." },
	{ "m13" , "Guardar imagen..." },
	{ "errortext00" , "Error al crear archivo de imagen" },
	{ "m14" , "Imprimir imagen..." },
	{ "m15" , "Buscar estación meteorológica..." },
	{ "m16" , "Salir" },
	
	{ "m21" , "Configuración" },
	{ "m22" , "Modo de combinar meses" },
	{ "m221" , "Suma" },
	{ "m222" , "Resta" },
	{ "m223" , "Promedio" },
	
	{ "m31" , "Acerca de" },
	{ "m33" , "Acerca de Geoclima v2.1..." },
	
	//__________________________________________________________________________________
	//Ventanas emergentes que preguntan algo
	{ "diatext14" , "Cancelar" },
	{ "errortext02" , "Esta estación no está en la base de datos" },
	{ "nuevo_acercaDe" , "Acerca de Geoclima" },	
	
	//__________________________________________________________________________________
	//Botones principales: 12 meses y uno que marca el año completo
	
	{ "b01" , "Ene" },
	{ "b02" , "Feb" },
	{ "b03" , "Mar" },
	{ "b04" , "Abr" },
	{ "b05" , "May" },
	{ "b06" , "Jun" },
	{ "b07" , "Jul" },
	{ "b08" , "Ago" },
	{ "b09" , "Sep" },
	{ "b10" , "Oct" },
	{ "b11" , "Nov" },
	{ "b12" , "Dic" },
	{ "nuevo_botonAgno" , "Anual" },
	
	//TOOLTIPTEXTS - Textos que aparecen cuando el cursor pasa arriba de un botón	
	{ "tips00" , "Activar/Desactivar todos los meses"},
	{ "nuevo_tipMesSumar" , "Si hace click, el valor de este mes se sumará a los ya seleccionados"},
	{ "nuevo_tipMesRestar" , "Si hace click, el valor de este mes se restará de los ya seleccionados" },
	{ "nuevo_tipMesAnular" , "Si hace click, este mes es eliminado del grupo de meses seleccionado"},
	{ "nuevo_tipMesPromediar" , "Si hace click, agrega este mes en el cálculo del promedio"},
	
	
	{ "tips01" , "Superponer línea de costa" },
	{ "tips02" , "Mapa centrado en el Pacífico o en el Atlántico" },
	{ "tips03" , "Dibujar/Eliminar la grilla del mapa" },
	{ "nuevo_tips04" , "Para hacer zoom, oprima el botón izquierdo del mouse y luego muévalo marcando la zona que le interesa." },

	//Tip de cuadro desplegable que aparece en Lupa
	{ "nuevo_lupa01" , "PARA HACER ZOOM..." },
	{ "nuevo_lupa02" , "Oprima el botón izquierdo del mouse y luego" },
	{ "nuevo_lupa03" , "muévalo marcando la zona que le interesa." },
	{ "nuevo_lupa04" , "Para volver al mapa original haga un click" },
	{ "nuevo_lupa05" , "en el botón derecho." },
	
	//Tooltip de hacer un click dentro del mapa
	{ "lati" , "Lat. : " },
	{ "longi" , "Lon. : " },
	{ "suma" , "Suma : " },
	{ "prom" , "Prom.: " },
	
	//Tooltip cuando se aprieta el botón derecho del mouse sobre la imagen. Es un menú
	{ "print_im" , "Imprimir" },
	{ "save_im" , "Guardar (archivo jpg)" },
	{ "nuevo_error04" , "Error al guardar archivo" },

	//Cuadro de dialogo de Opciones
	{ "opciones" , "Opciones" },
	{ "tipo_esc" , "Escala del eje vertical" },
	{ "esc_local" , "Escala propuesta" },
	{ "esc_usuario" , "Escala la define el usuario" },
	{ "nuevo_min" , "Mínimo:" },
	{ "nuevo_max" , "Máximo:" },
	{ "tipo_graf" , "Opciones de gráficos" },
	{ "graf_bar" , "Barras" },
	{ "graf_lin" , "Líneas" },
	{ "colores" , "Color" },
	{ "fondo" , "Fondo" },
	{ "lineas" , "Línea" },
	{ "nuevo_positivos" , "Positivos" },
	{ "positivos" , "Valores positivos (barras)" },
	{ "nuevo_negativos" , "Negativos" },
	{ "negativos" , "Valores negativos (barras)" },
	
	//Options Dialog
	{ "nuevo_color01" , "Color del fondo" },
	{ "elejir_col" , "Elija un color" } ,
	{ "nuevo_color02" , "Color de la línea" } ,
	{ "nuevo_color03" , "Color de barras positivas" } ,
	{ "nuevo_color04" , "Color de barras negativas" } ,
	
	//Etiquetas - Cuadro inferior izquierdo
	{ "diatext09" , "Coordenadas" },             //Nombre del marco
	{ "diatext03" , "Longitud" },
	{ "diatext04" , "Latitud " },
	
	{ "diatext06" , "Variable" },
	{ "diatext08" , "Unidades" },
	{ "nuevo_modo" , "Modo" },
	
	//Botones > y < - Para hacer animación
	{ "nuevo_flechaIzq" , "Mantenga presionado para obtener animación" },
	{ "nuevo_flechaDer" , "Mantenga presionado para obtener animación" },

	
	//*************************************************************************************
	//Dialogo de escala
	{ "niv01" , "Agregar niveles" },
	{ "niv02" , "Eliminar niveles" },
	{ "nuevo_error05" , "Error: formato incorrecto" },
	{ "niv06" , "Borrar escala" },
	{ "niv03" , "Escala alternativa" },
	{ "niv07" , "Invertir colores" },
	{ "niv04" , "Símbolo >>" },
	{ "niv05" , "Símbolo <<" },
	{ "nuevo_niv08" , "Deshacer" } ,	
	{ "nuevo_niv09" , "Modificar escala"},
	{ "nuevo_niv10" , "?" },
	{ "nuevo_niv11" , "Desplazar escala" },
	{ "nuevo_niv12" , "Escala original" },

	//Tool tip de dialogo de escala
	{ "nuevo_tipniv01" , "Separe por comas los niveles que quiera agregar. Luego haga click sobre OK" },
	{ "nuevo_tipniv02" , "Separe por comas los niveles que quiera eliminar. Luego haga click sobre OK" },
	{ "nuevo_tipniv06" , "Borrar todos los niveles de la escala" },
	{ "nuevo_tipniv03" , "Utilizar una escala alternativa" },
	{ "nuevo_tipniv07" , "Invertir código de colores" },
	{ "nuevo_tipniv04" , "Símbolo siguiente. Para cambiar el color de un símbolo haga un click sobre él." },
	{ "nuevo_tipniv05" , "Símbolo anterior" },
	{ "nuevo_tipniv09" , "Agregar niveles, borrar niveles o desplazar la escala" } ,
	{ "nuevo_tipniv11" , "Ingrese un decimal positivo o negativo. Luego haga click sobre OK" },
	{ "nuevo_tipniv12" , "Recuperar la escala original" },
	
	//*************************************************************************************
	//Ventana para elegir colores
	{ "diatext16" , "Elegir color" },

	//Errores
	{ "nuevo_error01" , "Error interno" },
	{ "nuevo_error02" , "Error en la base de datos (archivo .geo2)" },
	
	//Directorios
	{ "nuevo_basesDeDatos" , "BasesDeDatos" },
	{ "nuevo_interno" , "No_modificar" },
	{ "nuevo_imagenes" , "No_modificar"+File.separator+"Imagenes"+File.separator },
	{ "nuevo_info" , "No_modificar"+File.separator+"Info"+File.separator }
	  };
	
	/**
	 * ListResourceBundle calls this to get the pairs it indexes by key; this method is the only
	 * way the subclass hands over its data.
	 */
	@Override
	public Object[][] getContents() {
    	  // Returns the field itself, not a copy, so the array held by this bundle is the one the
    	  // lookup is built from.
    	  return contents;
      }
}
