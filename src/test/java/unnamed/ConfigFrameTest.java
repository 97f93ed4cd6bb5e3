package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class ConfigFrameTest {

    @After
    public void close() throws Exception {
        Gui.closeAll();
    }

    @Test
    public void dashboardOpensItsWindowWithItsBoardAndPrintsThePanelName() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ConfigFrame.main(new String[0]);
            ConfigFrame frame = Gui.waitFor(ConfigFrame.class);
            Gui.edt(() -> {});
            assertEquals("Torus Boards Dashboard", frame.getTitle());
            BoardPanel board = (BoardPanel) frame.componentMap.get("GameProper6x3");
            assertTrue(board.isShowing());
            assertEquals(6, board.game.currentState.board.getRowDimension());
        } finally {
            System.setOut(out);
        }
        assertEquals("The GamePanel name in config is GameProper6x3", printed.toString().trim());
    }
}
