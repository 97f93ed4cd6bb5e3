package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener to display info dialog.
 */
public final class InfoDialogListener implements ActionListener{
	
	/** Game. */
	private TorusGame game;
	
	/** TorusGame that owns this info dialog listener. */ 
	private TorusGame owner;
	
	/**
	 * Constructor.
	 * 
	 */
	InfoDialogListener(TorusGame owner, TorusGame game){
		this.owner = owner;
		this.game = game;
	}
	
	/**
	 *  Create and Display.
	 * 
	 * @param e Event triggered when this listener is invoked.
	 */
	@Override final public void actionPerformed(ActionEvent e) {
		// A new dialog is built on every action. It is positioned before setVisible, so it never
		// shows at its default location.
		ScrambleDialog scrambleDialog = new ScrambleDialog(owner, game);
		scrambleDialog.setLocationRelativeTo(scrambleDialog.game);
		scrambleDialog.setVisible(true);
	}
}
