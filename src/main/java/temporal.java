/*
 * Draws one station's twelve monthly values as a 650x300 bar or line chart and returns it as an
 * ImageIcon, and also reports the station's sum, mean, extremes, coordinates and labels. The
 * constructor takes the station from the Datos array by index. getImagen picks the chart type, and
 * the one-argument overloads set the shared maximo/minimo fields, either from this station through
 * maxMin or from Datos.getMinMaxGlobal. The two-argument drawers then pick one of three layouts by
 * the sign of those limits. Months whose value equals getSindato() are left out, and the colour
 * fields are read at draw time, so setters must run before drawing to take effect.
 */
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

public class temporal
{
	//Caracteristicas del area para graficar
	private int ancho = 650;
	/**
	 * The image splits into a 50 px label column on the left (anchoEjeY) plus a 600 px plot
	 * (anchoAreaDibujo), giving ancho=650, and a 260 px plot height (altoAreaDibujo) plus a 40 px
	 * month-label strip (altoEjeX), giving alto=300.
	 */
	private int anchoEjeY = 50;
	private int alto = 300;
	private int altoEjeX = 40;
	private int anchoAreaDibujo = 600;
	private int altoAreaDibujo = 260;

	//Caracteristicas de las barras o lineas
	private int intervalo = 50;
	/**
	 * Each month owns a 50 px column (intervalo): a 13 px gap (espacio), a 24 px bar (grueso) and
	 * 13 px more, so the bar is centred in its column.
	 */
	private int grueso = 24;
	private int espacio = 13;

	//Caracteristicas de la estacion
	private int mesesConDato;
	/**
	 * Written by maxMin and by the one-argument image methods; getMax/getMin overwrite it with the
	 * station's own range.
	 */
	private float maximo;
	private float minimo;
	private Font font;
	private Datos datos;
	private DatoEstacion dato;

	//Colores por default
	private Color ColorFondo = Color.WHITE;
	private Color ColorFondoGrafico = Color.WHITE;
	private Color ColorPositivo = Color.RED;
	private Color ColorNegativo = Color.BLUE;
	private Color ColorTexto = Color.BLACK;
	private Color ColorLineas = Color.BLACK;
	private Color ColorLinea = Color.RED;

	/**
	 * GRAFICO_LINEAS and ESCALA_INDIVIDUAL share the value 0, so the two families are told apart
	 * only by which parameter they are passed to.
	 */
	public final static int ESCALA_INDIVIDUAL = 0;
	public final static int ESCALA_GLOBAL = 1;
	public final static int GRAFICO_BARRAS = 1;
	public final static int GRAFICO_LINEAS = 0;

	private String[] meses = {"ENE","FEB","MAR","ABR","MAY","JUN","JUL","AGO","SEP","OCT","NOV","DIC"};

	public temporal(Datos datosa, int lugar, Font fo)
	{
		this.font = fo;
		this.datos = datosa;
		// The station is fixed at construction; lugar must be a valid index into datos.dato.
		this.dato = datos.dato[lugar];
	}

	public ImageIcon getImagen(int escala, int tipo)
	{
		ImageIcon imagen;
		// Any tipo other than GRAFICO_LINEAS, including unknown values, produces a bar chart.
		switch(tipo)
		{
		case GRAFICO_LINEAS:
			imagen = getImagenLineas(escala);
			break;
		case GRAFICO_BARRAS:
		default:
			imagen = getImagenBarras(escala);
			break;
		}
		return imagen;
	}

	public ImageIcon getImagenBarras(int escala)
	{
		// Any escala other than ESCALA_INDIVIDUAL uses the global range, whose array holds the
		// minimum at index 0 and the maximum at index 1.
		switch(escala)
		{
		case ESCALA_INDIVIDUAL:
			maxMin();
			break;
		case ESCALA_GLOBAL:
		default:
			float[] minmax = datos.getMinMaxGlobal();
			this.minimo = minmax[0];
			this.maximo = minmax[1];
			break;
		}
		return getImagenBarras(maximo,minimo);
	}

	public ImageIcon getImagenLineas(int escala)
	{
		switch(escala)
		{
		case ESCALA_INDIVIDUAL:
			maxMin();
			break;
		case ESCALA_GLOBAL:
		default:
			float[] minmax = datos.getMinMaxGlobal();
			this.minimo = minmax[0];
			this.maximo = minmax[1];
			break;
		}
		return getImagenLineas(maximo, minimo);
	}

	/**
	 * Lays the picture out in one of three ways: all values at or above zero, values on both sides
	 * of zero, or all values negative. The parameters shadow the fields of the same names, so
	 * callers can draw with any range.
	 */
	public ImageIcon getImagenBarras(float maximo, float minimo)
	{
		BufferedImage img = new BufferedImage(ancho, alto, BufferedImage.TYPE_INT_RGB);
		Graphics2D dibujo = img.createGraphics();
		String valorString;
		String valor;
		dibujaFondo(dibujo);
		FontRenderContext frc = dibujo.getFontRenderContext();

		int maxAlto = altoAreaDibujo-20;
		int minAlto = altoAreaDibujo-200;
		// Bar heights run from minAlto=60 px up to maxAlto=240 px. For minimo=10 and maximo=40
		// this gives 60+180*0.25=105, a gap of 135 px, so the scale starts at zero. The
		// scale is compressed only when minimo/maximo is above about 0.89 (160/180).
		int minAltoBarra = (int)(minAlto + ((maxAlto-minAlto)*(minimo/maximo)));

		// Within the all-positive case, the first branch draws from zero and the second stretches
		// minimo..maximo over the full height when the values sit too close together.
		if(minimo >= 0)//todos positivos
		{		
			if((maxAlto - minAltoBarra)>=20)
			{
				for(int i=0; i<5; i++)
				{
					float intervalo = maximo/4;
					float valorFloat = intervalo*i;
					valorString=Float.toString(valorFloat);
					if(valorString.length()>6)
					{
						// Strings longer than six characters keep their first five, e.g.
						// "123.4567" becomes "123.4".
						valorString = valorString.substring(0,5);
					}
					// Labels for 0, 1/4 … 4/4 of maximo fall at y=260, 200, 140, 80, 20, which is
					// where bars of those values end. Example: maximo=40, a value of 20 gives
					// altoBarra=240*0.5=120 and a bar top at 300-120-40=140.
					int posY = altoAreaDibujo-(i*60);
					//escribe la escala del eje Y
					dibujo.setPaint(ColorTexto);
					dibujo.drawString(valorString, 5, posY);
				}
				for(int j = 0; j<12; j++)
				{
					int altoBarra = (int)(maxAlto*(dato.ValorMes(j)/maximo));
					int inicio = anchoEjeY + (j*intervalo) + espacio;
					valor = Float.toString(dato.ValorMes(j));
					TextLayout Meses = new TextLayout(this.meses[j],font,frc);

					int x=(int)Meses.getBounds().getWidth();
					// inicio-13 is the column's left edge, so the label is centred in the 50 px
					// column; posicionY works out to 260+26=286, inside the bottom strip.
					int posicionX=inicio-13+(50-x)/2;
					int posicionY=altoAreaDibujo+2*(alto-altoAreaDibujo)/3;

					//escribe los meses el el eje X
					dibujo.setPaint(ColorTexto);
					dibujo.drawString(this.meses[j], posicionX, posicionY);

					dibujo.setPaint(ColorPositivo);
					if(dato.ValorMes(j)!=dato.getSindato())
					{
						dibujo.fill(new Rectangle2D.Float(inicio, alto-altoBarra-altoEjeX, grueso, altoBarra));
						dibujo.setPaint(ColorTexto);
						dibujo.drawString(valor, inicio, (alto-altoBarra-altoEjeX)-3);
					}
				}
			}
			else
			{
				dibujo.setPaint(ColorTexto);
				for(int i=0; i<4; i++)
				{
					// Four labels from minimo to maximo at y=200, 140, 80, 20, matching bar
					// heights of 60..240 px used below.
					float valorFloat = minimo + ((maximo-minimo)*i)/3;
					valorString=Float.toString(valorFloat);
					if(valorString.length()>6)
					{
						valorString = valorString.substring(0,5);
					}
					int posY = altoAreaDibujo-((i+1)*60);

					//escribe la escala del eje Y
					dibujo.drawString(valorString, 5, (posY));	
				}
				for(int j = 0; j<12; j++)
				{
					// Linear map of minimo to 60 px and maximo to 240 px. Example: minimo=90,
					// maximo=100, value 95 gives 60+180*0.5=150, so the top sits at
					// 300-150-40=110.
					int altoBarra = (int)(minAlto + ((maxAlto-minAlto)*((minimo-dato.ValorMes(j))/(minimo-maximo))));
					int inicio = anchoEjeY + (j*intervalo) + espacio;
					valor=Float.toString(dato.ValorMes(j));
					TextLayout Meses = new TextLayout(this.meses[j],font,frc);

					int x=(int)Meses.getBounds().getWidth();
					int posicionX=inicio-13+(50-x)/2;
					int posicionY=altoAreaDibujo+2*(alto-altoAreaDibujo)/3;

					//escribe los meses en el eje X
					dibujo.setPaint(ColorTexto);
					dibujo.drawString(this.meses[j], posicionX, posicionY);

					if(dato.ValorMes(j)!=dato.getSindato())
					{
						dibujo.setPaint(ColorPositivo);
						dibujo.fill(new Rectangle2D.Float(inicio, alto-altoBarra-altoEjeX, grueso, altoBarra));
						dibujo.setPaint(ColorTexto);
						dibujo.drawString(valor, inicio, (alto-altoBarra-altoEjeX)-3);
					}

				}
			}
		}

		else if(maximo>=0 &&minimo < 0)//positivos y negativos
		{
			float	altoTotal = maximo + (minimo*-1);
			String maximoString = Float.toString(maximo);
			String minimoString = Float.toString(minimo);
			dibujo.setPaint(ColorTexto);
			dibujo.drawString(maximoString,5,20);
			dibujo.drawString(minimoString,5,240);
			// The zero line sits so that the 220 px between y=20 and y=240 is split in proportion
			// to maximo and -minimo. Example: maximo=10, minimo=-30 gives altoTotal=40,
			// pos0=55+20=75 and alto0=55.
			int pos0 = (int)((maximo*220)/altoTotal)+20;
			int alto0 = pos0 - 20;
			dibujo.drawString("0", 5, pos0);
			dibujo.drawLine(50,pos0,650,pos0);

			for (int j = 0; j < 12; j++)
			{
				int inicio = anchoEjeY + (j * intervalo) + espacio;
				if (dato.ValorMes(j) >= 0 && dato.ValorMes(j) != dato.getSindato())
				{
					// Both signs use alto0/maximo pixels per unit, the same ratio as
					// 220/altoTotal. With the example above, 10 reaches y=20 and -30 gives 165 px,
					// reaching y=240.
					int altoBarra = (int) (alto0 * (dato.ValorMes(j)/maximo));
					valor = Float.toString(dato.ValorMes(j));
					dibujo.setPaint(ColorPositivo);
					dibujo.fill(new Rectangle2D.Float(inicio, pos0-altoBarra, grueso, altoBarra));
					dibujo.setPaint(ColorTexto);
					dibujo.drawString(valor, inicio, (pos0-altoBarra)-3);

				}
				if(dato.ValorMes(j)<0 && dato.ValorMes(j)!=dato.getSindato())
				{
					int altoBarra = (int) (alto0*-1*(dato.ValorMes(j)/maximo)); 
					valor = Float.toString(dato.ValorMes(j));

					dibujo.setPaint(ColorNegativo);
					dibujo.fill(new Rectangle2D.Float(inicio, pos0, grueso, altoBarra));
					dibujo.setPaint(ColorTexto);
					// Labels of negative bars go 18 px under the bar's end so they do not overlap
					// it.
					dibujo.drawString(valor, inicio, (pos0+altoBarra)+18);
				}

				TextLayout Meses=new TextLayout(this.meses[j],font,frc);
				int x=(int)Meses.getBounds().getWidth();
				int posicionX=inicio-13+(50-x)/2;
				int posicionY=altoAreaDibujo+2*(alto-altoAreaDibujo)/3;

				//escribe los meses el el eje X
				dibujo.setPaint(ColorTexto);
				dibujo.drawString(this.meses[j], posicionX, posicionY);
			}
		}
		else
		{
			for(int i=1; i<4; i++)
			{
				// Labels minimo/3, 2minimo/3 and minimo at y=93, 166, 239; zero is drawn at the
				// top line, y=20.
				float valorFloat = minimo*i/3;
				valorString=Float.toString(valorFloat);
				if(valorString.length()>6)
				{
					valorString = valorString.substring(0,5);
				}
				int posY = 20+(i*73);

				dibujo.setPaint(ColorTexto);
				dibujo.drawString(valorString, 5, (posY));
			}
			dibujo.drawLine(50, 20, 650, 20);
			dibujo.setPaint(ColorTexto);
			dibujo.drawString("0.0", 5, 20);

			maxAlto = altoAreaDibujo-40;
			for(int j = 0; j<12; j++)
			{
				if(dato.ValorMes(j) != dato.getSindato())
				{
					int inicio = anchoEjeY+(j*intervalo)+espacio;
					// Both value and minimo are negative, so the ratio is positive; bars hang down
					// from y=20, and minimo reaches 220 px, ending at y=240.
					int altoBarra = (int)(maxAlto*(dato.ValorMes(j)/minimo));
					valor = Float.toString(dato.ValorMes(j));
					dibujo.setPaint(ColorNegativo);
					dibujo.fill(new Rectangle2D.Float(inicio, 20, grueso, altoBarra));
					dibujo.setPaint(ColorTexto);
					dibujo.drawString(valor, inicio, 20+altoBarra+18);
					TextLayout Meses=new TextLayout(this.meses[j],font,frc);
					int x=(int)Meses.getBounds().getWidth();
					int posicionX=inicio-13+(50-x)/2;
					int posicionY=altoAreaDibujo+2*(alto-altoAreaDibujo)/3;
					// In this layout the month name is written only for months that have data.
					dibujo.drawString(this.meses[j], posicionX, posicionY);
				}
			}
		}
		// Frees the graphics context; the image itself stays valid for the returned icon.
		dibujo.dispose();
		return new ImageIcon(img);
	}

	/**
	 * Same layouts and scaling as the bar version, but joins the points into one GeneralPath drawn
	 * in ColorLinea after the text.
	 */
	public ImageIcon getImagenLineas(float maximo, float minimo)
	{
		BufferedImage img = new BufferedImage(ancho, alto, BufferedImage.TYPE_INT_RGB);
		Graphics2D dibujo = img.createGraphics();
		String valorString;
		String valor;
		dibujaFondo(dibujo);
		FontRenderContext frc = dibujo.getFontRenderContext();

		int maxAlto = altoAreaDibujo - 20;
		int minAlto = altoAreaDibujo - 200;
		int minAltoBarra = (int)(minAlto + ((maxAlto - minAlto) * (minimo / maximo)));

		if (minimo >= 0)//todos positivos
		{		
			if ((maxAlto - minAltoBarra) >= 20)
			{
				for (int i = 0; i < 5; i++)
				{
					float intervalo = maximo / 4;
					float valorFloat = intervalo * i;
					valorString = Float.toString(valorFloat);
					if (valorString.length( ) > 6)
					{
						valorString = valorString.substring(0, 5);
					}
					int posY = altoAreaDibujo - (i * 60);
					//escribe la escala del eje Y
					dibujo.setPaint(ColorTexto);
					dibujo.drawString(valorString, 5, posY );
				}
				GeneralPath Linea = new GeneralPath( );
				// Starts true so the first month with data opens the path with moveTo instead of
				// drawing from the origin.
				boolean mesAnteriorSinDato = true;
				for (int j = 0; j < 12; j++)
				{
					int altoBarra = (int)(maxAlto * (dato.ValorMes(j) / maximo));
					int inicio = anchoEjeY + (j * intervalo) + espacio;
					valor = Float.toString(dato.ValorMes(j));
					TextLayout Meses = new TextLayout(this.meses[j], font, frc);

					int x = (int)Meses.getBounds().getWidth();
					int posicionX = inicio - 13 + (50 - x) / 2;
					int posicionY = altoAreaDibujo + 2 * (alto - altoAreaDibujo) / 3;

					//escribe los meses el el eje X
					dibujo.setPaint(ColorTexto);
					dibujo.drawString(this.meses[j],posicionX, posicionY);

					if (dato.ValorMes(j) != dato.getSindato())
					{
						// After a gap the point starts a new subpath, otherwise it extends the
						// current one, so months without data break the line rather than bridging
						// it.
						if (mesAnteriorSinDato)	Linea.moveTo(inicio, alto - altoBarra - altoEjeX);
						if (!mesAnteriorSinDato) Linea.lineTo(inicio, alto - altoBarra - altoEjeX);
						dibujo.setPaint(ColorTexto);
						dibujo.drawString(valor, inicio, alto - altoBarra - altoEjeX - 3);
						mesAnteriorSinDato = false;
					} else  {
						// A missing month only moves the pen, so nothing is stroked to or from its
						// position.
						Linea.moveTo(inicio, alto - altoBarra - altoEjeX);
						mesAnteriorSinDato = true;
					}


				}
				dibujo.setPaint(ColorLinea);
				dibujo.draw(Linea);
			}
			else
			{
				for (int i = 0; i < 4; i++)
				{
					float valorFloat = minimo + ((maximo - minimo) * i) / 3;
					valorString = Float.toString(valorFloat);
					if (valorString.length() > 6)
					{
						valorString = valorString.substring(0, 5);
					}
					int posY = altoAreaDibujo-((i + 1) * 60);

					//escribe la escala del eje Y
					dibujo.setPaint(ColorTexto);
					dibujo.drawString(valorString, 5, posY);	
				}
				GeneralPath Linea = new GeneralPath( );
				boolean mesAnteriorSinDato = true;
				for(int j = 0; j<12; j++)
				{
					int altoBarra = (int) (minAlto + ((maxAlto - minAlto) * ((minimo - dato.ValorMes(j)) / (minimo - maximo))));
					int inicio = anchoEjeY + (j * intervalo) + espacio;
					valor = Float.toString(dato.ValorMes(j));
					TextLayout Meses= new TextLayout(this.meses[j], font, frc);

					int x = (int) Meses.getBounds( ).getWidth( );
					int posicionX = inicio - 13 + (50 - x) / 2;
					int posicionY = altoAreaDibujo + 2 * (alto - altoAreaDibujo) / 3;

					//escribe los meses en el eje X
					dibujo.setPaint(ColorTexto);
					dibujo.drawString(this.meses[j], posicionX, posicionY);

					if (dato.ValorMes(j) != dato.getSindato())
					{
						if (mesAnteriorSinDato) Linea.moveTo(inicio, alto - altoBarra - altoEjeX);
						if (!mesAnteriorSinDato) Linea.lineTo(inicio, alto - altoBarra - altoEjeX);
						dibujo.setPaint(ColorTexto);
						dibujo.drawString(valor, inicio, (alto - altoBarra - altoEjeX) - 3);
						mesAnteriorSinDato = false;
					} else {
						Linea.moveTo(inicio, alto - altoBarra - altoEjeX);
						mesAnteriorSinDato = true;
					}
					// In this layout the path drawn so far is stroked on every pass, so the
					// finished line is complete after the last month.
					dibujo.setPaint(ColorLinea);
					dibujo.draw(Linea);
				}
			}
		}

		else if (maximo >= 0 && minimo < 0)//positivos y negativos
		{
			boolean mesAnteriorSinDato = true;
			float altoTotal = maximo+(minimo*-1);
			String maximoString = Float.toString(maximo);
			String minimoString = Float.toString(minimo);
			dibujo.setPaint(ColorTexto);
			dibujo.drawString(maximoString, 5, 20);
			dibujo.drawString(minimoString, 5, 240);
			int pos0 = (int) ((maximo * 220) / altoTotal) + 20;
			int alto0 = pos0 - 20;
			dibujo.drawString("0", 5, pos0);	
			dibujo.setPaint(ColorLineas);
			dibujo.drawLine(50,pos0,650,pos0);
			GeneralPath Linea = new GeneralPath( );
			for (int j = 0; j < 12; j++)
			{
				int inicio = anchoEjeY + (j * intervalo) + espacio;
				// A no-data value is handled by whichever sign branch it falls in; both branches
				// only move the pen for it.
				if (dato.ValorMes(j) >= 0)
				{
					int altoBarra = (int) (alto0 * (dato.ValorMes(j) / maximo));
					valor = Float.toString(dato.ValorMes(j));

					if (dato.ValorMes(j) != dato.getSindato())
					{
						if (mesAnteriorSinDato) Linea.moveTo(inicio, pos0 - altoBarra);
						if (!mesAnteriorSinDato) Linea.lineTo(inicio, pos0 - altoBarra);
						dibujo.setPaint(ColorTexto);
						dibujo.drawString(valor, inicio, (pos0 - altoBarra) - 3);
						mesAnteriorSinDato = false;
					} else {
						Linea.moveTo(inicio, pos0 - altoBarra);
						mesAnteriorSinDato = true;
					}

				}
				if (dato.ValorMes(j) < 0)
				{
					int altoBarra = (int) (alto0 * -1 * (dato.ValorMes(j) / maximo)); 
					valor = Float.toString(dato.ValorMes(j));

					if (dato.ValorMes(j) != dato.getSindato())
					{

						if (mesAnteriorSinDato) Linea.moveTo(inicio, pos0 + altoBarra);
						if (!mesAnteriorSinDato) Linea.lineTo(inicio, pos0 + altoBarra);
						dibujo.setPaint(ColorTexto);
						dibujo.drawString(valor, inicio, (pos0 + altoBarra) + 18);
						mesAnteriorSinDato = false;
					} else {
						Linea.moveTo(inicio, pos0 + altoBarra);
						mesAnteriorSinDato = true;
					}
				}

				TextLayout Meses=new TextLayout(this.meses[j],font,frc);
				int x=(int)Meses.getBounds().getWidth();
				int posicionX=inicio-13+(50-x)/2;
				int posicionY=altoAreaDibujo+2*(alto-altoAreaDibujo)/3;

				//escribe los meses el el eje X
				dibujo.setPaint(ColorTexto);
				dibujo.drawString(this.meses[j], posicionX, posicionY);

			}
			dibujo.setPaint(ColorLinea);
			dibujo.draw(Linea);
		}
		else
		{
			for (int i = 1; i < 4; i++)
			{
				float valorFloat = minimo * i / 3;
				valorString = Float.toString(valorFloat);
				if (valorString.length( ) > 6)
				{
					valorString = valorString.substring(0, 5) ;
				}
				int posY = 20+(i * 73);

				dibujo.setPaint(ColorTexto);
				dibujo.drawString(valorString, 5, (posY));

			}

			dibujo.setPaint(ColorLineas);
			dibujo.drawLine(50, 20, 650, 20);
			dibujo.setPaint(ColorTexto);
			dibujo.drawString("0.0", 5, 20);

			maxAlto = altoAreaDibujo - 40;
			GeneralPath Linea = new GeneralPath( );
			boolean mesAnteriorSinDato=true;
			for(int j = 0; j<12; j++)
			{

				int inicio = anchoEjeY + (j * intervalo) + espacio;
				// Same downward scale as the bar version: 220 px for a value equal to minimo.
				int altoBarra = (int)(maxAlto * (dato.ValorMes(j) / minimo));
				valor = Float.toString(dato.ValorMes(j));

				if (dato.ValorMes(j) != dato.getSindato())
				{

					if (mesAnteriorSinDato) Linea.moveTo(inicio, 20 + altoBarra);
					if (!mesAnteriorSinDato) Linea.lineTo(inicio, 20 + altoBarra);
					dibujo.setPaint(ColorTexto);
					dibujo.drawString(valor, inicio, 20 + altoBarra + 18);
					mesAnteriorSinDato = false;
				} else {
					Linea.moveTo(inicio, 20 + altoBarra);
					mesAnteriorSinDato = true;
				}

				TextLayout Meses = new TextLayout(this.meses[j], font, frc);
				int x = (int)Meses.getBounds( ).getWidth( );
				int posicionX = inicio - 13 + (50 - x) / 2;
				int posicionY = altoAreaDibujo + 2 * (alto - altoAreaDibujo) / 3;

				//escribe los meses el el eje X

				dibujo.drawString(this.meses[j], posicionX, posicionY);
			}
			dibujo.setPaint(ColorLinea);
			dibujo.draw(Linea);
		}
		dibujo.dispose();
		return new ImageIcon(img);
	}

	/**
	 * The first pass seeds both limits with the last month that has data, so the second pass never
	 * compares against stale values. If every month lacks data, maximo and minimo keep whatever
	 * they held before.
	 */
	private void maxMin()
	{
		for(int k = 0; k < 12;k++)
		{
			if(dato.ValorMes(k)!=dato.getSindato())
			{
				maximo = dato.ValorMes(k);
				minimo = dato.ValorMes(k);
			}
		}
		for(int k = 0; k < 12; k++)
		{
			if(dato.ValorMes(k)!=dato.getSindato())
			{
				maximo = Math.max(maximo, dato.ValorMes(k));
				minimo = Math.min(minimo, dato.ValorMes(k));
			}
		}
	}

	/**
	 * Overwrites the shared maximo with this station's own value, replacing any global range set
	 * earlier.
	 */
	public float getMax()
	{
		maxMin();
		return maximo;
	}

	public float getMin()
	{
		maxMin();
		return minimo;
	}
	
	/**
	 * Skips no-data months and records how many were summed in mesesConDato.
	 */
	public float getSuma(){
		mesesConDato = 0;
		float suma = 0;
		for(int k = 0; k < 12; k++){
			if(dato.ValorMes(k)!=dato.getSindato()){
				suma = suma+dato.ValorMes(k);
				mesesConDato++;
			}
		}
		return suma;
	}
	
	/**
	 * mesesConDato is zero until getSuma has run, so getSuma must be called first; otherwise this
	 * returns the marker -0.001f. Once set, it calls getSuma again and divides by the count.
	 */
	public float getPromedio(){
		if(mesesConDato>0){
			return getSuma()/mesesConDato;
		}else{
			return -0.001f;
		}
	}

	private void dibujaFondo(Graphics2D dibujo)
	{
		dibujo.setBackground(ColorFondo);
		// Clears the whole image to ColorFondo, since a new TYPE_INT_RGB image starts black.
		dibujo.clearRect(0,0,ancho,alto);
		dibujo.setPaint(ColorLineas);
		dibujo.drawRect(0, 0, ancho - 1, alto - 1);
		dibujo.drawRect(anchoEjeY, 0, anchoAreaDibujo, altoAreaDibujo);
		dibujo.setPaint(ColorFondoGrafico);
		// The fill starts one pixel inside and is one pixel narrower than the outline drawn above,
		// so the plot border stays visible.
		dibujo.fill(new Rectangle2D.Float(anchoEjeY+1,1,anchoAreaDibujo-2,altoAreaDibujo-1));
	}

	public String getTitulo()
	{
		return datos.nombreTitulo();
	}

	public String getNombre()
	{
		return dato.nombre_Estacion();
	}

	public String getUnidad()
	{
		return datos.mostrarUnidad();
	}

	public String getAño()
	{
		return datos.mostrarAnno();
	}

	public String getLat()
	{
		float latitud = dato.getLatitud();
		// The pattern keeps at most two decimals, e.g. -19.4321 gives "19.43 S". The sign becomes
		// the N/S suffix, and exactly zero gets a bare trailing space.
		DecimalFormat formatoNumeros = new DecimalFormat("###.##");
		String respuesta;

		if(latitud > 0)
		{
			respuesta = formatoNumeros.format(Math.abs(latitud))+" N";
		}else{
			if(latitud < 0)
			{
				respuesta = formatoNumeros.format(Math.abs(latitud))+" S";
			}else{
				respuesta = formatoNumeros.format(Math.abs(latitud))+" ";
			}
		}
		return respuesta;
	}
	public String getLong()
	{
		// Negative longitude is west and positive is east, e.g. -99.1 gives "99.1 W"; zero gets
		// only a trailing space.
		float longitud = dato.getLongitud();
		DecimalFormat formatoNumeros = new DecimalFormat("###.##");
		String respuesta;

		if(longitud < 0)
		{
			respuesta = formatoNumeros.format(Math.abs(longitud))+" W";
		}else{
			if(longitud > 0)
			{
				respuesta = formatoNumeros.format(Math.abs(longitud))+" E";
			}else{
				respuesta = formatoNumeros.format(Math.abs(longitud))+" ";
			}
		}
		return respuesta;
	}

	public void setColorFondo(Color c)
	{
		ColorFondo = c;
	}

	public void setColorFondoGrafico(Color c)
	{
		ColorFondoGrafico = c;
	}

	public void setColorPositivo(Color c)
	{
		ColorPositivo = c;
	}

	public void setColorNegativo(Color c)
	{
		ColorNegativo = c;
	}

	public void setColorTexto(Color c)
	{
		ColorTexto = c;
	}

	public void setColorLineas(Color c)
	{
		ColorLineas = c;
	}

	public void setColorLinea(Color c)
	{
		ColorLinea = c;
	}

	public Color getColorFondo()
	{
		return ColorFondo;
	}

	public Color getColorFondoGrafico()
	{
		return ColorFondoGrafico;
	}

	public Color getColorPositivo()
	{
		return ColorPositivo;
	}

	public Color getColorNegativo()
	{
		return ColorNegativo;
	}

	public Color getColorTexto()
	{
		return ColorTexto;
	}

	public Color getColorLineas()
	{
		return ColorLineas;
	}

	public Color getColorLinea()
	{
		return ColorLinea;
	}

}
