/*
 * Mouse handler for the main frame's ivjJMenuSogei menu: entering and leaving the menu switch its
 * icon between two GIF files, and a click shows an information dialog with the version, the
 * running JVM version and hardware/software requirements. Each of the four handlers first calls
 * setSelected(false) on that menu.
 */
package viewWin;

import common.MetodiUtili;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

class FrmMainMouseListener extends MouseAdapter {
	/**
	 * Read directly for its ivjJMenuSogei field.
	 */
	private FrmMain frmMain;

	FrmMainMouseListener(FrmMain frmMain) {
		this.frmMain = frmMain;
	}

	public void mouseClicked(MouseEvent e) {
		frmMain.ivjJMenuSogei.setSelected(false);		
		// The dialog is parented on the main frame; the JVM version is read when the click
		// happens.
		JOptionPane.showMessageDialog(frmMain,"____________________________________________________"+
			"\nVersione: "+MetodiUtili.formattaVersione("010000")+
			"\nVirtual Machine: "+System.getProperty("java.version")+
			"\n____________________________________________________"+
			"\nRequisiti Hw/SW:\n"+
			"Ambiente Windows: "+
			"\n   -Processore 166 MHZ"+
			"\n   -almeno 64 Mb di memoria estesa"+
			"\nAmbiente Unix: "+
			"\n   -Processore 133 MHZ"+
			"\n   -almeno 64 Mb di memoria estesa"+
			"\nAmbiente Macintosh: "+
			"\n   -Processore 200 MHZ"+
			"\n   -almeno 64 Mb di memoria estesa"+
			"\nHard-Disk: "+
			"\n   -Sono necessari almeno 85 MB liberi su hard-disk"+
			"\n____________________________________________________\n",
			"GE.RI.CO.",JOptionPane.INFORMATION_MESSAGE);
	}
	
	public void mousePressed(MouseEvent e){
		frmMain.ivjJMenuSogei.setSelected(false);
	}

	public void mouseEntered(MouseEvent e){
		frmMain.ivjJMenuSogei.setSelected(false);
		// The relative path resolves against the working directory, and a missing file gives an
		// empty icon rather than an exception.
		frmMain.ivjJMenuSogei.setIcon(new ImageIcon("immagini/h_logo_gerico.gif"));
	}
	
	public void mouseExited(MouseEvent e){
		frmMain.ivjJMenuSogei.setSelected(false);
		// Puts back the other image file when the pointer leaves.
		frmMain.ivjJMenuSogei.setIcon(new ImageIcon("immagini/logo_gerico.gif"));
	}
	
}
