/**
 * Holds one int flag per month in a twelve-slot array indexed 0 to 11, plus a mode flag. The
 * constructor starts every month at MES_INACTIVO and the mode at MODO_SUMA_RESTA, and no setter
 * checks its index.
 */
public class EstadoMeses {

	private int[] estado = new int[12];
	private int modo;

	public static final int MODO_SUMA_RESTA = 1;
	public static final int MODO_PROMEDIO = 0;

	public static final int MES_INACTIVO = 0;
	public static final int MES_SUMA = 1;
	public static final int MES_RESTA = -1;
	/**
	 * This has the same value as MES_SUMA, so a month set by setMesPromedio reads back like one
	 * set by setMesSuma; only the mode tells them apart.
	 */
	public static final int MES_PROMEDIO = 1;

	public EstadoMeses() {
		for(int i=0; i<12; i++)
			estado[i] = MES_INACTIVO;
		modo = MODO_SUMA_RESTA;
	}

	public void setModo(int m) {
		modo = m;
	}

	public void setModoSumaResta() {
		modo = MODO_SUMA_RESTA;
	}

	public void setModoPromedio() {
		modo = MODO_PROMEDIO;
	}

	public int getModo() {
		return modo;
	}

	public int[] getMeses() {  return estado; }
	public int getMes(int mes) { return estado[mes]; }

	public void setMes(int mes, int nuevoEstado) { 
		estado[mes] = nuevoEstado; 
	}

	public void setMesSuma(int mes) {
		estado[mes] = MES_SUMA;
	}

	public void setMesResta(int mes) {
		estado[mes] = MES_RESTA;
	}

	public void setMesPromedio(int mes) {
		estado[mes] = MES_PROMEDIO;
	}

	public void setMesInactivo(int mes) {
		estado[mes] = MES_INACTIVO;
	}

	public String toString() {
		String res = "";
		for(int i =0; i<12; i++)
			res = res + estado[i]+"/";
		return res;
	}

}
