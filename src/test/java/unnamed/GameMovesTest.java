/*
 * Checks what Game.applyMove, stepPlayerMoves and branchWithMove return, and what they do to the
 * board and the move history. The game is 4x2, built two moves away from its goal. Masks are index
 * * 16 + bearing code, so 16 + 9 is E on row 1 and 2 * 16 + 8 is N on column 2.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import Jama.Matrix;

public class GameMovesTest {

    private static GameShift shift(int mask) {
        GameShift s = new GameShift(4);
        s.setMask(mask);
        return s;
    }

    private static double[] cells(Matrix m) {
        return m.getRowPackedCopy();
    }

    /** A 4x2 solver game two moves from its goal: row 1 right, then column 2 up. */
    private static Game twoMovesFromGoal() {
        // Applies the two moves and takes their inverse as the solution, with the scrambled board
        // as the initial one. It then clears the history and seeks back to step 0.
        Game game = new Game(4, 2, "Two Moves");
        game.replaceMode(GameMode.SOLVER);
        game.applyMove(shift(16 + 9));
        game.applyMove(shift(2 * 16 + 8));
        game.setSolutionMoves(Game.invertMoves(game.playerMoves));
        game.setTargetMatrix(BoardShifter.createInitialBoard(4, 2));
        game.setInitialMatrix(game.currentState.board);
        game.setPlayerMoves(new java.util.ArrayList());
        game.seekStep(0);
        return game;
    }

    @Test
    public void solvingMoveIsSignalledAndFurtherMovesAreRefused() {
        Game game = twoMovesFromGoal();
        // S on column 2 undoes the N and returns step 1. W on row 1 then reaches the target, which
        // returns -2 and sets solved.
        assertEquals(1, game.applyMove(shift(2 * 16)));
        assertFalse(game.solved);
        assertEquals(-2, game.applyMove(shift(16 + 1)));
        assertTrue(game.solved);
        assertArrayEquals(cells(game.targetMatrix), cells(game.currentState.board), 0);
        // After the game is solved, a move returns -3 and is neither recorded nor applied.
        assertEquals(-3, game.applyMove(shift(0)));
        assertEquals(2, game.playerMoves.size());
        assertArrayEquals(cells(game.targetMatrix), cells(game.currentState.board), 0);
    }

    @Test
    public void movesOnlyGoAtTheEndOfTheHistoryUnlessBranching() {
        Game game = twoMovesFromGoal();
        game.applyMove(shift(0));
        game.applyMove(shift(16));
        assertEquals(1, game.stepPlayerMoves(Boolean.FALSE));
        // Stepped back to 1 with a move still ahead, applyMove returns -1. branchWithMove instead
        // drops the later move, appends the new one and returns step 2.
        assertEquals(-1, game.applyMove(shift(3 * 16)));
        assertEquals(2, game.branchWithMove(shift(3 * 16)));
        assertEquals(2, game.playerMoves.size());
        assertEquals(3 * 16, ((GameShift) game.playerMoves.get(1)).mask);
        BoardShifter replay = new BoardShifter(game.initialMatrix, 2);
        replay.applyShift(shift(0));
        replay.applyShift(shift(3 * 16));
        assertArrayEquals(cells(replay.board), cells(game.currentState.board), 0);
    }

    @Test
    public void steppingStopsAtBothEndsAndUndoesExactly() {
        Game game = twoMovesFromGoal();
        game.applyMove(shift(16 + 9));
        double[] afterMove = cells(game.currentState.board);
        // Stepping forward at the end or back at the start returns -1 and leaves the board as it
        // was.
        assertEquals(-1, game.stepPlayerMoves(Boolean.TRUE));
        assertArrayEquals(afterMove, cells(game.currentState.board), 0);
        assertEquals(0, game.stepPlayerMoves(Boolean.FALSE));
        assertArrayEquals(cells(game.initialMatrix), cells(game.currentState.board), 0);
        assertEquals(-1, game.stepPlayerMoves(Boolean.FALSE));
        assertEquals(1, game.stepPlayerMoves(Boolean.TRUE));
        assertArrayEquals(afterMove, cells(game.currentState.board), 0);
    }

    @Test
    public void explorerTargetFollowsTheBoard() {
        Game game = new Game(4, 2, "Explore");
        // A new Game not switched to SOLVER keeps its target equal to the board after a move and
        // does not count as solved.
        assertEquals(1, game.applyMove(shift(9)));
        assertArrayEquals(cells(game.currentState.board), cells(game.targetMatrix), 0);
        assertFalse(game.solved);
    }
}
