package unnamed;

import javax.swing.JButton;

/**
 * This class responds to game state change events by updating the save button
 * component.
 */
public final class SaveButtonUpdater extends GameAction {
	private TorusGame game;

	SaveButtonUpdater(TorusGame gameParent, Game parent, TorusGame parent2) {
		super(parent, parent2);
		this.game = gameParent;
	}

	@Override
	public final void update() {
		JButton saveButton = (JButton) ((TorusGame) payload).componentMap
				.get("Common Save Button");
		int playerMovesCount = super.board.playerMoves.size();
		int solutionMovesCount = super.board.solutionMoves.size();
		// Save is enabled only once the player has made a move; the solution count plays no part.
		if (playerMovesCount > 0)
			saveButton.setEnabled(true);
		else
			saveButton.setEnabled(false);
	}
}
