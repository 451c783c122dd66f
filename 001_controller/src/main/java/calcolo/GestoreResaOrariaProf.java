/*
 * Checks declared revenue per professional hour against a minimum of 40. The shortfall is
 * 40×hours−revenue: 2000 hours and 50000 give 30000.
 */
package calcolo;

import java.util.Hashtable;

/**
 * Ricavo per ora del professionista: almeno 40.
 */
public class GestoreResaOrariaProf extends Normalita {

	public static String codiceIndice = "ResaOrariaProf";

	public GestoreResaOrariaProf(Hashtable hashCampi, Calcolo calcolo) {
		super(hashCampi, calcolo);
		double ricavo = valore(RICAVO_DICHIARATO), ore = valore(ORE_PROFESSIONISTA);
		imposta(codiceIndice, ricavo, ore, 1, 40, false, 40 * ore - ricavo);
	}
}
