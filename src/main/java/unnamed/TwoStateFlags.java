package unnamed;

/**
 * Enum-like class defining 2 states.
 */
public final class TwoStateFlags 
{
	/** State one. */
	public static final int ONE = 1;
	
	/** State two. */
	public static final int TWO = 2;
	
	/** Private constructor to prevent instantiation. */
	private TwoStateFlags() {}
}
