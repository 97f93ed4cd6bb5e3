package unnamed;

import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.Before;

/** Base of the tests that play through the game's window: each test starts the game anew. */
public abstract class GameWindowTest extends NewUserTest {
    protected TorusGame game;

    @Before
    public void start() throws Exception {
        game = Gui.startGame();
    }

    protected <T> T component(String key) {
        return (T) game.componentMap.get(key);
    }

    protected String text(String key) {
        return ((JLabel) component(key)).getText();
    }

    protected String alert() {
        return text("Alert Value");
    }

    protected boolean enabled(String key) {
        return ((AbstractButton) component(key)).isEnabled();
    }

    protected void press(String key) throws Exception {
        Gui.click(component(key));
    }

    /** The game on the board. */
    protected Game board() {
        return game.boardView.game;
    }

    protected double[] cells() {
        return board().currentState.board.getRowPackedCopy();
    }

    protected void select(String name) throws Exception {
        JComboBox list = component("Select Module;Select Game");
        Gui.edt(() -> list.setSelectedItem(name));
    }

    /** Plays moves the way a swipe does: the board panel branches and notifies. */
    protected void play(Object... moves) throws Exception {
        Gui.edt(() -> {
            for (Object move : moves) board().branchWithMove((GameShift) move);
            board().notifyListeners();
        });
    }

    /** Opens the Load chooser and picks file (null cancels), as brand new or to continue. */
    protected void load(File file, boolean toContinue) throws Exception {
        Gui.clickLater(component("Select Module;Load Button"));
        JDialog dialog = Gui.dialogWith(JFileChooser.class);
        JFileChooser chooser = Gui.all(dialog, JFileChooser.class).get(0);
        List<JRadioButton> options = Gui.all(chooser.getAccessory(), JRadioButton.class);
        Gui.edt(() -> {
            if (file == null) {
                chooser.cancelSelection();
                return;
            }
            options.get(toContinue ? 1 : 0).setSelected(true);
            chooser.setSelectedFile(file.getAbsoluteFile());
            chooser.approveSelection();
        });
        Gui.until(() -> !dialog.isShowing());
    }
}
