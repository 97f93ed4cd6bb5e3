/*
 * Turns the progress tracking controls on or off to match the Enable Progress Tracking checkbox.
 * Turning tracking on refreshes the game's listeners and then enables the whole Progress Module
 * container. Turning it off redraws the move value and disables the container.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class ProgressTrackingToggleListener implements ActionListener{
    private TorusGame ownerGame;
    private TorusGame torusGame;

    ProgressTrackingToggleListener(TorusGame ownerGame, TorusGame torusGame) {
        this.ownerGame = ownerGame;
        this.torusGame = torusGame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt){
        JCheckBox progTrckChk = (JCheckBox)torusGame.componentMap.get("Progress Module;Enable Progress Tracking");
        Container progModCont = (Container)torusGame.componentMap.get("Progress Module");

        if (progTrckChk.isSelected()) {
            // Listeners are notified first so that label updaters, which write text only while
            // this box is selected, fill in current values at once.
            ownerGame.boardView.game.notifyListeners();
            torusGame.setEnabledRecursive(progModCont, true);
        }
        else {
            torusGame.redrawComponent("Progress Module;Move Value");
            // The recursive disable may also reach the checkbox inside the module. Re-enabling it
            // afterwards keeps a way to turn tracking back on.
            torusGame.setEnabledRecursive(progModCont, false);
            Component progTrk = (Component)torusGame.componentMap.get("Progress Module;Enable Progress Tracking");
            progTrk.setEnabled(true);
        }
    }
}
