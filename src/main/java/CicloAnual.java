import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;

public class CicloAnual {

    private Datos datos;
    private Font font;
    private DatoEstacion dato;
    private Color ColorFondo = Color.WHITE;
    private Color ColorFondoGrafico = Color.WHITE;
    private Color ColorPositivo = Color.RED;
    private Color ColorNegativo = Color.BLUE;
    private Color ColorTexto = Color.BLACK;
    private Color ColorLineas = Color.BLACK;
    private Color ColorLinea = Color.RED;
    /**
     * Rebuilt before each image so that colours changed through the setters are used.
     */
    private dibujaCicloAnual dibuja;

    private float maximo;
    private float minimo;
    private int mesesConDato;
   	public static final int ESCALA_INDIVIDUAL = 0;
	public static final int ESCALA_GLOBAL = 1;
	public static final int GRAFICO_BARRAS = 1;
	public static final int GRAFICO_LINEAS = 0;
    
    /**
     * Este constructor recibe un objeto con los datos de todas las estaciones y la posición de la
     * estación de la cual se quiere ver el ciclo anual.<br/>
     * Debe agregársele la fuente que se usará para el texto en la gráfica.<br/>
     *
     * @param datos es un objeto de la clase "Datos" que contiene
     * todos los datos.
     * @param lugar es un valor entero con la posición en orden alfabético de la estación en el listado de todas las estaciones.
     * @param font es un objeto de la clase Font que contiene la fuente que será utilizada en la gráfica.
     */
    public CicloAnual (Datos datos, int lugar, Font font) {
        this.font = font;
        this.datos=datos;
        // lugar indexes datos.dato directly and must be a valid position in it.
        dato = datos.dato[lugar];

		dibuja = new dibujaCicloAnual(dato, font, ColorLineas, ColorLinea, ColorTexto, ColorNegativo, ColorPositivo, ColorFondo, ColorFondoGrafico);
    }

    public ImageIcon getImagen (int escala, int tipo) {
        ImageIcon imagen;
        // Any tipo other than GRAFICO_LINEAS draws bars.
        switch(tipo) {
        	case GRAFICO_LINEAS :
        		imagen = getImagenLineas(escala);
        		break;
        	default :
        		imagen = getImagenBarras(escala);
        }
        return imagen;
    }

    /**
     * Crea una imagen con la gráfica del ciclo anual para la estación seleccionada.<br/>
     *
     * @param escala es un valor entero que puede ser ESCALA_GLOBAL para utilizar el mismo valor mínimo y máximo que el resto de las estaciones o ESCALA_INDIVIDUAL si el máximo y mínimo se obtendrán solo de esa estación.
     *
     * @return Devuelve un objeto de tipo ImageIcon con la imagen de la gráfica.
     */
	public ImageIcon getImagenBarras (int escala) {
		// Obtiene los valores máximo y mínimo dependiendo de la escala seleccionada.
		// En la escala global, se obtienen los valores máximo y mínimo para todas las estaciones.
		// En la escala individual, los valores máximo y mínimo sólo se obtienen de la estación seleccionada.
	    switch (escala) {
	    	// Any escala other than ESCALA_INDIVIDUAL uses the global range from datos.
	    	case ESCALA_INDIVIDUAL :
	    		maxMin();
	    		break;
	    	default :
	    		float[] minmax = datos.getMinMaxGlobal();
	    		minimo = minmax[0];
	    		maximo = minmax[1];
	    		break;
	    }

	    return getImagenBarras(maximo, minimo);
	}

	public ImageIcon getImagenLineas (int escala) {
		// Obtiene los valores máximo y mínimo dependiendo de la escala seleccionada.
		// En la escala global, se obtienen los valores máximo y mínimo para todas las estaciones.
		// En la escala individual, los valores máximo y mínimo sólo se obtienen de la estación seleccionada.
	    switch (escala) {
	    	case ESCALA_INDIVIDUAL :
	    		maxMin();
	    		break;
	    	default :
	    		float[] minmax = datos.getMinMaxGlobal();
	    		minimo = minmax[0];
	    		maximo = minmax[1];
	    		break;
	    }

	    return getImagenLineas(maximo, minimo);
	}
	
	public ImageIcon getImagenBarras(float maximo, float minimo) {
		// A new renderer with the current colours; getDecimales reads from whichever renderer was
		// built last.
		dibuja = new dibujaCicloAnual(dato, font, ColorLineas, ColorLinea, ColorTexto, ColorNegativo, ColorPositivo, ColorFondo, ColorFondoGrafico);

		return dibuja.getImagenBarras(maximo, minimo);
	}

	public ImageIcon getImagenLineas(float maximo, float minimo) {
		dibuja = new dibujaCicloAnual(dato, font, ColorLineas, ColorLinea, ColorTexto, ColorNegativo, ColorPositivo, ColorFondo, ColorFondoGrafico);

		return dibuja.getImagenLineas(maximo, minimo);
	}

	
	/**
     * Obtiene el título de los datos que se muestran.
     *
     * @return Devuelve un objeto de tipo String con el título de la gráfica.
     */
	public String getTitulo () {
	    return datos.nombreTitulo();
	}

	/**
     * Obtiene el nombre de la estación seleccionada para mostrar.
     *
     * @return Devuelve un objeto de tipo String con el nombre de la estación.
     */
	public String getNombre () {
	    return dato.nombre_Estacion();
	}

    /**
     * Obtiene la unidad en la que se mide el tipo de dato seleccionado.
     *
     * @return Devuelve un objeto de tipo String con el nombre de la unidad.
     */
	public String getUnidad () {
	    return datos.mostrarUnidad();
	}

    /**
     * Obtiene el año de los datos que se muestran.
     *
     * @return Devuelve un objeto de tipo String con el año de los datos.
     */
	public String getAño () {
   	    return datos.mostrarAnno();
	}

	/**
     * Obtiene la latitud de la estación seleccionada.
     *
     * @return Devuelve un objeto de tipo String con la latitud.
     */
	public String getLat () {
		float latitud = dato.getLatitud();
		// Shows at most two decimals, e.g. latitude -34.567 gives "34.57 S" and 0 gives "0 ".
		DecimalFormat formatoNumeros = new DecimalFormat("###.##");
		String respuesta;

		if (latitud>0) {
            respuesta = formatoNumeros.format(Math.abs(latitud)) + " N";
        } else {
        	if (latitud<0) {
        		respuesta = formatoNumeros.format(Math.abs(latitud)) + " S";
        	} else {
        		// Si la latitud es cero, no le pone dirección.
        		respuesta = formatoNumeros.format(Math.abs(latitud)) + " ";
        	}
		}

		return respuesta;
	}

	/**
     * Obtiene la longitud de la estación seleccionada.
     *
     * @return Devuelve un objeto de tipo String con la longitud.
     */
	public String getLong () {
	    float longitud = dato.getLongitud();
		DecimalFormat formatoNumeros = new DecimalFormat("###.##");
		String respuesta;

		// Negative longitude is west, e.g. -58.4 gives "58.4 W".
		if (longitud<0) {
            respuesta = formatoNumeros.format(Math.abs(longitud)) + " W";
        } else {
        	if (longitud>0) {
        		respuesta = formatoNumeros.format(Math.abs(longitud)) + " E";
        	} else {
        		// Si la longitud es cero, no le pone dirección.
        		respuesta = formatoNumeros.format(Math.abs(longitud)) + " ";
        	}
		}

		return respuesta;
	}

	/**
     * Cambia el color del fondo de la gráfica.
     *
     * @param c es un objeto de la clase Color que será el nuevo color del fondo.
     */
	public void setColorFondo(Color c) {
		ColorFondo = c;
	}

	/**
     * Cambia el color del fondo del área donde se dibuja la gráfica.
     *
     * @param c es un objeto de la clase Color que será el nuevo color del fondo.
     */
	public void setColorFondoGrafico(Color c) {
		ColorFondoGrafico = c;
	}

	/**
     * Cambia el color con el que se dibujan los datos positivos.
     *
     * @param c es un objeto de la clase Color que será el nuevo color
     * que representará los números positivos.
     */
	public void setColorPositivo(Color c) {
		ColorPositivo = c;
	}

	/**
     * Cambia el color con el que se dibujan los datos negativos.
     *
     * @param c es un objeto de la clase Color que será el nuevo color que representará los números negativos.
     */
	public void setColorNegativo(Color c) {
		ColorNegativo = c;
	}

	/**
     * Cambia el color con el que se dibujan los números.
     *
     * @param c es un objeto de la clase Color que será el nuevo color.
     */
	public void setColorTexto(Color c) {
		ColorTexto = c;
	}

	/**
     * Cambia el color de la cuadrícula.
     *
     * @param c es un objeto de la clase Color que será el nuevo color.
     */
	public void setColorLineas(Color c) {
		ColorLineas = c;
	}

	/**
     * Cambia el color de la línea de la gráfica.
     *
     * @param c es un objeto de la clase Color que será el nuevo color.
     */
	public void setColorLinea(Color c) {
		ColorLinea = c;
	}


	/**
     * Obtiene el color de fondo de la gráfica.
     *
     * @return Devuelve un objeto de la clase Color con el color del fondo.
     */
	public Color getColorFondo() {
		return ColorFondo;
	}

	/**
     * Obtiene el color de fondo del área donde se dibuja la gráfica.
     *
     * @return Devuelve un objeto de la clase Color con el color del fondo.
     */
	public Color getColorFondoGrafico() {
		return ColorFondoGrafico;
	}

	/**
     * Obtiene el color con el que se dibujan los datos positivos.
     *
     * @return Devuelve un objeto de la clase Color con el
     * color que representa los números positivos.
     */
	public Color getColorPositivo() {
		return ColorPositivo;
	}

	/**
     * Obtiene el color con el que se dibujan los datos negativos.
     *
     * @return Devuelve un objeto de la clase Color con el
     * color que representa los números negativos.
     */
	public Color getColorNegativo() {
		return ColorNegativo;
	}

	/**
     * Obtiene el color con el que se dibujan los números.
     *
     * @return Devuelve un objeto de la clase Color con el color del texto.
     */
	public Color getColorTexto() {
		return ColorTexto;
	}

	/**
     * Obtiene el color de las lineas de la cuadrícula.
     *
     * @return Devuelve un objeto de la clase Color con el color de la cuadrícula.
     */
	public Color getColorLineas() {
		return ColorLineas;
	}

	/**
     * Obtiene el color de la línea de la gráfica.
     *
     * @return Devuelve un objeto de la clase Color con el color de la línea.
     */
	public Color getColorLinea() {
		return ColorLinea;
	}

	/**
	 * Months equal to the no-data value are skipped. The first loop seeds both bounds with the
	 * last valid month, and the second widens them. With months 5, no-data, -2 the result is
	 * maximo 5, minimo -2. If no month has data, the previous bounds are kept.
	 */
	private void maxMin () {
		for (int k = 0;k < 12;k++) {
			if (dato.ValorMes(k) != dato.getSindato()) {
				maximo = dato.ValorMes(k);
				minimo = dato.ValorMes(k);
			}
		}
		for (int k = 0;k < 12;k++) {
			if (dato.ValorMes(k) != dato.getSindato()) {
				maximo = Math.max(maximo, dato.ValorMes(k));
				minimo = Math.min(minimo, dato.ValorMes(k));
			}
		}
	}

	/**
     * Obtiene el valor máximo de los datos incluidos en la estación.
     *
     * @return Devuelve un valor de tipo float con el valor máximo.
     */
	public float getMax () {
		// Recomputes from this station only, overwriting any global range left by a previous
		// image.
		maxMin();
	    return maximo;
	}

	/**
     * Obtiene el valor mínimo de los datos incluidos de la estación.
     *
     * @return Devuelve un valor de tipo float con el valor mínimo.
     */
	public float getMin () {
		maxMin();
	    return minimo;
	}

	/**
     * Obtiene la suma de todos los datos de la estación.
     *
     * @return Devuelve un valor de tipo float con la suma de los datos.
     */
	public float getSuma () {
		float suma = 0;
		// getPromedio depends on this count of months with data.
		mesesConDato = 0;
		for (int k = 0;k < 12;k++) {
			if (dato.ValorMes(k) != dato.getSindato()) {
				suma = suma + dato.ValorMes(k);
				mesesConDato++;
			}
		}
	    return suma;
	}

	/**
     * Obtiene el promedio de los datos de la estación seleccionada.
     *
     * @return Devuelve un valor de tipo float con el promedio de los datos.
     */
	public float getPromedio () {
		// mesesConDato is only set by getSuma, so getSuma must have run first. Otherwise
		// -.001F is returned. With valid months 10 and 20, the sum is 30, the count is 2 and the
		// average is 15.
		if (mesesConDato > 0) {
			return getSuma()/mesesConDato;
		} else {
			// -.001F is returned when no month has been counted.
			return -.001F;
		}
	}


	/**
     * Obtiene el numero máximo de decimales utilizados para representar los datos.
     *
     * @return Devuelve un valor de tipo int con el número máximo de decimales.
     */
	public int getDecimales () {
	   return dibuja.getDecimales();
	}

	/**
     * Indica si la variable es acumulable.
     *
     * @return Devuelve True si la variable es acumulable.
     */
	public boolean getIfSuma() {
		return datos.getIfSuma();
	}

}
