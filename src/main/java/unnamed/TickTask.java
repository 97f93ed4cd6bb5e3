/*
 * Runs once per scheduled tick. It refreshes the stopwatch's time label and then, if the stopwatch
 * still holds both a ticker and a task, cancels them. It then installs a fresh Timer that runs a
 * new TickTask after one second and every second after that.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

public final class TickTask extends TimerTask
{
  private ElapsedTimer stopwatch;
  private ElapsedTimer linkedTimer;
  
  public TickTask(ElapsedTimer linked, ElapsedTimer stopwatch)
  {
   super();
   linkedTimer = linked;
   this.stopwatch = stopwatch;
  }
  
  @Override 
  public final void run()
  {
    stopwatch.updateLabel();
    Timer currentTicker = stopwatch.ticker;
    TickTask currentTickTask = stopwatch.tickTask;
    // Each tick replaces the running timer and task with fresh ones
    if(currentTicker != null && currentTickTask != null)
    {
      currentTickTask.cancel();
      currentTicker.cancel();
      currentTicker.purge();
      Timer replacementTicker = new Timer();
      TickTask replacementTickTask = new TickTask(linkedTimer, stopwatch);
      replacementTicker.schedule(replacementTickTask, 1000, 1000);
      stopwatch.ticker = replacementTicker;
      stopwatch.tickTask = replacementTickTask;
    }
  }
}
