package unnamed;

/**
 * GameAction that updates the buttons of the owning TorusGame.
 */
public final class GameResetAction extends GameAction 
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
	GameResetAction(TorusGame g, 
			Game m, TorusGame o) {
		super(m, o);
		this.game = g;
	}

	/**
	 * {@inheritDoc}
	 * Update the buttons of the owning TorusGame.
	 */
	@Override public final void update() 
	{
		// Acts on the owner given to the constructor, not on the game field. The owner is both the
		// target and the argument.
		TorusGame torusGame = (TorusGame)this.payload;
		torusGame.updateButtons(torusGame);
	}
}
