/*
 * Integer constants for the explorer and solver game modes.
 */
package unnamed;

public final class GameMode
{
  public static final int EXPLORER = 1;
  public static final int SOLVER = 2;

}
