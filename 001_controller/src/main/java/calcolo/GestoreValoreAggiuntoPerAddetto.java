/*
 * Checks value added per worker against a minimum of 15000. The shortfall is 15000×workers minus
 * value added, and with zero workers the indicator is not calculable.
 */
package calcolo;

import java.util.Hashtable;

/**
 * Valore aggiunto per addetto: almeno 15000.
 */
public class GestoreValoreAggiuntoPerAddetto extends Normalita {

	public static String codiceIndice = "ValoreAggiunto";

	public GestoreValoreAggiuntoPerAddetto(Hashtable hashCampi, Calcolo calcolo) {
		super(hashCampi, calcolo);
		double valoreAggiunto = valoreAggiunto(), addetti = valore(NUMERO_ADDETTI);
		imposta(codiceIndice, valoreAggiunto, addetti, 1, 15000, false, 15000 * addetti - valoreAggiunto);
	}
}
