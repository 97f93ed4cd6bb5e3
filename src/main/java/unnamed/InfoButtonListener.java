/*
 * Opens the instruction dialog when the Info button is pressed, centring it on the game window; an
 * IOException from building the dialog is reported on standard error and no dialog appears.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

/**
 * This class sets up the Info button listener.
 */
public final class InfoButtonListener implements ActionListener {
	private TorusGame game;
	private TorusGame owner;

	InfoButtonListener(TorusGame gameParent, TorusGame parent) {
		this.owner = gameParent;
		this.game = parent;
	}

	/**
	 * This method displays the instruction dialog.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			InfoDialog infoDialogObject = new InfoDialog(this.game);
			{
				infoDialogObject.setLocationRelativeTo(infoDialogObject.game);
				infoDialogObject.setVisible(true);
				infoDialogObject.setResizable(false);
			}
		} catch (IOException ioe) {
			// Only the exception message is printed, without a stack trace.
			System.err.println("TorusGame.InfoButtonListener: caught IOException: "
					+ ioe.getMessage());
		}
	}
}
