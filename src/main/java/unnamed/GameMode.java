package unnamed;

/**
 * Game-type constants used as plain int values.
 */
public final class GameMode
{
  public static final int TYPE_ONE = 1;
  public static final int TORUS_SHIFT = 2;

}
