package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * ActionListener for replay navigation.
 */
final class ReplayNavigationAction implements ActionListener {
	
	/** Game. */
	private TorusGame game;
	
	/** TorusGame managing the replay module. */
	private TorusGame owner;
	
	/**
	 * Constructor.
	 * 
	 */
	ReplayNavigationAction(TorusGame owner, TorusGame game){
		this.owner = owner;
		this.game = game;
	}
	
	/**
	 *  Update game.
	 * 
	 * @param e Event triggered when this listener is invoked.
	 */
	@Override final public void actionPerformed(ActionEvent e) {
		
		// Retrieve the Game Model
		Game gameModel = this.owner.boardView.game;
		
		// Find out if the user is navigating Solution moves or Player moves
		JRadioButton myMovesButton = (JRadioButton) this.game.componentMap.get("What To Replay Group;ButtonGroup(My Moves):My Moves");
		// The radio key must match the name under which the button group was registered.
		Boolean isMyMoves = myMovesButton.isSelected();
		
		int newMove; // The new move to draw
		
		if(isMyMoves) {
			// Both step calls return the new move index; 0 means the start of the list.
			newMove = gameModel.stepPlayerMoves(false);
		}
		else
		{
			newMove = gameModel.stepSolutionMoves(false);
		}
		
		// Lock stuff if necessary
		if(newMove <= 0) 
		{
			JButton backButton = (JButton) this.game.componentMap.get("Replay Module;Back Button");
			backButton.setEnabled(false);
		}
		int oldMoveCount = gameModel.playerMoves.size();
		if(!isMyMoves) {
			oldMoveCount = gameModel.solutionMoves.size();
		}
		// Any index below the list size leaves moves ahead. With 5 moves, stepping back to 4
		// enables Next.
		if(newMove <= oldMoveCount - 1) 
		{
			JButton nextButton = (JButton) this.game.componentMap.get("Replay Module;Next Button");
			nextButton.setEnabled(true);
		}
		
		// Draw the move
		this.owner.boardView.repaint();
		
		// Update the move number label
		JLabel moveValueLabel = (JLabel) this.game.componentMap.get("Replay Module;Move Value");
		moveValueLabel.setText(Integer.toString(newMove));
		moveValueLabel.repaint();
		
		// Update the move description
		JLabel moveDescriptionLabel = (JLabel) this.game.componentMap.get("Replay Module;Move Description String");
		// Shows the move that led to index newMove, so newMove 3 describes the entry at position
		// 2. At 0 the description is cleared.
		if(newMove - 1 >= 0) 
		{
			GameShift move;
			if(isMyMoves) 
			{
				move = (GameShift) this.owner.currentGame.playerMoves.get(newMove-1);
			}
			else
			{
				move = (GameShift) this.owner.currentGame.solutionMoves.get(newMove-1);
			}
			moveDescriptionLabel.setText(move.toText());
			moveDescriptionLabel.repaint();
		}
		else
		{
			game.redrawComponent("Replay Module;Move Description String");
		}
	}
}
