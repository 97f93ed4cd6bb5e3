/*
 * Rotates one ring of the board clockwise when its control fires. It branches the game with that
 * move, notifies listeners and repaints the owner panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RotateRingActionListener implements ActionListener {
    private BoardPanel owner;
    private int index;

    RotateRingActionListener(BoardPanel owner, int index){
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void actionPerformed(ActionEvent evt){
        int boardSize = owner.game.currentState.board.getRowDimension();
        GameShift gmShift = new GameShift(boardSize);
        // The control index counts from the other side: ring = boardSize-1-index. On a 6 board,
        // indices 3 to 5 give rings 2 to 0, and other values make setMask throw.
        int newMask = gmShift.fromCompassRose("RCW", boardSize-1-index);
        gmShift.setMask(newMask);
        owner.game.branchWithMove(gmShift);
        owner.game.notifyListeners();
        owner.repaint();
    }
}
