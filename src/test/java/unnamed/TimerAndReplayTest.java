/*
 * Exercises the elapsed timer through its buttons and replay through its checkbox, radio buttons
 * and step buttons, reading labels and the board after each press. Each press runs on the event
 * thread and returns once it is handled. The time label changes on its own schedule, so it is
 * polled. Replay is shown to lock loading, the timer start and board input, and to give the board
 * back at the step where replay began.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

public class TimerAndReplayTest extends GameWindowTest {

    /**
     * Polls the label up to 200 times at 50 ms, about ten seconds, then flushes the event queue;
     * it fails with a timeout if the text never appears.
     */
    private void waitForTime(String time) throws Exception {
        Gui.until(() -> text("Progress Module;Time Value").equals(time));
    }

    @Test
    public void timerStartsPausesResumesStopsAndResets() throws Exception {
        JComboBox list = component("Select Module;Select Game");
        Gui.edt(() -> list.setSelectedItem("Butterfly"));
        press("Progress Module;Start Resume Button");
        waitForTime("00:00:01");
        // While the timer runs the time label is yellow; the reset later brings it back to grey
        // (166, 166, 166).
        assertEquals(Color.yellow, ((JLabel) component("Progress Module;Time Value")).getForeground());
        // Paused time does not grow: the elapsed value read right after the pause is unchanged 1.2
        // s later.
        press("Progress Module;Pause Button");
        long paused = game.elapsedTimer.getElapsed();
        Thread.sleep(1200);
        assertEquals(paused, game.elapsedTimer.getElapsed());
        press("Progress Module;Start Resume Button");
        waitForTime("00:00:02");
        // After Stop, Start Resume does not restart the count: 1.2 s later both the elapsed value
        // and the label still show two seconds.
        press("Progress Module;Stop Button");
        long stopped = game.elapsedTimer.getElapsed();
        press("Progress Module;Start Resume Button");
        Thread.sleep(1200);
        assertEquals(stopped, game.elapsedTimer.getElapsed());
        assertEquals("00:00:02", text("Progress Module;Time Value"));
        // Reset zeroes the time and allows a fresh start, which reaches one second again.
        press("Progress Module;Reset Button");
        waitForTime("00:00:00");
        assertEquals(new Color(166, 166, 166), ((JLabel) component("Progress Module;Time Value")).getForeground());
        press("Progress Module;Start Resume Button");
        waitForTime("00:00:01");
        press("Progress Module;Pause Button");
    }

    @Test
    public void elapsedTimeReadsHoursMinutesAndSecondsPastAnHour() {
        // 3725000 ms is 3725 s, that is 1 h, 2 min and 5 s, so the text reads 01:02:05 with each
        // field in two digits; the timer is built with null and never started.
        ElapsedTimer timer = new ElapsedTimer(null);
        timer.accumulated = 3725000L;
        assertEquals("01:02:05", timer.toString());
    }

    /**
     * Replay counts as active exactly when Load and Start Resume are disabled and the board panel
     * refuses input.
     */
    private void assertModulesLocked(boolean locked) {
        assertEquals(locked, !enabled("Select Module;Load Button"));
        assertEquals(locked, !enabled("Progress Module;Start Resume Button"));
        assertEquals(locked, game.boardView.inputLocked);
    }

    @Test
    public void replayStepsThroughMyMovesOrTheSolutionAndReturns() throws Exception {
        JComboBox list = component("Select Module;Select Game");
        Gui.edt(() -> list.setSelectedItem("Friendly Game"));
        // The first two solution moves are played straight through the board model, as a swipe
        // would play them, so this test does not depend on pixel positions.
        GameShift first = (GameShift) board().solutionMoves.get(0), second = (GameShift) board().solutionMoves.get(1);
        play(first, second);
        double[] played = board().currentState.board.getRowPackedCopy();

        press("Replay Module;Enable Replay");
        assertModulesLocked(true);
        assertEquals("2", text("Replay Module;All Moves Value"));
        // The move total follows the radio choice: 2 for the player's moves and 6 for the
        // solution.
        press("What To Replay Group;ButtonGroup(My Moves):Solution");
        assertEquals("6", text("Replay Module;All Moves Value"));
        press("What To Replay Group;ButtonGroup(My Moves):My Moves");
        assertEquals("2", text("Replay Module;All Moves Value"));
        assertEquals("NOW REPLAYING \u25B6 \u25B6 Friendly Game", alert());

        // Start rewinds to step 0 and the initial matrix, where Back is disabled; two Nexts then
        // reach the end, where Next is disabled and the board equals the played one.
        press("Replay Module;Start Button");
        assertEquals(0, board().currentStep);
        assertArrayEquals(board().initialMatrix.getRowPackedCopy(), board().currentState.board.getRowPackedCopy(), 0);
        assertFalse(enabled("Replay Module;Back Button"));
        press("Replay Module;Next Button");
        assertEquals("1", text("Replay Module;Move Value"));
        assertEquals(first.toText(), text("Replay Module;Move Description String"));
        press("Replay Module;Next Button");
        assertFalse(enabled("Replay Module;Next Button"));
        assertArrayEquals(played, board().currentState.board.getRowPackedCopy(), 0);
        press("Replay Module;Back Button");
        assertEquals("1", text("Replay Module;Move Value"));
        assertTrue(enabled("Replay Module;Next Button"));
        press("Replay Module;Back Button");
        assertEquals("0", text("Replay Module;Move Value"));
        // At step 0 the description shows dashes instead of a move.
        assertEquals("---", text("Replay Module;Move Description String"));
        assertFalse(enabled("Replay Module;Back Button"));

        // Return ends replay and restores step 2 and the played board, whatever step replay was
        // left at.
        press("Replay Module;Return Button");
        assertModulesLocked(false);
        assertEquals(2, board().currentStep);
        assertArrayEquals(played, board().currentState.board.getRowPackedCopy(), 0);
        assertEquals("NOW PLAYING  \u25B6 \u25B6 Friendly Game", alert());

        // The solution, replayed to its end, reaches the goal.
        press("Replay Module;Enable Replay");
        press("What To Replay Group;ButtonGroup(My Moves):Solution");
        press("Replay Module;Start Button");
        // Six Nexts run the whole solution from the start and leave the target matrix; Return
        // still gives back the player's board, not the solved one.
        for (int i = 0; i < 6; i++) press("Replay Module;Next Button");
        assertFalse(enabled("Replay Module;Next Button"));
        assertArrayEquals(board().targetMatrix.getRowPackedCopy(), board().currentState.board.getRowPackedCopy(), 0);
        press("Replay Module;Return Button");
        assertArrayEquals(played, board().currentState.board.getRowPackedCopy(), 0);
    }

    @Test
    public void untickingReplayGivesBackTheBoardAndTheSolvedStatus() throws Exception {
        JComboBox list = component("Select Module;Select Game");
        Gui.edt(() -> list.setSelectedItem("Friendly Game"));
        play(board().solutionMoves.toArray());
        press("Replay Module;Enable Replay");
        assertModulesLocked(true);
        // Pressing the checkbox a second time ends replay just as Return does: the modules unlock
        // and step 6, the solved board and the congratulation all come back.
        press("Replay Module;Enable Replay");
        assertModulesLocked(false);
        assertEquals(6, board().currentStep);
        assertArrayEquals(board().targetMatrix.getRowPackedCopy(), board().currentState.board.getRowPackedCopy(), 0);
        assertEquals("CONGRATULATIONS! ", alert());
    }
}
