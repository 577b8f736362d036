import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class Escala{
  
  private final int CIRCULO = 0;
  private final int CUADRADO = 1;
  public static final int COLOR_HSB = 0;
  public static final int COLOR_RGB = 1;
  private final Color TRANSPARENTE = new Color(0.0f,0.0f,0.0f,0.0f);
  private int tipo_color;
  public  int simbolo;
  private int forma;
  private int numero_niveles=0;
  private int numero_colores = numero_niveles+1;
  private int numero_formas = numero_niveles+1;
  /**
   * There is room for at most 7 levels, which make 8 intervals. colores and tamFormas hold one
   * entry per interval, so numero_colores and numero_formas are kept at numero_niveles+1. More
   * than 7 levels overflows these arrays.
   */
  private float[] escala = new float[7];
  private Color[] colores = new Color[8];
  private int[]   tamFormas = new int[8];
  private final int minDiametro = 2;
  private final int maxDiametro = 10;
 
/*Parametros:
Dato	    : Necesito de este objeto un arreglo de niveles y una forma y eso es todo.
Nivel       : un float, obtenido de datos.
Forma       : es el símbolo con que la escala sera dibujada.
Tipo_color  : es el modelo del color (HSB o RGB) */
	
  public Escala(Datos d){
	numero_niveles = d.numeroNiveles();
	numero_colores = numero_niveles+1;
    numero_formas  = numero_niveles+1;
    tipo_color   = COLOR_HSB;
    forma   = d.mostrarSimbolo();
    for (int i = 0; i < numero_niveles; i++)
       escala[i] = d.mostrarNivel(i);
    setColorEstandar();      
    setTamano();    
  }
  
  public Escala(Datos d, int tipo_color){
	numero_niveles = d.numeroNiveles();
	numero_colores = numero_niveles+1;
    numero_formas  = numero_niveles+1;
    this.tipo_color   = tipo_color;
    forma   = d.mostrarSimbolo();
    for (int i = 0; i < numero_niveles; i++)
       escala[i] = d.mostrarNivel(i);
    setColorEstandar();  
    setTamano();    
  }
  
  public Escala(float[] niv, int form){
	numero_niveles = niv.length;
	numero_colores = numero_niveles+1;
    numero_formas  = numero_niveles+1;
    forma   = form;
    tipo_color   = COLOR_HSB;
    for (int i = 0; i < numero_niveles; i++)
       escala[i] = niv[i];
    setColorEstandar();   	
    setTamano();
  }
  
  public Escala(float[] niv, int form, int tipo_color){
	numero_niveles = niv.length;
	numero_colores = numero_niveles+1;
    numero_formas  = numero_niveles+1;
    forma   = form;
    this.tipo_color= tipo_color;
    for (int i = 0; i < numero_niveles; i++)
       escala[i] = niv[i];
    setColorEstandar();   	
    setTamano();
  }
  
  //caso escala vacía
  public Escala(){
	numero_niveles  = 0;
	numero_colores  = numero_niveles+1;
    numero_formas   = numero_niveles+1;
    forma   = 8;
    tamFormas[0] = 1;
    colores[0] = TRANSPARENTE;
  }

  public void setColorEstandar(){
    if (tipo_color == COLOR_HSB) {
      float lcolor=(float) 0.7;    //Rango de color;
      float init = 0;             //color inicial 0
      // Hues run evenly from 0 to 0.7. With a single color despl is infinite, but only hue 0 is
      // computed and it is then replaced by BLUE.
      float despl = lcolor/(numero_colores-1);
      for (int i = 0; i < numero_colores; i++){ 
        colores[i] = Color.getHSBColor(init,1,1);
        init = init + despl;
      }
      // After inversion the lowest interval is blue and the highest is hue 0, which is red. With 3
      // colors, the hues 0, 0.35 and blue become blue, 0.35 and 0.
      colores[numero_colores-1]=Color.BLUE;
      invertirEscala();
    } else {
      // Runs from white to red. With 4 colors the step is 63, giving green and blue components of
      // 255, 192, 129 and 66.
      int intervalo_color = 255/numero_colores;
      for (int i = 0; i < numero_colores; i++) 
        colores[i] = new Color(255,255-i*intervalo_color,255-i*intervalo_color,255);
    }
  }	
	
  public Color[] obtenerColores(){
    return colores;
  }

  public float[] obtenerEscala(){
    return escala;
  }
  public int[] obtenerDiametros(){
	  return tamFormas;
  }
  public int obtenerTipo(){
    return simbolo;
  }
  public int numeroNiveles(){
	return numero_niveles;
  }
  
  /**
   * Keeps forma and the old level values. Only the first color and size are reset, as in the empty
   * constructor.
   */
  public void borrarEscala(){
    numero_niveles  = 0;
	numero_colores  = numero_niveles+1;
    numero_formas   = numero_niveles+1;
    tamFormas[0] = 1;
    colores[0] = TRANSPARENTE;
  }
  
  //====================obtenerColor(numero)=====================
  public Color obtenerColor(float numero){
    // Levels must be ascending, because the first level greater than the value picks the interval.
    // With levels 10 and 20, the value 5 gets colores[0], 10 gets colores[1] and 25 gets
    // colores[2].
    if (numero_colores==1) return colores[0];
    for (int i = 0; i < numero_niveles; i++) 
      if (numero < escala[i]) return colores[i];
    return colores[numero_colores-1];
  }

  /**
   * Sets the color of the interval that contains intervalo. Any later insert, delete or
   * setearEscala recomputes every color through setColorEstandar and discards it.
   */
  public void setearColor(Color nuevo_color,float intervalo) {
    for (int i = 0; i < numero_niveles; i++) 
      if (intervalo < escala[i]) {
        colores[i] = nuevo_color;
        return;
      }
    colores[numero_colores-1] = nuevo_color;
  }

  //====================SETEARESCALA(escalae)=========
/*Reemplaza los niveles de esta escala.
  Parametros:
   nueva_escala: arreglo con nuevos niveles;
   num_niv : número de niveles dentro de este arreglo, recordemos que no siempre hay que utilizar
             todo el tamaño del arreglo de entrada.*/  
  public void setearEscala(float[] nueva_escala, int num_niv) {
    // nueva_escala must hold at least num_niv ascending values, and num_niv must be at most 7.
    numero_niveles = num_niv;
    numero_colores = numero_niveles+1;
    numero_formas  = numero_niveles+1;
    for (int i = 0; i < numero_niveles; i++)
      escala[i] = nueva_escala[i];
    setColorEstandar();    
    setTamano();
  }
  
/* Desplaza toda mi escala por una cantidad igual a mi parámetro */
  public void desplazarEscala(float d){
    // Every level moves by d, and their order, colors and sizes do not change.
    for (int i = 0; i < numero_niveles; i++) 
      escala[i] = escala[i]+d;
  }
  
  
//==================deletearEscala(old_escala)=================
  public void deletearEscala(float old_escala){
    boolean elimino=false;
    if(numero_niveles==0) return;
    for (int i = 0; i < numero_niveles; i++)
      if (escala[i] == old_escala) {
        for (int j = i; j < numero_niveles-1; j++)
          escala[j] = escala[j+1];
        for (int j = i; j < numero_colores-1; j++)
          colores[j] = colores[j+1];
        elimino = true;
        break;
      }
    if (elimino) {
      numero_niveles--;
	  numero_colores--;
      numero_formas--;
      setColorEstandar();    
      setTamano();
    }
  }
  //====================insertarEscala(String escalas)=============================================== 
/*Procesa la cadena recibida e inserta cada valor como un nivel nuevo, mientras
  queden cupos (máximo 7 niveles). */
  public void insertarEscalas(String x){
	String aux = x.replace(',',' ').trim();
    StringTokenizer token = new StringTokenizer(aux);
    // Tokens past the seventh level are dropped. A bad token shows the error and reading continues
    // with the next one. Commas and spaces both separate values.
    while (token.hasMoreTokens() && numero_niveles < 7){
      try {
        insertarEscala(Float.parseFloat(token.nextToken()));
      } catch (NumberFormatException e) {
        JOptionPane.showMessageDialog(null, 
        Idioma.obtenerMensaje("nuevo_error05"));
        }
    }
  }
  
/*Insertamos de manera ordenada un nuevo nivel de escala, salvo que ya exista.
  Al final se vuelven a calcular colores y tamaños. */
  private void insertarEscala(float nueva_escala){
    // A duplicate value returns before any count changes.
    for (int i = 0; i < numero_niveles; i++)
      if (escala[i]==nueva_escala) return;
    // Counts grow first so the shift below can use the new last slot.
    numero_niveles++;
	numero_colores++;
    numero_formas++;
    for (int i = 0; i < numero_niveles; i++) 
      if (nueva_escala < escala[i]) {
        for (int j = numero_niveles-1; j > i; j--)
          escala[j] = escala[j-1];
        escala[i] = nueva_escala;
        setTamano();
        setColorEstandar();     
        return;
      }
    // No level is larger, so the new value goes at the end.
    escala[numero_niveles-1] = nueva_escala;
    setColorEstandar();   
    setTamano();    
  }
  
  //====================deletearEscala(String escalas) ============================================== 
/*Este método se encarga de procesar las cadenas que se le entregan por parámetro.
  La idea es extraer valores que coincidan con alguno de mis niveles. */
  public void deletearEscalas(String x){
	String aux = x.replace(',',' ').trim();
    StringTokenizer token = new StringTokenizer(aux);
    while(token.hasMoreTokens()){
      try {
        deletearEscala(Float.parseFloat(token.nextToken()));
      } catch (NumberFormatException e) {
        JOptionPane.showMessageDialog(null, 
        Idioma.obtenerMensaje("nuevo_error05"));
        }
    }
  }
  
  //==================SETGETFORMA==========
  public int getForma() {
    return forma;
  }
  
  public void setForma(int new_forma) {
    forma = new_forma;
    setTamano();
  }
  
  //===============FUNCIONES PARA EL COLOR========================================= 
  public void invertirEscala(){
    // Reverses only the first numero_colores entries, going through a copy.
    Color[] auxesc = new Color[19];
	
    for (int i = 0; i < numero_colores; i++) 
      auxesc[i] = colores[numero_colores-1-i];
    for (int j = 0; j < numero_colores; j++)
      colores[j] = auxesc[j];
  }
    public void imprime(){
      if (numero_niveles==0) {
        System.out.println("-inf < X < inf\t\t" + colores[0] + "\t\t" + tamFormas[0]);
        return;
      }
      System.out.println("Forma\t"+forma+"\tTipo\t"+simbolo);
      System.out.println("X < " + escala[0] + "\t\t\t" +colores[0] + "\t\t" + tamFormas[0]);
      for (int i = 1; i < numero_niveles; i++)
        System.out.println(escala[i-1] + " <= X < " + escala[i] 
                           + "\t\t" + colores[i] + "\t\t" + tamFormas[i]);
      System.out.println(escala[numero_niveles-1]+" <= X\t\t\t" + colores[numero_colores-1] +
                         "\t\t" + tamFormas[numero_formas-1]+"\n");
    }

/*METODO SET(TAMANO). Calcula el tamaño de cada forma y el símbolo según la forma elegida:
  Cuadrado fijo    => (1,7)
  Cuadrado variable=> (8,13)
  Circulo fijo     => (14,19)
  Circulo variable => (20,25)
  Resto            => circulo cuyo tamaño crece desde el centro de la escala hacia los extremos.
  */
  private void setTamano(){
   int tamagno, max;
   float intervalo;
   int form = getForma();
  
   if (form >= 1 && form <= 7)
   { // 1 al 7
     tamagno = form;
     for (int i = 0; i < numero_formas; i++) tamFormas[i] = tamagno;    
	 simbolo = CUADRADO;
   }
   else if (form > 7 && form < 14)
   { // 8 al 13
     tamagno = minDiametro;
     max = maxDiametro + form - 8;
     // Sizes start at 2 and step by (max-2)/numero_formas, so the largest stays below max. Form 8
     // with 4 intervals gives max 10, step 2 and sizes 2, 4, 6, 8.
     intervalo = (float)(max-tamagno)/(numero_formas); 
     for (int i = 0; i < numero_formas; i++)
     tamFormas[i] = tamagno + (int)Math.round(intervalo*i);
	 simbolo = CUADRADO;
   }
   else if (form >= 14 && form <= 19)
   { // 14 al 19
     tamagno = form - 13;
     for (int i = 0; i < numero_formas; i++) tamFormas[i] = tamagno;    
	 simbolo = CIRCULO;
   }
   else if (form > 19 && form < 26)
   { // 20 al 25
     tamagno = minDiametro;
     max = maxDiametro + form - 20;
     intervalo = (float)(max-tamagno)/(numero_formas); 
     for (int i = 0; i < numero_formas; i++)
     tamFormas[i] = tamagno + (int)Math.round(intervalo*i);
	 simbolo = CIRCULO;
   }
   else    
   { // resto
	 simbolo = CIRCULO;
     // The smallest symbol sits in the middle interval or intervals and grows toward both ends.
     // Form 26 with 5 intervals gives max 10, step 4 and sizes 10, 6, 2, 6, 10. With 4 intervals
     // it gives 6, 2, 2, 6.
     max = maxDiametro + form - 26;
     int caso = numero_formas%2;
     if (caso==0){ // par
       int pos = numero_formas/2 - 1;                    
       intervalo = (float)(max-minDiametro) / (numero_formas/2); 
	   
	   for (int i = pos; i >= 0; i--)
       tamFormas[i] = minDiametro + (int)Math.round(intervalo*(pos-i));
	   for (int i = pos+1; i < numero_formas; i++)
       tamFormas[i] = minDiametro + (int)Math.round(intervalo*(i-pos-1));          
	   
     } else { //inpar
       int pos = numero_formas/2;                    
       // With a single interval numero_formas/2 is 0, so the step is not finite. Math.round of the
       // NaN product gives 0, and the size is 2.
       intervalo = (float)(max-minDiametro) / (numero_formas/2); 
       for (int i = pos; i >= 0; i--)
         tamFormas[i] = minDiametro + (int)Math.round(intervalo*(pos-i));
	   for (int i = pos+1; i < numero_formas; i++)
         tamFormas[i] = minDiametro + (int)Math.round(intervalo*(i-pos));
     }                                              
   }
  }  
  
  /**
   * Uses the same interval lookup as obtenerColor but returns the size.
   */
  public int getDiametro(float valor) {
    if (numero_formas == 1) return tamFormas[0];
    for (int i = 0; i < numero_niveles; i++) 
      if (valor < escala[i]) return tamFormas[i];
    return tamFormas[numero_formas-1];    
  }
  
  public boolean isVacio(){
	return (numero_niveles==0);
  }
}
