package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener to display goal board image.
 */
public final class ImageDialogListener implements ActionListener{
	
	/** Game. */
	private TorusGame game;
	
	/** TorusGame that owns this image dialog listener. */
	private TorusGame owner;
	
	/**
	 * Constructor.
	 * 
	 */
	ImageDialogListener(TorusGame owner, TorusGame game){
		this.owner = owner;
		this.game = game;
	}
	
	/**
	 *  Create and Display.
	 * 
	 * @param e Event triggered when this listener is invoked.
	 */
	@Override final public void actionPerformed(ActionEvent e) {
		GoalGridDialog scrambleDialog = new GoalGridDialog(game);
		scrambleDialog.setLocationRelativeTo(scrambleDialog.game);
		int boardWidth = scrambleDialog.game.boardView.getWidth();
		int boardHeight = scrambleDialog.game.boardView.getHeight();
		// This overrides the centring from setLocationRelativeTo. A 600x400 board gives x = 300 +
		// panelHeight and y = 200 + offsetX, from the game window's top-left corner.
		int locationX = scrambleDialog.game.getX() + (boardWidth / 2) + scrambleDialog.panelHeight;
		int locationY = scrambleDialog.game.getY() + (boardHeight / 2) + scrambleDialog.offsetX;
		scrambleDialog.setLocation(locationX, locationY);	
		scrambleDialog.setVisible(true);
	}
}
