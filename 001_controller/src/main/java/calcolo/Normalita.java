package calcolo;

import common.IConstCodiciCampo;

import java.util.Hashtable;

/**
 * Indicatore di normalita economica: confronta il proprio valore con il riferimento e, se non
 * coerente, determina il maggior ricavo.
 */
public abstract class Normalita implements IConstCodiciCampo {

	protected Hashtable hashCampi;
	protected Calcolo calcolo;
	private String codice;
	private double divisore;
	private double valore;
	private double riferimento;
	private boolean massimo;
	protected double scostamento;
	private double maggiorRicavoIniziale;
	private double maggiorRicavo;
	private int applicato;

	protected Normalita(Hashtable hashCampi, Calcolo calcolo) {
		this.hashCampi = hashCampi;
		this.calcolo = calcolo;
	}

	/**
	 * Il valore e' dividendo x fattore / divisore, 0 se il divisore non e' positivo.
	 * @param massimo true se il riferimento e' un massimo, false se e' un minimo
	 * @param scostamento il ricavo che manca per rientrare nel riferimento
	 */
	protected void imposta(String codice, double dividendo, double divisore, double fattore,
			double riferimento, boolean massimo, double scostamento) {
		this.codice = codice;
		this.divisore = divisore;
		this.valore = Calcolo.rapporto(dividendo * fattore, divisore);
		this.riferimento = riferimento;
		this.massimo = massimo;
		this.scostamento = scostamento;
	}

	protected double valore(String campo) {
		return Calcolo.valore(hashCampi, campo);
	}

	protected double valoreAggiunto() {
		return valore(RICAVO_DICHIARATO) - valore(COSTO_VENDUTO) - valore(ALTRI_COSTI) - valore(COSTI_BENI_MOBILI);
	}

	public boolean getCalcolabilita() {
		return divisore > 0;
	}

	public boolean isApplicabile() {
		return getCalcolabilita();
	}

	public boolean isCoerente() {
		return massimo ? valore <= riferimento : valore >= riferimento;
	}

	public void setMaggiorRicavoIniziale(double maggiorRicavoIniziale) {
		this.maggiorRicavoIniziale = maggiorRicavoIniziale;
	}

	public void determinaMaggiorRicavo() {
		maggiorRicavo = Math.max(scostamento - maggiorRicavoIniziale, 0);
	}

	public double getMaggiorRicavo() {
		return maggiorRicavo;
	}

	/**
	 * @param applicato 1 applicato, 2 non applicato
	 */
	public void setApplicato(int applicato) {
		this.applicato = applicato;
	}

	public void caricaHashcampi(String codiceIndice) {
		carica(codiceIndice, flag(getCalcolabilita()), flag(isCoerente()), String.valueOf(valore),
			String.valueOf(riferimento), String.valueOf(maggiorRicavo), String.valueOf(applicato));
	}

	public void azzeraHashcampi(String codiceIndice) {
		carica(codiceIndice, "0", "0", "0.0", "0.0", "0.0", "0");
	}

	private void carica(String codiceIndice, String calcolabilita, String coerenza, String valore,
			String riferimento, String maggiorRicavo, String applicato) {
		hashCampi.put(codiceIndice + "Calcolabilita", calcolabilita);
		hashCampi.put(codiceIndice + "Coerenza", coerenza);
		hashCampi.put(codiceIndice + "Valore", valore);
		hashCampi.put(codiceIndice + "Riferimento", riferimento);
		hashCampi.put(codiceIndice + "MaggiorRicavo", maggiorRicavo);
		hashCampi.put(codiceIndice + "Applicato", applicato);
	}

	private static String flag(boolean condizione) {
		return condizione ? "1" : "0";
	}

	/**
	 * Riga del log: codice;calcolabilita;coerenza;segno;valore;riferimento;maggior ricavo.
	 */
	public String toString() {
		return codice + ";" + flag(getCalcolabilita()) + ";" + flag(isCoerente()) + ";" + flag(valore < 0)
			+ ";" + valore + ";" + riferimento + ";" + maggiorRicavo;
	}
}
