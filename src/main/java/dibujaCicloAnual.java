import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;

/**
 * Draws the twelve monthly values of one station as bars or as a line on a 650x300 image. Month
 * names go below the plot and a five-step value scale goes on the left.
 */
public class dibujaCicloAnual {

    private final int ancho=650;   // Ancho total del grafico
    private final int anchoEjeY=50; // Ancho del area donde se ubican los datos del eje Y

    private final int alto=300;    // Alto total del grafico
    private final int altoEjeX=40; // Altura del área donde se ubican los datos del eje X
    private final int anchoAreaDibujo=600; // Ancho del sector a utilizar para el dibujo del grafico
    private final int altoAreaDibujo=260;  // Alto del sector a utilizar para el dibujo del grafico
    /**
     * Twelve 50-px slots fill the 600-px drawing area, from x=50 to ancho=650.
     */
    private final int intervalo=50;  // Espacio comprendido para cada mes
    private final int grueso=24;     // Ancho de las barras para cada mes
    /**
     * 13 + 24 + 13 = 50, so each bar is centred in its slot.
     */
    private final int espacio=13;    // Margen izquierdo para las barras de cada mes

    private int mesesConDato;

    private float maximo;	// Maximos para las barras en el grafico
    private float minimo;	// Minimos para las barras en el grafico

    private Font font; // Fuente para escribir en el gráfico

    private DatoEstacion dato;  // Fuente de donde se obtienen los datos

    // Colores para el grafico
    private Color ColorFondo;
    private Color ColorFondoGrafico;
    private Color ColorPositivo;
    private Color ColorNegativo;
    private Color ColorTexto;
    private Color ColorLineas;
    private Color ColorLinea;


    private logica l;  // inicia el objeto logica para determinar las alturas y ubicaciones de las barras.
    private Graphics2D dibujo;
    private FontRenderContext frc;
    private BufferedImage img; // objeto para contruir el grafico


    private String valorEscala;

    // Meses
    private String meses[]={Idioma.obtenerMensaje("b01").toUpperCase(),Idioma.obtenerMensaje("b02").toUpperCase(),Idioma.obtenerMensaje("b03").toUpperCase(),Idioma.obtenerMensaje("b04").toUpperCase(),Idioma.obtenerMensaje("b05").toUpperCase(),Idioma.obtenerMensaje("b06").toUpperCase(),Idioma.obtenerMensaje("b07").toUpperCase(),Idioma.obtenerMensaje("b08").toUpperCase(),Idioma.obtenerMensaje("b09").toUpperCase(),Idioma.obtenerMensaje("b10").toUpperCase(),Idioma.obtenerMensaje("b11").toUpperCase(),Idioma.obtenerMensaje("b12").toUpperCase()};


    public dibujaCicloAnual(DatoEstacion dato, Font font, Color ColorLineas, Color ColorLinea, Color ColorTexto, Color ColorNegativo, Color ColorPositivo, Color ColorFondo,Color ColorFondoGrafico){
	this.dato=dato;
	this.font=font;

	this.ColorLineas=ColorLineas;
	this.ColorLinea=ColorLinea;
	this.ColorTexto=ColorTexto;
	this.ColorNegativo=ColorNegativo;
	this.ColorPositivo=ColorPositivo;
	this.ColorFondo=ColorFondo;
	this.ColorFondoGrafico=ColorFondoGrafico;

    }


    public ImageIcon getImagenBarras(float maximo,float minimo){

	int inicio;

	// l must exist before dibujaFondo, which reads l.getBase() for the baseline. maximo and minimo
	// are set first too, since the axis labels use them.
	l = new logica(minimo,maximo);

	this.maximo=maximo;
	this.minimo=minimo;

	dibujaFondo();

	for (int j=0;j<12;j++) {
	    inicio=anchoEjeY+j*intervalo+espacio;
	    // Months holding the no-data value get no bar, and a value of exactly 0 draws nothing
	    // either.
	    if(dato.ValorMes(j)!=dato.getSindato()){
		if (dato.ValorMes(j)<0){
		    dibujo.setPaint(ColorNegativo);
		    // Negative bars start at the baseline and extend downward; positive bars end at it.
		    dibujo.fill( new Rectangle2D.Float(inicio, l.getBase(), grueso, l.getAlto(dato.ValorMes(j)) ) );
		} else if (dato.ValorMes(j)>0) {

		    dibujo.setPaint(ColorPositivo);
		    dibujo.fill( new Rectangle2D.Float(inicio, l.getBase()-l.getAlto(dato.ValorMes(j)), grueso, l.getAlto(dato.ValorMes(j)) ) );
		}
	    }
	}

	return new ImageIcon(img);

    }


    public ImageIcon getImagenLineas(float maximo,float minimo){

	int inicio;

	l = new logica(minimo,maximo);

	this.maximo=maximo;
	this.minimo=minimo;

	dibujaFondo();

	GeneralPath Linea = new GeneralPath();


	boolean mesAnteriorSinDato=true;
	for (int j=0;j<12;j++) {
	    inicio=anchoEjeY+j*intervalo+espacio;
	    if(dato.ValorMes(j)!=dato.getSindato()){
		// In January or after a gap the point opens a new subpath; otherwise it is joined to the
		// previous month.
		if(mesAnteriorSinDato){
		    // The +12 puts the point at the bar's centre, x = 50 + j*50 + 25.
		    Linea.moveTo(inicio+12, l.getPosicion(dato.ValorMes(j)));
		}
		if(!mesAnteriorSinDato){
		    Linea.lineTo(inicio+12, l.getPosicion(dato.ValorMes(j)));
		}
		mesAnteriorSinDato=false;
	    }else {
		// A month without data only moves the pen, so the line breaks there instead of joining the
		// months on either side.
		Linea.moveTo(inicio+12, l.getPosicion(dato.ValorMes(j)));
		mesAnteriorSinDato=true;
	    }
	}

	dibujo.setPaint(ColorLinea);
	dibujo.draw(Linea);

	return new ImageIcon(img);

    }

    private void dibujaFondo(){

	int inicio;          // Variable: desde donde comienza el mes correspondiente
	int posicionX;       // Variable: posición x donde se dibuja algo
	int posicionY;       // Variable: posición y donde se dibuja algo
	int posXP;		// Variable: posición x de los puntos
	int posEX;           // Variable: posición x donde se dibuja el string en el eje y
	int posEY;           // Variable: posición y donde se dibuja algo en el eje y
	int posEYL;          // Variable: posición y donde se dibuja la linea del eje y
	float max;

	// A new image is made on every call, so icons returned earlier keep their own picture.
	img=new BufferedImage(ancho,alto, BufferedImage.TYPE_INT_RGB);
	dibujo=img.createGraphics();
	frc= dibujo.getFontRenderContext();
	dibujo.setBackground(ColorFondo);
	dibujo.clearRect(0,0,ancho,alto);
	dibujo.setPaint(ColorLineas);
	// drawRect covers width+1 pixels, hence the -1 to stay inside the image.
	dibujo.drawRect(0,0,ancho-1,alto-1);
	dibujo.drawRect(anchoEjeY,0,anchoAreaDibujo,altoAreaDibujo);
	dibujo.setPaint(ColorFondoGrafico);
	// The fill starts one pixel inside the frame, so the frame's left, top and bottom lines stay
	// visible.
	dibujo.fill(new Rectangle2D.Float(anchoEjeY+1,1,anchoAreaDibujo-2,altoAreaDibujo-1));
	dibujo.setPaint(ColorLineas);
	dibujo.drawLine(anchoEjeY,l.getBase(),ancho,l.getBase());

	DecimalFormat formatoNumeros = new DecimalFormat();
	formatoNumeros.setMaximumFractionDigits(getDecimales());

	// Se dibujan los textos correspondientes al eje X
	for (int j=0;j<12;j++) {
	    inicio=anchoEjeY+j*intervalo+espacio;

	    TextLayout Meses=new TextLayout(meses[j],font,frc);
	    int x=(int)Meses.getBounds().getWidth();

	    // This centres the label in its slot: text 20 px wide starts 15 px in. The baseline is at
	    // 300-40+26 = 286, below the plot.
	    posicionX=inicio-espacio+(intervalo-x)/2;
	    posicionY=alto-altoEjeX+26;
	    dibujo.setPaint(ColorTexto);
	    dibujo.drawString(meses[j],posicionX,posicionY);


	    String valor=formatoNumeros.format(dato.ValorMes(j));
	    TextLayout puntos=new TextLayout(valor,font,frc);
	    int xp=(int)puntos.getBounds().getWidth();
	    posXP=inicio-espacio+(intervalo-xp)/2;
	    if(dato.ValorMes(j)!=dato.getSindato()){
		// Negative values are labelled 18 px below their point and the others 3 px above.
		if (dato.ValorMes(j)<0) dibujo.drawString(valor,posXP,l.getPosicion(dato.ValorMes(j))+18);
		else dibujo.drawString(valor,posXP,l.getPosicion(dato.ValorMes(j))-3);
	    }

	}

	// Se dibujan los números correspondientes al eje Y
	if (maximo*minimo<0){
	    // The range spans zero, so the scale is made symmetric: labels run from +max to -max in
	    // steps of max/2. For minimo -10 and maximo 30 they read 30, 15, 0, -15, -30 at y = 20,
	    // 75, 130, 185, 240.
	    max=Math.max(Math.abs(minimo),Math.abs(maximo));

	    for (int j=0; j<5; j++){
		float valor=max-j*max/2;
		valorEscala=formatoNumeros.format(valor);
		TextLayout puntosEscala=new TextLayout(valorEscala,font,frc);
		posEX=(int)(anchoEjeY-5-puntosEscala.getBounds().getWidth());
		// The text is shifted by half its height so it sits centred on its 4-px tick.
		posEY=(int)(20+j*55+puntosEscala.getBounds().getHeight()/2);
		posEYL=20+j*55;
		dibujo.drawString(valorEscala,posEX,posEY);
		dibujo.drawLine(anchoEjeY,posEYL,anchoEjeY+4,posEYL);
	    }
	}
	else if (minimo>=0){
	    // All values are zero or above, so labels climb in quarters from minimo at y=260 to maximo
	    // at y=20. For example, 0..40 gives 0, 10, 20, 30, 40.
	    for (int j=0; j<5; j++){
		float valor=minimo+(maximo-minimo)*j/4;
		valorEscala=formatoNumeros.format(valor);
		TextLayout puntosEscala=new TextLayout(valorEscala,font,frc);
		posEX=(int)(anchoEjeY-5-puntosEscala.getBounds().getWidth());
		posEY=(int)(altoAreaDibujo-j*60+puntosEscala.getBounds().getHeight()/2);
		posEYL=altoAreaDibujo-j*60;
		dibujo.drawString(valorEscala,posEX,posEY);
		dibujo.drawLine(anchoEjeY,posEYL,anchoEjeY+4,posEYL);
	    }
	}else {
	    // Here minimo < 0 and maximo <= 0, so labels descend from maximo at y=20 to minimo at
	    // y=240. For example, -40..0 gives 0, -10, -20, -30, -40.
	    for (int j=0; j<5; j++){
		float valor=maximo+(minimo-maximo)*j/4;
		valorEscala=formatoNumeros.format(valor);
		TextLayout puntosEscala=new TextLayout(valorEscala,font,frc);
		posEX=(int)(anchoEjeY-5-puntosEscala.getBounds().getWidth());
		posEY=(int)(20+j*55+puntosEscala.getBounds().getHeight()/2);
		posEYL=20+j*55;
		dibujo.drawString(valorEscala,posEX,posEY);
		dibujo.drawLine(anchoEjeY,posEYL,anchoEjeY+4,posEYL);
	    }
	}

    }

    /**
     * Always returns 1, so every number shows at most one decimal.
     */
    public int getDecimales(){
	String maximoString=Float.toString(maximo);
	int posicionSeparador=maximoString.indexOf(".");
	int decimales=maximoString.length()-(posicionSeparador+1);
	return 1;
    }

}
