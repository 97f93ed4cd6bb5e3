/*
 * Saves the game shown in the board view to a .tsg file under Games, picked through a file
 * chooser. In SOLVER mode a radio-button panel on the chooser selects one of three saves:
 * progress, the player's moves as the solution, or a new game. Other modes write the name, a
 * SOLVER mode header, the motion type, the initial matrix and the player's moves as solution
 * moves. The loop repeats only when a new game would reuse the current name, and leaves by break
 * to build and save that new game; every other path returns.
 */
package unnamed;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

final class SaveButtonListener implements ActionListener {
	/**
	 * Supplies the board view, and through it the game, each time the action fires.
	 */
	private TorusGame game;
	/**
	 * Parent of the dialogs, target of alerts and owner of the component map that holds the game
	 * list.
	 */
	private TorusGame frame;
	SaveButtonListener (TorusGame game, TorusGame frame) {
		this.game = game;
		this.frame = frame;
	}

	// Show a query panel to save the current game
	// if it's a new one, create a new file
	@Override
	public final void actionPerformed (ActionEvent evt) {
		Game game;
		String currentlySelectedGameName;
		String fileName;
		while (true) {
			// Read again on each pass, so a retried dialog uses the view's current game.
			game = this.game.boardView.game;
			JFileChooser chooser = new JFileChooser ("Games");
			FileNameExtensionFilter filter = new FileNameExtensionFilter ("Torus Game File", "tsg");
			chooser.setFileFilter (filter);
			currentlySelectedGameName = game.getDisplayName();
			// The chooser opens with the game's display name, which later tells whether the user
			// kept or changed the name.
			chooser.setSelectedFile (new File (currentlySelectedGameName));
			if (game.mode == GameMode.SOLVER) {
				JPanel savingModePanel = new JPanel();
				savingModePanel.setLayout (new GridLayout (3, 1));
				JRadioButton saveProgressButton = new JRadioButton ("Save Progress");
				JRadioButton saveGameSolutionButton = new JRadioButton ("Save Solution");
				saveGameSolutionButton.setSelected (false);
				JRadioButton saveGameAsNewButton = new JRadioButton ("Save Creating A New Game");
				ButtonGroup buttonGroup = new ButtonGroup();
				buttonGroup.add (saveProgressButton);
				buttonGroup.add (saveGameSolutionButton);
				buttonGroup.add (saveGameAsNewButton);
				savingModePanel.add (saveProgressButton);
				savingModePanel.add (saveGameSolutionButton);
				savingModePanel.add (saveGameAsNewButton);
				// A "Save Error" command, made by the retry below, preselects "Save Creating A New
				// Game"; any other command preselects "Save Progress".
				if (evt.getActionCommand().equals ("Save Error")) {
					saveProgressButton.setSelected (false);
				} else saveProgressButton.setSelected (true);
				if (evt.getActionCommand().equals ("Save Error")) {
					saveGameAsNewButton.setSelected (true);
				} else saveProgressButton.setSelected (false);
				// Once the game is solved, only saving the solution stays enabled; before that,
				// the solution option is disabled.
				if (! game.solved) {
					saveGameSolutionButton.setSelected (false);
					saveGameSolutionButton.setEnabled (false);
				} else {
					saveProgressButton.setSelected (false);
					saveProgressButton.setEnabled (false);
					saveGameSolutionButton.setSelected (true);
					saveGameSolutionButton.setEnabled (true);
					saveGameAsNewButton.setSelected (false);
					saveGameAsNewButton.setEnabled (false);
				}
				Border leftBorder = BorderFactory.createEmptyBorder (0, 10, 0, 0);
				Border outside = BorderFactory.createEtchedBorder (EtchedBorder.LOWERED);
				Border inside = BorderFactory.createEmptyBorder (10, 10, 10, 10);
				Border border = BorderFactory.createCompoundBorder (BorderFactory.createCompoundBorder (leftBorder, outside), inside);
				TitledBorder tborder = BorderFactory.createTitledBorder (border, "SAVE GAME");
				tborder.setTitleJustification (TitledBorder.CENTER);
				savingModePanel.setBorder (tborder);
				chooser.setAccessory (savingModePanel);
				// Cancelling or closing the chooser returns without writing anything.
				int result=chooser.showSaveDialog (frame);
				if (result != JFileChooser.APPROVE_OPTION) return;
				// Only the bare name is kept, so the file always lands in Games whatever folder
				// was browsed to.
				fileName = chooser.getSelectedFile().getName();
				// For example "level1" becomes game name "level1" and file "level1.tsg", while
				// "level1.tsg" gives the same name by dropping its last four characters.
				if (! fileName.endsWith (".tsg")) {
					game.setGameName (fileName);
					fileName = fileName + ".tsg";
				} else {
					game.setGameName (fileName.substring (0, fileName.length()-4));
				}
				if (saveProgressButton.isSelected()) {
					String fullFileName = "Games/"+fileName;
					game.saveGame2 (fullFileName, GameMode.SOLVER);
					// The alert appears only when the saved name differs from the one the chooser
					// opened with.
					if (! fileName.equals (currentlySelectedGameName + ".tsg")) {
						String justName = fileName.replaceAll("[.]tsg$","");
						frame.setAlert((String) TorusGame.messages.get("Now Playing Selected Game") + justName);
					}
					JComboBox<String> comboBox = (JComboBox<String>)frame.componentMap.get("Select Module;Select Game");
					// If the list's first entry is not the "Choose From List" text, that entry is
					// inserted at index 0 and selected.
					if (! comboBox.getItemAt(0).equals(TorusGame.messages.get("Choose From List"))) {
						comboBox.insertItemAt ((String) TorusGame.messages.get("Choose From List"), 0);
						comboBox.setSelectedIndex (0);
					}
					return;
				}

				else if (saveGameSolutionButton.isSelected()) {
					String fullFileName = "Games/"+fileName;
					if (game.mode != GameMode.SOLVER) {
						throw new RuntimeException ("Game.saveReplacingSolution: The game needs to be in \"SOLVER\" mode  in order to save it replacing the provided solution.");
					}
					// the player's moves become the stored solution
					Game solvedGame = new Game (game.currentState.board.getRowDimension(), game.currentState.position.y, game.getGameName());
					solvedGame.replaceMode (GameMode.SOLVER);
					solvedGame.thirdMotionType = game.thirdMotionType;
					solvedGame.setInitialMatrix (game.initialMatrix);
					solvedGame.setInitialMatrix (game.initialMatrix);
					// The player's moves are stored both as its player moves and as its solution
					// moves.
					solvedGame.setPlayerMoves (game.playerMoves);
					solvedGame.setSolutionMoves (game.playerMoves);
					solvedGame.saveGame2 (fullFileName, GameMode.SOLVER);
					String justName = fileName.replaceAll("[.]tsg$","");
					frame.setAlert ((String) TorusGame.messages.get("You Have Just Completed") + justName);
					return;
				}

				else if (saveGameAsNewButton.isSelected()) {
					// Only the four known origins are accepted; any other value throws
					// before a name is checked.
					if (game.origin != FourStateFlags.TWO && game.origin != FourStateFlags.THREE && game.origin != FourStateFlags.ONE && game.origin != FourStateFlags.FOUR) {
						throw new RuntimeException ("SaveButtonListener.actionPerformed: unknown saving mode encountered.");
					}
					// Reusing the opening name is refused: after the message the event becomes
					// "Save Error" and the loop shows the chooser again with the new-game option
					// preselected.
					if (fileName.equals (currentlySelectedGameName + ".tsg")) {
						JOptionPane.showMessageDialog (null, "Since you're saving a new game please choose another name.");
						evt = new ActionEvent (evt.getSource(), evt.getID(), "Save Error");
					} else {
						break;
					}
				} else {
					throw new RuntimeException ("SaveButtonListener.actionPerformed: unknown saving mode encountered.");
				}
			} else {
				// Outside SOLVER mode the chooser has no option panel, and cancelling writes
				// nothing.
				int result = chooser.showSaveDialog (frame);
				if (result == JFileChooser.APPROVE_OPTION) {
					fileName = chooser.getSelectedFile().getName();
					if (! fileName.endsWith (".tsg")) {
						game.setGameName (fileName);
						fileName = fileName + ".tsg";
					} else {
						game.setGameName (fileName.substring (0, fileName.length()-4));
					}
					String fullFileName = "Games/"+fileName;
					// save the game, then mark the file as a solver game with the moves made as its solution
					game.saveGameName (fullFileName);
					Game.writeHeaderLines (fullFileName, "\\~.*", "Mode:", "SOLVER", Boolean.TRUE);
					game.saveThirdMotionType (fullFileName);
					Game.saveMatrix (game.initialMatrix, fullFileName, Boolean.TRUE, "Initial Matrix:");
					ArrayList moves = game.playerMoves;
					// The separator passed is the second character of the pattern string, '%'.
					Game.appendMoves (fullFileName, Character.toString ("\\%.*".charAt(1)), moves, "Solution Moves:", Boolean.FALSE);
				}
				return;
			}
		}

		// Reached only through the break in the new-game branch, with fileName already ending in
		// ".tsg".
		String fullFileName = "Games/"+fileName;
		if (game.mode != GameMode.SOLVER) {
			throw new RuntimeException ("Game.saveCreatingNewGame: The game needs to be in \"SOLVER\" mode in order to save creating a new game.");
		}
		// The new game keeps the current game's start board: the second setInitialMatrix replaces the first.
		Game newGame = new Game (game.currentState.board.getRowDimension(), game.currentState.position.y, game.getGameName());
		newGame.replaceMode (GameMode.SOLVER);
		newGame.thirdMotionType = game.thirdMotionType;
		newGame.setInitialMatrix (game.currentState.board);
		newGame.setInitialMatrix (game.initialMatrix);
		// The new game's solution is the player's moves, followed by those moves inverted,
		// followed by the old solution moves.
		ArrayList solution = new ArrayList<>();
		solution.addAll (game.playerMoves);
		// The remaining moves lead from the current board to the goal: the moves made undone, then the solution.
		solution.addAll (Game.invertMoves (game.playerMoves));
		solution.addAll (game.solutionMoves);
		newGame.setSolutionMoves (solution);
		newGame.saveGame2 (fullFileName, GameMode.SOLVER);
		// Same rule as for progress saves: the alert is shown only for a changed name.
		if (! fileName.equals (currentlySelectedGameName + ".tsg")) {
			String justName = fileName.replaceAll("[.]tsg$","");
			frame.setAlert ((String) TorusGame.messages.get("Now Playing Selected Game") + justName);
		}
	}

}
