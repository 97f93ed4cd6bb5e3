/*
 * Holds a square Jama Matrix board and changes it in place with torus moves: cyclic shifts of a
 * row or column, of a diagonal segment, or of a wrapped diagonal, and rotation of one concentric
 * ring. applyShift decodes a GameShift's mask, direction bit and index, then hands off to one
 * private mover. Each mover edits the shared board field and returns that same Matrix. The static
 * helpers build block-patterned boards and recover the block order from a board's largest value.
 * The movers read the size from the row count only, so the board must be square.
 */
package unnamed;

import Jama.Matrix;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Note that it will apply a shift to our Matrix.

public final class BoardShifter
{
  /**
   * x holds the board's row count and y the second constructor argument.
   */
  public Point position;
  /**
   * The board that every mover edits in place; applyShift and the movers return this same object,
   * not a copy.
   */
  public Matrix board;
  //
  private final int sides = 2;

  //
  // Copies the board b and stores (rows of b, i) as the position.
  //
  public BoardShifter (Matrix b, int i)
  {
    this.position = new Point (b.getRowDimension(), i);
    // Because board is a copy, later moves never change the caller's matrix b, so b can stay a
    // fixed start state.
    this.board = (Matrix)b.clone ();
  }

  //
  // Dado un Matrix b, retorna el orden de la matriz cuadrada b.
  //
  public static int computeOrder (Matrix b)
  {
    // Cells are boxed into a list so Collections.max can find the largest; a board with no cells
    // makes Collections.max throw NoSuchElementException.
    List list = new ArrayList ();
    double[] values = b.getRowPackedCopy ();

    // For a board from createInitialBoard(6, 3) the largest value is 8, so the result is (int)
    // sqrt(9) = 3; the sample board's maximum of 3 gives 2. The cast truncates, so a maximum of 4
    // also gives 2.
    for (int i = 0; i < values.length; ++i)
      list.add (Double.valueOf (values[i]));

    //
    // The order is the square root of the largest element plus one.
    //
    return (int)Math.sqrt (((Double)Collections.max (list)).doubleValue () + 1);
  }

  //
  // Fills three of the four 2x2 blocks of a 4x4 board with 1, 2 and 3.
  //
  public static Matrix createSampleBoard ()
  {
    // Jama starts every cell at 0, so the top-left block (rows 0–1, columns 0–1) keeps 0. The
    // result equals createInitialBoard(4, 2), and computeOrder gives 2.
    Matrix b = new Matrix (4, 4);

    for (int i = 2; i < 4; ++i) {
      for (int k = 0; k < 2; ++k) {
        // The first argument to set is the row, so this loop fills rows 0–1, columns 2–3.
        b.set (k, i, 1.0D);
      }
    }

    for (int i = 2; i < 4; ++i) {
      for (int j = 0; j < 2; ++j) {
        b.set (i, j, 2.0D);
      }
    }

    for (int i = 2; i < 4; ++i) {
      for (int j = 2; j < 4; ++j) {
        b.set (i, j, 3.0D);
      }
    }

    return b;
  }


  //
  // Creates a dim x dim Matrix split into order x order blocks of p = dim / order cells per side;
  // every cell of a block holds the same value.
  //
  public static Matrix createInitialBoard (int dim, int order)
  {
    // Rejects sizes that do not split evenly, such as dim 6 with order 4; an order of 0 makes the
    // modulo throw ArithmeticException.
    if (dim % order != 0)
      throw new RuntimeException("OscarsSquare.createInitialBoard(n, m): m has to divde n.");

    // In the set call below l is the row and k the column. The value simplifies to (l / p) * order
    // + k / p, so the block in block-row r and block-column c holds r * order + c, from 0 to
    // order² - 1. For dim 6 and order 3 (p = 2), cell (4, 1) lies in block-row 2, block-column 0
    // and gets 6.
    Matrix b = new Matrix (dim, dim);

    //
    // Numero de celdas por lado de cada bloque.
    //
    int p = dim / order;
    //
    // i and j iterate over the blocks, k and l over the cells of a block.
    //
    for (int i = 0; i < order; ++i)
      for (int j  = 0; j < order; ++j)
        for (int k = i * p; k < (i + 1) * p; ++k)
          for (int l = j * p; l < (j + 1) * p; ++l)
            b.set (l, k, (l / p - 1) * order + k / p + order);

    return b;
  }

  //
  // shift(a, index_row_col, direction)
  //
  // index is 0 based; i.e. to shift the second column index is 1.
  // index = {0, 1, 2, ..., n-1}
  //
  // First Argument
  //
  //   1:  a row is shifted (the row index stays constant).
  //  -1:  a column is shifted (the column index stays constant).
  //
  // Second Argument
  //
  //   index = 0 to dim-1
  //
  // Third Argument
  //
  //   direction
  //
  //  Rows:     -1 moves the cells towards index 0, 1 towards index dim-1.
  //  Columns:   1 moves the cells towards index 0, -1 towards index dim-1.
  //
  // Examples
  //
  //   shift(-1, 2, 1): will shift the column 2 towards index 0.
  //   shift(1, 2, 1): will shift the row 2 towards index dim-1.
  //
  private Matrix shift (int ij, int index, int direction)
  {
    //
    // dim is equal to the order of the Matrix
    //
    int dim = this.board.getRowDimension();

    // Both flags must be exactly 1 or -1; the four branches below then cover every accepted pair,
    // and exactly one of them runs.
    if (((ij != -1) && (ij != 1)) || ((direction != -1) && (direction != 1)))
      throw new RuntimeException("The row/column and direction arguments to OscarsSquare::shift must be 1 or -1.");

    if ((index < 0) || (index > dim - 1)) {
      throw new RuntimeException("OscarsSquare.shift: The row/col index is 0 based; it must be a number between \"0 and n-1\"");
    } 

    // Column shift towards row 0: the top cell is saved before the loop overwrites it, then placed
    // in the bottom row, so a,b,c,d becomes b,c,d,a.
    if ((ij == -1) && (direction == 1)) {
      double element = this.board.get (0, index);
      for (int i = 0; i < dim - 1; ++i) {
        this.board.set (i, index, this.board.get (i + 1, index));
      }
      this.board.set (dim - 1, index, element);
    }

    // The loop copies upward from the bottom so each source is read before it is overwritten;
    // a,b,c,d becomes d,a,b,c.
    if ((ij == -1) && (direction == -1)) {
      double element = this.board.get (dim - 1, index);
      for (int i = 0; i < dim - 1; ++i) {
        this.board.set (dim - i - 1, index, this.board.get (dim - i - 2, index));
      }
      this.board.set (0, index, element);
    }

    // Row shift towards column 0 with the same save-and-wrap pattern: a,b,c,d becomes b,c,d,a.
    if ((ij == 1) && (direction == -1)) {
      double element = this.board.get (index, 0);
      for (int i = 0; i < dim - 1; ++i) {
        this.board.set (index, i, this.board.get (index, i + 1));
      }
      this.board.set (index, dim - 1, element);
    }

    // Row shift towards the last column, copying right to left: a,b,c,d becomes d,a,b,c.
    if ((ij == 1) && (direction == 1)) {
      double element = this.board.get (index, dim - 1);
      for (int i = 0; i < dim - 1; ++i) {
        this.board.set (index, dim - i - 1, this.board.get (index, dim - i - 2));
      }
      this.board.set (index, 0, element);
    }

    return this.board;
  }

  /**
   * Cyclically shifts one diagonal segment that ends at the board edges, without wrapping across
   * them. With ij 1, index selects the anti-diagonal with row + col = index. With ij -1, it
   * selects the diagonal with row - col = dim - 1 - index, so index 0 is the bottom-left corner
   * cell. Direction 1 moves values one step towards row 0, and the saved end value reappears at
   * the far end; direction -1 moves them towards the last row.
   */
  private Matrix shiftD(int ij, int index, int direction)
  {
    int dim = this.board.getRowDimension();

    if ((ij != -1) && (ij != 1)) {
      throw new RuntimeException("OscarsSquare.shiftD: The first argument to OscarsSquare::shiftD must be 1 or -1.");
    }
    if ((index < 0) || (index > 2 * (dim - 1))) {
      throw new RuntimeException("OscarsSquare.shiftD: The second argument to OscarsSquare.shiftD must be 0-based; a number between 0 and 2*(n-1).");
    }
    if ((direction != -1) && (direction != 1)) {
      throw new RuntimeException("OscarsSquare.shiftD: The third argument to OscarsSquare::shiftD must be 1 or -1");
    }
    if (ij == 1)
    {
      // Anti-diagonal row + col = k, from (0, k) to (k, 0). For k = 2, values a, b, c at (0,2),
      // (1,1), (2,0) become b, c, a. For k = 0 the loop is empty and the single cell keeps its
      // value.
      if ((index <= dim - 1) && (direction == 1))
      {
        int k = index;
        double element = this.board.get (0, k);
        for (int j = 0; j < k; ++j)
        {
          this.board.set (j, k - j, this.board.get (j + 1, k - 1 - j));
        }
        this.board.set (k, 0, element);
      }
      // With k = index - (dim - 1), running 1 to dim-1, the segment goes from (k, dim-1) to
      // (dim-1, k) and holds dim - k cells. The loop fills from the top end down, so each source
      // is read before it is overwritten.
      if ((index > dim - 1) && (index <= 2 * (dim - 1)) && (direction == 1))
      {
        int k = index - (dim - 1);
        double element = this.board.get (k, dim - 1);
        for (int j = dim - 1 - k; j > 0; --j)
        {
          double moved = this.board.get (dim - j, k + j - 1);
          this.board.set (dim - 1 - j, k + j, moved);
        }
        this.board.set (dim - 1, k, element);
      }
      // Reverse of the first case: filling starts at (k, 0), each cell taking its upper-right
      // neighbour's value, and the saved bottom value goes to (0, k).
      if ((index <= dim - 1) && (direction == -1))
      {
        int k = index;
        double element = this.board.get (k, 0);
        for (int j = k - 1; j >= 0; --j)
        {
          this.board.set (j + 1, k - 1 - j, this.board.get (j, k - j));
        }
        this.board.set (0, k, element);
      }
      // Reverse of the second case: the bottom cell (dim-1, k) is filled first, and its old value
      // goes to the top cell (k, dim-1).
      if ((index > dim - 1) && (index <= 2 * (dim - 1)) && (direction == -1))
      {
        int k = index - (dim - 1);
        double element = this.board.get (dim - 1, k);
        for (int j = 1; j <= dim - 1 - k; ++j)
        {
          double moved = this.board.get (dim - 1 - j, k + j);
          this.board.set (dim - j, k + j - 1, moved);
        }
        this.board.set (k, dim - 1, element);
      }
    }
    // For index up to dim-1 the segment row - col = dim-1-index runs from (dim-1-index, 0) to
    // (dim-1, index); index dim-1 is the main diagonal.
    if (ij == -1)
    {
      // Each cell takes its lower-right neighbour's value, so values move towards the top-left,
      // and the saved (dim-1-k, 0) ends in (dim-1, k).
      if ((index <= dim - 1) && (direction == 1))
      {
        int k = index;
        double element = this.board.get (-k + dim - 1, 0);
        for (int j = 0; j < k; ++j)
        {
          this.board.set (j - k + dim - 1, j, this.board.get (j - k + 1 + dim - 1, j + 1));
        }
        this.board.set (dim - 1, k, element);
      }
      // With k = index - (dim - 1), the segment row - col = -k runs from (0, k) to (dim-1-k,
      // dim-1), and filling starts at (0, k).
      if ((index > dim - 1) && (index <= 2 * (dim - 1)) && (direction == 1))
      {
        int k = index - (dim - 1);
        double element = this.board.get (0, k);
        for (int j = dim - 1 - k; j > 0; --j)
        {
          double moved = this.board.get (-k - j + dim, dim - j);
          this.board.set (-k - j + dim - 1, dim - 1 - j, moved);
        }
        this.board.set (-k + dim - 1, dim - 1, element);
      }
      // Values move towards the bottom-right: filling starts at (dim-1, k), and the saved value
      // goes to (dim-1-k, 0).
      if ((index <= dim - 1) && (direction == -1))
      {
        int k = index;
        double element = this.board.get (dim - 1, k);
        for (int j = k - 1; j >= 0; --j)
        {
          double moved = this.board.get (j - k + dim - 1, j);
          this.board.set (-k + j + dim, j + 1, moved);
        }
        this.board.set (-k + dim - 1, 0, element);
      }
      // The bottom end (dim-1-k, dim-1) is saved and filled first, and its old value closes the
      // cycle at (0, k).
      if ((index > dim - 1) && (index <= 2 * (dim - 1)) && (direction == -1))
      {
        int k = index - (dim - 1);
        double element = this.board.get (-k + dim - 1, dim - 1);
        for (int j = 1; j <= dim - 1 - k; ++j)
        {
          double moved = this.board.get (-k - j + dim - 1, dim - 1 - j);
          this.board.set (-k - j + dim, dim - j, moved);
        }
        this.board.set (0, k, element);
      }
    }
    return this.board;
  }

  /**
   * Shifts a full torus diagonal, made of two segments that meet across the board edges and hold
   * dim cells together. With ij 1, index picks cells with (row + col) mod dim equal to index mod
   * dim. With ij -1, it picks cells with (col - row + dim - 1) mod dim equal to index mod dim,
   * matching shiftD's numbering. Direction means the same as in shiftD.
   */
  private Matrix shiftDiagonal (int ij, int index, int direction) {
    int dim = this.board.getRowDimension();

    if ((ij != -1) && (ij != 1)) {
      throw new RuntimeException("OscarsSquare.shiftD: The first argument to OscarsSquare::shiftD must be 1 or -1.");
    }
    if ((index < 0) || (index > 2 * (dim - 1))) {
      throw new RuntimeException("OscarsSquare.shiftD: The second argument to OscarsSquare.shiftD must be 0-based; a number between 0 and 2*(n-1).");
    }
    if ((direction != -1) && (direction != 1)) {
      throw new RuntimeException("OscarsSquare.shiftD: The third argument to OscarsSquare::shiftD must be 1 or -1");
    }

    if (ij == 1) {
      // For dim 3 and index 0 the cycle is (0,0), (1,2), (2,1), and values a, b, c become b, c, a.
      if ((index < dim - 1) && (direction == 1)) {
        int k = index;
        double element = this.board.get (0, k);
        // Both segment tops are read before anything moves. (k+1, dim-1) is the lower-left
        // neighbour of (k, 0) across the left edge, which is why it fills (k, 0).
        double wrapped = this.board.get (k + 1, dim - 1);
        for (int j = 0; j < k; ++j) {
          this.board.set (j, k - j, this.board.get (j + 1, k - 1 - j));
        }
        this.board.set (k, 0, wrapped);
        // Shifts the second segment, row + col = dim + k, from (k+1, dim-1) down. Its bottom cell
        // takes the old (0, k), its lower-left neighbour across the bottom edge. For k = dim-2
        // this segment is the single corner cell, and the loop is empty.
        for (int j = dim - k - 2; j > 0; --j) {
          double moved = this.board.get (dim - j, k + j);
          this.board.set (dim - 1 - j, k + 1 + j, moved);
        }
        this.board.set (dim - 1, k + 1, element);
      }

      // The anti-diagonal row + col = dim - 1 already holds dim cells with no wrapped part, so the
      // plain shift is enough.
      if ((index == dim - 1) && (direction == 1)) {
        shiftD (ij, index, direction);
      }

      // Indices dim to 2(dim-1) name the same wrapped diagonals as index - dim, so the call
      // recurses once into the index < dim-1 branch.
      if ((index > dim - 1) && (dim <= 2 * (dim - 1)) && (direction == 1)) {
        shiftDiagonal (ij, index - dim, direction);
      }

      // Mirror of direction 1: each cell takes its upper-right neighbour's value. (0, k) takes the
      // saved (dim-1, k+1), and (k+1, dim-1) takes the saved (k, 0).
      if ((index < dim - 1) && (direction == -1)) {
        int k = index;
        double element = this.board.get (k, 0);
        double wrapped = this.board.get (dim - 1, k + 1);
        for (int j = k - 1; j >= 0; --j) {
          double moved = this.board.get (j, k - j);
          this.board.set (j + 1, k - 1 - j, moved);
        }
        this.board.set (0, k, wrapped);
        for (int j = 0; j < dim - k - 2; ++j) {
          this.board.set (dim - 1 - j, k + 1 + j, this.board.get (dim - j - 2, k + 2 + j));
        }
        this.board.set (k + 1, dim - 1, element);
      }

      if ((index == dim - 1) && (direction == -1)) {
        shiftD (ij, index, direction);
      }

      if ((index > dim - 1) && (dim <= 2 * (dim - 1)) && (direction == -1))
        shiftDiagonal (ij, index - dim, direction);
    }

    if (ij == -1) {
      // The first segment is row - col = dim-1-k and the second is row - col = -(k+1), starting at
      // (0, k+1). Values move towards the top-left, and (dim-1, k) takes (0, k+1) from across the
      // bottom edge.
      if ((index < dim - 1) && (direction == 1)) {
        int k = index;
        double element = this.board.get (-k + dim - 1, 0);
        double wrapped = this.board.get (-(dim - 1) + dim - 1, k + 1);
        for (int j = 0; j < k; ++j) {
          this.board.set (-(k - j) + dim - 1, j, this.board.get (-(k - 1 - j) + dim - 1, j + 1));
        }
        this.board.set (dim - 1, k, wrapped);
        // Walks the second segment from (0, k+1) downward. Its last cell (dim-2-k, dim-1) then
        // takes the saved (dim-1-k, 0) from across the right edge.
        for (int j = dim - k - 2; j > 0; --j) {
          double moved = this.board.get (-(k + j) + dim - 1, dim - j);
          this.board.set (-(k + 1 + j) + dim - 1, dim - 1 - j, moved);
        }
        this.board.set (-(k + 1) + dim - 1, dim - 1, element);
      }

      if ((index == dim - 1) && (direction == 1)) {
        shiftD (ij, index, direction);
      }

      if ((index > dim - 1) && (dim <= 2 * (dim - 1)) && (direction == 1)) {
        shiftDiagonal (ij, index - dim, direction);
      }

      // Values move towards the bottom-right. (dim-1-k, 0) takes the saved (dim-2-k, dim-1) from
      // across the left edge, and (0, k+1) takes the saved (dim-1, k).
      if ((index < dim - 1) && (direction == -1)) {
        int k = index;
        double element = this.board.get (dim - 1, k);
        double wrapped = this.board.get (-(k + 1) + dim - 1, dim - 1);
        for (int j = k - 1; j >= 0; --j) {
          double moved = this.board.get (-(k - j) + dim - 1, j);
          this.board.set (-(k - 1 - j) + dim - 1, j + 1, moved);
        }
        this.board.set (-k + dim - 1, 0, wrapped);
        for (int j = 0; j < dim - k - 2; ++j) {
          this.board.set (-(k + 1 + j) + dim - 1, dim - 1 - j, this.board.get (-(k + j + 2) + dim - 1, dim - j - 2));
        }
        this.board.set (-(dim - 1) + dim - 1, k + 1, element);
      }

      if ((index == dim - 1) && (direction == -1)) {
        shiftD (ij, index, direction);
      }

      if ((index > dim - 1) && (dim <= 2 * (dim - 1)) && (direction == -1))
        shiftDiagonal (ij, index - dim, direction);
    }

    return this.board;
  }

  /**
   * Rotates one concentric ring by one cell. Ring 0 is the outer border; ring side is s = dim -
   * 2*index and it holds 4s - 4 cells, so on a 4x4 board ring 0 has 12 cells and ring 1 has 4.
   */
  private Matrix rotateRing (int index, int direction) {
    int dim = this.board.getRowDimension();

    // The largest accepted ring is ceil(dim/2) - 1, so 1 for dim 4 and 2 for dim 5.
    if ((index < 0) || (index > Math.ceil (dim / 2.0D) - 1.0D)) {
      throw new RuntimeException("OscarsSquare.shiftR: The second argument to OscarsSquare.shiftR (the ring index) must be 0-based; a number between 0 and (n/2) - 1.");
    }
    if ((direction != -1) && (direction != 1)) {
      throw new RuntimeException("OscarsSquare.shiftR: The third argument to OscarsSquare::shiftD (direction of the rotation) must be 1 or -1");
    }

    // For odd dim the innermost ring is the single centre cell, so the board is returned
    // unchanged.
    if ((dim % 2 == 1) && (index == Math.ceil (dim / 2.0D) - 1.0D)) {
      return this.board;
    }

    // Point x holds the row and y the column. Cells are listed from the ring's top-left corner:
    // top row left to right, right column down, bottom row right to left, left column up. The side
    // loops skip corners already listed.
    List ring = new ArrayList ();

    for (int i = 0; i <= dim - 2 * index - 1; ++i) {
      ring.add (new Point (index, index + i));
    }

    for (int i = 1; i <= dim - 2 * index - 2; ++i) {
      ring.add (new Point (index + i, dim - index - 1));
    }

    for (int i = 0; i <= dim - 2 * index - 1; ++i) {
      ring.add (new Point (dim - index - 1, dim - index - 1 - i));
    }

    for (int i = 1; i <= dim - 2 * index - 2; ++i) {
      ring.add (new Point (dim - index - 1 - i, index));
    }

    switch (direction) {
    case -1: {
      Point pt = (Point)ring.get (0);

      double element = this.board.get (pt.x, pt.y);

      // Each cell takes the next cell's value, so values move against the listing order, and the
      // saved first cell fills the last slot.
      for (int i = 0; i <= ring.size () - 2; ++i) {
        Point pt1 = (Point)ring.get (i);
        Point pt2 = (Point)ring.get (i + 1);
        this.board.set (pt1.x, pt1.y, this.board.get (pt2.x, pt2.y));
      }

      Point pt3 = (Point)ring.get (ring.size () - 1);
      this.board.set (pt3.x, pt3.y, element);
      break;
    }
    case 1: {
      Point pt = (Point)ring.get (ring.size () - 1);

      double element2 = this.board.get (pt.x, pt.y);

      // Walks the list backwards so each cell takes the previous cell's value; the saved last cell
      // goes to the top-left corner.
      for (int i = ring.size () - 1; i > 0; --i) {
        Point pt1 = (Point)ring.get (i);
        Point pt2 = (Point)ring.get (i - 1);

        this.board.set (pt1.x, pt1.y, this.board.get (pt2.x, pt2.y));
      }

      Point pt3 = (Point)ring.get (0);
      this.board.set (pt3.x, pt3.y, element2);
      break;
    }
    case 0:
    default:
      throw new RuntimeException("OscarsSquare.shiftR: trying to rotate in a direction different from cw or ccw.");
    }
    return this.board;
  }

  /**
   * Mask codes: 0 column and 1 row for shift; 2 and 3 for shiftD with ij -1 and 1; 5 and 6 for
   * shiftDiagonal with ij -1 and 1; 4 for rotateRing. Returns the changed board.
   */
  public final Matrix applyShift (GameShift gs) {
    int maskExtractedBits = gs.mask & 0x7;
    int upBit = gs.getUpBit ();
    int index = gs.getIndex ();

    // After masking with 0x7 the value lies in 0 to 7, so only 7 is rejected here.
    if ((maskExtractedBits < 0) || (maskExtractedBits > 6)) {
      throw new RuntimeException("OscarsSquare.shift(GameShift gs): Incorrect value of the code for the object (row, col, diag, ring) to be shifted has been passed in.");
    }

    // Codes 1 and 4 keep their own value: 1 is the row flag shift expects, and rotateRing takes no
    // ij.
    int ij = maskExtractedBits;
    switch (maskExtractedBits)
    {
    case 0:
    case 2:
    case 5:
      ij = -1;
      break;
    case 3:
    case 6:
      ij = 1;
      break;
    default:
      break;
    }

    // An up bit of 0 becomes -1; any other value passes through unchanged and must be 1 or -1 to
    // pass the mover's checks.
    int direction = upBit;
    if (upBit == 0)
      direction = -1;

    // The meaning of index depends on the mover; for code 4 it is a ring number.
    if (maskExtractedBits <= 1)
      shift (ij, index, direction);
    else if ((maskExtractedBits == 2) || (maskExtractedBits == 3))
      shiftD (ij, index, direction);
    else if ((maskExtractedBits == 5) || (maskExtractedBits == 6))
      shiftDiagonal (ij, index, direction);
    else
      rotateRing (index, direction);
    return this.board;
  }
}
