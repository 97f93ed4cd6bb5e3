/*
 * Snaps the final time: if the label is not "00:00:00" and the timer is running and unpaused, the
 * timer is marked stopped and paused, stops ticking, and adds the time since startTime to
 * accumulated. The label is refreshed either way.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

final class StopTimerListener implements ActionListener {
	private TorusGame game;
	private TorusGame owner;

	StopTimerListener(TorusGame parent, TorusGame parent2) {
		this.owner = parent;
		this.game = parent2;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		ElapsedTimer elapsedTime = this.owner.elapsedTimer;
		{
			JLabel timeLabel = (JLabel) elapsedTime.game.componentMap
					.get("Progress Module;Time Value");
			if (!timeLabel.getText().equals("00:00:00"))
				if (elapsedTime.running && (!elapsedTime.paused)) {
					{
						elapsedTime.running = false;
						elapsedTime.paused = true;
					}
					elapsedTime.cancelTicking();
					elapsedTime.accumulated += System.currentTimeMillis()
							- elapsedTime.startTime;
				}
		}
		this.owner.elapsedTimer.updateLabel();
	}
}
