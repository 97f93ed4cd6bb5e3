package unnamed;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * GameAction subscriber that, while progress tracking is enabled, shows the
 * number of player moves in its label.  While the 'Return To Playing' button
 * is enabled, the current step of the game is shown in the All Moves Value
 * label instead.
 * 
 * @see GameAction
 */
public final class MoveProgressLabelUpdater extends GameAction {

    private TorusGame ownerGame;
    private TorusGame torusGame;

    MoveProgressLabelUpdater(TorusGame ownerGame, Game game, JLabel label,
                             TorusGame torusGame) {
        super(game, label);
        this.ownerGame = ownerGame;
        this.torusGame = torusGame;
    }

    /**
     * Only repaints while progress tracking is off. With it on, a move count of zero shows the
     * empty-text message instead of "0".
     */
    @Override
    public final void update() {
        int moveCntr = super.board.playerMoves.size();

        JLabel moveLbl = (JLabel)super.payload;

        if (((JCheckBox)torusGame.componentMap.get("Progress Module;Enable Progress Tracking")).isSelected()) {
            String text = (String)TorusGame.messages.get("Short Empty");

            if (moveCntr > 0)
                text = Integer.toString(moveCntr);

            JButton retPlyBtn = (JButton)torusGame.componentMap.get("Build Your Own;Return To Playing");

            // While Return To Playing is enabled, the current step goes to the All Moves Value
            // label, and this subscriber's own label keeps its previous text.
            if (!retPlyBtn.isEnabled()) {
                moveLbl.setText(text);
            }
            else {
                JLabel allMoveLbl = (JLabel)torusGame.
                                            componentMap.get("Progress Module;All Moves Value");
                int gameSel = torusGame.boardView.game.currentStep;

                // A step of zero or less shows the same empty-text message as a move count of
                // zero.
                if (gameSel > 0)
                    text = Integer.toString(gameSel);
                else {
                    text = (String)TorusGame.messages.get("Short Empty");
                }
                allMoveLbl.setText(text);
            }

            moveLbl.repaint();
        }
        else
            moveLbl.repaint();
    }
}
