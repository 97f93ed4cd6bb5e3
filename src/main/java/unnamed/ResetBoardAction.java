/*
 * Returns the shared game to its start state. It builds a fresh BoardShifter from the initial
 * matrix, clears the step counter and move history, and notifies listeners. In solver mode it
 * raises an alert naming the game, then repaints the board view.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

//
// resets the board to its start state
//
final class ResetBoardAction implements ActionListener
{
  private TorusGame game;
  private TorusGame gameRef;

  ResetBoardAction (TorusGame t, TorusGame tG) {
    this.game = t;
    this.gameRef = tG;
  }

  @Override
  public final void actionPerformed (ActionEvent ae) {
    Game g = this.game.boardView.game;
    int order = BoardShifter.computeOrder (g.initialMatrix);
    // BoardShifter copies initialMatrix, so later moves leave the start board intact for the next
    // reset.
    g.currentState = new BoardShifter (g.initialMatrix, order);
    g.currentStep = 0;
    g.playerMoves.clear ();
    double[] goalCells = g.targetMatrix.getRowPackedCopy ();
    // a start board that differs from the goal board clears the flag
    if (!Arrays.equals (g.initialMatrix.getRowPackedCopy (), goalCells))
      g.solved = false;
    g.notifyListeners ();

    if (g.mode == GameMode.SOLVER) {
      String s = (String)TorusGame.messages.get ("Now Playing Random Game") + g.getGameName ();
      this.gameRef.setAlert (s);
    }

    this.game.boardView.repaint ();
  }
}
