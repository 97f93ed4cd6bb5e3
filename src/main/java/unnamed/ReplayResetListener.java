/*
 * Resets replay to its first step. It disables the start button, clears and disables the replay
 * checkbox, and disables the choice between own moves and solution. Only Next and Return stay
 * usable, Back is disabled, and the game is rewound to step 0 and redrawn.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

final class ReplayResetListener implements ActionListener {
    private TorusGame ownerGame;
    private TorusGame torusGame;

    ReplayResetListener(TorusGame ownerGame, TorusGame torusGame) {
        this.ownerGame = ownerGame;
        this.torusGame = torusGame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt){
        JButton rplBtn = (JButton)torusGame.componentMap.get("Replay Module;Start Button");
        rplBtn.setEnabled(false);
        JCheckBox rplCheck = (JCheckBox)torusGame.componentMap.get("Replay Module;Enable Replay");
        rplCheck.setEnabled(false);
        // Unchecking as well as disabling leaves the replay checkbox off until other code enables
        // it again.
        rplCheck.setSelected(false);

        JRadioButton mvsJRBtn = (JRadioButton)torusGame.componentMap.get("What To Replay Group;ButtonGroup(My Moves):My Moves");
        mvsJRBtn.setEnabled(false);

        JRadioButton sltnJRBtn = (JRadioButton)torusGame.componentMap.get("What To Replay Group;ButtonGroup(My Moves):Solution");
        sltnJRBtn.setEnabled(false);

        rplBtn = (JButton)torusGame.componentMap.get("Replay Module;Next Button");
        rplBtn.setEnabled(true);
        rplBtn = (JButton)torusGame.componentMap.get("Replay Module;Back Button");
        // At step 0 there is nothing to step back to, so Back starts disabled while Next moves
        // forward.
        rplBtn.setEnabled(false);
        rplBtn = (JButton)torusGame.componentMap.get("Replay Module;Return Button");
        rplBtn.setEnabled(true);

        Game gm = ownerGame.boardView.game;
        // The game seeks step 0 before player moves are replayed from 0, and only then is the
        // board repainted, so the view shows the rewound state.
        gm.seekStep(0);
        gm.replayPlayerMoves(0);
        ownerGame.boardView.repaint();
    }
}
