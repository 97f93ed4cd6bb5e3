/*
 * Base for game actions: each one registers itself in the game's listeners when it is constructed,
 * and update does nothing here.
 */
package unnamed;

public class GameAction
{
  protected Game board;
  protected Object payload;
  
  public GameAction( Game board, Object payload )
  {
    this.board = board;
    this.payload = payload;
    this.board.listeners.add( this );
  }
  
  public void update(){}

}
