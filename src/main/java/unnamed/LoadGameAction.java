package unnamed;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * ActionListener for loading TorusGame from a file.
 */
final class LoadGameAction implements ActionListener {
	
	/** Game. */
	private TorusGame game;
	
	/** TorusGame. */
	private TorusGame owner;
	
	/**
	 * Constructor.
	 * 
	 */
	LoadGameAction(TorusGame owner, TorusGame game){
		this.owner = owner;
		this.game = game;
	}
	
	/**
	 *  Load and open a game from a file.
	 * 
	 * @param e Event triggered when this listener is invoked.
	 */
	@Override final public void actionPerformed(ActionEvent e) {
		// "Games" is relative to the working directory. The chooser opens there when it exists.
		JFileChooser loadGameFileChooser = new JFileChooser("Games");
		
		// Add an extension filter
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Torus Game File", "tsg");
		// The filter only narrows the listing to .tsg files; the chooser still offers its default
		// "All Files" filter.
		loadGameFileChooser.setFileFilter(filter);
		
		// Radio buttons - as brand new or resume
		JPanel radioSelectPanel = new JPanel();
		// Two rows by one column stack the radio buttons vertically.
		radioSelectPanel.setLayout(new GridLayout(2, 1));
		
		JRadioButton asBrandNewButt = new JRadioButton("As Brand New");
		JRadioButton resumeButt = new JRadioButton("To Continue or Verify");
		// Loading as brand new is the default; this flag is passed to loadChosenGame.
		asBrandNewButt.setSelected(true);
		
		// The group keeps exactly one of the two options selected.
		ButtonGroup options = new ButtonGroup();
		options.add(asBrandNewButt);
		options.add(resumeButt);
		
		radioSelectPanel.add(asBrandNewButt);
		radioSelectPanel.add(resumeButt);
		
		Border pb1 = BorderFactory.createEmptyBorder(0,10,0,0);
		
		// args - top, left, bottom, right
		Border pb2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		
		Border lb1 = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
		
		Border cpb2 = BorderFactory.createCompoundBorder(pb1, lb1);
		// Layers from outside in: 10 px left padding, an etched line, then 10 px padding on every
		// side.
		cpb2 = BorderFactory.createCompoundBorder(cpb2, pb2);
		TitledBorder radioBorder = BorderFactory.createTitledBorder(cpb2, "LOAD GAME");
		radioBorder.setTitleJustification(TitledBorder.CENTER);
		
		radioSelectPanel.setBorder(radioBorder);
		
		loadGameFileChooser.setAccessory(radioSelectPanel);
		
		// Modal and parented to this.game. Cancel or close leaves everything unchanged.
		int returnValue = loadGameFileChooser.showOpenDialog(this.game);
		if (returnValue == JFileChooser.APPROVE_OPTION) {

			// Get the saved file name
			File savedGame = loadGameFileChooser.getSelectedFile();
			String selectedName = savedGame.getName();
			
			// Put "Choose From List" back at the top of the game selection
			JComboBox<String> gameSelect = (JComboBox<String>)this.game.componentMap.get("Select Module;Select Game");
			// Put "Choose From List" back only when it is absent, so repeated loads add no
			// duplicates.
			String el = gameSelect.getItemAt(0);
			if(!el.equals(TorusGame.messages.get("Choose From List"))) {
				gameSelect.insertItemAt((String)TorusGame.messages.get("Choose From List"), 0);
	    		gameSelect.setSelectedIndex(0);
	    		
			}

			// Set up the game
			this.owner.loadChosenGame(selectedName, this.game, asBrandNewButt.isSelected());
			
			// Show the file name without its .tsg extension
			String shortName = selectedName.replaceAll("[.]tsg$", "");
			// For example, "level1.tsg" is shown as "level1".
			this.game.setAlert((String) TorusGame.messages.get("Now Playing Selected Game") + shortName);
			this.owner.boardView.repaint();
		} 
	}
}
