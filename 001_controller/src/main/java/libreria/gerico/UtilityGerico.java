package libreria.gerico;

public class UtilityGerico {

	/**
	 * Gli studi delle professioni hanno 'K' come secondo carattere del codice.
	 */
	public static boolean isLavoroAutonomo(String codiceStudio) {
		return codiceStudio.charAt(1) == 'K';
	}
}
