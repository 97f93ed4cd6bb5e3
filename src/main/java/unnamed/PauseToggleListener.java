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
        ElapsedTimer inTimer = game.moduleController;

        // Only a running, unstopped timer is paused. Otherwise the button is just refreshed.
        if (inTimer.isRunning && !inTimer.isStopped) {
            inTimer.isRunning = false;
            // References are dropped after cancelling, so later code sees no active task or timer.
            if (inTimer.timerTask != null) { inTimer.timerTask.cancel(); inTimer.timerTask = null; }
            if (inTimer.timer != null) { inTimer.timer.cancel(); inTimer.timer.purge(); inTimer.timer = null; }
            // Add the time since the last start to the elapsed time.
            inTimer.elapsedTimeInMS += System.currentTimeMillis()-inTimer.startTime;
        }
        // Update the pause/resume button.
        game.moduleController.updatePauseButton();
    }
}
