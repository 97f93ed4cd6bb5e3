/*
 * Drives the game window through Build Your Own and the Save chooser, using helpers inherited from
 * GameWindowTest, and reads saved .tsg files back with Game.loadGame to check what was written.
 * Designing asks for a size and shift type and may raise an ALERT that must be answered. The
 * window then stays in EXPLORER mode until Return To Playing. Every save uses a name starting with
 * "Save Test", which the cleanup removes from the Games folder after each test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Test;

public class BuildAndSaveTest extends GameWindowTest {

    @After
    public void removeSavedGames() {
        // Removing these files keeps a game saved by one test from being found by another.
        for (File f : new File("Games").listFiles())
            if (f.getName().startsWith("Save Test")) f.delete();
    }

    /**
     * Checks Build Your Own, picks a size radio button and a shift type, and presses Start with
     * clickLater rather than inside edt, so the caller can go on to answer the ALERT the press
     * raises.
     */
    private void design(String size, String type) throws Exception {
        press("Build Your Own;Build Your Own Checkbox");
        press("Dimension Group;ButtonGroup(3 x 3):" + size);
        JComboBox types = component("Build Your Own;Select Shift Type");
        Gui.edt(() -> types.setSelectedItem(type));
        Gui.clickLater(component("Build Your Own;Start Button"));
    }

    /** Answers the ALERT that asks before a game with a solution is discarded. */
    private void answerAlert(String answer) throws Exception {
        JDialog alert = Gui.dialogWith(JOptionPane.class);
        assertEquals("ALERT", alert.getTitle());
        Gui.edt(() -> Gui.button(alert.getContentPane(), answer).doClick());
        // Waiting for the alert to close lets the caller see the result of the answer, not the
        // state before it.
        Gui.until(() -> !alert.isShowing());
    }

    @Test
    public void buildYourOwnDesignsAFreshGameAndReturnsToPlaying() throws Exception {
        Game before = board();
        // While designing, loading, progress and replay are disabled and only Start works;
        // unchecking the box gives back the very same Game object.
        press("Build Your Own;Build Your Own Checkbox");
        assertFalse(enabled("Select Module;Load Button"));
        assertFalse(enabled("Progress Module;Start Resume Button"));
        assertFalse(enabled("Replay Module;Enable Replay"));
        assertTrue(enabled("Build Your Own;Start Button"));
        assertFalse(enabled("Build Your Own;Return To Playing"));
        press("Build Your Own;Build Your Own Checkbox");
        assertSame(before, board());
        assertFalse(enabled("Build Your Own;Start Button"));
        assertTrue(enabled("Select Module;Load Button"));

        select("Friendly Game");
        Game chosen = board();
        // Cancel keeps the chosen game and clears the Build Your Own box again.
        design("6 x 3", "TRUE TORUS");
        answerAlert("CANCEL");
        assertSame(chosen, board());
        assertFalse(((AbstractButton) component("Build Your Own;Build Your Own Checkbox")).isSelected());
        assertFalse(enabled("Build Your Own;Start Button"));

        design("6 x 3", "TRUE TORUS");
        answerAlert("OK");
        // OK replaces the game with a 6-row TRUE TORUS board in EXPLORER mode, named "TorusGame T
        // 6x3`" plus a time tag.
        Gui.until(() -> board() != chosen);
        assertEquals(6, board().currentState.board.getRowDimension());
        assertEquals("TRUE TORUS", board().getThirdMotionName());
        assertEquals(GameMode.EXPLORER, board().mode);
        assertTrue(alert().startsWith("NOW DESIGNING  \u25B6 \u25B6 TorusGame T 6x3`"));
        assertTrue(enabled("Build Your Own;Return To Playing"));
        assertFalse(enabled("Build Your Own;Build Your Own Checkbox"));
        GameShift shift = new GameShift(6);
        // 2 * 16 + 9 is E on row 2; in EXPLORER mode the target follows the board, so the two stay
        // equal after the move.
        shift.setMask(2 * 16 + 9);
        play(shift);
        assertArrayEquals(board().currentState.board.getRowPackedCopy(), board().targetMatrix.getRowPackedCopy(), 0);

        // Returning asks for a game to be loaded or scrambled and shows a 9-row board.
        press("Build Your Own;Return To Playing");
        assertEquals("LOAD OR SCRAMBLE A NEW GAME", alert());
        assertEquals(9, board().currentState.board.getRowDimension());
        assertTrue(enabled("Build Your Own;Build Your Own Checkbox"));
        assertFalse(enabled("Build Your Own;Return To Playing"));
    }

    /** Presses Save and, in the chooser, picks option (null for none) and saves under name. */
    private void save(String option, String name) throws Exception {
        Gui.clickLater(component("Common Save Button"));
        saveIn(Gui.dialogWith(JFileChooser.class), option, name);
    }

    /**
     * Selects the accessory radio button whose text equals option, failing if it is disabled. It
     * then approves an absolute file name and waits for the chooser to close.
     */
    private void saveIn(JDialog dialog, String option, String name) throws Exception {
        JFileChooser chooser = Gui.all(dialog, JFileChooser.class).get(0);
        Gui.edt(() -> {
            if (option != null)
                for (JRadioButton b : Gui.all(chooser.getAccessory(), JRadioButton.class))
                    if (b.getText().equals(option)) {
                        assertTrue(option, b.isEnabled());
                        b.setSelected(true);
                    }
            chooser.setSelectedFile(new File(name).getAbsoluteFile());
            chooser.approveSelection();
        });
        Gui.until(() -> !dialog.isShowing());
    }

    private static void assertSolves(Game g) {
        // Replays every solution move from the start; the board must end equal to the target.
        g.replay(g.solutionMoves.size(), Boolean.TRUE);
        assertArrayEquals(g.targetMatrix.getRowPackedCopy(), g.currentState.board.getRowPackedCopy(), 0);
    }

    @Test
    public void saveWritesProgressANewGameOrTheSolutionOfASolverGame() throws Exception {
        select("Friendly Game");
        // Save stays disabled until a move has been made.
        assertFalse(enabled("Common Save Button"));
        List solution = board().solutionMoves;
        play(solution.get(0));
        assertTrue(enabled("Common Save Button"));

        double[] progressed = cells();
        // Save Progress is the option the chooser opens with.
        save(null, "Save Test Progress");
        assertEquals("NOW PLAYING  \u25B6 \u25B6 Save Test Progress", alert());
        // Loading with true resumes at the saved step, here 1, with the board as it was.
        load(new File("Games/Save Test Progress.tsg"), true);
        assertEquals(1, board().currentStep);
        assertArrayEquals(progressed, cells(), 0);

        // A new game under the current name is refused, and the chooser opens again.
        save("Save Creating A New Game", board().getDisplayName());
        JDialog message = Gui.dialogWith(JOptionPane.class);
        Gui.edt(() -> Gui.button(message.getContentPane(), "OK").doClick());
        JDialog again = Gui.dialogWith(JFileChooser.class);
        List<JRadioButton> options = Gui.all(Gui.all(again, JFileChooser.class).get(0).getAccessory(), JRadioButton.class);
        // After the refusal message the chooser reopens with its third option still selected, and
        // a different name is then accepted.
        assertTrue(options.get(2).isSelected());
        saveIn(again, null, "Save Test New");
        Game created = Game.loadGame("Games/Save Test New.tsg", GameMode.SOLVER, Boolean.TRUE);
        assertArrayEquals(board().initialMatrix.getRowPackedCopy(), created.initialMatrix.getRowPackedCopy(), 0);
        assertArrayEquals(board().targetMatrix.getRowPackedCopy(), created.targetMatrix.getRowPackedCopy(), 0);
        // The new game keeps the same initial and target boards, and its stored solution still
        // solves it.
        assertSolves(created);

        play(solution.subList(1, solution.size()).toArray());
        assertTrue(board().solved);
        // Once the game is solved, Save Solution writes a file whose solution has as many moves as
        // were played.
        save("Save Solution", "Save Test Solved");
        Game solved = Game.loadGame("Games/Save Test Solved.tsg", GameMode.SOLVER, Boolean.TRUE);
        assertEquals(solution.size(), solved.solutionMoves.size());
        assertSolves(solved);
        assertEquals("YOU SOLVED  \u25B6 \u25B6 Save Test Solved", alert());
    }

    @Test
    public void aDesignedGameSavesAsASolverGameThatLoadsAndSolves() throws Exception {
        // Designs a 4x2 PSEUDO TORUS board and plays E on row 1 (16 + 9) and SW on diagonal 3 (3 *
        // 16 + 3).
        design("4 x 2", "PSEUDO TORUS");
        Gui.until(() -> board().mode == GameMode.EXPLORER);
        GameShift row = new GameShift(4), diagonal = new GameShift(4);
        row.setMask(16 + 9);
        diagonal.setMask(3 * 16 + 3);
        play(row, diagonal);
        double[] designed = board().currentState.board.getRowPackedCopy();
        save(null, "Save Test Design");

        press("Build Your Own;Return To Playing");
        // Loading the design as new gives a SOLVER game whose target is the designed board. Its
        // two-move solution reaches that target and ends with the congratulations alert.
        load(new File("Games/Save Test Design.tsg"), false);
        assertEquals(GameMode.SOLVER, board().mode);
        assertEquals(2, board().solutionMoves.size());
        assertArrayEquals(designed, board().targetMatrix.getRowPackedCopy(), 0);
        play(board().solutionMoves.toArray());
        assertEquals("CONGRATULATIONS! ", alert());
    }
}
