package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// steps through the player moves
//
final class RandomGameAction implements ActionListener
{
  private TorusGame game;
  private TorusGame gameRef;

  RandomGameAction (TorusGame t, TorusGame tG) {
    this.game = t;
    this.gameRef = tG;
  }

  @Override
  public final void actionPerformed (ActionEvent ae) {
    Game g = this.game.boardView.game;
    g.stepPlayerMoves (Boolean.TRUE);
    g.notifyListeners ();

    // The status text changes only when the game is solved and moves remain after the current
    // step.
    if (g.solved && (g.currentStep < g.playerMoves.size ())) {
      String s = (String)TorusGame.messages.get ("Now Playing Random Game") + g.getGameName ();
      this.gameRef.setAlert (s);
    }

    this.game.boardView.repaint ();
  }
}
