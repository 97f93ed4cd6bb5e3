package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener adds a [RCW] move to the current game state.
 */
final class AddRcwMoveListener implements ActionListener 
{
	/** Shift directions use for this mutliplier. */
	private int value;
	
	/** BoardPanel managing this signature. */
	private BoardPanel panel;
	
	/**
	 * Constructor.
	 * 
	 * @param x Panel to manage this function.
	 *
	 */
	AddRcwMoveListener(BoardPanel x, int y){
		this.panel = x;
		this.value = y;
	}
	
	/**
	 *  Listener function.
	 * 
	 * @param e Event triggered when this listener is invoked.
	 */
	@Override final public void actionPerformed(ActionEvent e) {
		
		// Generate move [RCW]
		GameShift move = new GameShift(this.panel.game.currentState.board.getRowDimension());
		// The mask is built for the current board size, with value as the multiplier for the "RCW"
		// direction.
		int mask = move.fromCompassRose("RCW", this.value);
		move.setMask(mask);
		
		// Branch
		this.panel.game.branchWithMove(move);
		// Notify only after branchWithMove, so listeners read the state that already holds the
		// move. Repaint comes last.
		this.panel.game.notifyListeners();
		
		// Update the UI
		this.panel.repaint();
	}
}
