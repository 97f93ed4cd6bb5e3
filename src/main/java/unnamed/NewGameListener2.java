/*
 * Returns from building to playing: reloads the game through loadChosenGame with "STARTING_ANEW",
 * notifies board listeners, enables only the select and progress modules, locks board input and
 * shows the welcome alert.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewGameListener2 implements ActionListener {
	private TorusGame game;
	private TorusGame owner;

	NewGameListener2(TorusGame parent, TorusGame parent2) {
		this.owner = parent;
		this.game = parent2;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.game.loadChosenGame("STARTING_ANEW", this.game, Boolean.TRUE);
		this.game.boardView.game.notifyListeners();
		TorusGame.setSelectModuleEnabled(this.game, Boolean.TRUE);
		TorusGame.setPlayModuleEnabled(this.game, Boolean.FALSE);
		TorusGame.setProgressModuleEnabled(this.game, Boolean.TRUE);
		TorusGame.setReplayModuleEnabled(this.game, Boolean.FALSE);
		TorusGame.setBuildModuleEnabled(this.game, Boolean.FALSE);
		Component componentValue = (Component) this.game.componentMap
				.get("Build Your Own;Build Your Own Checkbox");
		// Placed after the module calls so the build checkbox ends up enabled even though its
		// module was just turned off.
		componentValue.setEnabled(true);
		this.game.boardView.inputLocked = true;
		// Status
		this.game.setAlert((String) TorusGame.messages.get("Welcome"));
	}
}
