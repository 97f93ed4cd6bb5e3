package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.util.function.IntUnaryOperator;

import org.junit.Test;

import Jama.Matrix;

/** Each shift is checked cell by cell against where its cells must go, on a 5x5 board of distinct values. */
public class BoardShifterTest {
    private static final int N = 5;

    private static Matrix numbered() {
        Matrix m = new Matrix(N, N);
        for (int r = 0; r < N; r++)
            for (int c = 0; c < N; c++) m.set(r, c, 10 * r + c);
        return m;
    }

    private static int mod(int a) {
        return ((a % N) + N) % N;
    }

    /** Applies the mask and compares with a board whose cell (r, c) holds the old value at source(r, c). */
    private static void check(int mask, int[][] moved) {
        GameShift shift = new GameShift(N);
        shift.setMask(mask);
        BoardShifter shifter = new BoardShifter(numbered(), 1);
        shifter.applyShift(shift);
        Matrix expected = numbered();
        for (int[] m : moved) expected.set(m[0], m[1], 10 * m[2] + m[3]);
        assertArrayEquals("mask " + mask, expected.getRowPackedCopy(), shifter.board.getRowPackedCopy(), 0);
    }

    /** The cells (r, c) that take the value of (r', c'): a cycle listed in the order its values move. */
    private static int[][] cycle(int[][] cells) {
        int[][] moved = new int[cells.length][];
        for (int i = 0; i < cells.length; i++) {
            int[] to = cells[(i + 1) % cells.length];
            moved[i] = new int[] {to[0], to[1], cells[i][0], cells[i][1]};
        }
        return moved;
    }

    private static int[][] line(int length, IntUnaryOperator row, IntUnaryOperator col) {
        int[][] cells = new int[length][];
        for (int i = 0; i < length; i++) cells[i] = new int[] {row.applyAsInt(i), col.applyAsInt(i)};
        return cells;
    }

    @Test
    public void columnsMoveUpAndDownWithWrap() {
        check(2 * 16 + 8, cycle(line(N, i -> N - 1 - i, i -> 2)));
        check(2 * 16, cycle(line(N, i -> i, i -> 2)));
    }

    @Test
    public void rowsMoveRightAndLeftWithWrap() {
        check(3 * 16 + 9, cycle(line(N, i -> 3, i -> i)));
        check(3 * 16 + 1, cycle(line(N, i -> 3, i -> N - 1 - i)));
    }

    @Test
    public void diagonalsMoveAlongThemselvesInsideTheSquare() {
        // NE on the anti-diagonal row + col = 5: values move up and to the right.
        check(5 * 16 + 11, cycle(line(4, i -> 4 - i, i -> 1 + i)));
        check(5 * 16 + 3, cycle(line(4, i -> 1 + i, i -> 4 - i)));
        // NW on the diagonal col - row = -1 (index 3): values move up and to the left.
        check(3 * 16 + 10, cycle(line(4, i -> 4 - i, i -> 3 - i)));
        check(3 * 16 + 2, cycle(line(4, i -> 1 + i, i -> i)));
    }

    @Test
    public void trueDiagonalsWrapAroundTheTorus() {
        // TNE on the cells with (row + col) mod 5 = 2: values move up and to the right.
        check(2 * 16 + 14, cycle(line(N, i -> N - 1 - i, i -> mod(2 - (N - 1 - i)))));
        check(2 * 16 + 6, cycle(line(N, i -> i, i -> mod(2 - i))));
        // TNW on the cells with col - row = 1 - (N - 1) mod 5: values move up and to the left.
        check(1 * 16 + 13, cycle(line(N, i -> N - 1 - i, i -> mod(N - 1 - i + 1 - (N - 1)))));
        check(1 * 16 + 5, cycle(line(N, i -> i, i -> mod(i + 1 - (N - 1)))));
    }

    @Test
    public void ringsRotateAndLeaveTheRestInPlace() {
        int[][] ring = {{1, 1}, {1, 2}, {1, 3}, {2, 3}, {3, 3}, {3, 2}, {3, 1}, {2, 1}};
        check(1 * 16 + 12, cycle(ring));
        int[][] reversed = new int[ring.length][];
        for (int i = 0; i < ring.length; i++) reversed[i] = ring[ring.length - 1 - i];
        check(1 * 16 + 4, cycle(reversed));
    }
}
