package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Enabling replay locks the other modules and the board. Disabling it restores them and rebuilds
 * the board from the player's moves.
 */
final class ReplayToggleListener implements ActionListener {
	private TorusGame game;
	private TorusGame owner;

	ReplayToggleListener(TorusGame parent, TorusGame parent2) {
		this.owner = parent;
		this.game = parent2;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		Game runner;
		// Turn on the replay mode panel
		JCheckBox enableReplay = (JCheckBox) this.game.componentMap
				.get("Replay Module;Enable Replay");
		Container secondaryModule = (Container) this.game.componentMap
				.get("Replay Module");
		if (enableReplay.isSelected()) {
			// Notify listeners if any moves have been entered
			runner = this.owner.boardView.game;
			// Listeners are notified only when there are player moves to show.
			if (runner.playerMoves.size() > 0)
				runner.notifyListeners();
			// Disable the other modules
			TorusGame.setPlayModuleEnabled(this.game, Boolean.FALSE);
			TorusGame.setSelectModuleEnabled(this.game, Boolean.FALSE);
			TorusGame.setProgressModuleEnabled(this.game, Boolean.FALSE);
			TorusGame.setBuildModuleEnabled(this.game, Boolean.FALSE);
			JCheckBox buildMode = (JCheckBox) this.game.componentMap
					.get("Build Your Own;Build Your Own Checkbox");
			// Build mode is unchecked so it is never active together with replay.
			buildMode.setSelected(false);
			this.owner.boardView.inputLocked = true;
			// Enable the replay module
			this.game.setEnabledRecursive(secondaryModule, true);
			// Set the appropriate count value by re-checking the buttons
			JRadioButton whatToReplay = (JRadioButton) this.game.componentMap
					.get("What To Replay Group;ButtonGroup(My Moves):My Moves");
			JLabel replayCountLabel = (JLabel) this.game.componentMap
					.get("Replay Module;All Moves Value");
			// The game being replayed
			runner = this.owner.boardView.game;
			int moveCount;
			if (whatToReplay.isSelected()) {
				moveCount = runner.playerMoves.size();
				if (moveCount <= 0)
					replayCountLabel.setText((String) TorusGame.messages
							.get("Short Empty"));
				else
					replayCountLabel.setText(Integer.toString(moveCount));
			} else {
				moveCount = runner.solutionMoves.size();
				if (moveCount <= 0)
					replayCountLabel.setText((String) TorusGame.messages
							.get("Short Empty"));
				else
					replayCountLabel.setText(Integer.toString(moveCount));
			}
			// Set the navigation buttons
			JButton nextButton = (JButton) this.game.componentMap
					.get("Replay Module;Next Button");
			// Next, Back and Return start disabled; only Start may be on, depending on which move
			// list has entries.
			nextButton.setEnabled(false);
			JButton backButton = (JButton) this.game.componentMap
					.get("Replay Module;Back Button");
			backButton.setEnabled(false);
			JButton returnButton = (JButton) this.game.componentMap
					.get("Replay Module;Return Button");
			returnButton.setEnabled(false);
			// If there are no player moves anyway, and we selected player moves, or we
			// selected solution moves but there are none, then this button must be off
			JButton startButton = (JButton) this.game.componentMap
					.get("Replay Module;Start Button");
			int playerMovesCount = runner.playerMoves.size();
			// With "My Moves" selected and no player moves, Start is off and Return becomes the
			// only way out.
			if (playerMovesCount <= 0)
				if (whatToReplay.isSelected()) {
					startButton.setEnabled(false);
					returnButton.setEnabled(true);
				}
			int solutionMovesCount = runner.solutionMoves.size();
			if (whatToReplay.isSelected() == false)
				if (solutionMovesCount <= 0)
					startButton.setEnabled(false);
				else
					startButton.setEnabled(true);
			this.owner.boardView.setEnabledRecursive(this.owner.boardView,Boolean.FALSE);
			// Update status
			int movesValue = this.owner.boardView.game.solutionMoves.size();
			// The status changes only when the game has a solution.
			if (movesValue != 0) {
				String gameName = this.owner.boardView.game.getGameName();
				// Let the user know what's happening
				this.game.setAlert(
						(String) TorusGame.messages.get("Enabled Replay Message") + gameName);
			}
			JButton saveButton = (JButton) this.game.componentMap
					.get("Common Save Button");
			// Save stays disabled for the whole replay.
			saveButton.setEnabled(false);
		} else { // Re-enable the other modules
			// Re-enable the main modules
			TorusGame.setPlayModuleEnabled(this.game, Boolean.TRUE);
			TorusGame.setSelectModuleEnabled(this.game, Boolean.TRUE);
			TorusGame.setProgressModuleEnabled(this.game, Boolean.TRUE);
			Component componentValue = (Component) this.game.componentMap
					.get("Build Your Own;Build Your Own Checkbox");
			// The build module stays as it was, but its checkbox is enabled so build mode can be
			// entered again.
			componentValue.setEnabled(true);
			this.owner.boardView.setEnabledRecursive(this.owner.boardView, Boolean.TRUE);
			String keyString = "Replay Module;Move Value";
			this.owner.boardView.inputLocked = false;
			this.game.redrawComponent(keyString);
			keyString = "Replay Module;Move Description String";
			this.game.redrawComponent(keyString);
			// Re-disable the replay panel
			JLabel allMovesValue = (JLabel) this.game.componentMap
					.get("Replay Module;All Moves Value");
			allMovesValue.setText((String) TorusGame.messages.get("Short Empty"));
			// Disabling the panel also disables its Enable Replay checkbox. The next step
			// re-enables it, or replay could not be turned on again.
			this.game.setEnabledRecursive(secondaryModule, false);
			componentValue = (Component) this.game.componentMap
					.get("Replay Module;Enable Replay");
			componentValue.setEnabled(true);
			// Start game from player moves if they exist
			runner = this.owner.boardView.game;
			int yourMovesSize = runner.playerMoves.size();
			if (yourMovesSize > 0) {
				// Replays all player moves so the board returns to the player's latest position.
				runner.replayPlayerMoves(yourMovesSize);
				runner.notifyListeners();
			}
			String gameName = runner.getGameName();
			// Once the game is solved, the Congrats alert replaces the playing status.
			if (!runner.solved)
				this.game.setAlert((String) TorusGame.messages
						.get("Now Playing Selected Game") + gameName);
			else
				this.game.setAlert((String) TorusGame.messages.get("Congrats"),
						TorusGame.thumbIcon);
			runner.notifyListeners();
			this.owner.boardView.repaint();
		}
	}
}
