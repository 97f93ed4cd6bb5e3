/*
 * Checks the three ways the window chooses a game: picking a name from the select list, loading a
 * saved file from its start or from its saved step, and scrambling a new board through
 * ScrambleDialog. Each way is judged by the board, target, step, title label and alert text, and
 * by the state of the select list and controls.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.Test;

import Jama.Matrix;

public class ChoosingGameTest extends GameWindowTest {

    /**
     * Flattens a matrix row by row so that boards compare with assertArrayEquals.
     */
    private static double[] cells(Matrix m) {
        return m.getRowPackedCopy();
    }

    @Test
    public void selectListLoadsTheNamedGameAtItsStart() throws Exception {
        select("Butterfly");
        Game file = Game.loadGame("Games/Butterfly.tsg", GameMode.SOLVER, true);
        assertArrayEquals(cells(file.initialMatrix), cells(board().currentState.board), 0);
        assertArrayEquals(cells(file.targetMatrix), cells(board().targetMatrix), 0);
        assertEquals(0, board().currentStep);
        // The title gives the third motion name and then the size, here RADIAL on 3x3.
        assertEquals("RADIAL 3x3", game.boardView.titleLabel.getText());
        // Centred in the top padding strip, whose height is Config/GamePanel.xml's gridPadV of 70.
        assertEquals((70 - 30) / 2, game.boardView.titleLabel.getY());
        assertEquals("NOW PLAYING  \u25B6 \u25B6 Butterfly", alert());
        assertFalse(game.boardView.inputLocked);
        assertTrue(((JCheckBox) component("Replay Module;Enable Replay")).isEnabled());
        assertTrue(((AbstractButton) component("Progress Module;Start Resume Button")).isEnabled());
        assertTrue(((JCheckBox) component("Progress Module;Enable Progress Tracking")).isSelected());
        JComboBox list = component("Select Module;Select Game");
        // Once a game is chosen the "Choose ..." placeholder is gone from the list, so getIndexOf
        // returns -1.
        assertEquals(-1, ((DefaultComboBoxModel) list.getModel()).getIndexOf("Choose ..."));
    }

    @Test
    public void loadButtonOpensASavedGameAsNewOrToContinue() throws Exception {
        // Builds a file two solution moves into Friendly Game, so that loading it as new and
        // loading it to continue give different steps.
        Game saved = Game.loadGame("Games/Friendly Game.tsg", GameMode.SOLVER, true);
        saved.applyMove((GameShift) saved.solutionMoves.get(0));
        saved.applyMove((GameShift) saved.solutionMoves.get(1));
        File file = new File("Games/Load Test.tsg");
        saved.saveGame2(file.getPath(), GameMode.SOLVER);
        try {
            Game before = board();
            // A null file loads nothing and leaves the same game object in place.
            load(null, false);
            assertSame(before, board());

            load(file, false);
            assertEquals(0, board().currentStep);
            assertArrayEquals(cells(saved.initialMatrix), cells(board().currentState.board), 0);
            assertEquals("NOW PLAYING  \u25B6 \u25B6 Load Test", alert());

            // Continuing restores step 2 and the board as it was after both moves.
            load(file, true);
            assertEquals(2, board().currentStep);
            assertArrayEquals(cells(saved.currentState.board), cells(board().currentState.board), 0);
            assertEquals("PSEUDO TORUS 4x2", game.boardView.titleLabel.getText());

            // Overwrites the file with a fresh 8x2 SOLVER game, whose title reads PSEUDO TORUS
            // 8x2. Painting it into a 600x600 image on the event thread must complete.
            Game panda = new Game(8, 2, "Panda");
            panda.replaceMode(GameMode.SOLVER);
            panda.saveGame2(file.getPath(), GameMode.SOLVER);
            load(file, false);
            assertEquals("PSEUDO TORUS 8x2", game.boardView.titleLabel.getText());
            Gui.edt(() -> game.boardView.paint(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB).getGraphics()));
        } finally {
            // The file is deleted even when an assertion fails.
            file.delete();
        }
    }

    /** Opens the Scramble dialog and presses OK with the given choices, or Cancel for null. */
    private void scramble(String size, String type) throws Exception {
        // The first combo box holds the size and the second the type; a null size presses Cancel
        // instead of OK.
        Gui.clickLater(component("Select Module;Scramble Button"));
        ScrambleDialog dialog = Gui.waitFor(ScrambleDialog.class);
        List<JComboBox> boxes = Gui.all(dialog.getContentPane(), JComboBox.class);
        Gui.edt(() -> {
            boxes.get(0).setSelectedItem(size);
            boxes.get(1).setSelectedItem(type);
            Gui.button(dialog.getContentPane(), size == null ? "Cancel" : "OK").doClick();
        });
        Gui.until(() -> !dialog.isShowing());
    }

    @Test
    public void scrambleGivesEachSizeAndTypeABoardItsSolutionSolves() throws Exception {
        select("Friendly Game");
        Game before = board();
        scramble(null, null);
        assertSame(before, board());

        // Each size is paired with the type at i mod 3, so every type is used twice.
        String[] sizes = {"3 x 3", "4 x 2", "6 x 2", "6 x 3", "8 x 4", "9 x 3"};
        String[] types = {"PSEUDO TORUS", "TRUE TORUS", "RADIAL"};
        for (int i = 0; i < sizes.length; i++) {
            String type = types[i % 3];
            scramble(sizes[i], type);
            Game g = board();
            // The size text has the row count at character 0 and the second number at character 4,
            // so "8 x 4" gives n = 8 and p = 4.
            int n = sizes[i].charAt(0) - '0', p = sizes[i].charAt(4) - '0';
            assertEquals(n, g.currentState.board.getRowDimension());
            assertEquals(p, g.currentState.position.y);
            assertEquals(type, g.getThirdMotionName());
            assertEquals(type + " " + n + "x" + p, game.boardView.titleLabel.getText());
            assertTrue(g.getGameName().startsWith("TorusGame " + type.charAt(0) + " " + n + "x" + p + "`"));
            // The name ends, after a backquote, with a time tag in the yyyy.MM.dd`HH.mm.ss form,
            // which must lie within a minute of now.
            String timeTag = g.getGameName().substring(g.getGameName().indexOf('`') + 1);
            long named = new SimpleDateFormat("yyyy.MM.dd`HH.mm.ss").parse(timeTag).getTime();
            assertTrue(timeTag, Math.abs(System.currentTimeMillis() - named) < 60000);
            // Scrambling puts "Choose ..." back at the head of the list.
            assertEquals("Choose ...", ((JComboBox) component("Select Module;Select Game")).getItemAt(0));
            assertEquals(0, g.playerMoves.size());
            // The target is the initial board for n and p, and replaying the stored solution from
            // an unplayed game reaches it.
            assertArrayEquals(cells(BoardShifter.createInitialBoard(n, p)), cells(g.targetMatrix), 0);
            g.replay(g.solutionMoves.size(), Boolean.TRUE);
            assertArrayEquals(cells(g.targetMatrix), cells(g.currentState.board), 0);
        }
    }
}
