/*
 * Writes a game with saveGame2 and reads it back with Game.loadGame. It checks that the name,
 * third motion type, boards and move lists survive, and that loading refuses a file in the wrong
 * mode. masks reduces a move list to its integer masks, so lists compare by value.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GameFileTest {

    private static List<Integer> masks(List moves) {
        List<Integer> out = new ArrayList<>();
        for (Object m : moves) out.add(((GameShift) m).mask);
        return out;
    }

    @Test
    public void savedSolverGameLoadsBackToTheSameBoardsAndMoves() throws Exception {
        Game game = new Game(6, 3, "Round Trip");
        game.thirdMotionType = ControlScheme.TRUE_TORUS;
        game.replaceMode(GameMode.SOLVER);
        List shifts = GameShift.generateAllPossibleShifts(6, "main + true diags");
        // The stride of 7 walks through the shift list and wraps with mod, so the 20 moves differ
        // in line and bearing.
        for (int i = 0; i < 20; i++) game.applyMove((GameShift) shifts.get((i * 7) % shifts.size()));
        // The solution is the inverse of the scramble and the initial board is the scrambled one.
        // The target is the solved 6x3 board, and three solution moves stand as already played.
        game.setSolutionMoves(Game.invertMoves(game.playerMoves));
        game.setInitialMatrix(game.currentState.board);
        game.setTargetMatrix(BoardShifter.createInitialBoard(6, 3));
        ArrayList played = new ArrayList(game.solutionMoves.subList(0, 3));
        game.setPlayerMoves(played);

        File file = File.createTempFile("roundtrip", ".tsg");
        try {
            game.saveGame2(file.getPath(), GameMode.SOLVER);
            Game loaded = Game.loadGame(file.getPath(), GameMode.SOLVER, Boolean.FALSE);

            assertEquals("Round Trip", loaded.getGameName());
            assertEquals(ControlScheme.TRUE_TORUS, loaded.thirdMotionType);
            assertArrayEquals(game.initialMatrix.getRowPackedCopy(), loaded.initialMatrix.getRowPackedCopy(), 0);
            assertArrayEquals(game.targetMatrix.getRowPackedCopy(), loaded.targetMatrix.getRowPackedCopy(), 0);
            assertEquals(masks(game.solutionMoves), masks(loaded.solutionMoves));
            assertEquals(masks(played), masks(loaded.playerMoves));
            // The loaded game stands at step 3, its board equal to the initial board after the
            // three played shifts.
            assertEquals(3, loaded.currentStep);
            BoardShifter played3 = new BoardShifter(game.initialMatrix, 3);
            for (Object move : played) played3.applyShift((GameShift) move);
            assertArrayEquals(played3.board.getRowPackedCopy(), loaded.currentState.board.getRowPackedCopy(), 0);
        } finally {
            file.delete();
        }
    }

    @Test
    public void loadingChecksTheModeAndReadsAnEmptyMoveLineAsNoMoves() {
        // Butterfly's file has an empty move line, which loads as no player moves and step 0
        // whether the last flag is false or true.
        Game game = Game.loadGame("Games/Butterfly.tsg", GameMode.SOLVER, Boolean.FALSE);
        assertEquals(0, game.playerMoves.size());
        assertEquals(0, game.currentStep);
        assertEquals(10, game.solutionMoves.size());
        assertEquals(ControlScheme.RADIAL, game.thirdMotionType);
        assertEquals(0, Game.loadGame("Games/Butterfly.tsg", GameMode.SOLVER, Boolean.TRUE).currentStep);
        try {
            // Reading a SOLVER file as EXPLORER throws a RuntimeException with exactly this
            // message.
            Game.loadGame("Games/Butterfly.tsg", GameMode.EXPLORER, Boolean.TRUE);
            fail("a solver game was loaded as an explorer game");
        } catch (RuntimeException expected) {
            assertEquals("Game.readGame: Reading a game in mismatched mode.", expected.getMessage());
        }
    }
}
