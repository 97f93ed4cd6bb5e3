package unnamed;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the tests that start the game: they start as a new user and close every window after each test. */
public abstract class NewUserTest {

    @BeforeClass
    public static void newUser() throws Exception {
        Gui.setAsideLicense();
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        Gui.restoreLicense();
    }

    @After
    public void close() throws Exception {
        Gui.closeAll();
    }
}
