/*
 * Starts ConfigFrame both from main and from a config file written on the spot. It then checks the
 * frame title, the board the frame holds, what main prints, and how labels are aligned and placed.
 * System.out is swapped for a buffer and restored in a finally block, so later output goes to the
 * console again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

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
            // An empty task on the event thread lets already queued work finish before the frame
            // is inspected.
            Gui.edt(() -> {});
            assertEquals("Torus Boards Dashboard", frame.getTitle());
            BoardPanel board = (BoardPanel) frame.componentMap.get("GameProper6x3");
            assertTrue(board.isShowing());
            assertEquals(6, board.game.currentState.board.getRowDimension());
        } finally {
            System.setOut(out);
        }
        // The printed line is checked only after System.out has been restored.
        assertEquals("The GamePanel name in config is GameProper6x3", printed.toString().trim());
    }

    @Test
    public void labelsStayLabelsAndADefaultSizeIsPlacedByThePreferredSize() throws Exception {
        // A minimal config with one frame entry and two JLabels: Thumb with right justification,
        // and Note with default width and height.
        File config = new File("Config/ConfigFrameTest.xml");
        Files.write(config.toPath(), ("<config><components><name>ConfigFrameTest</name><x>0</x><y>0</y>"
            + "<width>400</width><height>300</height><content><item>Test</item></content></components>"
            + "<component><name>Thumb</name><type>JLabel</type><px>2</px><py>2</py><width>60</width><height>60</height>"
            + "<content><item>images/ic_thumb_up_outline_black_48dp.png</item></content><justification>right</justification></component>"
            + "<component><name>Note</name><type>JLabel</type><px>2</px><py>2</py><width>default</width><height>default</height>"
            + "<content><item>A note</item></content></component></config>").getBytes());
        try {
            // The name passed to the constructor matches the file written above; addComponents
            // runs after the frame is visible.
            ConfigFrame frame = new ConfigFrame("ConfigFrameTest");
            Gui.edt(() -> {
                frame.setVisible(true);
                frame.addComponents();
                frame.redrawComponent("Thumb");
            });
            assertEquals(SwingConstants.RIGHT, ((JLabel) frame.componentMap.get("Thumb")).getHorizontalAlignment());
            JLabel note = (JLabel) frame.componentMap.get("Note");
            // Note is centred in the content pane: x = (pane width - label width) / 2, and y
            // likewise.
            assertEquals((frame.getContentPane().getWidth() - note.getWidth()) / 2, note.getX());
            assertEquals((frame.getContentPane().getHeight() - note.getHeight()) / 2, note.getY());
        } finally {
            // Deleting in finally keeps the test's file out of the Config folder.
            config.delete();
        }
    }
}
