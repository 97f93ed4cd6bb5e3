package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

//
// updates the progress label
//
public final class ProgressLabelUpdater extends GameAction
{
  //
  // To hold a reference of the torus game and obtain from it the progress tracking checkbox
  //
  private TorusGame game;
  private TorusGame gameRef;

  //
  // Creates the action from a Game object and the label it updates
  //
  ProgressLabelUpdater (TorusGame t, Game g, JLabel j, TorusGame tg) {
    super (g, j);
    // t is stored as gameRef and tg as game; only game supplies the component map.
    this.gameRef = t;
    this.game = tg;
  }

  @Override
  public final void update ()
  {
    int i = super.board.currentStep;
    String s = (String)TorusGame.messages.get ("Short Empty");

    // At step 0 no move exists yet, so the "Short Empty" text stays. Otherwise the move at index i
    // - 1 produced the current step.
    if (i>0) {
      GameShift gs = (GameShift)super.board.playerMoves.get (i - 1);
      s = gs.toText ();
    }
  
    JLabel l = (JLabel)this.payload;
    JCheckBox box = (JCheckBox)this.game.componentMap.get ("Progress Module;Enable Progress Tracking");
    // When tracking is off, the old text stays but the label is still repainted.
    if (box.isSelected ())
      l.setText (s);
    l.repaint ();
  }
}
