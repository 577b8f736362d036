/*
 * Draws a world map of station values into an image. The constructor reads 17091 ints from
 * mapa.bin into map, loads station data through Datos, and builds two Escala objects: the default
 * HSB one and an RGB one. getImage and getImagenParaImprimir first set the shared state (Oceano,
 * Grilla, FactorActual, inicio). They then paint the background, the coastline from map, a marker
 * for each station whose selected months all have data, and an optional grid. Coordinates are
 * hundredths of a degree, shifted by inicio and scaled by FactorActual/100; the print version also
 * adds a legend strip.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class Dibujador{ 
  
  /**
   * A one-element dash array makes the dash and the gap each 2 units long, for both grid strokes.
   */
  static final float dash1[] = {2.0f}; 
  static final BasicStroke stroke = new BasicStroke(); 
  static final BasicStroke dashed = new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f, 
  dash1,0.0f); 
  static final BasicStroke dashedThick = new BasicStroke(3.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f, 
  dash1,0.0f); 
  /**
   * Holds a sequence of records, each a point count followed by that many longitude/latitude pairs
   * in hundredths of a degree.
   */
  private int[] map = new int[17091];
  private boolean LineaCosta = true;
  private boolean Oceano = false;
  private boolean Grilla = false;
  private Color ColorLineaCosta = Color.WHITE;
  private Color ColorFondo = Color.DARK_GRAY;
  private Color ColorGrilla = Color.WHITE;
  private Color ColorTexto = Color.WHITE;
  private File inputFile = new File(Carpeta.info+"mapa.bin");
  private Point2D.Float inicio = new Point2D.Float(0,0);
  private float FP = 2; //RESOLUCION DEL MAPA
  private float FactorActual = FP;
  public Datos datos;
  private int numeroEstaciones;
  private EstadoMeses estadomeses;
  private Escala escala;
  private Escala escala1;
  private Escala escala2;
  public int ESCALA = 1;
  public static final int ESCALA_1 = 1;
  public static final int ESCALA_2 = 2;
  private String version = Idioma.obtenerMensaje("version");
  public float[] valores;
  
  //============================================Constructor=======================================
  public Dibujador(EstadoMeses em, String base){
    estadomeses = em;
    // Reads exactly map.length ints in order; if the file is short or fails, the dialog is shown
    // and the unread entries stay 0, which LineaCosta treats as empty records.
    try (RandomAccessFile archivo = new RandomAccessFile(inputFile,"r")) {
      for(int j = 0; j < map.length; j++){
        map[j] = archivo.readInt();      
      }
    } catch(Exception e) {
      JOptionPane.showMessageDialog(new Frame(), Idioma.obtenerMensaje("nuevo_error01")+e);
    }
    try{
      datos = new Datos(base);
      // The station count is fixed here; it sizes valores and bounds both marker loops.
      numeroEstaciones = datos.numeroEstaciones();  
    } catch (Exception e){
      JOptionPane.showMessageDialog(new Frame(), Idioma.obtenerMensaje("nuevo_error02")+e);
    }
    escala1 = new Escala(datos);
    escala2 = new Escala(datos,Escala.COLOR_RGB);
    // ESCALA starts at ESCALA_1 to match this choice, and cambiaEscala keeps the two in step.
    escala  = escala1; // escala por defecto.
  }
  
  //============================================getImage(...)=====================================
  public ImageIcon getImage(float x, float y, float factor, boolean costa, boolean grilla,
  boolean oceano){
    int Zancho, Zalto;    
    // At FP 2 there is one pixel per half degree, giving 721 x 361.
    Zancho = Math.round(FP*360+1); 
    Zalto  = Math.round(FP*180+1);
    Grilla = grilla;
    Oceano = oceano;
    // FactorActual is a percentage that LineaCosta, Grilla and Marcar divide by 100; with x=y=0
    // and factor 2, longitude 180 maps to (18000+18000)*0.02=720, the last column of the 721-wide
    // image.
    FactorActual = factor;
    factor/=100;   
    inicio.x = x;
    inicio.y = y;    
    BufferedImage img = new BufferedImage(Zancho,Zalto, BufferedImage.TYPE_INT_RGB);
    Graphics2D bimg   = img.createGraphics();  
    bimg.setBackground(ColorFondo);    
    bimg.clearRect(0,0,Zancho,Zalto);  
    bimg.setPaint(ColorTexto);
    // The version text is drawn first, so the coast and markers can paint over it.
    bimg.drawString(version,10,20);
    
    // Marcar and Grilla read the Oceano field, set above from the oceano argument, so markers,
    // coast and grid share one projection even with LineaCosta false.
    if (LineaCosta) LineaCosta(bimg, Zancho, Zalto, oceano);
    // Reallocated on every render, so a station that Marcar skips keeps the value 0.
    valores = new float[numeroEstaciones];
    for(int i = 0; i < numeroEstaciones; i++){
      float lon = datos.dato[i].getLongitud();
      float lat = datos.dato[i].getLatitud();
      Marcar(lon*100,lat*100,i,bimg);
    }
    
    // Drawing the coast after the markers puts the line on top of them.
    if (costa) LineaCosta(bimg, Zancho, Zalto, oceano);
    if (Grilla) Grilla(bimg, Zancho, Zalto);
    return new ImageIcon(img);
  }
  
  //============================================LineaCosta(...)===================================
  private void LineaCosta(Graphics2D imagen, int Zancho, int Zalto, boolean oceano){
    // Holds the previous point's x in pixels so a jump across the seam can be detected.
    float control = 0;                //float con decimales
    int puntos = 0;
    float factor = FactorActual/100;
    Oceano = oceano;
    imagen.setStroke(stroke);  
    GeneralPath costa = new GeneralPath();      
    // count lands on a record header, and the inner loop moves it over the pairs; for
    // {2,a,b,c,d,1,e,f} the headers sit at indexes 0 and 5.
    for (int count=0;count<map.length;count++){
      puntos = map[count];
      for(int j=0;j<puntos;j++){
        float longitud, latitud;
        count++;
        longitud=map[count];
        count++;
        latitud=map[count];
        // Ocean mode moves the seam to longitude 0: -17000 becomes 1000 and then 19000, so the
        // Pacific lies in the middle of the image.
        if (Oceano) {
          if (longitud <= 0) longitud += 18000f;
          else longitud -= 18000f;
          longitud = -inicio.x + longitud + 18000f;
          latitud  = -inicio.y + 9000f  - latitud;
          // A jump of over 300 pixels between points means the segment wraps around, so a new
          // subpath starts there instead of a line crossing the whole image.
          if (Math.abs(longitud*factor-control)>300) 
          { costa.moveTo(longitud*factor,latitud*factor);                       
          }
          control=longitud*factor;
        } else {
          longitud = -inicio.x + longitud + 18000f;
          latitud  = -inicio.y + 9000f  - latitud;
        }  
        // The first point of each record starts a new subpath, so separate records are never
        // joined.
        if (j==0){ costa.moveTo(longitud*factor,latitud*factor);
        }                
        costa.lineTo(longitud*factor,latitud*factor);
      }
    }
    imagen.setPaint(ColorLineaCosta);
    imagen.draw(costa); 
  }//fin lineaCosta()
  //============================================Grilla(...)=======================================
  
  private void Grilla(Graphics2D imagen, int Zancho, int Zalto){
    imagen.setStroke(dashed);    
    float factor = FactorActual/100;     
    // Since y is 9000 minus latitude, i runs from latitude 60 (i=3) to -60 (i=15) in steps of 10
    // degrees, and i=9 is the equator, drawn thick.
    for (int i=3;i<=15;i++){
      float gy = (-inicio.y+i*1000)*factor;
      Line2D.Float linea =  new Line2D.Float(0,gy,Zancho,gy);  
      imagen.setPaint(ColorGrilla);
      if(i == 9) imagen.setStroke(dashedThick);
      imagen.draw(linea);
      if(i == 9) imagen.setStroke(dashed);
    }
    // Columns fall every 10 degrees; i=18 is longitude 0 in normal mode and is drawn thick only
    // there, because in ocean mode that column is longitude 180.
    for (int i=1;i<=35;i++){
      float gx = (-inicio.x+i*1000)*factor;
      Line2D.Float linea =  new Line2D.Float(gx,0,gx,Zalto);  
      imagen.setPaint(ColorGrilla);
      if(i == 18 && !Oceano) imagen.setStroke(dashedThick);
      imagen.draw(linea);
      if(i == 18) imagen.setStroke(dashed);
    }
  }
  
  private void Marcar(float longitud, float latitud, int estacion, Graphics2D imagen){
    // When every month is inactive, no marker is drawn and valores keeps its 0.
    int vacio = 0;
    for (int i = 0; i < 12; i++)
      if(estadomeses.getMes(i)==EstadoMeses.MES_INACTIVO) vacio++;
    if (vacio == 12) return;
    /* =======AL DIBUJAR =======
    la matriz de datos funciona al revez del mapa, arriba es negativo, abajo positivo,
    para corregirlo invierto la latitud haciendo 9000-latitud.
    */
    if (Oceano) {
      if (longitud <= 0) longitud += 18000f;
      else longitud -= 18000f;
      longitud = -inicio.x + longitud + 18000f;
      latitud  = -inicio.y + 9000f  - latitud;
    } else {
      longitud = -inicio.x + longitud + 18000f;
      latitud  = -inicio.y + 9000f  - latitud;
    }
    float factor = FactorActual/100;
    float valor=0;
    // Weighted sum using getMes(i) as the weight; any month with a nonzero weight but no data
    // skips the station. For example, weights 1,1 on values 10 and 20 give 30.
    if (estadomeses.getModo()==EstadoMeses.MODO_SUMA_RESTA){ //SUMA DE LOS MESES
      for (int i = 0; i < 12; i++) { //los 12 meses
        if (estadomeses.getMes(i)!=0 && datos.dato[estacion].ValorMes(i) == datos.sindato()) return;
        valor += (estadomeses.getMes(i)*datos.dato[estacion].ValorMes(i));
      }
    } else {  //PROMEDIO ESTACIONAL
      int tot=0;
      for (int i = 0; i < 12; i++) { //los 12 meses
        if (estadomeses.getMes(i)!=0 && datos.dato[estacion].ValorMes(i) == datos.sindato()) return;
        valor += estadomeses.getMes(i)*datos.dato[estacion].ValorMes(i);
        tot += estadomeses.getMes(i);
      }
      if (tot == 0) valor = 0;
      else valor = valor/tot;
    }
    valores[estacion] = valor;
    imagen.setPaint(escala.obtenerColor(valor));
    imagen.setStroke(stroke);
    // setFrameFromCenter with a corner offset by diametro makes the shape 2*diametro wide, so a
    // diameter of 4 draws 8 pixels.
    double diametro = escala.getDiametro(valor);
    RectangularShape forma = null;
    // obtenerTipo returns 0 for an ellipse and 1 for a square.
    if (escala.obtenerTipo() == 0) forma = new Ellipse2D.Float();
    if (escala.obtenerTipo() == 1) forma = new Rectangle2D.Float();    
    forma.setFrameFromCenter(longitud*factor,latitud*factor,longitud*factor+diametro,latitud*factor+diametro);
    imagen.fill(forma);
  }
  
  //============================================getImagenParaImprimir(...)=================================
  public ImageIcon getImagenParaImprimir(float x, float y, float factor, boolean costa, boolean grilla,
  boolean oceano, Font font){
    // Uses a fixed size no matter what FP is: 361 rows of map plus a legend strip below them.
    int Zancho = 721, Zalto = 401;    
    Grilla = grilla;
    Oceano = oceano;
    FactorActual = factor;
    factor/=100; 
    inicio.x = x;
    inicio.y = y;
    BufferedImage img = new BufferedImage(Zancho,Zalto,BufferedImage.TYPE_INT_RGB );
    Graphics2D bimg   = img.createGraphics();  
    bimg.setBackground(ColorFondo);    
    bimg.clearRect(0,0,720,400);
    bimg.setPaint(Color.BLACK);
    bimg.drawRect(0,0,720,360);
    bimg.setPaint(ColorTexto);
    bimg.drawString(version,10,20);    
    if (LineaCosta) LineaCosta(bimg, Zancho, Zalto, oceano);
    for(int i = 0; i < numeroEstaciones; i++){
      float lon = datos.dato[i].getLongitud();
      float lat = datos.dato[i].getLatitud();
      Marcar(lon*100,lat*100,i,bimg);
    }  
    if (costa) LineaCosta(bimg, Zancho, Zalto, oceano); 
    if (Grilla) Grilla(bimg, Zancho, Zalto);
    bimg.setPaint(Color.WHITE);
    // A white band under the map that holds the legend.
    bimg.fill(new Rectangle2D.Float(1,362,720,39));
    // ================= ESCALA =====================
    int n_n = escala.numeroNiveles();
    // The 600-pixel bar at x=60 is split into n_n+1 boxes; with 3 levels each box is 150 wide,
    // starting at 60, 210, 360 and 510.
    int separacion = 600 / (n_n+1);
    bimg.setPaint(Color.BLACK);
    bimg.drawRect(60,376,600,10);
    Color[] colorCuadrado = escala.obtenerColores();  
    float[] valor = escala.obtenerEscala();
    FontRenderContext frc = bimg.getFontRenderContext();
    for (int k = 0; k <= n_n; k++){
      bimg.setPaint(  colorCuadrado[k] );
      bimg.fill( new Rectangle2D.Float( 60+separacion*k, 376, separacion, 10) );
      bimg.setPaint(Color.BLACK);
      bimg.drawRect(60+separacion*k, 376,separacion, 10 );
    }
    bimg.setPaint(Color.BLACK);
    bimg.setFont(font);
    // Each threshold label is centred on the boundary after box k, just above the bar; for k=0, a
    // box width of 150 and text 20 wide, x is 60+150-10=200.
    for (int k = 0; k < n_n; k++){
      Float valorFloat = valor[k];
      TextLayout valores = new TextLayout(valorFloat.toString(), font, frc);  
      int xp = (int) valores.getBounds().getWidth();
      int posicionX = 60 + separacion*(k+1) - xp/2;
      int posicionY = 374;
      bimg.drawString( valorFloat.toString(), posicionX,posicionY);
    }
    return new ImageIcon(img);
  }
  /**
   * Returns the zoom as the percentage last passed in, not divided by 100.
   */
  public float FA(){
    return FactorActual;
  }
  public float x(){return inicio.x; }
  public float y(){return inicio.y; }
  public void setX(float xf){ inicio.x = xf;}
  public void setY(float yf){ inicio.y = yf;}
  public void setGrilla(boolean estado){Grilla = estado;}
  public void setOceano(boolean estado){Oceano = estado;}
  public void setLineaCosta(boolean estado){LineaCosta = estado;}
  public boolean getGrilla()     {return Grilla;}
  public boolean getOceano()     {return Oceano;}
  public boolean getLineaCosta() {return LineaCosta;}
  public Escala getEscala()      {return escala; }
  /**
   * Replacing a stored scale does not change the scale in use until cambiaEscala selects it.
   */
  public void setEscala1(Escala e){escala1 = e;} 
  public void setEscala2(Escala e){escala2 = e;}
  public int getEscalaEnUso() {return ESCALA;}
  /**
   * Switches between the two stored scales and updates ESCALA to match.
   */
  public void cambiaEscala(){
    if(getEscalaEnUso()==ESCALA_1){ escala = escala2; ESCALA = ESCALA_2; }
    else { escala = escala1;    ESCALA = ESCALA_1; }
  }
  public void setColorLineaCosta(Color color){ColorLineaCosta = color;}
  public void setColorFondo(Color color){ColorFondo = color;}
  public void setColorGrilla(Color color){ColorGrilla = color;}
  public void setColorTexto(Color color){ColorTexto = color;}
  public Color getColorLineaCosta(){return ColorLineaCosta;}
  public Color getColorFondo(){return ColorFondo;}
  public Color getColorGrilla(){ return ColorGrilla;}
  public Datos getDatos(){ return datos; }
}
