/*
 * Checks formattaVersione, then opens the main window on the Swing event thread. It finds the
 * FrmMainMouseListener on the logo menu and calls its hover methods directly. Entering must
 * deselect the menu and switch to the highlighted logo, and exiting must restore the plain logo.
 */
package viewWin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import common.MetodiUtili;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FrmMainTest {

	@Test
	public void ilMenuDelLogoCambiaIconaERestaNonSelezionato() throws Exception {
		assertEquals("1.0.0", MetodiUtili.formattaVersione("010000"));
		// invokeAndWait makes sure the frame exists before it is looked up.
		SwingUtilities.invokeAndWait(() -> FrmMain.main(new String[0]));
		// This assumes the main window is the first frame created in this JVM.
		FrmMain frmMain = (FrmMain) Frame.getFrames()[0];
		SwingUtilities.invokeAndWait(() -> {
			MouseListener ascoltatore = null;
			for (MouseListener l : frmMain.ivjJMenuSogei.getMouseListeners())
				if (l instanceof FrmMainMouseListener)
					ascoltatore = l;
			frmMain.ivjJMenuSogei.setSelected(true);
			ascoltatore.mouseEntered(new MouseEvent(frmMain.ivjJMenuSogei, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			assertFalse(frmMain.ivjJMenuSogei.isSelected());
			assertEquals("immagini/h_logo_gerico.gif", ((ImageIcon) frmMain.ivjJMenuSogei.getIcon()).getDescription());
			ascoltatore.mouseExited(new MouseEvent(frmMain.ivjJMenuSogei, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
			assertEquals("immagini/logo_gerico.gif", ((ImageIcon) frmMain.ivjJMenuSogei.getIcon()).getDescription());
			// Disposed on the event thread so that the window does not outlive the test.
			frmMain.dispose();
		});
	}
}
