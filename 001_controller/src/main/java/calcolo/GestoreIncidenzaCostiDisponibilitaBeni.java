package calcolo;

import java.util.Hashtable;

/**
 * Incidenza dei costi per la disponibilita di beni mobili strumentali sul loro valore: al massimo 25%.
 */
public class GestoreIncidenzaCostiDisponibilitaBeni extends Normalita {

	public static String codiceIndice = "IncidenzaCosti";

	public GestoreIncidenzaCostiDisponibilitaBeni(Hashtable hashCampi, Calcolo calcolo) {
		super(hashCampi, calcolo);
		double costi = valore(COSTI_BENI_MOBILI), beni = valore(VALORE_BENI_STRUMENTALI);
		imposta(codiceIndice, costi, beni, 100, 25, true, costi - 0.25 * beni);
	}
}
