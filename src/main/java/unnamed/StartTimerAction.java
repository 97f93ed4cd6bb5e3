/*
 * Starts the elapsed-time ticker only when the timer is neither running nor paused, so repeated
 * clicks while it runs do nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;

//
// starts the elapsed time timer unless it is running or paused
//
final class StartTimerAction implements ActionListener
{
  private TorusGame game;
  private TorusGame gameRef;

  StartTimerAction (TorusGame t, TorusGame tG) {
    this.game = t;
    this.gameRef = tG;
  }

  @Override
  public final void actionPerformed (ActionEvent ae) {
    ElapsedTimer et = this.game.elapsedTimer;

    if ( (!et.running) && (!et.paused) ) {
      et.startTime = System.currentTimeMillis ();

      // Any earlier task and timer are cancelled first so only one Timer ticks. The new task runs
      // at once, then every 1000 ms with fixed delay.
      if (et.tickTask != null) {
        et.tickTask.cancel ();
        et.tickTask = null;
      }

      if (et.ticker != null) {
        et.ticker.cancel ();
        et.ticker.purge ();
        et.ticker = null;
      }

      et.ticker = new Timer ();
      et.tickTask = new TickTask (et, et);
      et.ticker.schedule (et.tickTask, 0L, 1000L);
      et.running = true;
    }
  }
}
