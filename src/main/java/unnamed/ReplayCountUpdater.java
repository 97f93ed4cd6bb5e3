/*
 * Refreshes the replay total label whenever the game notifies its listeners. update() reads the
 * player and solution move counts and picks one by the "My Moves" radio button. It writes that
 * count only while the replay checkbox is selected; otherwise the label shows the "Short Empty"
 * message.
 */
package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * This class responds to game change events by updating the replay count label.
 */
public final class ReplayCountUpdater extends GameAction {
	private TorusGame owner;
	private TorusGame game;

	ReplayCountUpdater(TorusGame parentGame, Game replayGame,
			JLabel mainLabelComponent, TorusGame grandparentGame) {
		super(replayGame, mainLabelComponent);
		this.owner = parentGame;
		this.game = grandparentGame;
	}

	@Override
	public final void update() {
		int solutionCount = super.board.solutionMoves.size();
		int playerMovesCount = super.board.playerMoves.size();
		JRadioButton whatToReplay = (JRadioButton) this.game.componentMap
				.get("What To Replay Group;ButtonGroup(My Moves):My Moves");
		int startValue;
		if (whatToReplay.isSelected())
			startValue = playerMovesCount;
		else
			startValue = solutionCount;
		String displayString = (String) TorusGame.messages.get("Short Empty");
		// A count of zero keeps the placeholder; for example, 5 player moves with My Moves
		// selected and replay on gives "5".
		if (startValue > 0)
			displayString = Integer.toString(startValue);
		JLabel allMovesLabelValue = (JLabel) this.game.componentMap
				.get("Replay Module;All Moves Value");
		JCheckBox enableReplay = (JCheckBox) this.game.componentMap
				.get("Replay Module;Enable Replay");
		if (enableReplay.isSelected())
			allMovesLabelValue.setText(displayString);
		else
			allMovesLabelValue.setText((String) TorusGame.messages
					.get("Short Empty"));
	}
}
