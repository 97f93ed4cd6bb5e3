package unnamed;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * ActionListener for finishing a replay game.
 */
final class ReplayFinishAction implements ActionListener {
	
	/** Game. */
	private TorusGame game;
	
	/** TorusGame managing the replay module. */
	private TorusGame owner;
	
	/**
	 * Constructor.
	 * 
	 */
	ReplayFinishAction(TorusGame owner, TorusGame game){
		this.owner = owner;
		this.game = game;
	}
	
	/**
	 *  Finish game.
	 * 
	 * @param e Event triggered when this listener is invoked.
	 */
	@Override final public void actionPerformed(ActionEvent e) {
		
		// Enable the play, select and progress modules
		TorusGame.setPlayModuleEnabled(this.game, true);
		// Modules are re-enabled before the replay container is switched off below.
		TorusGame.setSelectModuleEnabled(this.game, true);
		TorusGame.setProgressModuleEnabled(this.game, true);
		
		// Enable the Build Game switch / checkbox
		JCheckBox buildYourGameCheckbox = (JCheckBox) this.game.componentMap.get("Build Your Own;Build Your Own Checkbox");
		buildYourGameCheckbox.setEnabled(true);
		buildYourGameCheckbox.setSelected(false);
		
		// Deselect the Replay Enabled switch
		JCheckBox replayEnabledCheckButt = (JCheckBox) this.game.componentMap.get("Replay Module;Enable Replay");
		replayEnabledCheckButt.setSelected(false);
		
		// Enable player control
		this.owner.boardView.setEnabledRecursive(this.owner.boardView, true);
		
		// Both replay labels are emptied so no stale move number or description remains.
		game.redrawComponent("Replay Module;Move Value");
		
		game.redrawComponent("Replay Module;Move Description String");
		// Disable the replay module container
		Container replayModule = (Container) this.game.componentMap.get("Replay Module");
		// Disabling the whole Replay Module container also reaches the Enable Replay checkbox
		// inside it.
		this.game.setEnabledRecursive(replayModule, false);
		
		// Must follow the recursive disable above, or Enable Replay would stay disabled.
		replayEnabledCheckButt.setEnabled(true);
		
		// Restore player moves
		Game gameModel = this.owner.boardView.game;
		int max = gameModel.playerMoves.size();
		// Replays every player move, leaving the board at the end of the player's own game before
		// listeners are notified.
		gameModel.replayPlayerMoves(max);
		
		gameModel.notifyListeners();
		
		// Enable user input
		this.owner.boardView.inputLocked = false;
		
		// Update the bottom status, with congrats if the game is solved
		String displayTitle = gameModel.getGameName();
		// A finished game gets Congrats instead of the "Now Playing" message.
		if(!gameModel.solved) {
			this.game.setAlert((String) TorusGame.messages.get("Now Playing Selected Game") + displayTitle);
		}
		else
		{
			this.game.setAlert((String) TorusGame.messages.get("Congrats"), 
					TorusGame.thumbIcon);
		}
		
		this.owner.boardView.repaint();
	}
}
