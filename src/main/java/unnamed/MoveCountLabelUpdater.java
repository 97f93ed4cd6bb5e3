package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * ActionListener to update move counts.
 */
final class MoveCountLabelUpdater implements ActionListener {
	
	/** Game. */
	private TorusGame game;
	
	/** TorusGame that owns this move count label updater. */
	private TorusGame owner; 
	
	/**
	 * Constructor.
	 * 
	 */
	MoveCountLabelUpdater(TorusGame owner, TorusGame game){
		this.owner = owner;
		this.game = game;
	}
	
	/**
	 *  Update count.
	 * 
	 * @param e Event triggered when this listener is invoked.
	 */
	@Override final public void actionPerformed(ActionEvent e) {
		// Counts player moves, not solution moves.
		int moveCount = this.game.boardView.game.playerMoves.size();
		String moveCountString = (String) TorusGame.messages.get("Short Empty");
		
		if(moveCount > 0)
		{
			moveCountString = Integer.toString(moveCount);
		}
		else
		{
			// Disable the replay start button
			JButton startReplayButton = (JButton) this.game.componentMap.get("Replay Module;Start Button");
			// With no player moves the replay Start button is disabled whatever the checkbox
			// state. With moves this listener leaves it as it is.
			startReplayButton.setEnabled(false);
		}
		
		// For All Moves Value under Replay Module
		JLabel allMovesValue = (JLabel) this.game.componentMap.get("Replay Module;All Moves Value");
		
		// Find out if the replay module is enabled, so we don't update for nothin
		JCheckBox replayModuleCheckbox = (JCheckBox) this.game.componentMap.get("Replay Module;Enable Replay");
		// The label changes only while Enable Replay is ticked. With zero moves it shows the
		// "Short Empty" message rather than "0".
		if(replayModuleCheckbox.isSelected()) 
		{
			allMovesValue.setText(moveCountString);
		}
	}
}
