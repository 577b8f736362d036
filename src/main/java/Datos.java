import java.awt.Frame;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Stack;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/** Esta clase es la encargada de cargar los datos de la
    superficie terrestre. De leerlos del fichero y
    almacenarlos. Tambien de obtener datos de ellos si son
    pedidos.
*/
class Datos{

        /**
         * Index of each idiom in the token tables: every token_ array holds one entry per idiom in
         * this order, so NUM_IDIOMAS must equal their length.
         */
        private final int INGLES = 0;
        private final int ESPAGNOL = 1;
        private final int FRANCES = 2;
        private final int ITALIANO = 3;
        private final int ALEMAN = 4;
        private final int NUM_IDIOMAS = 5;

	/**
	 * Labels are matched as words starting with the token before the first '=', so "SIMBOL" also
	 * matches a "SIMBOLO = ..." line, but "DATA" does not match "NODATA = ...".
	 */
	private final String [] token_Datos    = {"DATA","DATOS", "DONNEES","DATI","DATEN"};
	private final String [] token_Simbolo   = {"SIMBOL","SIMBOLO","SIMBOL","SIMBOL","SIMBOL"};
	private final String [] token_Titulo   = {"TITLE","TITULO","TITRE","TITOLO","TITEL"};
	private final String [] token_Tipo      = {"TYPE","TIPO","TYPE","TIPO","ART"};
	private final String [] token_Anno     = {"YEAR","ANNO","ANNEE","ANNO","JAHR"};
	private final String [] token_Niveles   = {"LEVELS", "NIVELES","NIVEAUX","LIVELLI","NIVEAUS"};
	private final String [] token_Unidad    = {"UNIT", "UNIDAD","UNITE","UNITA","MASSEINHEIT"};
	private final String [] token_Decimales = {"DECIMALS", "DECIMALES","DECIMALES","DECIMALI","DEZIMALSTRICHE"};
	private final String [] token_Offset    = {"OFFSET", "OFFSET","OFFSET","OFFSET","OFFSET"};	
	private final String [] token_Sindato   = {"NODATA", "SINDATO","SANSDONNEES","SENZADATI","OHNEDATEN"};	
	private final String [] token_ifSuma   = {"SUM", "SUMA","SOMME","SOMMA","SOMME"};	

    
	/**
	 * Informacion sobre los valores.
	 */
	private String Titulo;
	private String Tipo;
	private String anno;
	private String unidad;
	private boolean ifsuma;
	private int simbolo, offset;
    private int[] niveles;
    private int numero_niveles;
	private int n_e;
	private float sindato;
	private float roffset;

	/**
	 * Datos por cada estacion. Son un vector para que sea mas sencillo 
	 * el manejo, y a la vez sean mas directos.
	 */ 
	public DatoEstacion dato[];

    /**
     * Valor de los decimales
     */
    private int decimales; 

    /**
     * Valor en antiguos formatos
     */
    private int valoresOld[];

    /**
     * Contador del numero de estaciones en un formato antiguo.
     */
    private int OldnumLineas(String archivo) throws IOException{

        int contador = 0;

        BufferedReader r = new BufferedReader(new FileReader(archivo));

        String linea = r.readLine(); linea = linea.trim();

        try{
            while (linea != null) {
                if (linea.charAt(0) != '%'){
                    contador = contador + 1;
                }
                linea = r.readLine(); linea = linea.trim();			
            }
        } catch(NullPointerException x){
        } 
            catch(IndexOutOfBoundsException e){
            JOptionPane.showMessageDialog(new Frame(),Idioma.obtenerMensaje("nuevo_error02"));
        }
        r.close();
        // Each station takes two lines (name, then values), after 10 non-comment header lines;
        // e.g. 26 lines gives (26-10)/2 = 8 stations.
        return (contador-10)/2; // El -10 es lo comentarios para la info, ej, titulo... 
    }

    /**
     * Constructor de la clase datos en formato antiguo.
     * @param archivo Nombre del archivo del que se leera en formato antiguo.
     */
    public void constrODatos(String archivo) throws IOException{
	    int num_est = 0;
        int num_lineas = OldnumLineas(archivo); // num_lineas es el numero de estaciones.
	    dato = new DatoEstacion[num_lineas];

	    n_e = num_lineas; // numero de estaciones

        // En esta parte se vuelven a leer los datos y se escriben en la 
        // clase DatoEstacion
       
        getTTAOld(archivo);
        int sin_d = getTiposOld(archivo);

        BufferedReader in = new BufferedReader(new FileReader(archivo)); /* El fichero es el que contiene
                                                                         todos los datos, que son el titulo, la etiqueta, */

         try{
        /*     
         *   En la siguiente parte se saltan todas las etiquetas 
         *   y sus datos, hasta que llegamos al token_Datos
         */
            String linea;
            while ((linea = in.readLine()) != null){
                if (tieneToken(token_Datos,linea)) break;
            }
            while ((linea = in.readLine()) != null) {
                // A line that is not a comment is the first station name. A blank line throws here
                // or below, ends reading, and leaves the remaining slots of dato null.
                if (linea.charAt(0) != '%') break; 
            }
	      // En la siguiente parte de se lee el nombre de la estacion y sus datos.
            
           while (linea != null) {
				if (linea.charAt(0) != '%'){ 
					String nombre = linea;
					linea = in.readLine();
					valoresOld = getallInfOld(linea);
                    dato[num_est++] = new DatoEstacion(nombre, valoresOld[0],valoresOld[1],getMesesOld(),decimales,sin_d,offset);			
				}				
		        linea = in.readLine();
            }
         } catch(Exception x){}
           in.close();

      // Obtenemos el valor de los datos que no han sido inicializados.
        sindato = sindato();
	}


    /**
     * Con esta funcion obtenemos el titulo, el anno y si es anomalia o absoluto.
     * @param archivo Nombre del archivo del que se leera en formato antiguo.
     */
    private void getTTAOld(String archivo) throws IOException{
        BufferedReader in = new BufferedReader(new FileReader(archivo)); /* El fichero es el que contiene
                                                                         todos los datos, que son el titulo, la etiqueta, */

         try{
     /*     
      *   En la siguiente parte se saltan todas las etiquetas 
      *   y se guarda el titulo, el tipo y el anno.
      */
            String linea;
            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Titulo,linea)) break;
            } 
                linea = linea.trim();
                Titulo = getInformacion(linea);
      
            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Tipo,linea)) break;
            }
            linea = linea.trim();
            Tipo = getInformacion(linea);

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Anno,linea)) break;
            }
            linea = linea.trim();
            anno = getInformacion(linea);

         } catch(Exception x){}
           in.close();
	}

    /**
     * Con esta funcion obtenemos el simbolo, los niveles, la unidad,
     * el numero de decimales y el offset.
     * @param archivo Nombre del archivo del que se leera en formato antiguo.
     * @return Valor de sindato.
     */
    private int getTiposOld(String archivo) throws IOException{
        int sd = 0; // sindato
        BufferedReader in = new BufferedReader(new FileReader(archivo)); 

         try{
        
            String linea;
            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Simbolo,linea)) break;
            } 
                linea = linea.trim();
                simbolo=Integer.parseInt(getInformacion(linea));

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Niveles,linea)) break;
            }
            linea = linea.trim();
            niveles = getNiveles(getInformacion(linea));

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Unidad,linea)) break;
            }
                linea = linea.trim();
                unidad = getInformacion(linea);

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Decimales,linea)) break;
            }
            linea = linea.trim();
            decimales = Integer.parseInt(getInformacion(linea));

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Offset,linea)) break;
            }
            linea = linea.trim();
            offset = Integer.parseInt(getInformacion(linea));

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Sindato,linea)) break;
            }
            linea = linea.trim();
            sd = Integer.parseInt(getInformacion(linea));

         } catch(Exception x){}
           in.close();

            return sd;
	}

    /** Obtiene las columnas numericas de la linea de una estacion,
        en su forma antigua.
        @param x: Cadena de donde se obtiene los datos.
     */

    private int [] getallInfOld(String x){
	    int i = 0;
	    String linea;
	    StringTokenizer st = new StringTokenizer(x) ; // token = espacios en blanco
	    // Columns are latitude, longitude and 12 months. Fewer numbers leave zeros; more than 14
	    // throws and ends reading in the caller.
	    int [] info = new int[14]; //14 es el numero de columnas.
	    while (st.hasMoreTokens()) {
		    linea = st.nextToken() ;
		    info[i++] = Integer.parseInt(linea);
        }
	    return info;
    }

    /**
     * Funcion de recogida de los datos mensuales
     * @return Metodo que devuelve en un vector de dimension 12, en el que se vuelcan los datos
       del mes ValorMes(); 
     */
    private int[] getMesesOld(){
	    int aux [] = new int [12];
	    for (int i = 0; i<12; i++){
		    // Skips latitude and longitude in columns 0 and 1; e.g. month 0 is column 2 and month
		    // 11 is column 13.
		    aux[i] = valoresOld[i+2]; // solo nos vale de la tercera a la 
						  // decimotercera columna
	    }	
	    return aux;	
    }


    /** Constructor de Datos.
	@param archivo String con el nombre absoluto del archivo de datos,
	       incluyendo el camino si fuera necesario.
     */
    public Datos(String archivo) throws IOException{

        BufferedReader r = new BufferedReader(new FileReader(archivo));
        String version = r.readLine();
        r.close();

        // The format is chosen from the first line only: if it contains "GEO2.0" the new format is
        // read, otherwise the old one. escribe writes this marker first, so its output is read
        // back in the new format.
        if (version.indexOf("GEO2.0") != -1)
            this.constrNDatos(archivo);
        else
            this.constrODatos(archivo);

    }

/**
 * Esta función lee de un fichero los datos de las diferentes estaciones y etiquetas de forma individual, 
 * con esto se consigue hacer un proceso de lectura de cada archivo de forma independiente.
 * @param archivo Nombre del archivo
 * @throws IOException
 */
private void constrNDatos (String archivo) throws IOException{
	int num_est = 0;
	int num_lineas = numLineas(archivo); // num_lineas es el numero de estaciones.

        // Labels must be read before the stations, because sindato and roffset are passed into
        // every DatoEstacion.
        getTTA(Idioma.getLanguage(),archivo);
        getTipos(archivo);

	dato = new DatoEstacion[num_lineas];

	this.n_e = num_lineas; // numero de estaciones

        // En esta parte se vuelven a leer los datos y se escriben en la 
        // clase DatoEstacion

        BufferedReader in = new BufferedReader(new FileReader(archivo)); /* El fichero es el que contiene
                                                                         todos los datos, que son el titulo, la etiqueta, */

         try{
            // En la siguiente parte de lee el nombre de la estacion y sus datos.
            String linea;

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Datos,linea)) break;
            }
            while ((linea = in.readLine()) != null) {
                // Skips the comment lines that follow the DATA label; the loop then starts with
                // the first station name.
                if (linea.charAt(0) != '%') break; 
            }
           while (linea != null) {
				if (linea.charAt(0) != '%'){ 
					String nombre = linea;
					linea = in.readLine();
					float [] valores = getallInf(linea);
					dato[num_est++] = new DatoEstacion(nombre, valores[0],valores[1],getMeses(valores),this.sindato,this.roffset);			}								
		linea = in.readLine();
            }

         } catch(Exception x){}
           in.close();
/*          Acaba de Leer el nombre y los datos asociados a estas 
 *          que son iniciados en DatoEstacion.
 */
	}

    /**
     * Counting starts at the DATA label line itself, which is not a comment, so that line adds
     * one.
     */
    private int numLineas(String archivo) throws IOException{

        int contador = 0;

        String linea = null;

        BufferedReader r = new BufferedReader(new FileReader(archivo));
        try{
/*     
 *   En la siguiente parte se saltan todas las etiquetas 
 *   y sus datos, hasta que llegamos al token_Datos
 */	
	    while ((linea = r.readLine()) != null){
                if (tieneToken(token_Datos,linea)) break;
            }
            while (linea != null) {
                if (linea.charAt(0) != '%') 
                    contador = contador + 1;
                linea = r.readLine();
                // trim() elimina los espacios en blanco al principio y al final de linea
                linea = linea.trim();				            }
        } catch(NullPointerException x){
        } 
            catch(IndexOutOfBoundsException e){
            JOptionPane.showMessageDialog(new Frame(),Idioma.obtenerMensaje("nuevo_error02"));
        }
        r.close();

        // Integer division drops the extra count from the DATA line; e.g. DATA plus 10 stations of
        // two lines each gives 21/2 = 10.
        return contador/2;
    }


    /** Lee los datos que se refieren a algunas etiquetas. Estas son las correspondientes
        al titulo, tipo, y anno, y serviran para el idioma elegido.
        @param idiom Idioma cuyas etiquetas se quieren leer.
        @param archivo String con el nombre absoluto del archivo de datos.
     */
    private void getTTA(int idiom, String archivo) throws IOException{
        int lengua = 0;
        BufferedReader in = new BufferedReader(new FileReader(archivo)); 
         try{
          // En la siguiente parte de lee el nombre del idioma
          // que se va a utilizar.

            String linea = in.readLine();

            while (linea != null) {
		if (tieneToken("LANG",linea)){// El lenguaje es la primera etiqueta
		    String inf = getInformacion(linea);
                    // A LANG value that is not a number throws and ends the whole read.
                    lengua = Integer.parseInt(inf);
		    if (lengua==idiom) break; // El valor elegido es el correspondiente.
                }
                linea = in.readLine();
            }
  
     /*     
      *   En la siguiente parte se saltan todas las etiquetas 
      *   y se guarda el titulo, el tipo y el anno.
      */
            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Titulo,linea)) break;
            } 
                Titulo = getInformacion(linea.trim());
      
            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Tipo,linea)) break;
            }
            Tipo = getInformacion(linea.trim());

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Anno,linea)) break;
            }
            anno = getInformacion(linea.trim());

         } catch(Exception x){}
           in.close();
	}
/**
 * Esta funcion lee en cada forma independiente cada una de las etiquetas correspondientes y extrae su información.
 * @param archivo Nombre del archivo
 * @throws IOException
 */
    private void getTipos(String archivo) throws IOException{
        BufferedReader in = new BufferedReader(new FileReader(archivo)); 
        try{
        
            String linea;
            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Simbolo,linea)) break;
            } 
                simbolo=Integer.parseInt(getInformacion(linea.trim()));

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Niveles,linea)) break;
            }
            niveles = getNiveles(getInformacion(linea.trim()));

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Unidad,linea)) break;
            }
                unidad = getInformacion(linea.trim());

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_ifSuma,linea)) break;
            }
            ifsuma = getIfSuma(getInformacion(linea.trim()));

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Offset,linea)) break;
            }
            this.roffset = Float.parseFloat(getInformacion(linea.trim()));

            while ((linea = in.readLine()) != null) {
                if (tieneToken(token_Sindato,linea)) break;
            }
            this.sindato = Float.parseFloat(getInformacion(linea.trim()));

         } catch(Exception x){
            JOptionPane.showMessageDialog(null,Idioma.obtenerMensaje("nuevo_error02"));
         }
           in.close();
	}
     
	/**
         * Subrutina que se utiliza para obtener el resto de la linea,
         * algunas etiquetas que permitiran más de un idioma solo necesitan de 
         * lo que venga despues de esta.
         * @param x String que representa la linea tratada.
         * @return String que es el resto de la linea despues de "=".
         */
        private String getInformacion(String x ){
            int posicion = x.indexOf("="); // Posicion donde esta delimitada la etiqueta.
                String inf = x.substring(posicion+1); // Informacion relativa al mensaje. 
                posicion = inf.length(); // Si no hay informacion, queda vacia.
                for(int i=0;i<inf.length();i++)
                    if ((inf.charAt(i)!=' ')&&(inf.charAt(i)!='\t')){
                        posicion = i;
                        break;
                    }
                int posporcentaje = inf.indexOf("%");
		String fin;
                if (posporcentaje == -1) fin = inf.substring(posicion);
                else fin = inf.substring(posicion,posporcentaje);
                return fin;
        }
    /**
     * Mira si un string contiene una subcadena
     * @param tokens Array de strings
     * @param linea Linea a buscar
     * @return true si encontro la subcadena
     */
   private boolean tieneToken(String[]tokens,String linea){
	int largo =tokens.length;
	for (int i=0;i<largo;i++)
		if (tieneToken(tokens[i],linea))return true;
	return false;
   }
    /**
     * Lee el token correspondiente. Asegurandose antes que el token pertenece
     * a una etiqueta y no a un comentario o a su contenido.
     * @param token Token que se quiere buscar
     * @param linea Linea a buscar
     * @return true si encontro la subcadena
     */
    private boolean tieneToken(String token, String linea){
        // Comment lines never match. An empty line throws StringIndexOutOfBoundsException here.
        if (linea.charAt(0)=='%') return false; // Ya que esto es un comentario.
	int pos1 = linea.indexOf(token);
	int pos2 = linea.indexOf("=");
	if (pos1 == -1) return false; // Esto es porque no contiene la cadena.
	if (pos1 > 0 && Character.isLetter(linea.charAt(pos1-1))) return false; // Es parte de otra etiqueta, como DATA en NODATA.
	else if (pos1<pos2) return true; // El token esta antes del "=".
	     else return false; // El token esta despues del "=",
    }
    /*
     *  Esta funcion obtiene los niveles en los que estan las isolineas separados por
     *  el caracter '/' y los almacena en un vector.
     */
    private int[]  getNiveles(String x){
        int i=0;
  	StringTokenizer st = new StringTokenizer(x, "/") ; // token = '/'
  	int [] niveles = new int[st.countTokens()] ;
        this.numero_niveles = st.countTokens(); // Guarda el numero de niveles.
  	while (st.hasMoreTokens()) {
    	String Token = st.nextToken() ;
    	niveles[i++] = Integer.parseInt(Token);
    	}
  	return niveles;
    }

    /**
     * Only the value 1 gives true. Any other number, or text that is not a number, gives false.
     */
    private boolean getIfSuma(String x){
        int numero;
        try{numero=Integer.parseInt(x);}
        catch(NumberFormatException nfe){numero=0;}

        boolean res;
        switch(numero){
        case 1:res=true;
           break;
        default:res=false;
        }
        return res;
     
    }
    /** Obtiene las columnas numericas de la linea de una estacion.
        @param x: Cadena de donde se obtiene los datos.
     */
    private float [] getallInf(String x){
	    int i = 0;
	    String linea;
	    StringTokenizer st = new StringTokenizer(x) ; // token = espacios en blanco
	    float [] info = new float[14]; //14 es el numero de columnas.
	    while (st.hasMoreTokens()) {
		    linea = st.nextToken() ;
		    info[i++] = Float.parseFloat(linea);
    	}
	    return info;
    }

    /**
     * Funcion de recogida de los datos mensuales
     * @return Metodo que devuelve en un vector de dimension 12, en el que se vuelcan los datos
       del mes ValorMes(); 
     */
    private float[] getMeses(float [] valores){
	    float aux [] = new float [12];
	    for (int i = 0; i<12; i++){
		    aux[i] = valores[i+2]; // solo nos vale de la tercera a la 
						  // decimotercera columna
				            	// son numeros reales 
	    }	
	    return aux;	
    }
    /*
     * Funciones para obtener datos sobre la informacion de la estacion.
     */
    public String nombreTitulo(){
	return Titulo;
    }
    public String nombreTipo(){
	return Tipo;
    }
    /**
     * Devuelve nivel de la isolinea pedida por el usuario.
     * @param i numero de la isolinea pedida (el primero es el 0).
     * @return Nivel de la isolinea pedida por el usuario.
     */
    public int mostrarNivel (int i){
	return niveles[i];
    }
    /**
     * Devuelve el numero de isolineas que hay.
     * @return Numero de isolineas que hay.
     */
    public int numeroNiveles(){
            return numero_niveles;
    }
    /**
     * Devuelve el numero de estaciones que hay.
     * @return el numero de estaciones que hay.
     */
    public int numeroEstaciones(){
	    return n_e;
    }
    /**
     * Devuelve el anno de esos datos.
     * @return el anno de estos datos.
     */
    public String mostrarAnno(){
	    return anno;
    }
    /**
     * Devuelve el simbolo.
     * @return el simbolo
     */
    public int mostrarSimbolo(){
	    return simbolo;
    }
    /**
     * Devuelve el offset.
     * @return el offset
     */
    public int mostrarOffset(){
	    return offset;
    }
        /**
     * Devuelve el offset.
     * @return el offset
     */
    public float mostrarROffset(){
	    return this.roffset;
    }
    /**
     * Devuelve la unidad.
     * @return la unidad
     */
    public String mostrarUnidad(){
	    return unidad;
    }

    public boolean getIfSuma(){
	    return ifsuma;
    }

    /*
     * Funcion que devuelve el sindato. Con la informacion basta hasta
     * la primera estacion.
     *  @return Valor de sindato, coge como test la primera estacion. 
     */
    public float sindato(){
        return dato[0].getSindato();
    }

    /**
     * Case-insensitive substring search. Indices come out in reverse order, because the stack pops
     * the last match first; e.g. matches at 2 and 5 give {5,2}. Returns null when nothing matches.
     */
    public int[] buscarPorNombre(String nombre){
	Stack pila = new Stack();
	String patron = nombre.toLowerCase();
	for (int i=0; i < this.n_e; i++)
	    {   String nombres = dato[i].nombre_Estacion();
		nombres = nombres.toLowerCase();
		if (nombres.indexOf(patron)!=-1)
		    {pila.push(i);
		    }
	    }
	int pos[] = new int[pila.size()];
	int cantidad = pila.size();
        int i=0;
        while (!pila.empty())
	    {Integer numero = (Integer) pila.pop();
	     pos[i++]=numero.intValue();}
        if (cantidad>0) return (pos);
	else return null;
    }

    /**
     * Needs at least one station, since station 0 seeds the result.
     */
    public float[] getMinMaxGlobal(){
	float minmaxg [] = getMinMaxLocal(0);
	float minmaxaux [];
	for (int i=1;i<this.n_e;i++){
		minmaxaux = getMinMaxLocal(i);
		if (minmaxg[0] > minmaxaux[0]) minmaxg[0] = minmaxaux[0];
		if (minmaxg[1] < minmaxaux[1]) minmaxg[1] = minmaxaux[1];
	}
	return minmaxg;
    }

    /**
     * The first month that is not sindato seeds both min and max. If all 12 months are sindato,
     * the result is {0,0}.
     */
    private float[] getMinMaxLocal(int i){
	float minmaxl [] = new float[2];
	float minaux = 0;
	float maxaux = 0;
	for (int j=0; j<12; j++)
		if (dato[i].ValorMes(j)!=sindato){
			maxaux = minaux = dato[i].ValorMes(j);
			break;
		}	
	// Starting at 1 is enough, since month 0 was either the seed or is sindato. Months equal to
	// sindato never take part.
	for (int j=1; j<12; j++){
		if(minaux>dato[i].ValorMes(j)&&dato[i].ValorMes(j)!=sindato) minaux=dato[i].ValorMes(j);	
		if(maxaux<dato[i].ValorMes(j)&&dato[i].ValorMes(j)!=sindato) maxaux=dato[i].ValorMes(j);	
	}
	minmaxl[0] = minaux;
	minmaxl[1] = maxaux;
	return minmaxl;
    }

    /**
     * Da el numero de la estacion más proxima al punto (Latitud, Longitud).
     * @param Latitud Latitud del punto donde se requiere la estacion.
     * @param Longitud Longitud del punto donde se requiere la estacion.
     * @return Posicion de la estacion.
     */
    public int buscarEstacionMasCercana(float Latitud, float Longitud){
        int posicion = 0;
        float epsilon = distancia(Latitud-dato[0].getLatitud(),Longitud-dato[0].getLongitud());

        for(int i=1;i<this.n_e;i++){
            float aux = distancia(Latitud-dato[i].getLatitud(),Longitud-dato[i].getLongitud());
            if (epsilon > aux) {
                posicion = i;
                epsilon = aux;
            }
        }
        return posicion;
    }

    private float distancia(float x, float y){return (float) Math.sqrt(Math.pow(x,2) + Math.pow(y,2));}
    /**
     * Función para debug.
     */
    public void imprime(){

        System.out.println(Titulo + "\n" + anno + "\n" + Tipo);
        System.out.println("Simbolo = "+simbolo);
	    // Assumes at least one level; niveles[numero_niveles-1] is read without a check.
	    for(int k=0;k<numero_niveles-1;k++)System.out.print(niveles[k]+"/");
	    System.out.println(niveles[numero_niveles-1]);
        System.out.println("Unidad = " + unidad + "\nOffset = " + offset + "\nSindato = " + sindato);

        for(int i = 0; i<n_e; i++){
            System.out.println(dato[i].nombre_Estacion());
            System.out.print(dato[i].getLatitud() + "\t" + dato[i].getLongitud());
            for (int j = 0; j<12; j++) System.out.print("\t"+dato[i].ValorMes(j));
            System.out.println("");
        }

    }
    /**
     * Escribe los datos en un archivo.
     * @param output Nombre del archivo de salida.
     */
    public void escribe(String output){

        int i=0, noffset = 0;
        try{
        FileWriter fw = new FileWriter(output);
        BufferedWriter bw = new BufferedWriter(fw);
        PrintWriter pw = new PrintWriter(bw);
        pw.println("%\tGEO2.0" + "\n%");
        // The same title, type and year are repeated for each of the NUM_IDIOMAS LANG numbers, so
        // getTTA finds a block for every idiom.
        for(int j=0;j<NUM_IDIOMAS;j++){
        pw.println("\tLANG = "+j);
	    pw.println("\tTITULO = "+Titulo);
	    pw.println("\tTIPO = "+Tipo);
	    pw.println("\tANNO = "+anno);
        pw.println("%");
        }
        pw.println("%");
        pw.println("\tSIMBOLO = "+simbolo);
        pw.print("\tNIVELES = ");
        // Needs at least one level.
        pw.print(niveles[0]);
        for(int j=1; j<numero_niveles; j++) pw.print("/"+niveles[j]);
        pw.println("");
	    pw.println("\tUNIDAD = "+unidad);
	    pw.println("\tSUMA = " + (ifsuma ? 1 : 0));
        // noffset is never changed, so OFFSET is always written as 0.
        pw.println("\tOFFSET = "+noffset);
        // Taken from station 0, so this throws if there are no stations.
        pw.println("\tSINDATO = " + this.sindato());
        pw.println("%");
        pw.println("%");
 	    pw.println("\tDATOS =\n%\n%");


            // Each station is written as two lines, the name then latitude, longitude and 12
            // months, matching the pairs that numLineas counts.
            for(i = 0;i<n_e;i++){
               pw.println(dato[i].nombre_Estacion());
               pw.print(dato[i].getLatitud()+"\t"+dato[i].getLongitud()+"\t");
               for(int j=0;j<12;j++)pw.print(dato[i].ValorMes(j)+"\t");
	       pw.println("");
            }

         pw.close();

        } catch (IOException x){
            JOptionPane.showMessageDialog(null,Idioma.obtenerMensaje("nuevo_error04"));
        };
    }

    @Override
    public String toString(){
        return "Datos d";
    }
}
