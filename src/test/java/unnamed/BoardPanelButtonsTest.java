/*
 * Clicks every hand button of a 4x2 BoardPanel shown in a frame. After each click it checks the
 * mask of the move that click records, and that a GameAction attached to the panel's game was
 * notified. Replaying the recorded moves from the initial matrix must then reproduce the panel's
 * board. Disabling the panel must disable and hide every button, and enabling it again must show
 * them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Insets;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

public class BoardPanelButtonsTest {

    @After
    public void close() throws Exception {
        Gui.closeAll();
    }

    @Test
    public void handButtonsShiftTheirLineOrRingAndHide() throws Exception {
        BoardPanel[] holder = new BoardPanel[1];
        // Counts calls to update on the GameAction created below; the loop expects exactly one
        // more after each click.
        int[] notified = new int[1];
        Gui.edt(() -> {
            holder[0] = new BoardPanel(4, 2, 520, 580, new Insets(0, 0, 0, 0), TwoStateFlags.ONE);
            new GameAction(holder[0].game, null) {
                @Override
                public void update() {
                    notified[0]++;
                }
            };
            JFrame frame = new JFrame();
            // With no layout manager, the bounds set on the panel stay as given.
            frame.setLayout(null);
            holder[0].setBounds(0, 0, 520, 580);
            frame.add(holder[0]);
            frame.setSize(540, 620);
            frame.setVisible(true);
        });
        BoardPanel panel = holder[0];
        List<JButton> buttons = Gui.all(panel, JButton.class);
        // Top N, bottom S, left W and right E for each of the 4 lines, then two rings on each of the
        // left-top (RCW), left-bottom (RCCW), right-top (RCCW) and right-bottom (RCW) sides.
        int[] expected = {8, 24, 40, 56, 0, 16, 32, 48, 1, 17, 33, 49, 9, 25, 41, 57,
            12, 28, 20, 4, 4, 20, 28, 12};
        assertEquals(expected.length, buttons.size());
        for (int i = 0; i < expected.length; i++) {
            JButton b = buttons.get(i);
            Gui.click(b);
            List moves = panel.game.playerMoves;
            assertEquals("button " + i, expected[i], ((GameShift) moves.get(moves.size() - 1)).mask);
            assertEquals(i + 1, notified[0]);
        }
        // The 2 matches the panel's second size argument; replaying every recorded shift must
        // yield the board the clicks produced.
        BoardShifter replay = new BoardShifter(panel.game.initialMatrix, 2);
        for (Object move : panel.game.playerMoves) replay.applyShift((GameShift) move);
        assertArrayEquals(replay.board.getRowPackedCopy(), panel.game.currentState.board.getRowPackedCopy(), 0);

        Gui.edt(() -> panel.setEnabledRecursive(panel, false));
        for (Component b : buttons) {
            assertFalse(b.isEnabled());
            assertFalse(b.isVisible());
        }
        Gui.edt(() -> panel.setEnabledRecursive(panel, true));
        assertTrue(buttons.get(0).isVisible());
    }
}
