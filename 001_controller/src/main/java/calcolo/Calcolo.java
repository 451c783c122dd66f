/*
 * Computes the point estimate for a sector study and writes its results into the caller's
 * Hashtable. The constructor reads the declared revenue and calls the subclass's
 * calcolaRicavoPuntuale. From that it sets the minimum and writes the estimate, minimum, congruity
 * flag, markup and revenue per worker as strings. The subclass method runs inside this
 * constructor, so it may use hashCampi, which is assigned first, but not its own fields.
 * Afterwards, callers read the getters, may zero the indicators or probability, and register
 * Normalita indicators in order.
 */
package calcolo;

import common.IConstCodiciCampo;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Calcolo di uno studio di settore. La classe concreta, "Calcolo" + codice studio, da' la stima
 * puntuale; i risultati sono scritti nella Hashtable del chiamante.
 */
public abstract class Calcolo implements IConstCodiciCampo {

	public static final String APPLICA_RIDUZIONI = "ApplicaRiduzioni";

	protected Hashtable hashCampi;
	private double ricavoDichiarato;
	private double ricavoStimato;
	private double ricavoMinimo;
	private double maggiorRicavoTotale;
	private Vector indiciNormalita = new Vector();

	public Calcolo(Hashtable hashCampi) {
		this.hashCampi = hashCampi;
		ricavoDichiarato = valore(hashCampi, RICAVO_DICHIARATO);
		ricavoStimato = calcolaRicavoPuntuale();
		// The minimum is 90% of the estimate: 173000 gives 155700.
		ricavoMinimo = ricavoStimato * 0.9;
		hashCampi.put(RICAVO_STIMATO_CONGRUITA, String.valueOf(ricavoStimato));
		hashCampi.put(RICAVO_STIMATO, String.valueOf(ricavoStimato));
		hashCampi.put(RICAVO_MINIMO_CONGRUITA, String.valueOf(ricavoMinimo));
		hashCampi.put(RICAVO_MINIMO, String.valueOf(ricavoMinimo));
		// The flag is "0" (congruous) when the declared revenue reaches the estimate, and "1"
		// otherwise.
		hashCampi.put(CONGRUO, ricavoDichiarato >= ricavoStimato ? "0" : "1");
		// rapporto gives 0 for a zero or missing cost of goods sold, so no division by zero is
		// written.
		hashCampi.put(RICARICO, String.valueOf(rapporto(ricavoDichiarato, valore(hashCampi, COSTO_VENDUTO))));
		hashCampi.put(RICAVI_PER_ADDETTO, String.valueOf(rapporto(ricavoDichiarato, valore(hashCampi, NUMERO_ADDETTI))));
		hashCampi.put(PROBABILITA_1, "100");
	}

	/**
	 * @return la stima puntuale del ricavo dello studio
	 */
	protected abstract double calcolaRicavoPuntuale();

	/**
	 * Un campo numerico assente o vuoto vale 0.
	 */
	static double valore(Hashtable hashCampi, String campo) {
		String valore = (String) hashCampi.get(campo);
		// A non-numeric string throws NumberFormatException, since only null and empty are treated
		// as 0.
		return valore == null || valore.length() == 0 ? 0 : Double.parseDouble(valore);
	}

	static double rapporto(double dividendo, double divisore) {
		// Any divisor that is not positive yields 0, so 1000 over 0 workers gives 0.
		return divisore > 0 ? dividendo / divisore : 0;
	}

	public boolean getFlagRichiestaMarginali() {
		return "1".equals(hashCampi.get(RICHIESTA_MARGINALI));
	}

	public boolean isAmmessoCalcoloMarginalita() {
		// With an estimate of 25000, the minimum is 22500, so a declared 10000 qualifies.
		return ricavoDichiarato < ricavoMinimo;
	}

	public double getRicavoDichiarato() {
		return ricavoDichiarato;
	}

	public double getRicavoStimato() {
		return ricavoStimato;
	}

	public double getRicavoMinimo() {
		return ricavoMinimo;
	}

	/**
	 * @return l'aliquota in percentuale: "2000" vale 20.0
	 */
	public double getAliquotaMedia() {
		return valore(hashCampi, ALIQUOTA_MEDIA) / 100;
	}

	/**
	 * @return il ricavo minimo abbattuto del 20%
	 */
	public double getRicavoAbbattuto() {
		return ricavoMinimo * 0.8;
	}

	public double getSogliaEuro() {
		return 30000;
	}

	public void azzeraIndicatoriEconomici() {
		hashCampi.put(RICARICO, "0.0");
		hashCampi.put(RICAVI_PER_ADDETTO, "0.0");
	}

	public void azzeraProbabilita() {
		hashCampi.put(PROBABILITA_1, "0");
	}

	public void addIndiceNormalita(Normalita indice) {
		indiciNormalita.addElement(indice);
	}

	public Normalita[] getIndiciNormalita() {
		Normalita[] indici = new Normalita[indiciNormalita.size()];
		// Copies the registered indicators into a new array in insertion order.
		indiciNormalita.copyInto(indici);
		return indici;
	}

	public void setMaggiorRicavoTotale(double maggiorRicavoTotale) {
		this.maggiorRicavoTotale = maggiorRicavoTotale;
	}
}
