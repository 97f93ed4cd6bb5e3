/*
 * Builds, checks, prints and mirrors board shifts packed into one int mask, and lists every legal
 * shift for a board size and a move set. Bearing names such as "N" or "RCW" are turned into masks
 * by fromCompassRose, and setMask checks the index range for the encoded type. Every path that
 * stores a mask (copy, mirror, generateAllPossibleShifts) goes through setMask, so the checks
 * apply to each instance built this way. The board size set at construction decides all the
 * ranges.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal representation of a game move or shift.
 * <br><br>
 * The whole shift is kept in a single integer mask:
 * <br>bits 0 to 2: the type of the shift (column, row, diagonal,
 * anti-diagonal, ring, true diagonals);
 * <br>bit 3: the direction of the shift (up/right/clockwise when set);
 * <br>bits 4 and higher: the index of the shifted line or ring.
 */
public final class GameShift {
    /**
     * Keeps size information that we are building for.
     */
    private int boardSize;

    /**
     * Encodes the shift type, its direction and its index.
     */
    public int mask;

    /**
     * Only sizes above 15 are rejected; odd, zero or negative sizes pass, and the range checks in
     * setMask then work with that value.
     */
    public GameShift(int boardSize){
        if (boardSize > 15){
            throw new RuntimeException("GameShift: Grid dimension must be an even number <= 16.");
        }
        this.boardSize = boardSize;
        this.mask = 0;
    }

    /**
     * The copy goes through setMask, so the stored mask is checked again against the same board
     * size.
     */
    public final GameShift copy(){
        GameShift result = new GameShift(this.boardSize);
        result.setMask(this.mask);
        return result;
    }

    /**
     * Clearing bits 0 to 3 and dividing by 16 gives the index. For example, mask 91 (binary 101
     * 1011) has index 5, up bit 1 and type 3.
     */
    public final int getIndex(){
        return (mask & ~1 & ~2 & ~4 & ~8) / 16;
    }
    
    /**
     * Bit 3 alone, scaled to 0 or 1.
     */
    public final int getUpBit(){
        return (mask & 8) / 8; 
    }
    
    /**
     * The low three bits pick the shift kind and the up bit picks the word, so mask 91 prints "d /
     * 5 up". Type 7 has no text and throws.
     */
    public final String toText(){
        String text = new String();
        int index = this.getIndex();

        if ((mask & 7) == 0 && this.getUpBit() == 0)
            text += "c " + index + " down";
        else if ((mask & 7) == 0 && this.getUpBit() == 1)
            text += "c " + index + " up";
        else if ((mask & 7) == 1 && this.getUpBit() == 0)
            text += "r " + index + " left";
        else if ((mask & 7) == 1 && this.getUpBit() == 1)
            text += "r " + index + " right";
        else if ((mask & 7) == 2 && this.getUpBit() == 0)
            text += "d \\ " + index + " down";
        else if ((mask & 7) == 2 && this.getUpBit() == 1)
            text += "d \\ " + index + " up";
        else if ((mask & 7) == 3 && this.getUpBit() == 0)
            text += "d / " + index + " down";
        else if ((mask & 7) == 3 && this.getUpBit() == 1)
            text += "d / " + index + " up";
        else if ((mask & 7) == 4 && this.getUpBit() == 0)
            text += "g " + index + " ccw";
        else if ((mask & 7) == 4 && this.getUpBit() == 1)
            text += "g " + index + " cw";
        else if ((mask & 7) == 5 && this.getUpBit() == 0)
            text += "td \\" + index + " down";
        else if ((mask & 7) == 5 && this.getUpBit() == 1)
            text += "td \\" + index + " up";
        else if ((mask & 7) == 6 && this.getUpBit() == 0)
            text += "td / " + index + " down";
        else if ((mask & 7) == 6 && this.getUpBit() == 1)
            text += "td / " + index + " up";
        else
            throw new RuntimeException("GameShift.toText: encountered an unknown mask.");

        return text;
    }

    public final void setMask(int mask){
        // Same index formula as getIndex, applied to the new mask before it is stored.
        int index = (mask & ~1 & ~2 & ~4 & ~8) / 16;
        // With bits 1 and 2 clear the type is 0 or 1, a column or a row, whose index must stay
        // below the board size: 0 to 5 on a 6 board.
        if (((mask & 2) == 0)
            && ((mask & 4) == 0)
            && index > boardSize-1)
        {
            throw new RuntimeException("GameShift.setShift: "
                                       + "setting shift on a row/column of a too large index.");
        }

        // These three alternatives cover types 2, 3, 6 and 7, then 5 and 7. They share the
        // generalized diagonal limit of 2*(boardSize-1), which is 0 to 10 on a 6 board.
        if (((mask & 2) != 0)
            && ((mask & 4) == 0)
            || ((mask & 2) != 0)
            && ((mask & 4) != 0)
            || ((mask & 1) != 0)
            && ((mask & 4) != 0))
        {
            if (index > 2*(boardSize-1))
            throw new RuntimeException("GameShift.setShift: "
                                       + "setting shift on a generalized diagonal of a too large index.");
        }

        // Only type 4, the ring, reaches here, limited to boardSize/2 - 1: rings 0 to 2 on a 6
        // board.
        if (((mask & 1) == 0)
            && ((mask & 2) == 0)
            && ((mask & 4) != 0))
        {
            if (index > boardSize/2 - 1)
                throw new RuntimeException("GameShift.setShift: "
                                           + "setting shift on a ring of a too large index.");
        }
        // The mask is stored only after all checks pass, so a rejected mask leaves the old value
        // in place.
        this.mask = mask;
    }


    /**
     * Builds a mask as index*16 plus a code whose low three bits give the type and whose value 8
     * gives the up direction. N/S are columns up/down (8/0), W/E are rows left/right (1/9), NW/SE
     * and NE/SW are diagonal types 2 and 3, TNW/TSE and TNE/TSW are true diagonal types 5 and 6,
     * and RCCW/RCW are rings (4/12). For example "E" with index 3 gives 57, printed by toText as
     * "r 3 right". The result is only returned; the caller must pass it to setMask to store it.
     */
    public final int fromCompassRose(String bearing, int index){
        if (bearing == "N")
        {
            if(index > boardSize)
                throw new RuntimeException("GameShift.fromCompasRose: Too high row column index.");
            return index * 16 + 8;
        }
        else if (bearing == "S")
        {
            if (index > boardSize)
                throw new RuntimeException("GameShift.fromCompasRose: Too high row column index.");
            return index * 16;
        }
        else if (bearing == "W"){
            if (index > boardSize)
                throw new RuntimeException("GameShift.fromCompasRose: Too high row column index.");
            return index * 16 + 1;
        }
        else if (bearing == "E")
        {
            if (index > boardSize)
                throw new RuntimeException("GameShift.fromCompasRose: Too high row column index.");
            return index * 16 + 9;
        }
        else if (bearing == "NW")
        {
            if (index > 2*(boardSize-1))
                throw new RuntimeException("GameShift.fromCompasRose: Too high diagonal index.");
            return index * 16 + 10;
        }
        else if (bearing == "SW")
        {
            if (index > 2*(boardSize-1))
                throw new RuntimeException("GameShift.fromCompasRose: Too high diagonal index.");
            return index * 16 + 3;
        }
        else if (bearing == "NE")
        {
            if (index > 2*(boardSize-1))
                throw new RuntimeException("GameShift.fromCompasRose: Too high diagonal index.");
            return index * 16 + 11;
        }
        if (bearing == "SE")
        {
            if (index > 2*(boardSize-1))
                throw new RuntimeException("GameShift.fromCompasRose: Too high diagonal index.");
            return index * 16 + 2;
        }
        else if (bearing == "TNW")
        {
            if (index > 2*(boardSize-1))
                throw new RuntimeException("GameShift.fromCompasRose: Too high diagonal index.");
            return index * 16 + 13;
        }
        else if (bearing == "TSW")
        {
            if (index > 2*(boardSize-1))
                throw new RuntimeException("GameShift.fromCompasRose: Too high diagonal index.");
            return index * 16 + 6;
        }
        else if (bearing == "TNE")
        {
            if (index > 2*(boardSize-1))
                throw new RuntimeException("GameShift.fromCompasRose: Too high diagonal index.");
            return index * 16 + 14;
        }
        else if (bearing == "TSE")
        {
            if (index > 2*(boardSize-1))
                throw new RuntimeException("GameShift.fromCompasRose: Too high diagonal index.");
            return index * 16 + 5;
        }
        else if (bearing == "RCCW")
        {
            if (index > boardSize/2 - 1)
                throw new RuntimeException("GameShift.fromCompasRose: Too high rotation index.");
            return index * 16 + 4;
        }
        else if (bearing == "RCW")
        {
            if (index > boardSize/2 - 1)
                throw new RuntimeException("GameShift.fromCompasRose: Too high rotation index.");
            return index * 16 + 12;
        }
        else
            throw new RuntimeException("GameShift::fromCompasRose: Detected incorrect "
                                       + "translation of the bearing and index into a mask.");
    }


    /**
     * Produces a mirror shift for the current one: the same index shifted
     * in the opposite direction.  A mask that matches none of the known
     * shifts is copied unchanged.
     *
     * @return Repesentation of the mirror move with attributes set.
     */
    public final GameShift mirror() {
        // Each known mask is matched against its own index, and the result toggles the direction
        // bit 8. For example 40, column 2 up, becomes 32, column 2 down.
        int index = this.getIndex();

        int newPlMask = this.mask;
        // N -> S where index is column
        if (this.mask == (index << 4) + 8)
            newPlMask = (index << 4);
        // S -> N where index is column
        else if (this.mask == (index << 4))
            newPlMask = (index << 4) + 8;
        // W -> E where index is row
        else if (this.mask == (index << 4) + 1)
            newPlMask = (index << 4) + 9;
        // E -> W where index is row
        else if (this.mask == (index << 4) + 9)
            newPlMask = (index << 4) + 1;
        // NW -> SE where index is diag
        else if (this.mask == (index << 4) + 10)
            newPlMask = (index << 4) + 2;
        // SE -> NW where index is diag
        else if (this.mask == (index << 4) + 2)
            newPlMask = (index << 4) + 10;
        // NE -> SW where index is diag
        else if (this.mask == (index << 4) + 11)
            newPlMask = (index << 4) + 3;
        // SW -> NE where index is diag
        else if (this.mask == (index << 4) + 3)
            newPlMask = (index << 4) + 11;
        // CCW -> CW where index is side of rotated ring
        else if (this.mask == (index << 4) + 4)
            newPlMask = (index << 4) + 12;
        // CW -> CCW where index is side of rotated ring
        else if (this.mask == (index << 4) + 12)
            newPlMask = (index << 4) + 4;

        // TSE -> TNW where index is a true diagonal.
        else if (this.mask == (index << 4) + 5)
            newPlMask = (index << 4) + 13;
        // TSW -> TNE where index is a true diagonal.
        else if (this.mask == (index << 4) + 6)
            newPlMask = (index << 4) + 14;
        // TNW -> TSE where index is a true diagonal.
        else if (this.mask == (index << 4) + 13)
            newPlMask = (index << 4) + 5;
        // TNE -> TSW where index is a true diagonal.
        else if (this.mask == (index << 4) + 14)
            newPlMask = (index << 4) + 6;

        // A new instance is returned and this one is left unchanged; setMask applies the range
        // checks to the mirrored mask too.
        GameShift plShift = new GameShift(this.boardSize);
        plShift.setMask(newPlMask);
        return plShift;
    }

    /**
     * Returns, as a raw list of GameShift, the bearings of the chosen move set in the order added,
     * each with its indices in ascending order. "all" adds diagonals and rotations but not the
     * true diagonals. An unknown moveType throws before anything is built.
     */
    public static List generateAllPossibleShifts(int boardSize, String moveType) {
        List shifts = new ArrayList();
        List bearings = new ArrayList();

        if (moveType.equals("main"))
        {
            bearings.add("N");
            bearings.add("S");
            bearings.add("E");
            bearings.add("W");
        }
        else if (moveType.equals("main + diags"))
        {
            bearings.add("N");
            bearings.add("S");
            bearings.add("E");
            bearings.add("W");
            bearings.add("NE");
            bearings.add("NW");
            bearings.add("SE");
            bearings.add("SW");
        }
        else if (moveType.equals("main + rotations"))
        {
            bearings.add("N");
            bearings.add("S");
            bearings.add("E");
            bearings.add("W");
            bearings.add("RCW");
            bearings.add("RCCW");
        }
        else if (moveType.equals("main + true diags"))
        {
            bearings.add("N");
            bearings.add("S");
            bearings.add("E");
            bearings.add("W");
            bearings.add("TNE");
            bearings.add("TNW");
            bearings.add("TSE");
            bearings.add("TSW");
        }
        else if (moveType.equals("all"))
        {
            bearings.add("N");
            bearings.add("S");
            bearings.add("E");
            bearings.add("W");
            bearings.add("NE");
            bearings.add("NW");
            bearings.add("SE");
            bearings.add("SW");
            bearings.add("RCW");
            bearings.add("RCCW");
        }
        else {
            throw new RuntimeException("GameShift.generateAllPossibleShifts: "
                                       + "Internal Error: There is no shift subclass "
                                       + moveType + ".");
        }

        GameShift base = new GameShift(boardSize);
        // The bearing length picks the index range. One letter means a row or column, 0 to
        // boardSize-1. Two letters means a diagonal, 1 to 2*(boardSize-1)-1, so both end indices
        // are left out. T means a true diagonal, 0 to 2*(boardSize-1), and R means a ring, 0 to
        // boardSize/2-1.
        for (String bearing : (List<String>) bearings){
            // Only the two-letter diagonals skip index 0.
            int minIndex = 0;
            int maxIndex = -1;
            if (bearing.length() == 1)
                maxIndex = boardSize-1;
            else if (bearing.length() == 2)
            {
                minIndex = 1;
                maxIndex = 2*(boardSize-1) - 1;
            }
            else if (bearing.length() >= 3 && bearing.charAt(0) == 'T')
                maxIndex = 2*(boardSize-1);
            else if (bearing.length() >= 3 && bearing.charAt(0) == 'R')
                maxIndex = boardSize/2 - 1;
            else {
                throw new RuntimeException("GameShift.generateAllPossibleShifts: "
                                           + "Internal Error: There is no shift subclass "
                                           + bearing + ".");
            }

            int mask;
            // For a 4 board, "main" gives 4 bearings times 4 indices, 16 shifts. "main + diags"
            // adds 4 bearings times indices 1 to 5, 36 in all, and "all" adds 2 rings each for 2
            // rotation bearings, 40 in all.
            for (int index = 0; index <= maxIndex; ++index){
                if (index >= minIndex){
                    mask = base.fromCompassRose(bearing, index);
                    GameShift move = new GameShift(boardSize);
                    move.setMask(mask);
                    shifts.add(move);
                }
            }
        }
        return shifts;
    }
}
