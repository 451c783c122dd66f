/*
 * Checks depreciation against capital goods value, as a percentage capped at 30. The shortfall is
 * depreciation minus 30% of the goods: 10000 over 20000 gives 4000.
 */
package calcolo;

import java.util.Hashtable;

/**
 * Ammortamenti sul valore dei beni strumentali: al massimo 30%.
 */
public class GestoreAmmortamentoBeni extends Normalita {

	public static String codiceIndice = "Ammortamenti";

	public GestoreAmmortamentoBeni(Hashtable hashCampi, Calcolo calcolo) {
		super(hashCampi, calcolo);
		double ammortamenti = valore(AMMORTAMENTI), beni = valore(VALORE_BENI_STRUMENTALI);
		imposta(codiceIndice, ammortamenti, beni, 100, 30, true, ammortamenti - 0.3 * beni);
	}
}
