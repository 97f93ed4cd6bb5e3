package unnamed;

/**
 * Enum-like class defining four states.
 */
public final class FourStateFlags 
{
	/** State one. */
	public static final int ONE = 1;
	
	/** State two. */
	public static final int TWO = 2;
	
	/** State three. */
	public static final int THREE = 3;
	
	/** State four. */
	public static final int FOUR = 4;
	
	/** Private constructor to prevent instantiation. */
	private FourStateFlags(){}
}
