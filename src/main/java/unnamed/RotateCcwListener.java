/*
 * On each action, turns the board view's game by a counterclockwise "RCCW" shift of the given
 * number of turns, sized to the board's row count, then notifies listeners and repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RotateCcwListener implements ActionListener {

	private int turns;
	private BoardPanel view;

	RotateCcwListener (BoardPanel view, int turns) {
		this.view = view;
		this.turns = turns;
	}

	@Override
	public final void actionPerformed (ActionEvent evt) {
		final int boardSize = view.game.currentState.board.getRowDimension();
		GameShift shift = new GameShift (boardSize);
		// The mask is built from the direction code and turn count and must be set on the shift
		// before the game branches with it.
		int mask = shift.fromCompassRose ("RCCW", turns);
		shift.setMask (mask);
		view.game.branchWithMove (shift);
		view.game.notifyListeners();
		view.repaint();
	}

}
