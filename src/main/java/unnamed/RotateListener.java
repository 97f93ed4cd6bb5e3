/*
 * Rotates the board as a new branch: builds a GameShift for the current row count, takes an "RCCW"
 * mask at index boardSize - 1 - rotation (4 rows with rotation 1 gives 2), branches with it,
 * notifies listeners and repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A Swing action listener for rotating the board. Performs a branch operation.
 */
final class RotateListener implements ActionListener {
	private int rotation;
	private BoardPanel boardPanel;

	RotateListener(BoardPanel parent, int rotation) {
		this.boardPanel = parent;
		this.rotation = rotation;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		int boardSize = this.boardPanel.game.currentState.board.getRowDimension();
		GameShift shift = new GameShift(boardSize);
		int mask = shift.fromCompassRose("RCCW", boardSize - 1 - this.rotation);
		shift.setMask(mask);
		this.boardPanel.game.branchWithMove(shift);
		this.boardPanel.game.notifyListeners();
		// Repaint
		this.boardPanel.repaint();
	}
}
