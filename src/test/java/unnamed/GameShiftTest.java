/*
 * Checks GameShift's mask of index * 16 + code, where adding 8 to a code turns the direction
 * upward. It covers conversion from compass bearings, limits on the index, mirroring, text names
 * and the lists of all shifts for a size. Every check uses size 6, and each refusal is expected as
 * a RuntimeException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class GameShiftTest {

    private static void assertThrows(Runnable r) {
        try {
            r.run();
            fail("no exception");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void compassRoseGivesEachBearingItsTypeAndUpBitAndChecksTheIndex() {
        GameShift shift = new GameShift(6);
        // Codes 0 to 6 are the down bearings and 8 to 14 their up partners; code 7 has no bearing.
        String[] bearings = {"S", "W", "SE", "SW", "RCCW", "TSE", "TSW", "N", "E", "NW", "NE", "RCW", "TNW", "TNE"};
        int[] codes = {0, 1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 13, 14};
        for (int i = 0; i < bearings.length; i++)
            assertEquals(bearings[i], 2 * 16 + codes[i], shift.fromCompassRose(bearings[i], 2));
        // N on index 3 is 3 * 16 + 8 = 56.
        assertEquals(56, shift.fromCompassRose("N", 3));
        assertEquals(6 * 16 + 9, shift.fromCompassRose("E", 6));
        // On size 6, E accepts index 6 but not 7, TNW accepts 10, NE refuses 11 and RCW refuses
        // ring 3.
        assertThrows(() -> shift.fromCompassRose("E", 7));
        assertEquals(10 * 16 + 13, shift.fromCompassRose("TNW", 10));
        assertThrows(() -> shift.fromCompassRose("NE", 11));
        assertThrows(() -> shift.fromCompassRose("RCW", 3));
        assertThrows(() -> shift.fromCompassRose("X", 0));
    }

    @Test
    public void setMaskRefusesARowOrColumnOffTheBoardAndKeepsTheOldMask() {
        GameShift shift = new GameShift(6);
        shift.setMask(5 * 16 + 9);
        assertEquals(5, shift.getIndex());
        assertEquals(1, shift.getUpBit());
        // A refused mask throws and the earlier 5 * 16 + 9 stays in place; the constructor refuses
        // a size of 16.
        assertThrows(() -> shift.setMask(6 * 16 + 1));
        assertThrows(() -> shift.setMask(6 * 16 + 8));
        assertEquals(5 * 16 + 9, shift.mask);
        assertThrows(() -> new GameShift(16));
    }

    @Test
    public void mirrorFlipsTheDirectionOnlyAndCopiesAnUnknownMask() {
        for (int code = 0; code < 15; code++) {
            if (code == 7) continue;
            GameShift shift = new GameShift(6);
            shift.setMask(2 * 16 + code);
            // Mirroring XORs the code with 8 and keeps the index, so 2 * 16 + 3 (SW) becomes 2 *
            // 16 + 11 (NE), and mirroring twice gives back the mask. Code 7 is copied unchanged.
            assertEquals(2 * 16 + (code ^ 8), shift.mirror().mask);
            assertEquals(shift.mask, shift.mirror().mirror().mask);
        }
        GameShift unknown = new GameShift(6);
        unknown.setMask(7);
        assertEquals(7, unknown.mirror().mask);
    }

    @Test
    public void toTextNamesTheShiftAndRefusesTypeSeven() {
        GameShift shift = new GameShift(6);
        // One text per code, listed in code order; the null entry at 7 is skipped because that
        // code throws.
        String[] texts = {"c 2 down", "r 2 left", "d \\ 2 down", "d / 2 down", "g 2 ccw", "td \\2 down", "td / 2 down",
            null, "c 2 up", "r 2 right", "d \\ 2 up", "d / 2 up", "g 2 cw", "td \\2 up", "td / 2 up"};
        for (int code = 0; code < 15; code++) {
            if (code == 7) continue;
            shift.setMask(2 * 16 + code);
            assertEquals(texts[code], shift.toText());
        }
        shift.setMask(2 * 16 + 7);
        assertThrows(shift::toText);
    }

    private static Set<Integer> masks(List shifts) {
        Set<Integer> out = new HashSet<>();
        for (Object s : shifts) out.add(((GameShift) s).mask);
        return out;
    }

    @Test
    public void allPossibleShiftsListEachBearingOverItsIndices() {
        // Four straight bearings over 6 indices give 24. Diagonals add 4 bearings over 9 indices,
        // leaving out 0 and 10, while true diagonals use all 11. Rotations add 2 bearings over 3
        // rings.
        assertEquals(24, masks(GameShift.generateAllPossibleShifts(6, "main")).size());
        Set<Integer> diags = masks(GameShift.generateAllPossibleShifts(6, "main + diags"));
        assertEquals(24 + 4 * 9, diags.size());
        assertEquals(false, diags.contains(0 * 16 + 11) || diags.contains(10 * 16 + 11));
        Set<Integer> trueDiags = masks(GameShift.generateAllPossibleShifts(6, "main + true diags"));
        assertEquals(24 + 4 * 11, trueDiags.size());
        assertEquals(true, trueDiags.contains(0 * 16 + 14) && trueDiags.contains(10 * 16 + 14));
        assertEquals(24 + 2 * 3, masks(GameShift.generateAllPossibleShifts(6, "main + rotations")).size());
        Set<Integer> all = masks(GameShift.generateAllPossibleShifts(6, "all"));
        assertEquals(24 + 4 * 9 + 2 * 3, all.size());
        assertEquals(true, all.contains(0 * 16 + 12) && all.contains(0 * 16 + 4));
        // A kind name outside the listed ones throws.
        assertThrows(() -> GameShift.generateAllPossibleShifts(6, "diags"));
    }
}
