package common;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Log su file di testo nella directory di lavoro, uno per canale, sempre in aggiunta.
 */
public class LogSystem {

	public static final int LOG_NORMALITA = 0;
	private static final String[] NOMI_FILE = {"normalita.log"};

	public static void log(int canale, Object valore) {
		scrivi(canale, String.valueOf(valore));
	}

	public static void newLine(int canale) {
		scrivi(canale, System.getProperty("line.separator"));
	}

	private static void scrivi(int canale, String testo) {
		try {
			FileWriter file = new FileWriter(NOMI_FILE[canale], true);
			file.write(testo);
			file.close();
		} catch (IOException e) {
			MetodiUtili.logEccezioni(e);
		}
	}
}
