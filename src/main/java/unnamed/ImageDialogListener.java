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
		GoalGridDialog goalGridDialog = new GoalGridDialog(game);
		goalGridDialog.setLocationRelativeTo(goalGridDialog.game);
		int boardWidth = goalGridDialog.game.boardView.getWidth();
		int boardHeight = goalGridDialog.game.boardView.getHeight();
		// This overrides the centring from setLocationRelativeTo. A 600x400 board gives x = 300 +
		// offsetX and y = 200 + offsetY, from the game window's top-left corner.
		int locationX = goalGridDialog.game.getX() + (boardWidth / 2) + goalGridDialog.offsetX;
		int locationY = goalGridDialog.game.getY() + (boardHeight / 2) + goalGridDialog.offsetY;
		goalGridDialog.setLocation(locationX, locationY);	
		goalGridDialog.setVisible(true);
	}
}
