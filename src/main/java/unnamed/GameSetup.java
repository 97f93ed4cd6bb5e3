/*
 * Builds the main TorusGame window and attaches every control's listener. run() creates the game
 * and calls setupModules with its currentGame. It then fetches each control from componentMap by a
 * "Module;Control" string key, casts it to its Swing type and adds a listener built with the same
 * game passed as both constructor arguments, sometimes also setting a tool tip, visibility or
 * enabled state. The lookups rely on those keys being present in componentMap when they run, and
 * setupModules is called before the first one. Any exception, such as a null from a missing key or
 * a failed cast, ends the wiring at that point and is only printed.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

/**
 * This simple class creates the game window and wires up its component
 * listeners.
 */
final class GameSetup implements Runnable {
	@Override
	public final void run() {
		// One try block covers every step, so a failure at one control leaves all later controls
		// without listeners.
		try {
			// Create a blank game instance
			TorusGame whichGame = new TorusGame("TorusGame");
			// Called before any componentMap lookup below; each lookup casts the result directly,
			// so an absent key yields null and the next method call on it throws.
			whichGame.setupModules(whichGame.currentGame);
			// Module: Game (Select and Play)
			{
				// The Select Game dropdown list
				JComboBox selectlist = (JComboBox) whichGame.componentMap
						.get("Select Module;Select Game");
				// The dropdown draws its entries through an IconCellRenderer backed by the shared
				// static TorusGame.nameIcons map.
				selectlist.setRenderer(new IconCellRenderer(TorusGame.nameIcons));
				selectlist.addActionListener(new GameSelectListener(
						whichGame, whichGame));
				// The Load button
				JButton loadButton = (JButton) whichGame.componentMap
						.get("Select Module;Load Button");
				loadButton.addActionListener(new LoadGameAction(
						whichGame, whichGame));
				// The Random Board button
				JButton scrambleButton = (JButton) whichGame.componentMap
						.get("Select Module;Scramble Button");
				scrambleButton.addActionListener(new InfoDialogListener(
						whichGame, whichGame));
				// The undo button
				JButton undoButton = (JButton) whichGame.componentMap
						.get("Play Module;Undo Button");
				undoButton.addActionListener(new RandomGameListener(
						whichGame, whichGame));
				undoButton.setToolTipText("Undo Last Move");
				// The redo button
				JButton redoButton = (JButton) whichGame.componentMap
						.get("Play Module;Redo Button");
				redoButton.addActionListener(new RandomGameAction(
						whichGame, whichGame));
				redoButton.setToolTipText("Redo Last Move");
				// The reset button
				JButton resetButton = (JButton) whichGame.componentMap
						.get("Play Module;Reset Button");
				resetButton.addActionListener(new ResetBoardAction(
						whichGame, whichGame));
				resetButton.setToolTipText("Discard All Moves");
				// The clip button
				JButton clipButton = (JButton) whichGame.componentMap
						.get("Play Module;Clip Button");
				clipButton.addActionListener(new ClipHistoryListener(
						whichGame, whichGame));
				clipButton.setToolTipText("Discard History Beyond Current Move");
				// The enable time checkbox in module Progress
				JCheckBox enableTime = (JCheckBox) whichGame.componentMap
						.get("Progress Module;Enable Progress Tracking");
				enableTime.addActionListener(new ProgressTrackingToggleListener(
						whichGame, whichGame));
				// The listener is attached first and the checkbox is then hidden; it keeps that
				// listener if other code makes it visible again.
				enableTime.setVisible(false);
				// The enable replay checkbox
				JCheckBox enableReplay = (JCheckBox) whichGame.componentMap
						.get("Replay Module;Enable Replay");
				enableReplay.addActionListener(new ReplayToggleListener(
						whichGame, whichGame));
				// The start button
				JButton startButton = (JButton) whichGame.componentMap
						.get("Replay Module;Start Button");
				startButton.addActionListener(new ReplayResetListener(
						whichGame, whichGame));
				// The next button
				JButton nextButton = (JButton) whichGame.componentMap
						.get("Replay Module;Next Button");
				nextButton.addActionListener(new ReplayStepListener(
						whichGame, whichGame));
				// The back button
				JButton backButton = (JButton) whichGame.componentMap
						.get("Replay Module;Back Button");
				backButton.addActionListener(new ReplayNavigationAction(
						whichGame, whichGame));
				// The return button
				JButton returnButton = (JButton) whichGame.componentMap
						.get("Replay Module;Return Button");
				returnButton.addActionListener(new ReplayFinishAction(
						whichGame, whichGame));
				// The replay mode options - Solution and My Moves
				JRadioButton gameButton = (JRadioButton) whichGame.componentMap
						.get("What To Replay Group;ButtonGroup(My Moves):Solution");
				// Each of the two replay-mode radio buttons gets its own listener; both keys share
				// the "What To Replay Group;ButtonGroup(My Moves):" prefix.
				gameButton.addActionListener(new ReplayMoveCountUpdater(
						whichGame, whichGame));
				JRadioButton meButton = (JRadioButton) whichGame.componentMap
						.get("What To Replay Group;ButtonGroup(My Moves):My Moves");
				meButton.addActionListener(new MoveCountLabelUpdater(
						whichGame, whichGame));
			}
			// Module: Build Your Own
			{
				// The checkbox that sets build mode
				JCheckBox buildOwnBox = (JCheckBox) whichGame.componentMap
						.get("Build Your Own;Build Your Own Checkbox");
				// The build-mode listener is kept in whichGame.actionListener as well as added to
				// the checkbox, so code holding the game can reach the same instance.
				whichGame.actionListener = new BuildModeToggleAction(
						whichGame, whichGame);
				buildOwnBox.addActionListener(whichGame.actionListener);
				// The start button
				JButton startButton = (JButton) whichGame.componentMap
						.get("Build Your Own;Start Button");
				startButton.addActionListener(new NewGameListener(
						whichGame, whichGame));
				// The return to play button
				JButton playButton = (JButton) whichGame.componentMap
						.get("Build Your Own;Return To Playing");
				playButton.addActionListener(new NewGameListener2(
						whichGame, whichGame));
			}
			// Module: Bottom/secondary actions - save, info and goal grid
			{
				// The save button
				JButton saveButton = (JButton) whichGame.componentMap
						.get("Common Save Button");
				// The save button starts disabled; the listener added next runs only once
				// something enables it, since a disabled button fires no action events.
				saveButton.setEnabled(false);
				saveButton.addActionListener(new SaveButtonListener(
						whichGame, whichGame));
				// The info button
				JButton infoLabel = (JButton) whichGame.componentMap
						.get("Info Button");
				infoLabel.addActionListener(new InfoButtonListener(
						whichGame, whichGame));
				infoLabel.setToolTipText("Info");
				// The target button
				JButton targetLabel = (JButton) whichGame.componentMap
						.get("Target Button");
				targetLabel.addActionListener(new ImageDialogListener(
						whichGame, whichGame));
				targetLabel.setToolTipText("Goal Grid");
			}
			// One variable is reused for the four timer buttons; each assignment replaces the
			// last, so a listener or tool tip added after a later assignment lands on that later
			// button.
			JButton buttonValue;
			// Timer Buttons
			{
				buttonValue = (JButton) whichGame.componentMap.get("Progress Module;Start Resume Button");
				buttonValue.addActionListener(new StartTimerAction(whichGame, whichGame));
				buttonValue.setToolTipText("Start/Resume Timing");
				buttonValue = (JButton) whichGame.componentMap.get("Progress Module;Pause Button");
				buttonValue.addActionListener(new PauseToggleListener(whichGame, whichGame));
				buttonValue.setToolTipText("Pause Timing");
				buttonValue = (JButton) whichGame.componentMap.get("Progress Module;Stop Button");
				buttonValue.addActionListener(new StopTimerListener(whichGame, whichGame));
				buttonValue.setToolTipText("Snap Final Time");
				buttonValue = (JButton) whichGame.componentMap.get("Progress Module;Reset Button");
				buttonValue.addActionListener(new ResetTimerListener(whichGame, whichGame));
				buttonValue.setToolTipText("Reset Back To 0");
			}
		} catch (Exception e) {
			// The trace goes to standard error and run() returns normally with the remaining
			// controls unwired.
			e.printStackTrace();
		}
	}
}
