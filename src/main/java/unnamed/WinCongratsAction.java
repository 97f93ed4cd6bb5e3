package unnamed;

/**
 * GameAction to display congratulatory message to user on completing the game.
 */
public final class WinCongratsAction extends GameAction 
{
	/** Game. */
	private TorusGame game;
	
	/**
	 * Constructor.
	 * 
	 * @param g Game.
	 * @param m Game model.
	 * @param o TorusGame managing panels.
	 */
	WinCongratsAction(TorusGame g, 
			Game m, TorusGame o) {
		super(m, o);
		this.game = g;
	}

	/**
	 * {@inheritDoc}
	 * Show a congrats message in the bottom status.
	 */
	@Override public final void update() 
	{
		TorusGame torusGame = (TorusGame)this.payload;
		// Congrats and the thumb icon appear only once the game is solved. Otherwise the bottom
		// status is left unchanged.
		if(super.board.solved) 
		{
			torusGame.setAlert((String) TorusGame.messages.get("Congrats"), 
					TorusGame.thumbIcon);
		}
	}
}
