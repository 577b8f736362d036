/*
 * Handles the mouse on the map label and turns pixel positions into map coordinates. A left press
 * starts a selection, dragging sizes it to a 2:1 box inside 720 by 360 pixels, and a left release
 * over a box wider and taller than 5 pixels zooms the panel to it; a right press resets the origin
 * to 0 and the scale to 2. A double left click opens the nearest station, and moving the pointer
 * updates the coordinate labels in gui. While lupaOn is set, presses, releases, drags and clicks
 * are consumed, and a press also clears the flag.
 */
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.event.MouseInputAdapter;

class ImagePanelListener extends MouseInputAdapter {
	/**
	 * These are the labels for the longitude and latitude readouts, looked up once for each
	 * listener.
	 */
	private String diatext03 = Idioma.obtenerMensaje("diatext03");
	private String diatext04 = Idioma.obtenerMensaje("diatext04");
	
    private ImagePanel p;
    private Dibujador dibujador;
    public Rectangle currentRect = null;
    public Rectangle rectToDraw = null;
    /**
     * Stays true while the right button is down, so drags after a right press do not resize the
     * selection.
     */
    private boolean boton3 = false;
    public boolean lupaOn = false;

    public ImagePanelListener(ImagePanel panel) {
    	super();
    	p = panel;
        // Read from the panel at construction, so the panel must create its Dibujador before this
        // listener, as ImagePanel's constructor does.
        dibujador = p.getDibujador();
    }
    
    public void lupaOn(){
    	lupaOn = true;
    }

    public void lupaOff(){
    	lupaOn = false;
    }
    
    public void mousePressed(MouseEvent e) {
    	if (lupaOn){
    		e.consume();
    		lupaOn = false;
    		return;
    	}
    	if (e.getButton() == MouseEvent.BUTTON3) {
    		boton3 = true;
    		// An empty rectangle at 0,0 makes zoom compute the origin as x() + 0, which is 0 after
    		// the two setters below.
    		currentRect=new Rectangle(0,0,0,0);
    		dibujador.setX(0);
    		dibujador.setY(0);
    		p.zoom(2f, gui.costa, gui.grilla, gui.oceano);
    	}
    	else if (e.getButton() == MouseEvent.BUTTON1) {
    		boton3 = false;
    		int x = e.getX();
    		int y = e.getY();
    		currentRect = new Rectangle(x, y, 0, 0);
    	}
    	lupaOn = false;
    }

    public void mouseReleased(MouseEvent e) {
    	if (lupaOn){
    		e.consume();
    		return;
    	}
    	if (e.getButton() == MouseEvent.BUTTON3) {
    		boton3 = false;
    		return;
    	}	
    	if (e.getButton() == MouseEvent.BUTTON1 && !lupaOn) {
    		updateSize(e);
    	}
    }

    public void mouseDragged(MouseEvent e) {
    	if (lupaOn){
    		e.consume();
    		return;
    	}
    	if(boton3) return;
        updateSize(e);
    }

    private void updateSize(MouseEvent e) {
        if(currentRect == null)
            return;
        int x = e.getX();
        int y = e.getY();
        currentRect.setSize(x - currentRect.x,
                y - currentRect.y);
        updateDrawableRect();  
        p.label.repaint();
        // Only a left-button release goes on to zoom; drag events end after the repaint.
        if(e.getID() != MouseEvent.MOUSE_RELEASED || e.getButton() != MouseEvent.BUTTON1)
            return;
        else if(rectToDraw == null || rectToDraw.getWidth() <= 5 || rectToDraw.getHeight() <= 5)
            return;
        else {
               // Scales the view so that the selected width fills the 720-pixel view: with FA() =
               // 2 and a 180-pixel-wide box, factor = 720*2/180 = 8.
               float factor = (float) (720*dibujador.FA()/rectToDraw.getWidth());
               p.zoom(factor, gui.costa, gui.grilla, gui.oceano);
        }
    }
    
    public void mouseClicked(MouseEvent e) {
    	if (lupaOn){
    		e.consume();
    		return;
    	}
    	
    	int i;
    	int largo_datos=-1;
    	int lugar=-1;
    	int encontrado=0;
    	// Each match lowers epsilon to its distance, so the loop ends with the closest station
    	// within 5 units; because the test is <=, a later station at an equal distance replaces an
    	// earlier one.
    	float epsilon=5f;
    	float valor=0f;
    	if(e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
    		largo_datos = dibujador.datos.dato.length;
    		// The sign is flipped so that north, which getLatitudRealf returns as negative,
    		// becomes positive before the distance test.
    		float latitud = (-1)*getLatitudRealf(getLatitud(e));
    		float longitud = getLongitudRealf(getLongitud(e));
        	for(i=0; i<largo_datos ; i++){
        		if(  (valor=distancia(latitud,longitud,dibujador.datos.dato[i].getLatitud(),dibujador.datos.dato[i].getLongitud() )) <= epsilon ){
        			encontrado=1;
        			lugar = i;
        			epsilon=valor;
        		}
        	}
        	if(encontrado==1){
        		Font font = p.getFont();
        		Datos data = dibujador.getDatos();
        		CicloAnual ca = new CicloAnual(data, lugar, font);
        		new ventanaEstacion(ca);
        	}
    	}
    }
    
    public void mouseMoved(MouseEvent e) {
    	gui.coordenadasLongitud.setText(diatext03+": " +getLongitudReal(getLongitud(e))  );
        gui.coordenadasLatitud.setText(diatext04+": "+getLatitudReal(getLatitud(e)) );
    }
        
    public float getLongitud(MouseEvent e){
    	int x = e.getX();
    	// Converts pixels to map units as the offset x() plus x/FA()*100, all divided by 100. With
    	// x() = 0, FA() = 2 and x = 360, the result is 18000/100 = 180.
    	float longitud = (dibujador.x() + x/dibujador.FA() * 100)/100;
    	return longitud;
    }
    
    public float getLatitud(MouseEvent e){
    	int y = e.getY();
    	float latitud = (dibujador.y() + y/dibujador.FA() * 100)/100;
    	return latitud;
    }
    
    public String getLatitudReal(float latitud){
    	int MAXLARGO = 5;
    	String sufijo = null;
    	String respuesta;
    	DecimalFormat formatoNumeros = new DecimalFormat("###.##");
    	// Shifts the value so that 90 becomes 0: 45 becomes -45 and is shown as 45 N, and 135
    	// becomes 45 S.
    	latitud = latitud-90;
    	
    	if(latitud < 0){
    		respuesta = formatoNumeros.format(Math.abs(latitud));
    		sufijo = "N";
    	}
    	else
    		if(latitud > 0){
        		respuesta = formatoNumeros.format(Math.abs(latitud));
        		sufijo = "S";
    		}
    		else{
        		respuesta = formatoNumeros.format(Math.abs(latitud));
        		sufijo = " ";
    		}
    	StringBuffer sb = new StringBuffer(respuesta);
    	// Appends MAXLARGO - length + 1 spaces before the suffix: "45.5" gets two, "12.34" gets
    	// one, and a six-character value such as "123.45" gets none.
    	int largosb = MAXLARGO - sb.length();
    	for(int i=0;i<=largosb;i++){
    		sb.append(" ");
    	}
    	sb.append(sufijo);
    	return sb.toString();
    }
    
    public String getLongitudReal(float longitud){
    	int MAXLARGO = 5;
    	String sufijo = null;
    	String respuesta;
    	DecimalFormat formatoNumeros = new DecimalFormat("###.##");

    	longitud = longitud-180;
    	if(dibujador.getOceano()){
        	// With the ocean view on, the value moves 180 degrees to the other half: -30 becomes
        	// 150 and 30 becomes -150.
        	if(longitud <= 0)
        		longitud = longitud+180;
        	else
        		longitud = longitud-180;
    	}
    	
    	if(longitud < 0){
    		respuesta = formatoNumeros.format(Math.abs(longitud));
    		sufijo = "W";
    	}
    	else
    		if(longitud > 0){
        		respuesta = formatoNumeros.format(Math.abs(longitud));
        		sufijo = "E";
    		}
    		else{
        		respuesta = formatoNumeros.format(Math.abs(longitud));
        		sufijo = " ";
    		}
    	StringBuffer sb = new StringBuffer(respuesta);
    	int largosb = MAXLARGO - sb.length();
    	for(int i=0;i<=largosb;i++){
    		sb.append(" ");
    	}
    	sb.append(sufijo);
    	return sb.toString();
    }

    public float getLatitudRealf(float latitud){
    	DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    	// Forces '.' so Float.parseFloat can parse the two-decimal text under any default locale. The
    	// three branches do the same rounding.
    	dfs.setDecimalSeparator('.');
    	DecimalFormat df = new DecimalFormat("###.##");
        df.setDecimalFormatSymbols(dfs);  
        latitud = latitud-90;
        float respuesta;
    	// A negative result means north, which matches the N suffix in getLatitudReal.
    	if(latitud < 0){
    		String aux = df.format(latitud);
    		respuesta = Float.parseFloat(aux);
    	}
    	else
    		if(latitud > 0){
        		String aux = df.format(latitud);
        		respuesta = Float.parseFloat(aux);
    		}
    		else{
        		String aux = df.format(latitud);
        		respuesta = Float.parseFloat(aux);
    		}
    	return respuesta;
    }
    
    public float getLongitudRealf(float longitud){
    	DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    	dfs.setDecimalSeparator('.');
    	DecimalFormat df = new DecimalFormat("###.##");
        df.setDecimalFormatSymbols(dfs);  
        
        // Uses the same shift and ocean adjustment as getLongitudReal, so the numeric and text
        // readouts agree; west is negative.
        longitud = longitud-180;

        if(dibujador.getOceano()){
            if(longitud <= 0)
            	longitud = longitud+180;
            else
            	longitud = longitud-180;
        }
        float respuesta;
        if(longitud < 0){
    		String aux = df.format(longitud);
    		respuesta = Float.parseFloat(aux);
        }
        else
	    	if(longitud > 0){
	    		String aux = df.format(longitud);
	    		respuesta = Float.parseFloat(aux);
	    	}
	    	else{
	    		String aux = df.format(longitud);
	    		respuesta = Float.parseFloat(aux);
	    	}
    	return respuesta;
    }
    
    public float distancia(float x1, float y1, float x2, float y2){
    	// Computes a plain Euclidean distance in coordinate units, with no correction for the
    	// sphere.
    	double a = x1-x2;
    	double b = y1-y2;
    	double a2 = Math.pow(a,2);
    	double b2 = Math.pow(b,2);
    	
    	double distancia = Math.sqrt(a2 + b2);
    	return (float)distancia;
    }
    
    void updateDrawableRect() {
        int compWidth = 720;
        int compHeight = 360;
        int x = currentRect.x;
        int y = currentRect.y;
        int width = currentRect.width;
        int height = currentRect.height;

        // A negative width or height, from dragging up or left, leaves rectToDraw as it was.
        if (width >= 0 && height >= 0) {
            // keep a 2:1 aspect ratio inside the component bounds
            do {
               // The loop repeats because clipping one side changes the other. For x = 100, y =
               // 300 and width 400, the height becomes 200, y + height overflows 360, so the
               // height becomes 60 and the width 120. An odd width such as 101 gives a height of
               // 50.
               height = width/2;

               if (x + width > compWidth) {
                   width = compWidth - x;
                   height = width/2;
               }
               if (y + height > compHeight) {
                   height = compHeight - y;
                   width = 2*height;
               }
           } while((x + width > compWidth) || (y + height > compHeight));
           
            rectToDraw = new Rectangle(x, y, width, height); 
            return;
        }
        p.label.repaint();
    }
}
