/*
 * Checks declared revenue per worker hour against a minimum of 20. The shortfall 20×hours−revenue
 * is negative when already coherent: 2000 hours and 50000 give −10000.
 */
package calcolo;

import java.util.Hashtable;

/**
 * Ricavo per ora degli addetti: almeno 20.
 */
public class GestoreResaOrariaAddetto extends Normalita {

	public static String codiceIndice = "ResaOrariaAddetto";

	public GestoreResaOrariaAddetto(Hashtable hashCampi, Calcolo calcolo) {
		super(hashCampi, calcolo);
		double ricavo = valore(RICAVO_DICHIARATO), ore = valore(ORE_ADDETTI);
		imposta(codiceIndice, ricavo, ore, 1, 20, false, 20 * ore - ricavo);
	}
}
