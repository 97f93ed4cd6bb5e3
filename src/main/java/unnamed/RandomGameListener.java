/*
 * Runs one step of the board view's game through stepPlayerMoves(false), notifies the game's
 * listeners and repaints the view; in SOLVER mode it also posts an alert that ends with the game's
 * name.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RandomGameListener implements ActionListener {
	/**
	 * Used only to reach the board view and its game; alerts go through the frame instead.
	 */
	private TorusGame game;
	private TorusGame frame;
	RandomGameListener (TorusGame game, TorusGame frame) {
		this.game = game;
		this.frame = frame;
	}

	@Override
	public final void actionPerformed (ActionEvent evt) {
		Game game = this.game.boardView.game;
		game.stepPlayerMoves (Boolean.FALSE);
		game.notifyListeners();
		if (game.mode == GameMode.SOLVER)
			frame.setAlert ((String) TorusGame.messages.get("Now Playing Random Game") + game.getGameName());
		this.game.boardView.repaint();
	}
}
