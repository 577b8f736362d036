class DatoEstacion {
 private String nombreEstacion;
 private float latitud;
 private float longitud;
 private float mes[] = new float[12];
 private float sindato;


 /*
  * Constructor: indica Latitud, Longitud y valor de cada mes de una estacion
  * x nombre de la estacion
  * La latitud y longitud son numeros enteros con dos digitos decimales implicitos.
  * Los valores mensuales y el valor sin dato (sd) son enteros cuya parte decimal
  * tiene "decimal" digitos.
  * offset es el desplazamiento que se le suma a todos los valores distintos de sd.
  */

 public DatoEstacion (String x, int La, int Lo, int m[],int decimal,int sd,int offset){
    nombreEstacion=x;
    // Coordinates carry two implied decimals, e.g. La = -3456 gives -34.56.
    latitud=(float)La/(potencia(2));
    longitud=(float)Lo/(potencia(2));
    // potencia needs decimal >= 0; a negative value never reaches the d == 0 base case.
    sindato=((float)sd/(potencia(decimal)));
    for (int i=0; i<12; i++) {
            // Offset is added only to months with data. Example: m = 253, offset = 5, decimal = 1
            // gives 25.8.
            if (m[i]!=sd)
                    {mes[i]=m[i]+offset;
                     mes[i]= mes[i]/(potencia(decimal));
            } else { mes[i]=m[i];
                     mes[i]= mes[i]/(potencia(decimal));
                    }
    } // fin for
 }

 /**
  * Values here are already scaled; roffset is added only to months that differ from sd.
  */
 public DatoEstacion (String x, float La, float Lo, float m[], float sd, float roffset){
    nombreEstacion=x;
    latitud=La;
    longitud=Lo;
    sindato=sd;
    for (int i=0; i<12; i++) {
            if (m[i]!=sd) {
                mes[i]=m[i]+roffset;
            } else {
                mes[i]=m[i];
            }
    } // fin for
 }

 /**
  * Returns 10 to the power d, e.g. potencia(2) = 100.
  */
 private int potencia(int d){
    if (d==0)
        return 1;
    else
        return 10*potencia(d-1);
 }

 public float[] LatLon ()    //entrega latitud,longitud
 {float[] latlon= new float[2];
  latlon[0]=latitud;
  latlon[1]=longitud;
  return latlon;
  }

 public float getLatitud(){
    return latitud;
 }

 public float getLongitud(){
    return longitud;
 }

 public String getStringLatitud () {
   String res = ""+Math.abs(latitud);
   // Zero latitude gets no hemisphere letter.
   if (latitud<0) res = res + "S";
   if (latitud>0) res = res + "N";
   return res;
 }

public String getStringLongitud () {
   String res = ""+Math.abs(longitud);
   if (longitud<0) res = res + "W";
   if (longitud>0) res = res + "E";
   return res;
 }

 public float ValorMes(int i){
  return mes[i];
 }

 public String nombre_Estacion(){
  return nombreEstacion;
 }

 /**
  * Output is the trimmed name followed by longitude first, then latitude, e.g. "Name
  * (58.4W,34.56S)".
  */
 public String nombre_Estacion_Coord(){
  return nombreEstacion.trim()+" ("+getStringLongitud()+","+getStringLatitud()+")";
 }

 public float getSindato(){
  return sindato;
 }

}
