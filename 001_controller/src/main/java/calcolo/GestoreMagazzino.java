package calcolo;

import java.util.Hashtable;

/**
 * Durata delle scorte in giorni sul costo del venduto: al massimo 120. Il maggior ricavo viene
 * dalla stima riapplicata con il maggior costo del venduto.
 */
public class GestoreMagazzino extends Normalita {

	public static String codiceIndice = "Magazzino";
	private double giacenzaMedia;
	private double costoVenduto;

	public GestoreMagazzino(Hashtable hashCampi, Calcolo calcolo) {
		super(hashCampi, calcolo);
		giacenzaMedia = (valore(ESISTENZE_INIZIALI) + valore(RIMANENZE_FINALI)) / 2;
		costoVenduto = valore(COSTO_VENDUTO);
		imposta(codiceIndice, giacenzaMedia, costoVenduto, 365, 120, true, 0);
	}

	/**
	 * Le scorte oltre il riferimento sono considerate vendute: scrive MaggiorCV.
	 */
	public void attivaIncrementoMagazzinoInHashcampi() {
		hashCampi.put(MAGGIOR_CV, String.valueOf(giacenzaMedia - 120.0 / 365 * costoVenduto));
	}

	/**
	 * @param calcoloFinale il calcolo riapplicato con MaggiorCV
	 */
	public void setCalcoloFinale(Calcolo calcoloFinale) {
		scostamento = calcoloFinale.getRicavoStimato() - calcolo.getRicavoStimato();
	}
}
