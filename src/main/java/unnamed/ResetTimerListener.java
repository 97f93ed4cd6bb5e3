package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetTimerListener implements ActionListener {
	private TorusGame game;
	private TorusGame owner;

	ResetTimerListener(TorusGame parent, TorusGame parent2) {
		this.owner = parent;
		this.game = parent2;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		ElapsedTimer elapsedTime = this.owner.elapsedTimer;
		{
			// Cancel and null both task and timer so a later start creates new ones; a cancelled
			// java.util.Timer cannot schedule again.
			elapsedTime.startTime = 0L;
			if (elapsedTime.tickTask != null) {
				elapsedTime.tickTask.cancel();
				elapsedTime.tickTask = null;
			}
			if (elapsedTime.ticker != null) {
				elapsedTime.ticker.cancel();
				elapsedTime.ticker.purge();
				elapsedTime.ticker = null;
			}
			elapsedTime.running = false;
			elapsedTime.paused = false;
			elapsedTime.accumulated = 0L;
		}
		this.owner.elapsedTimer.updateLabel();
	}
}
