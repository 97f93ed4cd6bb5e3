package unnamed;

/**
 * Enum-like class defining the third motion types of a game.
 */
public final class ControlScheme 
{
	/** Diagonal shifts within the square. */
	public static final int PSEUDO_TORUS = 1;
	
	/** Diagonal shifts that wrap around the torus. */
	public static final int TRUE_TORUS = 2;
	
	/** Ring rotations. */
	public static final int RADIAL = 3;
	
	/** Private constructor to prevent instantiation. */
	private ControlScheme(){}
}
