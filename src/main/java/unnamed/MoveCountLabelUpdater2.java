package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * GameAction subscriber that, while progress tracking is enabled, sets the
 * text of its label to the current step of the game.  The label is passed
 * at time of instantiation to the subscriber.
 * 
 * @see Game
 * @see GameAction
 */
public final class MoveCountLabelUpdater2 extends GameAction {

    private TorusGame ownerGame;
    private TorusGame torusGame;

    MoveCountLabelUpdater2(TorusGame ownerGame, Game game, JLabel label,
                           TorusGame torusGame) {
        super(game, label);
        this.ownerGame = ownerGame;
        this.torusGame = torusGame;
    }

    /**
     * With tracking off, the label text is left as it was and the label is only repainted.
     */
    @Override
    public final void update() {
        int moveCntr = super.board.currentStep;

        JLabel moveLbl = (JLabel)super.payload;

        if (((JCheckBox)torusGame.componentMap.get("Progress Module;Enable Progress Tracking")).isSelected()) {
            String text = (String)TorusGame.messages.get("Short Empty");

            // A step of zero or less shows the empty-text message instead of a number, so a fresh
            // game never displays "0".
            if (moveCntr > 0)
                text = Integer.toString(moveCntr);

            moveLbl.setText(text);
        }

        moveLbl.repaint();
    }
}
