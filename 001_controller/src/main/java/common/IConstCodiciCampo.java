/*
 * Names the Hashtable keys that Calcolo, the Normalita indicators and their callers share. Inputs
 * are numeric strings, where a missing or empty value counts as 0, and every result is written
 * back as a string.
 */
package common;

/**
 * Codici dei campi della Hashtable letti e scritti dal motore di calcolo.
 */
public interface IConstCodiciCampo {

	// dati in ingresso
	String RICAVO_DICHIARATO = "RicavoDichiarato";
	String ALIQUOTA_MEDIA = "AliquotaMedia";
	String RICHIESTA_MARGINALI = "RichiestaMarginali";
	String COSTO_VENDUTO = "CostoVenduto";
	String ALTRI_COSTI = "AltriCosti";
	String COSTI_BENI_MOBILI = "CostiBeniMobili";
	String VALORE_BENI_STRUMENTALI = "ValoreBeniStrumentali";
	String NUMERO_ADDETTI = "NumeroAddetti";
	String ESISTENZE_INIZIALI = "EsistenzeIniziali";
	String RIMANENZE_FINALI = "RimanenzeFinali";
	String AMMORTAMENTI = "Ammortamenti";
	String ORE_ADDETTI = "OreAddetti";
	String ORE_PROFESSIONISTA = "OreProfessionista";
	/**
	 * GestoreMagazzino writes this key and CalcoloAB01 adds it to the cost of goods sold, so only
	 * an estimate computed after it is set includes the surplus stock.
	 */
	String MAGGIOR_CV = "MaggiorCV";

	// risultati
	String RICAVO_STIMATO = "RicavoStimato";
	String RICAVO_STIMATO_CONGRUITA = "RicavoStimatoCongruita";
	String RICAVO_MINIMO = "RicavoMinimo";
	String RICAVO_MINIMO_CONGRUITA = "RicavoMinimoCongruita";
	String CONGRUO = "Congruo";
	String RICARICO = "Ricarico";
	String RICAVI_PER_ADDETTO = "RicaviPerAddetto";
	/**
	 * The Calcolo constructor sets this to "100", and azzeraProbabilita sets it to "0".
	 */
	String PROBABILITA_1 = "Probabilita1";
}
