/*
 * Resets the shared elapsed timer to zero: clears start time and accumulated total, stops ticking,
 * clears running and paused, then redraws the time label.
 */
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
			elapsedTime.startTime = 0L;
			elapsedTime.cancelTicking();
			elapsedTime.running = false;
			elapsedTime.paused = false;
			elapsedTime.accumulated = 0L;
		}
		this.owner.elapsedTimer.updateLabel();
	}
}
