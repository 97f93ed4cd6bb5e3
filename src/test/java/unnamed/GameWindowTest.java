package unnamed;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** Base of the tests that play through the game's window: each test starts the game anew. */
public abstract class GameWindowTest {
    protected TorusGame game;

    @BeforeClass
    public static void newUser() throws Exception {
        Gui.setAsideLicense();
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        Gui.restoreLicense();
    }

    @Before
    public void start() throws Exception {
        game = Gui.startGame();
    }

    @After
    public void close() throws Exception {
        Gui.closeAll();
    }

    protected <T> T component(String key) {
        return (T) game.componentMap.get(key);
    }

    protected String alert() {
        return ((javax.swing.JLabel) component("Alert Value")).getText();
    }
}
