/*
 * Clips the game's move history when its button fires: player moves after the current step are
 * dropped and the solved flag is reset. The game's listeners are then notified and the board view
 * is repainted.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClipHistoryListener implements ActionListener {
    private TorusGame ui;
    private TorusGame game;

    ClipHistoryListener(TorusGame argGame, TorusGame argUIController)
    { game = argGame; ui = argUIController; }

    @Override public final void actionPerformed(ActionEvent pressedButton)
    {
        Game inGame = game.boardView.game; int currentStep = inGame.currentStep, currentHistorySize = inGame.playerMoves.size();

        // For example, with 5 moves and step 3, moves at indices 3 and 4 are removed. A step equal
        // to the history size has nothing after it, so it throws.
        if ((currentStep < currentHistorySize) && (currentStep >= 0)) {
            // Discard moves after new branch point and modify game history.
            inGame.playerMoves.subList(currentStep, currentHistorySize).clear();
            inGame.currentStep = currentStep;
            // Cleared so the shortened history is not reported as solved.
            inGame.solved = false;
        }
        else throw new RuntimeException("Game.clipHistoryAfterAndAdjustCounter: "+
                                        "Internal error: trying to clip game history past the history's range.");

        inGame.notifyListeners();
        // Redraw the board.
        game.boardView.repaint();
    }
}
