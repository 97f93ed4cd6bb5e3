/*
 * Starts the game three times in one test to check the licence flow. The first start asks for
 * agreement and writes a licence file. The second finds that file and skips the dialog. The third,
 * after one digit of the matrix is changed, deletes the file and asks again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

public class TorusGameTest extends NewUserTest {

    @Test
    public void licenceIsAskedOnceForThisMachineAndAgainForAForeignFile() throws Exception {
        TorusGame.main(new String[0]);
        Gui.agree();
        assertTrue(Gui.LICENSE.exists());
        TorusGame game = Gui.ready();
        assertTrue(game.componentMap.get("GameProper9x3") instanceof BoardPanel);
        assertEquals("LOAD OR SCRAMBLE A NEW GAME", ((JLabel) game.componentMap.get("Alert Value")).getText());
        Gui.closeAll();

        // The next start finds this machine's licence file and goes straight to the window.
        String agreed = new String(Files.readAllBytes(Gui.LICENSE.toPath()));
        TorusGame.main(new String[0]);
        Gui.ready();
        assertFalse(Gui.showing(LicenseDialog.class));
        Gui.closeAll();

        // A licence file whose matrix was changed is deleted and the agreement shows again.
        List<String> lines = Files.readAllLines(Gui.LICENSE.toPath());
        // The changed row is two lines below the matrix header; agreeing again must write a file
        // identical to the first one.
        int row = lines.indexOf("* Initial Matrix:") + 2;
        lines.set(row, lines.get(row).replaceFirst("\\d", "9"));
        Files.write(Gui.LICENSE.toPath(), lines);
        TorusGame.main(new String[0]);
        Gui.waitFor(LicenseDialog.class);
        assertFalse(Gui.LICENSE.exists());
        Gui.agree();
        assertEquals(agreed, new String(Files.readAllBytes(Gui.LICENSE.toPath())));
    }
}
