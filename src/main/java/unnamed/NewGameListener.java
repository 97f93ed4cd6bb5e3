package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * ActionListener for creating new game.
 */
final class NewGameListener implements ActionListener {
	
	/** Game. */
	private TorusGame game;
	
	/** TorusGame. */
	private TorusGame owner;
	
	/**
	 * Constructor.
	 * 
	 */
	NewGameListener(TorusGame owner, TorusGame game) {
		// Stores both references; actionPerformed reads only game and uses owner just for its
		// actionListener on cancel.
		this.owner = owner;
		this.game = game;
	}
	
	/**
	 * Start designing a new game.
	 * 
	 * @param e Event triggered when this listener is invoked.
	 */
	@Override final public void actionPerformed(ActionEvent e) {
		
		// Ask before discarding a game that already has solution moves
		if(this.game.boardView.game.solutionMoves.size() > 0) 
		{
			// Options for popup
			Object[] options = { "OK", "CANCEL" };
			
			// Only index 1 (CANCEL) aborts. Closing the dialog returns JOptionPane.CLOSED_OPTION
			// (-1), which carries on as OK. CANCEL has the default focus.
			int reply;
			// Display popup
			reply = JOptionPane.showOptionDialog(
					null,
					"Once you start designing a new game, your current game will be discarded.",
					"ALERT",
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.WARNING_MESSAGE,
					null,
					options,
					options[1]
					);
			
			// Index of "CANCEL" in the options
			if(reply == 1) 
			{
				// Un-Select the Build Your Own Checkbox
				JCheckBox buildOwnCheckbox = (JCheckBox) this.game.componentMap.get("Build Your Own;Build Your Own Checkbox");
				// Deselect before forwarding, so the owner's listener sees the checkbox already
				// off.
				buildOwnCheckbox.setSelected(false);
				
				// Send the action event to the owner's listener
				ActionEvent cancelEvent = new ActionEvent(this.game, 0, "");
				// Synthetic event with source this.game, id 0 and an empty command string.
				this.owner.actionListener.actionPerformed(cancelEvent);
				return;
			}
		}
		
		this.game.loadChosenGame("", this.game, true);
		
		// Read only after loadChosenGame has built the design, so the status shows its name.
		String displayTitle = this.game.boardView.game.getGameName();
		this.game.setAlert((String) TorusGame.messages.get("Now Designing Game") + displayTitle);
		
		// They may not have given a display title, so make sure they don't get stuck
		// with "" here.
		if(this.game.boardView.game.getDisplayName().isEmpty()) {
			this.game.boardView.game.setDisplayName(displayTitle);
		}
		
		// Update the module states
		TorusGame.setPlayModuleEnabled(this.game, true);
		this.game.updateButtons(this.game);
		
		// For Build Your Own Checkbox
		JCheckBox buildYourOwnCheckbox = (JCheckBox) this.game.componentMap.get("Build Your Own;Build Your Own Checkbox");
		
		// Build Your Own is locked off while designing; the Return To Playing button enabled below
		// is the way out.
		buildYourOwnCheckbox.setEnabled(false);
		buildYourOwnCheckbox.setSelected(false);
		
		// For Enable Replay Checkbox under Replay Module
		JCheckBox enableReplayCheckbox = (JCheckBox) this.game.componentMap.get("Replay Module;Enable Replay");
		
		enableReplayCheckbox.setEnabled(false);
		enableReplayCheckbox.setSelected(false);
		
		// Put "Choose From List" back at index 0 only when it is absent, so repeated new games add
		// no duplicates. Selecting it clears the previous game choice.
		JComboBox<String> gameSelect = (JComboBox<String>) this.game.componentMap.get("Select Module;Select Game");
		String el = gameSelect.getItemAt(0);
		if(!el.equals(TorusGame.messages.get("Choose From List"))) {
			gameSelect.insertItemAt((String) TorusGame.messages.get("Choose From List"), 0);
			gameSelect.setSelectedIndex(0);
		}
		
		// Disable the start button on the Build Your Own Module
		Component startButton = (Component) this.game.componentMap.get("Build Your Own;Start Button");
		startButton.setEnabled(false);
		
		// Disable selecting sizes
		Container dimGroup = (Container) this.game.componentMap.get("Build Your Own;Dimension Group");
		this.game.setEnabledRecursive(dimGroup, false);
		
		// Enable the Return to Playing button
		JButton returnToPlayButt = (JButton) this.game.componentMap.get("Build Your Own;Return To Playing");
		// BuildModeToggleAction reads this button's enabled state to tell whether a design was
		// started.
		returnToPlayButt.setEnabled(true);
		
	}
}
