package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * ActionListener to update replay move count.
 */
final class ReplayMoveCountUpdater implements ActionListener {
	
	/** Game. */
	private TorusGame game;
	
	/** TorusGame that owns this replay mover count updater. */
	private TorusGame owner;
	
	/**
	 * Constructor.
	 * 
	 */
	ReplayMoveCountUpdater(TorusGame owner, TorusGame game){
		this.owner = owner;
		this.game = game;
	}
	
	/**
	 *  Update count.
	 * 
	 * @param e Event triggered when this listener is invoked.
	 */
	@Override final public void actionPerformed(ActionEvent e) {
		
		// Get the number of moves in the solution (replay game)
		int moveCount = this.game.boardView.game.solutionMoves.size();
		// With no solution moves the label shows the "Short Empty" message rather than "0".
		String moveCountString = (String) TorusGame.messages.get("Short Empty");
		
		if(moveCount > 0)
		{
			moveCountString = Integer.toString(moveCount);
		}
		
		// For All Moves Value under Replay Module
		JLabel allMovesValue = (JLabel) this.game.componentMap.get("Replay Module;All Moves Value");
		
		// Find out if the replay module is enabled, so we don't update for nothin
		JCheckBox replayModuleCheckbox = (JCheckBox) this.game.componentMap.get("Replay Module;Enable Replay");
		// The label and button change only while Enable Replay is ticked. This listener only ever
		// enables Start and never disables it when the count is 0.
		if(replayModuleCheckbox.isSelected())
		{
			// Enable the start button
			JButton startButton = (JButton) this.game.componentMap.get("Replay Module;Start Button");
			if(moveCount > 0) {
				startButton.setEnabled(true);
			}
			
			allMovesValue.setText(moveCountString);
		}
	}
}
