package viewWin;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Finestra principale: il menu del logo fa da pulsante e apre le informazioni.
 * Le immagini sono cercate sotto immagini/ nella directory di lavoro.
 */
public class FrmMain extends JFrame {

	JMenu ivjJMenuSogei;

	public FrmMain() {
		ivjJMenuSogei = new JMenu();
		ivjJMenuSogei.setIcon(new ImageIcon("immagini/logo_gerico.gif"));
		ivjJMenuSogei.addMouseListener(new FrmMainMouseListener(this));
		JMenuBar barraMenu = new JMenuBar();
		barraMenu.add(ivjJMenuSogei);
		setJMenuBar(barraMenu);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(640, 480);
	}

	public static void main(String[] args) {
		new FrmMain().setVisible(true);
	}
}
