/*
 * Turns a click on a bottom board button into a southward shift at the stored index, sized to the
 * current board's row count, applies it through branchWithMove, then notifies the game's listeners
 * and repaints the panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BottomButtonListener implements ActionListener
{
  private int shiftIndex;
  private BoardPanel owner;
  
  BottomButtonListener(BoardPanel owner, int shiftIndex)
  {
    super();
    this.owner = owner;
    this.shiftIndex = shiftIndex;
  }
    
  public final void actionPerformed(ActionEvent e)
  {
    final int boardSize = owner.game.currentState.board.getRowDimension();
    final GameShift shift;
    final int shiftMaskInt;
    shift = new GameShift(boardSize);
    shiftMaskInt = shift.fromCompassRose( "S", shiftIndex );
    shift.setMask( shiftMaskInt );
    owner.game.branchWithMove( shift );
    owner.game.notifyListeners();
    owner.repaint();
  }

}
