/**
 * Maps values of a given range to vertical pixel rows in a drawing area 260 pixels high, with
 * larger values on smaller rows. getPosicion gives a value's row, getBase the baseline row and
 * getAlto the bar height between them. The formula depends on whether the range is all
 * non-negative, all non-positive or crosses zero.
 */
public class logica
{
private float maximo, minimo;
private final int altoAreaDibujo=260;
public logica (float minimo, float maximo) {this.minimo=minimo ; this.maximo=maximo;}
public int getPosicion (float valor)
  {
  int posicion=0;
  if (maximo*minimo<0)//-10 a 15
    {
    float max=Math.max(Math.abs(minimo),Math.abs(maximo));
    // Example for -10 to 15: max is 15, so 15 maps to 130-110=20 and -10 to about 203.
    posicion=(int)(altoAreaDibujo/2-valor/max*110f);
    }
  else
    if (minimo>=0)//0 a 15
      {
      // The slope is negative, so minimo lands on row 260 and maximo on 260-240=20.
      float pendiente=240f/(minimo-maximo);
      float ordenada=altoAreaDibujo-pendiente*minimo;
      posicion=(int)(valor*pendiente+ordenada);
      }
    else
      {//-15 a 0
      float pendiente=220f/(minimo-maximo);
      float ordenada=240f-pendiente*minimo;
      posicion=(int)(valor*pendiente+ordenada);
      }
  return posicion;
  }
public int getAlto (float valor)
  {
  int alto=Math.abs(getPosicion(valor)-getBase());
  return alto;
  }
public int getBase()
  {
  int base=0;
  if (minimo>=0) base=altoAreaDibujo;     //0 a 15
  if (maximo<=0 && minimo<0) base=20;     //-15 a 0
  if (maximo*minimo<0) base=altoAreaDibujo/2;//-10 a 15
  return base;
  }
public float getValorBase()
  {
  float valorBase=0;
  if (minimo>=0) valorBase=minimo;
  if (maximo<0) valorBase=maximo;
  if (maximo*minimo<0) valorBase=0;
  return valorBase;
  }
}
