/*
 * Checks value added as a percentage of declared revenue, with a minimum of 5. The shortfall
 * (R−VA)/0.95−R equals (0.05R−VA)/0.95, the revenue that lifts the ratio to 5%.
 */
package calcolo;

import java.util.Hashtable;

/**
 * Valore aggiunto sul ricavo dichiarato: almeno 5%.
 */
public class GestoreRedditivita extends Normalita {

	public static String codiceIndice = "Redditivita";

	public GestoreRedditivita(Hashtable hashCampi, Calcolo calcolo) {
		super(hashCampi, calcolo);
		double valoreAggiunto = valoreAggiunto(), ricavo = valore(RICAVO_DICHIARATO);
		imposta(codiceIndice, valoreAggiunto, ricavo, 100, 5, false, (ricavo - valoreAggiunto) / 0.95 - ricavo);
	}
}
