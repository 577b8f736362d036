/*
 * Command-line helper whose first argument picks a mode. Mode 0 lists the .java files in the
 * working directory that contain the second argument. Mode 1 prints the time before and after
 * sorting a fixed int array, then the sorted values, and mode 2 prints 0.0 from a new float array.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

public class Prueba{
	public static int n = 0;
	public static int m = 0;
	
	public static void main(String args[]){
		switch(Integer.parseInt(args[0])){
		case 0:
			// Used only to find the working directory; the file itself need not exist.
			File gui = new File("gui.java");
			File[] archivosJava = gui.getAbsoluteFile().getParentFile().listFiles(new FiltroArchivoJava());
			System.out.println("\n");
			System.out.println("======================================");
			System.out.println("BÚSQUEDA: "+args[1]+"\n");
			for (int i = 0; i < archivosJava.length; i++) {
				BufferedReader br;
				try {
					br = new BufferedReader(new FileReader(archivosJava[i]));
					String linea;
					while((linea = br.readLine()) != null){
						if(linea.indexOf(args[1]) != -1){
							System.out.println(archivosJava[i].getName());
							// Stops at the first matching line so each file is listed once; a file
							// whose read throws IOException is skipped.
							break;
						}
					}
					br.close();
				} catch (IOException e) {
				}
			}
			System.out.println("======================================");
			break;
			
		case 1:
			int f[] = { 1, 4, 2, 6, 3, 7, 4, 9, 8, 9, 7, 6, 4, 5, 1, 4, 3, 2, 5, 6};
			System.out.println(System.currentTimeMillis());
			Arrays.sort(f);
			System.out.println(System.currentTimeMillis());
			for (int i = 0; i < f.length; i++) {
				System.out.println(f[i]);
			}
		break;
		case 2:
			float[] ff = new float[2];
			System.out.println(ff[0]);
			break;
		}
	}

    public static String indent(int nest) {
    	if(nest == 0)
    		return "";
    	// Builds nest copies of '|'; for example indent(3) returns "|||".
    	return "|"+indent(nest-1);
    }
    
    public static String indent(){
    	return Prueba.indent(Prueba.m)+""+Prueba.n;
    }
    
    public static class FiltroArchivoJava implements FileFilter {   

    	public boolean accept(File pathname) {

    		if (pathname.isDirectory())
    			return false;

    		String nombre = pathname.getName();
    		int pos = nombre.lastIndexOf(".");

    		if (pos != -1 && pos != nombre.length() - 1) {
    			// Accepts "Gui.JAVA" and rejects "a__b.java", a bare "java" with no dot, and "x."
    			// ending in a dot.
    			if (nombre.substring(pos + 1).toLowerCase().equals("java") && nombre.indexOf("__") == -1) {
    				return true;
    			}
    			return false;
    		}
    		return false;
    	}	
    } 	
}
