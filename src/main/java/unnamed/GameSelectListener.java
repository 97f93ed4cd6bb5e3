/*
 * Reacts to a choice in the game selection combo box: it removes the leading placeholder entry
 * once a real game is picked and loads the picked game by file name. When the licensed flag is
 * set, no game is loaded and the flag is only cleared.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class GameSelectListener implements ActionListener{
    private TorusGame ownerGame;
    private TorusGame torusGame;

    GameSelectListener(TorusGame ownerGame, TorusGame torusGame) {
        this.ownerGame = ownerGame;
        this.torusGame = torusGame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt){
        JComboBox cb = (JComboBox)torusGame.componentMap.get("Select Module;Select Game");
        String select = (String)cb.getItemAt(0);
        // The placeholder counts only while it is still item 0; once removed, the checks fail and
        // every later choice goes straight to loading.
        if (select.equals(TorusGame.messages.get("Choose From List")) && cb.getSelectedIndex() != 0) {
            cb.removeItemAt(0);
        }
        else if (select.equals(TorusGame.messages.get("Choose From List")) && cb.getSelectedIndex() == 0)
            return;

        if (!torusGame.licensed) {
            String gmName = (String)cb.getSelectedItem();
            // The selected name plus ".tsg" is the file name passed to loadChosenGame.
            gmName += ".tsg";
            ownerGame.loadChosenGame(gmName, torusGame, true);
            // Each game picked from the list starts with origin FOUR.
            torusGame.boardView.game.origin = FourStateFlags.FOUR;
        }
        else {
            // The licensed flag suppresses loading for exactly one selection event, because it is
            // reset here.
            torusGame.licensed = false;
        }
    }
}
