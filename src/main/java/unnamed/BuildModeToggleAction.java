package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;

/**
 * ActionListener for TorusGame Build Mode toggle.
 */
final class BuildModeToggleAction implements ActionListener {
	
	/** Game. */
	private TorusGame game;
	
	/** TorusGame managing the build your game module. */
	private TorusGame owner;
	
	/**
	 * Constructor.
	 * 
	 */
	BuildModeToggleAction(TorusGame owner, TorusGame game){
		this.owner = owner;
		this.game = game;
	}
	
	/**
	 * Toggle build.
	 * 
	 * @param e Event triggered when this listener is invoked.
	 */
	@Override final public void actionPerformed(ActionEvent e) {

		JCheckBox buildYourOwnCheckBox = (JCheckBox) this.game.componentMap.get("Build Your Own;Build Your Own Checkbox");
		// Build mode switched on: disable the other modules and enable the build module
		if(buildYourOwnCheckBox.isSelected()) {
			TorusGame.setSelectModuleEnabled(this.game, false);
			TorusGame.setPlayModuleEnabled(this.game, false);
			TorusGame.setProgressModuleEnabled(this.game, false);
			TorusGame.setReplayModuleEnabled(this.game, false);
			
			// Disable the Enable Replay checkbox
			JCheckBox replayModuleCheckbox = (JCheckBox) this.game.componentMap.get("Replay Module;Enable Replay");
			replayModuleCheckbox.setEnabled(false);
			
			// Disable save button
			JButton commonSaveButton = (JButton) this.game.componentMap.get("Common Save Button");
			commonSaveButton.setEnabled(false);
			
			// The board takes no input while designing.
			this.owner.boardView.setEnabledRecursive(this.owner.boardView, false);
			
			TorusGame.setBuildModuleEnabled(this.game, true);
			
			// Set after setBuildModuleEnabled(true), so this button ends disabled whatever that
			// call did. It stays disabled until a new design starts.
			JButton returnToPlay = (JButton) this.game.componentMap.get("Build Your Own;Return To Playing");
			returnToPlay.setEnabled(false);
			
			return;
		}
		
		// Build mode switched off
		JButton cancelGameButton = (JButton) this.game.componentMap.get("Build Your Own;Return To Playing");
		// A disabled Return To Playing means no design was started, so the board gets its input
		// back. Otherwise a new design of the chosen size and shift type is loaded and the board
		// stays disabled.
		if(!cancelGameButton.isEnabled())
		{
			this.owner.boardView.setEnabledRecursive(this.owner.boardView, true);
			
			// Enable the replay checkbox only if there are solution moves
			int solutionMoveCount = this.game.boardView.game.solutionMoves.size();
			JCheckBox replayModuleCheckbox = (JCheckBox) this.game.componentMap.get("Replay Module;Enable Replay");
			// The module is disabled first so the checkbox state set next is the one left in
			// place.
			TorusGame.setReplayModuleEnabled(this.game, false);
			if(solutionMoveCount > 0) {
				replayModuleCheckbox.setEnabled(true);
			}
			else
			{
				replayModuleCheckbox.setEnabled(false);
			}
			
		}
		else
		{
			this.game.loadChosenGame("", this.game, true);
			this.owner.boardView.setEnabledRecursive(this.owner.boardView, false);
		}
	
		// Enable the select module
		TorusGame.setSelectModuleEnabled(this.game, true);
		
		// Disable the play module
		TorusGame.setPlayModuleEnabled(this.game, false);
		
		// Disable the progress module
		TorusGame.setProgressModuleEnabled(this.game, false);
		
		// Enable the replay checkbox only if there are solution moves
		int solutionMoveCount = this.game.boardView.game.solutionMoves.size();
		// Replay stays off after build mode. Only its Enable Replay checkbox follows the
		// solution-move count, so replay must be switched on explicitly.
		JCheckBox replayModuleCheckbox = (JCheckBox) this.game.componentMap.get("Replay Module;Enable Replay");
		TorusGame.setReplayModuleEnabled(this.game, false);
		if(solutionMoveCount > 0) {
			replayModuleCheckbox.setEnabled(true);
		}
		else
		{
			replayModuleCheckbox.setEnabled(false);
		}
		
		// Enable the progress module
		TorusGame.setProgressModuleEnabled(this.game, true);
		
		// Disable the Build Your Own module
		TorusGame.setBuildModuleEnabled(this.game, false);
		
		// Enable the Build Your Own checkbox
		((Component) buildYourOwnCheckBox).setEnabled(true);
		
		// Notify the game listeners
		this.owner.boardView.game.notifyListeners();
		
		// Revalidate the board view
		this.owner.boardView.validate();
	}
}
