/*
 * Keeps play time as milliseconds banked in accumulated plus, while running, the span since
 * startTime, and formats it as hours:minutes:seconds. updateLabel pushes that text to the time
 * label on the Swing event thread. TickTask calls updateLabel on each tick and swaps the ticker
 * and tickTask fields, which cancelTicking clears.
 */
package unnamed;

import java.util.Timer;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public final class ElapsedTimer
{
  public long startTime = 0;
  public boolean running = false;
  public boolean paused = false;
  public long accumulated = 0;
  public Timer ticker;
  public TickTask tickTask;
  public ConfigFrame game;

  public ElapsedTimer(  ConfigFrame game )
  {
    this.game = game;
    ticker = null;
    tickTask = null;
  }
  
  public final long getElapsed()
  {
    long result = 0;
    if ( running )
    {
      result = System.currentTimeMillis() - startTime + accumulated;
    }
    else
    {
      result = accumulated;
    }
    return result;
  }

  
  public final String toString()
  {
    // Example: 3,725,000 ms is 3725 s, giving hours 01, minutes 62 % 60 = 02 and seconds 05, so
    // "01:02:05"; hours do not wrap at 24.
    String result = String.format("%02d",getElapsed()/1000/60/60  ) 
      + ":"
      + String.format("%02d",getElapsed()/1000/60%60) 
      + ":"
      + String.format("%02d",getElapsed()/1000%60);
    return result;
  }
  
  /**
   * Cancels the tick task and its timer and drops both, so a later start creates new ones; a
   * cancelled java.util.Timer cannot schedule again.
   */
  public final void cancelTicking()
  {
    if ( tickTask != null ) { tickTask.cancel(); tickTask = null; }
    if ( ticker != null ) { ticker.cancel(); ticker.purge(); ticker = null; }
  }

  public final void updateLabel()
  {
    final JLabel statusLabel = (JLabel) this.game.componentMap.get("Progress Module;Time Value");
    final String etimer = this.toString();
    SwingUtilities.invokeLater
    (
      new StatusLabelRunnable(this, statusLabel, etimer)
    );
  }

}
