/*
 * Runs the sector calculation for the study code held in a shared field table, then applies the
 * normality indicators on top of it and, when asked and allowed, the marginality outcome, writing
 * the results back into that same table. calcola builds the Calcolo by reflection and passes it to
 * attivaNormalita. attivaNormalita picks an enterprise or self-employed chain of indicator
 * managers, sums their extra revenues and hands the total to caricaRicaviNormalita, which derives
 * the estimated, minimum and VAT figures. attivaMarginalita reads the abated minimum that
 * caricaRicaviNormalita leaves in an instance field, so it must run after normality. The table is
 * shared by reference with every Calcolo and manager built here, except during the warehouse
 * re-run, which works on a shallow copy.
 */
package controller;

import calcolo.Calcolo;
import calcolo.GestoreAmmortamentoBeni;
import calcolo.GestoreIncidenzaCostiDisponibilitaBeni;
import calcolo.GestoreMagazzino;
import calcolo.GestoreRedditivita;
import calcolo.GestoreResaOrariaAddetto;
import calcolo.GestoreResaOrariaProf;
import calcolo.GestoreValoreAggiuntoPerAddetto;
import calcolo.Normalita;

import common.IConstCodiciCampo;
import common.LogSystem;
import common.MetodiUtili;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Hashtable;

import libreria.gerico.UtilityGerico;

public class MotoreCtrl implements IConstCodiciCampo {

	private static final boolean AZZERA_RICAVI_PER_RECORD_S = true;
	/**
	 * Read and written by every step; the same object goes to each Calcolo and manager
	 * constructor, so any change they make to it is seen here and by the caller.
	 */
	private Hashtable hashCampi;
	/**
	 * Abated minimum revenue plus the total extra revenue. caricaRicaviNormalita sets it only when
	 * marginality is admitted; otherwise it keeps its last value, starting at 0. attivaMarginalita
	 * compares it with the threshold.
	 */
	private double ricavoMinimoAbbattutoCongNorm = 0;

	
	/**
	 * Keeps the caller's table itself rather than a copy, so the caller sees every result written
	 * into it.
	 */
	public MotoreCtrl(Hashtable hashCampi) {
		this.hashCampi = hashCampi;
	}


	/**
	 * Carica la classe di calcolo associata al codice studio, applica gli indicatori di normalita
	 * ed eventualmente la marginalita.
	 * @return l'istanza di calcolo, null se lo studio non ha una classe di calcolo costruibile
	 */
	public  Calcolo calcola() {

		// A missing code becomes the text null inside the class name that attivaCalcolo builds.
		String CodiceStudio = (String)hashCampi.get("CodiceStudio");
	
		// The null test guards the equals call, so an absent flag skips the marker lines instead
		// of throwing; the matching end marker is written after all steps.
		if (hashCampi.get(Calcolo.APPLICA_RIDUZIONI) != null && 
			((String)hashCampi.get(Calcolo.APPLICA_RIDUZIONI)).equals("1")) {
			LogSystem.newLine(LogSystem.LOG_NORMALITA);
			LogSystem.log(LogSystem.LOG_NORMALITA,"SIMULAZIONE RICAVI PER RIDUZIONI");
			LogSystem.newLine(LogSystem.LOG_NORMALITA);
		}
			
		// A null here means the class could not be found or built, and the error has already been
		// logged.
		Calcolo calcolo = attivaCalcolo(CodiceStudio);
		if (calcolo == null)
			return null;
		
		// When marginality is allowed, normality runs first so that ricavoMinimoAbbattutoCongNorm
		// is set before attivaMarginalita reads it; when it is not allowed, the economic fields
		// are forced to zero values directly.
		if (calcolo.getFlagRichiestaMarginali()) {
			if (calcolo.isAmmessoCalcoloMarginalita()) {
				calcolo = attivaNormalita(CodiceStudio, calcolo);	
				calcolo = attivaMarginalita(calcolo);
			} else {
				//azzerare indicatori economici
				hashCampi.put("Congruo","0");
				hashCampi.put("FlagMarginali","0");
				hashCampi.put("RicavoMinimoCongruita","0.0");
				hashCampi.put("RicavoMinimo","0.0");
				hashCampi.put("RicavoStimatoCongruita","0.0");
				hashCampi.put("RicavoStimato","0.0");
				hashCampi.put("AliquotaMedia","0000");
				hashCampi.put("IvaDovutaStimato","0.0");
				hashCampi.put("IvaDovutaMinimo","0.0");
			}	
			// Runs on both marginal paths. An exception from either reset is logged and does not
			// stop calcola, but the probability reset is skipped if the first call throws.
			try{
				calcolo.azzeraIndicatoriEconomici();
				calcolo.azzeraProbabilita();
			}catch(Exception e){
				MetodiUtili.logEccezioni(e);
			}
		} else {
			// Without a marginality request only normality is applied, and attivaMarginalita is
			// never called.
			calcolo = attivaNormalita(CodiceStudio, calcolo);	
		}
		
		if (hashCampi.get(Calcolo.APPLICA_RIDUZIONI) != null && 
			((String)hashCampi.get(Calcolo.APPLICA_RIDUZIONI)).equals("1")) {
			LogSystem.newLine(LogSystem.LOG_NORMALITA);
			LogSystem.log(LogSystem.LOG_NORMALITA,"FINE SIMULAZIONE RICAVI PER RIDUZIONI");
			LogSystem.newLine(LogSystem.LOG_NORMALITA);
		}
		
		return calcolo;
	}

	/**
	 * Adds the total extra revenue to the estimated and minimum revenues, stores them as strings,
	 * and derives Congruo and the VAT due. Example: estimated 100000, minimum 90000, extra 5000,
	 * declared 95000 and rate 20 give RicavoStimato 105000.0, Congruo 1, IvaDovutaStimato 2000.0,
	 * and IvaDovutaMinimo 0.0 because 95000 minus 95000 is 0.
	 */
	private void caricaRicaviNormalita(Calcolo calcolo, double MaggiorRicavoTotale) {
	
		String ricavoPuntuale = String.valueOf(calcolo.getRicavoStimato() + MaggiorRicavoTotale);
		String ricavoMinimoNormalita = String.valueOf(calcolo.getRicavoMinimo() + MaggiorRicavoTotale);
		
		// Only when marginality is admitted is the abated value refreshed; otherwise the field
		// keeps its earlier value.
		if (calcolo.isAmmessoCalcoloMarginalita()) {
			ricavoMinimoAbbattutoCongNorm = calcolo.getRicavoAbbattuto() + MaggiorRicavoTotale;
		}
		hashCampi.put("RicavoStimato",ricavoPuntuale);
		hashCampi.put("RicavoMinimo",ricavoMinimoNormalita);
		
		// Equality counts as congruous; the comparison parses back the string just built, so it
		// uses the same value that was stored.
		boolean flagCongruo = calcolo.getRicavoDichiarato() >= Double.parseDouble(ricavoPuntuale);
		
		// The stored flag is the inverse of the boolean: "0" means congruous and "1" means not
		// congruous.
		hashCampi.put("Congruo",flagCongruo ? String.valueOf(0) : String.valueOf(1));
		double aliquota =  calcolo.getAliquotaMedia();
		double ricavoDichiarato = calcolo.getRicavoDichiarato();
		
		double differenzaRicMin = Double.parseDouble(ricavoMinimoNormalita) - ricavoDichiarato;
		double differenzaRicPunt = Double.parseDouble(ricavoPuntuale) - ricavoDichiarato;
		
		// Math.round yields a long, and max with 0.0 stores a double, so a declared revenue above
		// the target gives 0.0 rather than a negative VAT. Example: a difference of -3000 at rate
		// 20 gives -600, stored as 0.0.
		double ivaMinima = Math.max(Math.round((differenzaRicMin) * aliquota/100) ,0.0);
		double ivaStimata = Math.max(Math.round((differenzaRicPunt) * aliquota/100) ,0.0);

		hashCampi.put("IvaDovutaMinimo", String.valueOf(ivaMinima));
		hashCampi.put("IvaDovutaStimato", String.valueOf(ivaStimata));
		
		// For a congruous result, the revenues and VAT just computed are overwritten with zero
		// values, and every indicator registered on the Calcolo clears its own fields under its
		// code.
		if (flagCongruo) {
			hashCampi.put("RicavoStimatoCongruita","0.0");
			hashCampi.put("RicavoMinimoCongruita","0.0");
			hashCampi.put("RicavoStimato","0.0");
			hashCampi.put("RicavoMinimo","0.0");
			String codiceIndice = null;
			Normalita indicatore;
			Normalita[] indiciNor = calcolo.getIndiciNormalita();
			//azzera i campi caricati dagli indicatori
			for (int i=0;i<indiciNor.length;i++)
			{
				indicatore = indiciNor[i];
				codiceIndice = getNomeIndiceNormalita(indicatore);
				indicatore.azzeraHashcampi(codiceIndice);
			}
			hashCampi.put("MaggiorCV","0.0");
			hashCampi.put("IvaDovutaMinimo","0.0");
			hashCampi.put("IvaDovutaStimato","0.0");
			hashCampi.put("AliquotaMedia","0000");
		}
	}
	
	/**
	 * Maps a manager to the code constant of its class, testing the types in a fixed order. An
	 * unrecognized type is logged as an exception and yields the empty string instead of throwing.
	 */
	private String getNomeIndiceNormalita(Normalita indicatore) {
		
		if (indicatore instanceof GestoreIncidenzaCostiDisponibilitaBeni)
			return GestoreIncidenzaCostiDisponibilitaBeni.codiceIndice;
		
		else if (indicatore instanceof GestoreMagazzino)
			return GestoreMagazzino.codiceIndice;
		
		else if (indicatore instanceof GestoreValoreAggiuntoPerAddetto)
			return GestoreValoreAggiuntoPerAddetto.codiceIndice;
		
		else if (indicatore instanceof GestoreRedditivita)
			return GestoreRedditivita.codiceIndice;
		
		else if (indicatore instanceof GestoreAmmortamentoBeni)
			return GestoreAmmortamentoBeni.codiceIndice;
		
		else if (indicatore instanceof GestoreResaOrariaAddetto)
			return GestoreResaOrariaAddetto.codiceIndice;
		
		else if (indicatore instanceof GestoreResaOrariaProf)
			return GestoreResaOrariaProf.codiceIndice;
		else MetodiUtili.logEccezioni(new Exception("Istanza non nota dell'indicatore di normalita"));
		
		return "";
		
	}

	/**
	 * @param codiceStudio indica il tipo di studio
	 * @return l'istanza di calcolo dello studio, null se non costruibile
	 */
	private Calcolo attivaCalcolo(String codiceStudio) {
		//costruzione del nome della classe associata al codice dello studio
		Calcolo calcolo = null;
		// The name is the package calcolo, the prefix Calcolo and the study code, so code X maps
		// to calcolo.CalcoloX.
		StringBuffer nomeStudio = new StringBuffer("calcolo.");
		nomeStudio.append("Calcolo");
		nomeStudio.append(codiceStudio);
		try {

		//inizializzazione classe calcolo
			Class classeStudio = Class.forName(nomeStudio.toString());
			// The class must have a public constructor taking exactly a Hashtable.
			Constructor costruttore = classeStudio.getConstructor(new Class[]{Hashtable.class});
			 // The new instance receives whatever table the field points to at this moment; during
			 // the warehouse re-run that is the copy.
			 calcolo = (Calcolo)costruttore.newInstance(new Object[]{hashCampi});
	
		} catch (Exception e) {
			// Any reflection failure is logged and turned into null, so callers must check. This
			// covers a missing class, a missing constructor or an exception thrown inside the
			// constructor.
			MetodiUtili.logEccezioni(e);
			return null;
		}

		// Logs one semicolon-separated row of declared, estimated and minimum revenue under its
		// header, both on the first build and on each re-run.
		LogSystem.newLine(LogSystem.LOG_NORMALITA);
		LogSystem.log(LogSystem.LOG_NORMALITA,"Ric dichiarato;Ric punt congruita;Ric min congruita");
		LogSystem.newLine(LogSystem.LOG_NORMALITA);
		LogSystem.log(LogSystem.LOG_NORMALITA,calcolo.getRicavoDichiarato());
		LogSystem.log(LogSystem.LOG_NORMALITA,";");
		LogSystem.log(LogSystem.LOG_NORMALITA,calcolo.getRicavoStimato());
		LogSystem.log(LogSystem.LOG_NORMALITA,";");
		LogSystem.log(LogSystem.LOG_NORMALITA,calcolo.getRicavoMinimo());
		LogSystem.newLine(LogSystem.LOG_NORMALITA);

		return calcolo;
	}
	
	/**
	 * Skipped entirely when a file named no_normalita.txt exists in the working directory. The
	 * Calcolo is then returned untouched, and no normality fields or totals are written.
	 */
	private Calcolo attivaNormalita(String codiceStudio, Calcolo calcolo) {
		File f = new File("no_normalita.txt");
		if (!f.exists()) {
			GestoreIncidenzaCostiDisponibilitaBeni indicatore = null;
			GestoreMagazzino gestoreMagazzino = null;
			GestoreValoreAggiuntoPerAddetto gestoreValoreAggiuntoPerAddetto = null;
			GestoreRedditivita gestoreRedditivita = null;
			GestoreAmmortamentoBeni gestoreAmmortamentoBeni = null;
			GestoreResaOrariaAddetto gestoreResaOrariaAddetto = null;
			GestoreResaOrariaProf gestoreResaOrariaProf = null;
			
			// TipRedd, when present, takes precedence over the study code. Its text must parse as
			// an integer, or Integer.valueOf throws NumberFormatException, which propagates out of
			// calcola. Any value other than 1, not only 2, takes the self-employed branch.
			int tipoRedd = -1;
//tipo redditività a seconda se autonomo o impresa
			Object tipRedd = hashCampi.get("TipRedd");
			if (tipRedd==null)
			{
				if (UtilityGerico.isLavoroAutonomo(codiceStudio))
				{
					tipoRedd = 2;
				}
				else
					tipoRedd = 1;
			}
			else
				tipoRedd = Integer.valueOf((String)tipRedd).intValue();

			LogSystem.newLine(LogSystem.LOG_NORMALITA);
			LogSystem.log(LogSystem.LOG_NORMALITA,"Indicatore Normalita;flag calcolabilita;flag coerenza;flag segno;valore calcolato;valore di riferimento;maggior ricavo");
			LogSystem.newLine(LogSystem.LOG_NORMALITA);

			// In the enterprise branch all four managers are summed unconditionally; in the
			// self-employed branch each value is added only when that manager reports
			// calcolabilita.
			double MaggiorRicavoTotale = 0;

//tipo redditività 1 impresa
			if (tipoRedd == 1) {
				indicatore = new GestoreIncidenzaCostiDisponibilitaBeni(hashCampi,calcolo);

				// determinaMaggiorRicavo runs only for an applicable, incoherent manager.
				// Registration on the Calcolo depends on applicability alone, while
				// caricaHashcampi and the log row run for every manager.
				if (indicatore.isApplicabile()) {
					if (!indicatore.isCoerente()) {
						//determina maggior ricavo
						indicatore.determinaMaggiorRicavo();
					}
					calcolo.addIndiceNormalita(indicatore);

				}
				indicatore.caricaHashcampi(GestoreIncidenzaCostiDisponibilitaBeni.codiceIndice);
				LogSystem.log(LogSystem.LOG_NORMALITA,indicatore);
				LogSystem.newLine(LogSystem.LOG_NORMALITA);
	//magazzino
				gestoreMagazzino = new GestoreMagazzino(hashCampi, calcolo);
				if (gestoreMagazzino.isApplicabile()) {
					// Each later enterprise manager starts from the extra revenue already found by
					// the ones before it, so the order incidence, warehouse, value added must be
					// kept.
					gestoreMagazzino.setMaggiorRicavoIniziale(indicatore.getMaggiorRicavo());
					if (!gestoreMagazzino.isCoerente()) {
						// Called before the copy is taken, so whatever it puts into the table is
						// included in the copy used by the re-run.
						gestoreMagazzino.attivaIncrementoMagazzinoInHashcampi();
						//riapplicare calcolo
						Hashtable hDiCopia = hashCampi;
						Calcolo calcoloRiapplicato = null;
						// The field is pointed at a shallow copy so that the second Calcolo built
						// by attivaCalcolo writes into the copy. Restoring the saved reference
						// afterwards keeps those writes out of the table that the caller and the
						// other managers hold.
						hashCampi = duplicaHashtable(hashCampi);
						LogSystem.newLine(LogSystem.LOG_NORMALITA);
						LogSystem.log(LogSystem.LOG_NORMALITA,"Riapplicazione calcolo con Maggior CV");
						LogSystem.newLine(LogSystem.LOG_NORMALITA);
						
						calcoloRiapplicato = attivaCalcolo(codiceStudio);
							
						LogSystem.newLine(LogSystem.LOG_NORMALITA);
						LogSystem.log(LogSystem.LOG_NORMALITA,"Fine riapplicazione calcolo con Maggior CV");
						LogSystem.newLine(LogSystem.LOG_NORMALITA);
						LogSystem.newLine(LogSystem.LOG_NORMALITA);
							
						hashCampi = hDiCopia;
						
						// The re-run result, null if attivaCalcolo failed, is handed to the
						// manager before determinaMaggiorRicavo is called.
						gestoreMagazzino.setCalcoloFinale(calcoloRiapplicato);
						gestoreMagazzino.determinaMaggiorRicavo();
					
						}
					calcolo.addIndiceNormalita(gestoreMagazzino);
				}//if applicabile
							
				gestoreMagazzino.caricaHashcampi(GestoreMagazzino.codiceIndice);
				LogSystem.log(LogSystem.LOG_NORMALITA,gestoreMagazzino);
				LogSystem.newLine(LogSystem.LOG_NORMALITA);
//valore aggiunto per addetto
				gestoreValoreAggiuntoPerAddetto = new GestoreValoreAggiuntoPerAddetto(hashCampi, calcolo);
				if (gestoreValoreAggiuntoPerAddetto.isApplicabile()) {
					// Value added starts from the incidence plus warehouse extra revenue;
					// redditivita below gets no starting value.
					gestoreValoreAggiuntoPerAddetto.setMaggiorRicavoIniziale(indicatore.getMaggiorRicavo() + gestoreMagazzino.getMaggiorRicavo());
					if (!gestoreValoreAggiuntoPerAddetto.isCoerente()) {
						gestoreValoreAggiuntoPerAddetto.determinaMaggiorRicavo();
					}
					calcolo.addIndiceNormalita(gestoreValoreAggiuntoPerAddetto);
				}
				gestoreValoreAggiuntoPerAddetto.caricaHashcampi(GestoreValoreAggiuntoPerAddetto.codiceIndice);
				LogSystem.log(LogSystem.LOG_NORMALITA,gestoreValoreAggiuntoPerAddetto);
				LogSystem.newLine(LogSystem.LOG_NORMALITA);

//redditività
				gestoreRedditivita = new GestoreRedditivita(hashCampi, calcolo);
				if (gestoreRedditivita.isApplicabile()) {
					if (!gestoreRedditivita.isCoerente()) {
						gestoreRedditivita.determinaMaggiorRicavo();
					}
					calcolo.addIndiceNormalita(gestoreRedditivita);
				}
				
				gestoreRedditivita.caricaHashcampi(GestoreRedditivita.codiceIndice);
				LogSystem.log(LogSystem.LOG_NORMALITA,gestoreRedditivita);
				LogSystem.newLine(LogSystem.LOG_NORMALITA);

				// Sums all four managers whatever their applicability. The log row started below
				// is completed with the total and the two revenues after caricaRicaviNormalita.
				MaggiorRicavoTotale = indicatore.getMaggiorRicavo() + gestoreMagazzino.getMaggiorRicavo() + gestoreValoreAggiuntoPerAddetto.getMaggiorRicavo() + gestoreRedditivita.getMaggiorRicavo();

				LogSystem.newLine(LogSystem.LOG_NORMALITA);
				LogSystem.log(LogSystem.LOG_NORMALITA,"MaggiorCV;MaggiorRicavoTotale;Ric punt norm e cong;Ric min norm e cong");
				LogSystem.newLine(LogSystem.LOG_NORMALITA);
				LogSystem.log(LogSystem.LOG_NORMALITA,hashCampi.get("MaggiorCV"));
				LogSystem.log(LogSystem.LOG_NORMALITA,";");


			}//tipo redditività
			else {
//tipo redditività 2 autonomo	
//ammortamento bene

				gestoreAmmortamentoBeni = new GestoreAmmortamentoBeni(hashCampi,calcolo);
				if (gestoreAmmortamentoBeni.isApplicabile()) {
					if (!gestoreAmmortamentoBeni.isCoerente()) {
						//determina maggior ricavo
						gestoreAmmortamentoBeni.determinaMaggiorRicavo();
					}
					calcolo.addIndiceNormalita(gestoreAmmortamentoBeni);
				}
				if (gestoreAmmortamentoBeni.getCalcolabilita())	{
					MaggiorRicavoTotale += gestoreAmmortamentoBeni.getMaggiorRicavo();
				}
				gestoreAmmortamentoBeni.caricaHashcampi(GestoreAmmortamentoBeni.codiceIndice);
				LogSystem.log(LogSystem.LOG_NORMALITA,gestoreAmmortamentoBeni);
				LogSystem.newLine(LogSystem.LOG_NORMALITA);
	
//resa oraria addetto			
				gestoreResaOrariaAddetto = new GestoreResaOrariaAddetto(hashCampi,calcolo);
				if (gestoreResaOrariaAddetto.isApplicabile()) {
					// Both hourly-yield managers start from the amortization extra revenue and are
					// evaluated independently; only one of them is counted in the total.
					gestoreResaOrariaAddetto.setMaggiorRicavoIniziale(gestoreAmmortamentoBeni.getMaggiorRicavo());
					if (!gestoreResaOrariaAddetto.isCoerente()) {
						//determina maggior ricavo
						gestoreResaOrariaAddetto.determinaMaggiorRicavo();
					}
				}
				LogSystem.log(LogSystem.LOG_NORMALITA,gestoreResaOrariaAddetto);
				LogSystem.newLine(LogSystem.LOG_NORMALITA);
	
//resa oraria professionista	
				gestoreResaOrariaProf = new GestoreResaOrariaProf(hashCampi,calcolo);
				if (gestoreResaOrariaProf.isApplicabile()) {
					gestoreResaOrariaProf.setMaggiorRicavoIniziale(gestoreAmmortamentoBeni.getMaggiorRicavo());
					if (!gestoreResaOrariaProf.isCoerente()) {
						//determina maggior ricavo
						gestoreResaOrariaProf.determinaMaggiorRicavo();
					}
				}
				//si applica l'indicatore di resa oraria con il maggior ricavo piu alto
				if (gestoreResaOrariaProf.getMaggiorRicavo() > gestoreResaOrariaAddetto.getMaggiorRicavo()) {
						// Calcolabilita gates only the sum; the applied flags are set either way.
						if (gestoreResaOrariaProf.getCalcolabilita()) {
						MaggiorRicavoTotale += gestoreResaOrariaProf.getMaggiorRicavo();
					}
					// The higher extra revenue wins, and a tie goes to the employee yield.
					// Example: professional 1200 and employee 800 mark the professional 1 and the
					// employee 2, and add 1200 if the professional is calcolabile; 500 and 500
					// pick the employee.
					gestoreResaOrariaProf.setApplicato(1);
					gestoreResaOrariaAddetto.setApplicato(2);
				} else {
						if (gestoreResaOrariaAddetto.getCalcolabilita()) {
						MaggiorRicavoTotale += gestoreResaOrariaAddetto.getMaggiorRicavo();
					}
					gestoreResaOrariaAddetto.setApplicato(1);
					gestoreResaOrariaProf.setApplicato(2);

				}	
				// Both managers load their fields and are then registered if applicable,
				// professional first. The one not chosen is therefore also among the indices that
				// caricaRicaviNormalita clears.
				gestoreResaOrariaAddetto.caricaHashcampi(GestoreResaOrariaAddetto.codiceIndice);
				gestoreResaOrariaProf.caricaHashcampi(GestoreResaOrariaProf.codiceIndice);
				

//caricare indicatore applicato per confronto solo se applicabile
				if (gestoreResaOrariaProf.isApplicabile())
					{	calcolo.addIndiceNormalita(gestoreResaOrariaProf); }	
				if (gestoreResaOrariaAddetto.isApplicabile())
					{	calcolo.addIndiceNormalita(gestoreResaOrariaAddetto); }
				
				LogSystem.log(LogSystem.LOG_NORMALITA,gestoreResaOrariaProf);
				LogSystem.newLine(LogSystem.LOG_NORMALITA);
				LogSystem.newLine(LogSystem.LOG_NORMALITA);
				LogSystem.log(LogSystem.LOG_NORMALITA,"MaggiorRicavoTotale;Ric punt norm e cong;Ric min norm e cong");
				LogSystem.newLine(LogSystem.LOG_NORMALITA);

			}//else tipo redditività autonomo

			// The total is stored on the Calcolo before the revenue fields are derived from it.
			calcolo.setMaggiorRicavoTotale(MaggiorRicavoTotale);

			caricaRicaviNormalita (calcolo, MaggiorRicavoTotale);
			LogSystem.log(LogSystem.LOG_NORMALITA,MaggiorRicavoTotale);
			LogSystem.log(LogSystem.LOG_NORMALITA,";");
			LogSystem.log(LogSystem.LOG_NORMALITA,hashCampi.get("RicavoStimato"));
			LogSystem.log(LogSystem.LOG_NORMALITA,";");
			LogSystem.log(LogSystem.LOG_NORMALITA,hashCampi.get("RicavoMinimo"));
			LogSystem.newLine(LogSystem.LOG_NORMALITA);
			
			}
		return calcolo;
	}
	
	private Calcolo attivaMarginalita(Calcolo calcolo) {
		
		// Congruo is forced to "0" whatever caricaRicaviNormalita decided. Example: with a
		// threshold of 30000, an abated normal minimum of 28000 sets FlagMarginali to "1", while
		// 31000 keeps "0".
		hashCampi.put("Congruo","0");
		String valoreFlagMarginali = "0";
		if (this.ricavoMinimoAbbattutoCongNorm <= calcolo.getSogliaEuro()) {
			valoreFlagMarginali = "1";
		} 
		hashCampi.put("FlagMarginali",valoreFlagMarginali);
		// RicavoMinimoCongruita takes the abated value from the Calcolo alone, while RicavoMinimo
		// takes that value plus the normality extra revenue.
		hashCampi.put("RicavoMinimoCongruita",String.valueOf(calcolo.getRicavoAbbattuto()));
		hashCampi.put("RicavoMinimo",String.valueOf(ricavoMinimoAbbattutoCongNorm));
		hashCampi.put("RicavoStimatoCongruita","0.0");
		hashCampi.put("RicavoStimato","0.0");
		hashCampi.put("AliquotaMedia","0000");
		hashCampi.put("IvaDovutaStimato","0.0");
		hashCampi.put("IvaDovutaMinimo","0.0");
		return calcolo;
	}
	
	/**
	 * Hashtable.clone copies only the table structure; keys and values are the same objects in
	 * both tables.
	 */
	private Hashtable duplicaHashtable(Hashtable hDaCopiare) {
		return (Hashtable) hDaCopiare.clone();
	}


 }
