/*
 * Runs MotoreCtrl.calcola on a Hashtable for study AB01 and checks the strings written back. The
 * cases cover the business indicators and log, the self-employed hourly indicators (TipRedd "2"),
 * marginality, congruous revenue, a zero divisor and an unknown study. A no_normalita.txt file in
 * the working directory is expected to make calcola skip the indicators.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Test;

public class MotoreCtrlTest {

	/**
	 * Arguments alternate key and value, so an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private static Hashtable calcola(String... campi) {
		Hashtable hashCampi = new Hashtable();
		hashCampi.put("CodiceStudio", "AB01");
		for (int i = 0; i < campi.length; i += 2)
			hashCampi.put(campi[i], campi[i + 1]);
		new MotoreCtrl(hashCampi).calcola();
		return hashCampi;
	}

	private static double numero(Hashtable hashCampi, String campo) {
		// A missing key fails here, because Double.parseDouble throws on null.
		return Double.parseDouble((String) hashCampi.get(campo));
	}

	private static final String[] IMPRESA = {"RicavoDichiarato", "150000", "AliquotaMedia", "2000",
		"CostoVenduto", "100000", "AltriCosti", "30000", "CostiBeniMobili", "30000",
		"ValoreBeniStrumentali", "100000", "NumeroAddetti", "2", "EsistenzeIniziali", "50000",
		"RimanenzeFinali", "70000", "ApplicaRiduzioni", "1"};

	@Test
	public void impresaApplicaIQuattroIndicatoriERiapplicaIlCalcolo() throws Exception {
		// LogSystem always appends, so the old log is removed before the run.
		new File("normalita.log").delete();
		Hashtable h = calcola(IMPRESA);
		// 1.3×100000 + 1.1×30000 + 5000×2 = 173000.
		assertEquals("173000.0", h.get("RicavoStimatoCongruita"));
		// 30000 − 0.25×100000 = 5000, and the value 30 exceeds 25.
		assertEquals(5000, numero(h, "IncidenzaCostiMaggiorRicavo"), 0.001);
		// The average stock (50000+70000)/2 is 60000, less 120/365 of the cost of goods sold.
		double maggiorCV = 60000 - 120.0 / 365 * 100000;
		assertEquals(maggiorCV, numero(h, "MaggiorCV"), 0.001);
		// The re-estimate rises by 1.3×MaggiorCV, and the 5000 already counted by IncidenzaCosti
		// is expected to be deducted.
		assertEquals(1.3 * maggiorCV - 5000, numero(h, "MagazzinoMaggiorRicavo"), 0.001);
		// Value added is 150000−100000−30000−30000 = −10000, so the shortfall is 30000+10000, less
		// the earlier extra revenue.
		assertEquals(40000 - 1.3 * maggiorCV, numero(h, "ValoreAggiuntoMaggiorRicavo"), 0.001);
		assertEquals(160000 / 0.95 - 150000, numero(h, "RedditivitaMaggiorRicavo"), 0.001);
		// The first three extra revenues add up to 40000.
		double stimato = 173000 + 40000 + 160000 / 0.95 - 150000;
		assertEquals(stimato, numero(h, "RicavoStimato"), 0.001);
		// AliquotaMedia "2000" means 20%, applied to the gap between the estimate and the declared
		// revenue.
		assertEquals(Math.round((stimato - 150000) * 0.2), numero(h, "IvaDovutaStimato"), 0.001);
		assertEquals("1", h.get("Congruo"));
		String log = new String(Files.readAllBytes(new File("normalita.log").toPath()));
		// Fields: code, calculable, coherent, negative value, value, reference, extra revenue.
		assertTrue(log.contains("IncidenzaCosti;1;0;0;30.0;25.0;5000.0"));
		assertTrue(log.contains("FINE SIMULAZIONE RICAVI PER RIDUZIONI"));
	}

	@Test
	public void autonomoApplicaLaResaOrariaConIlMaggiorRicavoPiuAlto() {
		Hashtable h = calcola("TipRedd", "2", "RicavoDichiarato", "50000", "NumeroAddetti", "20",
			"Ammortamenti", "10000", "ValoreBeniStrumentali", "20000", "OreAddetti", "2000",
			"OreProfessionista", "2000");
		// 10000 − 0.3×20000 = 4000.
		assertEquals("4000.0", h.get("AmmortamentiMaggiorRicavo"));
		// 20×2000 − 50000 is negative, so the extra revenue is 0 and the indicator is marked "2",
		// not applied.
		assertEquals("0.0", h.get("ResaOrariaAddettoMaggiorRicavo"));
		assertEquals("2", h.get("ResaOrariaAddettoApplicato"));
		// 40×2000 − 50000 = 30000, less the 4000 already added by Ammortamenti.
		assertEquals("26000.0", h.get("ResaOrariaProfMaggiorRicavo"));
		assertEquals("1", h.get("ResaOrariaProfApplicato"));
		// 130000 is the base estimate 5000×20 plus 4000 and 26000, and 120000 is 90% of the base
		// plus the same 30000.
		assertEquals("130000.0", h.get("RicavoStimato"));
		assertEquals("120000.0", h.get("RicavoMinimo"));
	}

	@Test
	public void marginalitaAmmessaONo() {
		Hashtable h = calcola("TipRedd", "2", "RichiestaMarginali", "1", "NumeroAddetti", "5",
			"RicavoDichiarato", "10000");
		assertEquals("1", h.get("FlagMarginali"));
		// 18000 is the reduced minimum 0.8 × 0.9 × 25000, since 10000 is below 22500.
		assertEquals("18000.0", h.get("RicavoMinimo"));
		assertEquals("18000.0", h.get("RicavoMinimoCongruita"));
		assertEquals("0.0", h.get("RicavoStimato"));
		assertEquals("0", h.get("Congruo"));
		assertEquals("0.0", h.get("RicaviPerAddetto"));
		assertEquals("0", h.get("Probabilita1"));

		// With one worker the estimate is 5000, so 10000 is congruous and marginality is not
		// allowed.
		h = calcola("RichiestaMarginali", "1", "NumeroAddetti", "1", "RicavoDichiarato", "10000");
		assertEquals("0", h.get("FlagMarginali"));
		assertEquals("0.0", h.get("RicavoStimato"));
		assertEquals("0.0", h.get("RicaviPerAddetto"));
		assertEquals("0", h.get("Probabilita1"));
		assertNull(h.get("ValoreAggiuntoCalcolabilita"));
	}

	@Test
	public void ricavoCongruoAzzeraStimeEIndicatori() {
		// 1000000 exceeds the estimate, so estimates and indicators are expected to be zeroed.
		Hashtable h = calcola("RicavoDichiarato", "1000000", "AliquotaMedia", "2000", "NumeroAddetti", "1",
			"CostiBeniMobili", "10000", "ValoreBeniStrumentali", "100000");
		assertEquals("0", h.get("Congruo"));
		assertEquals("0.0", h.get("RicavoStimato"));
		assertEquals("0.0", h.get("RicavoStimatoCongruita"));
		assertEquals("0", h.get("IncidenzaCostiCalcolabilita"));
		assertEquals("0.0", h.get("IncidenzaCostiValore"));
		assertEquals("0000", h.get("AliquotaMedia"));
	}

	@Test
	public void indicatoreConDivisoreZeroNonAggiungeRicavo() {
		// Zero workers leave ValoreAggiunto not calculable, and the base estimate is 1.1×10000.
		Hashtable h = calcola("RicavoDichiarato", "1000", "AltriCosti", "10000", "NumeroAddetti", "0");
		assertEquals("0", h.get("ValoreAggiuntoCalcolabilita"));
		assertEquals("0.0", h.get("ValoreAggiuntoMaggiorRicavo"));
		assertEquals("0.0", h.get("RicaviPerAddetto"));
		assertEquals(11000 + numero(h, "RedditivitaMaggiorRicavo"), numero(h, "RicavoStimato"), 0.001);
	}

	@Test
	public void studioSenzaClasseDiCalcoloDaNull() {
		Hashtable hashCampi = new Hashtable();
		// No concrete class exists for this study code.
		hashCampi.put("CodiceStudio", "ZZ99");
		assertNull(new MotoreCtrl(hashCampi).calcola());
	}

	@Test
	public void fileNoNormalitaSaltaGliIndicatori() throws Exception {
		File file = new File("no_normalita.txt");
		file.createNewFile();
		try {
			Hashtable h = calcola(IMPRESA);
			assertNull(h.get("IncidenzaCostiCalcolabilita"));
			assertEquals("173000.0", h.get("RicavoStimato"));
		} finally {
			// Deleted in finally so that a failing assertion does not make other tests skip the
			// indicators.
			file.delete();
		}
	}
}
