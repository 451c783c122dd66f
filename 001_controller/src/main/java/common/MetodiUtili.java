package common;

public class MetodiUtili {

	public static void logEccezioni(Exception e) {
		e.printStackTrace();
	}

	/**
	 * "010000" diventa "1.0.0": tre parti di due cifre, ciascuna come numero.
	 */
	public static String formattaVersione(String versione) {
		return Integer.parseInt(versione.substring(0, 2)) + "."
			+ Integer.parseInt(versione.substring(2, 4)) + "."
			+ Integer.parseInt(versione.substring(4, 6));
	}
}
