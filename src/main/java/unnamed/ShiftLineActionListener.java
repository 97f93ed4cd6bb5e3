/*
 * Shifts one row of the board left when its control fires. It branches the game with the move,
 * notifies listeners and repaints the owner panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShiftLineActionListener implements ActionListener {
    private BoardPanel owner;
    private int index;

    ShiftLineActionListener(BoardPanel owner, int index){
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void actionPerformed(ActionEvent evt){
        int boardSize = owner.game.currentState.board.getRowDimension();
        GameShift gmShift = new GameShift(boardSize);
        // "W" gives mask index*16+1, a row shift left. For index 2 that is 33. setMask rejects
        // indices at or above the board size.
        int newMask = gmShift.fromCompassRose("W", index);
        gmShift.setMask(newMask);
        owner.game.branchWithMove(gmShift);
        owner.game.notifyListeners();
        owner.repaint();
    }
}
