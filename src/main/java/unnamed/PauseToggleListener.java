package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PauseToggleListener implements ActionListener {
    private TorusGame ui;
    private TorusGame game;

    PauseToggleListener(TorusGame argGame, TorusGame argUIController)
    { game = argGame; ui = argUIController; }

    @Override public final void actionPerformed(ActionEvent pressedButton)
    {
        ElapsedTimer inTimer = game.elapsedTimer;

        // Only a running, unstopped timer is paused. Otherwise the button is just refreshed.
        if (inTimer.running && !inTimer.paused) {
            inTimer.running = false;
            inTimer.cancelTicking();
            // Add the time since the last start to the elapsed time.
            inTimer.accumulated += System.currentTimeMillis()-inTimer.startTime;
        }
        // Update the pause/resume button.
        game.elapsedTimer.updateLabel();
    }
}
