package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// applies an "E" compass rose shift to the board of the panel
//
final class ShiftCellAction implements ActionListener
{
  private BoardPanel parent;
  private int direction;

  ShiftCellAction (BoardPanel bp, int addTO) {
    this.parent = bp;
    this.direction = addTO;
  }

  @Override
  public final void actionPerformed (ActionEvent ae) {
    // the column count of the current board
    int unitSize = this.parent.game.currentState.board.getColumnDimension();
    // the gameShift given our unitsize
    GameShift gs = new GameShift (unitSize);

    // a value will be returned from fromCompassRose and it will be the mask for our 
    // cell to be shifted
    int mask = gs.fromCompassRose ("E", this.direction);
    // now set the mask
    gs.setMask (mask);
    // The move is applied before listeners are notified and the panel repaints. The mask comes
    // from compass "E" and the direction stored at construction; the column count sizes the
    // GameShift.
    this.parent.game.branchWithMove (gs);
    // notify the listeners of our move
    this.parent.game.notifyListeners ();
    // and repaint
    this.parent.repaint ();
  }
}
