/*
 * Drives the game window the way a player does. Mouse presses and releases are sent to the board
 * panel at cell centres worked out from the panel's size. The tests then read the labels, the
 * buttons and the board's move list. Each test first picks a puzzle by name through the select
 * helper, which sets the combo box on the event thread. The goal and info dialogs are modal, so
 * they are opened with a queued click and then polled for.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

public class PlayingTest extends GameWindowTest {
    // Config/GamePanel.xml: the grid starts 40 px in from the sides and 70 px from the top and bottom.
    private static final int PAD_H = 40, PAD_V = 70;

    /**
     * Maps a cell to pixels by splitting the panel, less the padding on each side, into n equal
     * columns and rows with integer division. For a 480 px wide panel and a 4 by 4 board, w is
     * (480 - 80) / 4 = 100, so column 1 centres at 40 + 100 + 50 = 190. The result is {x, y},
     * column first.
     */
    private int[] centre(int row, int col) {
        int n = board().currentState.board.getRowDimension();
        int w = (game.boardView.getWidth() - 2 * PAD_H) / n, h = (game.boardView.getHeight() - 2 * PAD_V) / n;
        return new int[] {PAD_H + col * w + w / 2, PAD_V + row * h + h / 2};
    }

    /**
     * Only a press and a release are sent, with no motion events between them, inside one
     * event-thread task, so both are handled before the test reads the board; the arguments after
     * the time are modifiers, x, y and a click count of 1.
     */
    private void drag(int[] from, int[] to) throws Exception {
        BoardPanel panel = game.boardView;
        Gui.edt(() -> {
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, from[0], from[1], 1, false));
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, to[0], to[1], 1, false));
        });
    }

    /** Drags from the centre of one cell to the centre of another. */
    private void swipe(int r1, int c1, int r2, int c2) throws Exception {
        drag(centre(r1, c1), centre(r2, c2));
    }

    /**
     * The mask of the newest recorded move, so at least one move must have been made.
     */
    private int lastMask() {
        return ((GameShift) board().playerMoves.get(board().playerMoves.size() - 1)).mask;
    }

    @Test
    public void swipesShiftRowsColumnsAndTheThirdMotionOfEachType() throws Exception {
        select("Friendly Game");
        // Save stays disabled until the first move, and the assertions after the first swipe check
        // that it turns on.
        assertFalse(enabled("Common Save Button"));
        swipe(1, 0, 1, 2);
        // The expected masks are written as a multiple of 16 plus a remainder and compared
        // directly with the GameShift mask field; a drag along row 1 from column 0 to column 2
        // gives 16 + 9.
        assertEquals(16 + 9, lastMask());
        assertEquals("1", text("Progress Module;Move Value"));
        assertEquals("r 1 right", text("Progress Module;Move Descr. Value"));
        assertEquals("1", text("Progress Module;All Moves Value"));
        assertTrue(enabled("Common Save Button"));
        assertTrue(enabled("Play Module;Undo Button"));
        // The next three swipes all end at cell (1, 2) but start from below, from the upper right
        // and from the upper left, and each gives a different mask.
        swipe(3, 2, 1, 2);
        assertEquals(2 * 16 + 8, lastMask());
        swipe(0, 3, 1, 2);
        assertEquals(3 * 16 + 3, lastMask());
        swipe(0, 1, 1, 2);
        assertEquals(4 * 16 + 2, lastMask());
        assertEquals("d \\ 4 down", text("Progress Module;Move Descr. Value"));
        assertEquals("4", text("Progress Module;All Moves Value"));
        // Replays every recorded move on a new shifter built from the initial matrix and checks
        // that it ends on the board shown, so the recorded masks agree with what the panel did.
        BoardShifter replay = new BoardShifter(board().initialMatrix, 2);
        for (Object move : board().playerMoves) replay.applyShift((GameShift) move);
        assertArrayEquals(replay.board.getRowPackedCopy(), board().currentState.board.getRowPackedCopy(), 0);

        select("A Modicum Of Order");
        swipe(1, 1, 2, 2);
        assertEquals(5 * 16 + 5, lastMask());
        swipe(3, 0, 2, 1);
        assertEquals(3 * 16 + 14, lastMask());

        select("Butterfly");
        // A ring turns with a diagonal drag whose middle lies on a corner cell of the ring.
        int[] corner = centre(0, 0);
        drag(new int[] {corner[0] - 60, corner[1] + 60}, new int[] {corner[0] + 60, corner[1] - 60});
        assertEquals(12, lastMask());
        drag(new int[] {corner[0] + 60, corner[1] - 60}, new int[] {corner[0] - 60, corner[1] + 60});
        assertEquals(4, lastMask());
        assertEquals("g 0 ccw", text("Progress Module;Move Descr. Value"));
    }

    private void assertPlayButtons(boolean undo, boolean redo, boolean reset, boolean clip) {
        assertEquals(undo, enabled("Play Module;Undo Button"));
        assertEquals(redo, enabled("Play Module;Redo Button"));
        assertEquals(reset, enabled("Play Module;Reset Button"));
        assertEquals(clip, enabled("Play Module;Clip Button"));
    }

    @Test
    public void playButtonsUndoRedoResetAndClip() throws Exception {
        select("Friendly Game");
        // A freshly selected game has no moves, so all four play buttons start disabled.
        assertPlayButtons(false, false, false, false);
        double[] start = board().currentState.board.getRowPackedCopy();
        swipe(1, 0, 1, 2);
        double[] afterOne = board().currentState.board.getRowPackedCopy();
        swipe(3, 2, 1, 2);
        swipe(0, 0, 0, 3);
        // With three moves and the step at the end, only undo and reset are enabled; redo and clip
        // need moves past the current step.
        assertPlayButtons(true, false, true, false);

        // Two undos take the step from 3 to 1, and the board then matches the snapshot taken after
        // the first swipe, so the board follows the step.
        press("Play Module;Undo Button");
        press("Play Module;Undo Button");
        assertEquals(1, board().currentStep);
        assertArrayEquals(afterOne, board().currentState.board.getRowPackedCopy(), 0);
        assertPlayButtons(true, true, true, true);
        press("Play Module;Redo Button");
        assertEquals(2, board().currentStep);

        // Clip, pressed at step 2 of 3, drops the third move, which leaves two moves and nothing
        // to redo.
        press("Play Module;Clip Button");
        assertEquals(2, board().playerMoves.size());
        assertPlayButtons(true, false, true, false);

        // Reset empties the move list, puts back the board from before any swipe and returns the
        // alert to the now-playing text.
        press("Play Module;Reset Button");
        assertEquals(0, board().currentStep);
        assertEquals(0, board().playerMoves.size());
        assertArrayEquals(start, board().currentState.board.getRowPackedCopy(), 0);
        assertPlayButtons(false, false, false, false);
        assertEquals("NOW PLAYING  \u25B6 \u25B6 Friendly Game", alert());
    }

    @Test
    public void reachingTheGoalCongratulatesAndRefusesFurtherMoves() throws Exception {
        select("Friendly Game");
        // Friendly Game's solution is column 3 down, NE on diagonal 3, column 3 down twice, SW on 5 and SW on 3.
        swipe(1, 3, 3, 3);
        swipe(2, 1, 1, 2);
        swipe(1, 3, 3, 3);
        swipe(1, 3, 3, 3);
        swipe(2, 3, 3, 2);
        // The first five swipes leave the alert unchanged; the congratulation and the thumb icon
        // appear only once the sixth swipe matches the target.
        assertEquals("NOW PLAYING  \u25B6 \u25B6 Friendly Game", alert());
        swipe(1, 2, 2, 1);
        assertArrayEquals(board().targetMatrix.getRowPackedCopy(), board().currentState.board.getRowPackedCopy(), 0);
        assertEquals("CONGRATULATIONS! ", alert());
        assertSame(TorusGame.thumbIcon, ((JLabel) component("Alert Value")).getIcon());

        // A swipe after solving is refused: the move count stays at 6 and the board still matches
        // the target.
        swipe(1, 0, 1, 2);
        assertEquals(6, board().playerMoves.size());
        assertArrayEquals(board().targetMatrix.getRowPackedCopy(), board().currentState.board.getRowPackedCopy(), 0);
    }

    @Test
    public void targetButtonShowsTheGoalGridOfTheBoardsSize() throws Exception {
        select("Butterfly");
        // A modal dialog blocks the event thread until it closes, so the click is queued with
        // invokeLater and the test polls for the dialog instead of waiting on the click.
        Gui.clickLater(component("Target Button"));
        GoalGridDialog dialog = Gui.waitFor(GoalGridDialog.class);
        assertEquals("GOAL GRID", dialog.getTitle());
        BoardImageLabel goal = Gui.all(dialog.getContentPane(), BoardImageLabel.class).get(0);
        // Paints the goal label into an off-screen image of the dialog's size; this checks only
        // that painting runs without throwing.
        BufferedImage image = new BufferedImage(dialog.width, dialog.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Gui.edt(() -> goal.paint(g));
        // OK is clicked on the event thread, and the test waits until the dialog is hidden before
        // it ends.
        Gui.edt(() -> Gui.button(dialog.getContentPane(), "OK").doClick());
        Gui.until(() -> !dialog.isShowing());
    }

    @Test
    public void infoButtonShowsTheRemarksWithLinksForTheBrowser() throws Exception {
        Gui.clickLater(component("Info Button"));
        InfoDialog dialog = Gui.waitFor(InfoDialog.class);
        assertEquals("TORUS BOARDS INFO", dialog.getTitle());
        JEditorPane text = Gui.all(dialog.getContentPane(), JEditorPane.class).get(0);
        assertTrue(text.getText().contains("REMARKS"));
        // The first hyperlink listener must be a BrowserLinkListener; an ACTIVATED event for a
        // localhost address is then fired on the event thread, which checks only that handling it
        // does not throw.
        assertTrue(text.getHyperlinkListeners()[0] instanceof BrowserLinkListener);
        HyperlinkEvent click = new HyperlinkEvent(text, HyperlinkEvent.EventType.ACTIVATED, new URL("http://localhost/"));
        Gui.edt(() -> text.fireHyperlinkUpdate(click));
        Gui.edt(() -> Gui.button(dialog.getContentPane(), "OK").doClick());
        Gui.until(() -> !dialog.isShowing());
    }
}
