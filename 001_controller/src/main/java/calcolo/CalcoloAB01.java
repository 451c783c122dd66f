package calcolo;

import java.util.Hashtable;

/**
 * Studio AB01, a un solo cluster.
 */
public class CalcoloAB01 extends Calcolo {

	public CalcoloAB01(Hashtable hashCampi) {
		super(hashCampi);
	}

	/**
	 * Il maggior costo del venduto scritto dall'indicatore di magazzino entra nella stima.
	 */
	protected double calcolaRicavoPuntuale() {
		return 1.3 * (valore(hashCampi, COSTO_VENDUTO) + valore(hashCampi, MAGGIOR_CV))
			+ 1.1 * valore(hashCampi, ALTRI_COSTI) + 5000 * valore(hashCampi, NUMERO_ADDETTI);
	}
}
