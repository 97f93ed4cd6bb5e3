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
            // References are dropped after cancelling, so later code sees no active task or timer.
            if (inTimer.tickTask != null) { inTimer.tickTask.cancel(); inTimer.tickTask = null; }
            if (inTimer.ticker != null) { inTimer.ticker.cancel(); inTimer.ticker.purge(); inTimer.ticker = null; }
            // Add the time since the last start to the elapsed time.
            inTimer.accumulated += System.currentTimeMillis()-inTimer.startTime;
        }
        // Update the pause/resume button.
        game.elapsedTimer.updateLabel();
    }
}
