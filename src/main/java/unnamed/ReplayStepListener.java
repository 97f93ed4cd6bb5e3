package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

final class ReplayStepListener implements ActionListener {
    private TorusGame ui;
    private TorusGame game;

    ReplayStepListener(TorusGame argGame, TorusGame argUIController)
    { game = argGame; ui = argUIController; }

    @Override public final void actionPerformed(ActionEvent pressedButton)
    {
        // Step the game forward one step.
        Game inGame = game.boardView.game;
        // The selected radio button decides whether the player or the solution list is stepped.
        Boolean playerNotSolution = ((JRadioButton) ui.componentMap
                                     .get("What To Replay Group;ButtonGroup(My Moves):My Moves")).isSelected();
        int currentStep; if (playerNotSolution) currentStep = inGame.stepPlayerMoves(Boolean.TRUE);
        else currentStep = inGame.stepSolutionMoves(Boolean.TRUE);

        // Disable the Next button at the end of the moves and enable the Back button after the first move.
        int nTotalSteps = inGame.playerMoves.size(); if (!playerNotSolution) nTotalSteps = inGame.solutionMoves.size();
        if (currentStep >= nTotalSteps)
            ((JButton) ui.componentMap.get("Replay Module;Next Button")).setEnabled(false);
        if (currentStep > 0)
            ((JButton) ui.componentMap.get("Replay Module;Back Button")).setEnabled(true);
        // Redraw the board.
        game.boardView.repaint();

        // Change the move counter on the replay module.
        JLabel counter = (JLabel) ui.componentMap.get("Replay Module;Move Value");
        counter.setText(Integer.toString(currentStep)); counter.repaint();
        // Update the move description text.
        GameShift m = null; if (playerNotSolution) {
            // currentStep-1 indexes the move just applied. For example, step 3 shows the move at
            // index 2.
            if (game.currentGame.playerMoves.size() > 0) m = (GameShift) game.currentGame.playerMoves.get(currentStep-1); }
        else m = (GameShift) game.currentGame.solutionMoves.get(currentStep-1);
        JLabel move_descr = (JLabel) ui.componentMap
            .get("Replay Module;Move Description String");
        move_descr.setText(m.toText()); move_descr.repaint();
    }
}
