package unnamed;

/**
 * Enum-like class defining the swipe gestures recognised on the board.
 */
public final class SwipeDirection 
{
	/** No gesture. */
	public static final int NONE = 0;
	
	/** Straight swipes. */
	public static final int UP = 1;
	public static final int DOWN = 2;
	public static final int LEFT = 3;
	public static final int RIGHT = 4;
	
	/** Rotations along the main diagonal. */
	public static final int ROTATE_CW = 5;
	public static final int ROTATE_CCW = 6;
	
	/** Rotations along the anti-diagonal. */
	public static final int ALT_ROTATE_CW = 7;
	public static final int ALT_ROTATE_CCW = 8;
	
	/** Private constructor to prevent instantiation. */
	private SwipeDirection(){}
}
