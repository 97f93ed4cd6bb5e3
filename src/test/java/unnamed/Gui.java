package unnamed;

import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Test helper: drives the real windows of the running program on the event thread. */
final class Gui {
    static final File LICENSE = new File("Games/license_do_not_remove.tsg");
    private static final File SAVED_LICENSE = new File("target/license.saved");

    private Gui() {}

    /** Moves a licence file of this machine aside, so a test starts as a new user. */
    static void setAsideLicense() throws Exception {
        if (LICENSE.exists()) Files.move(LICENSE.toPath(), SAVED_LICENSE.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Removes the licence file the tests caused and puts back the one set aside. */
    static void restoreLicense() throws Exception {
        LICENSE.delete();
        if (SAVED_LICENSE.exists()) Files.move(SAVED_LICENSE.toPath(), LICENSE.toPath());
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks later on the event thread, for buttons that open a modal dialog. */
    static void clickLater(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    static void click(AbstractButton b) throws Exception {
        edt(b::doClick);
    }

    static <T extends Window> T waitFor(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing()) return type.cast(w);
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Waits for a shown dialog that holds a component of the given type, such as a JFileChooser. */
    static JDialog dialogWith(Class<?> inner) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && !all((JDialog) w, inner).isEmpty()) return (JDialog) w;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with a " + inner.getSimpleName() + " shown");
    }

    static boolean showing(Class<? extends Window> type) {
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing()) return true;
        return false;
    }

    /** Every component of the given type inside c, in the order they were added. */
    static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) found.add(type.cast(k));
            if (k instanceof Container) found.addAll(all((Container) k, type));
        }
        return found;
    }

    static void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
        edt(() -> {});
    }

    static JButton button(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof JButton && text.equals(((JButton) k).getText())) return (JButton) k;
            if (k instanceof Container) {
                JButton b = button((Container) k, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Starts the game through its main, agreeing to the licence when it is asked for. */
    static TorusGame startGame() throws Exception {
        TorusGame.main(new String[0]);
        for (int i = 0; i < 200 && wired() == null; i++) {
            if (showing(LicenseDialog.class)) agree();
            Thread.sleep(50);
        }
        return ready();
    }

    /** The shown game window once GameSetup has wired it (the timer reset button comes last), or null. */
    private static TorusGame wired() {
        for (Window w : Window.getWindows()) {
            if (!(w instanceof TorusGame) || !w.isShowing()) continue;
            Object last = ((TorusGame) w).componentMap.get("Progress Module;Reset Button");
            if (last != null && ((AbstractButton) last).getActionListeners().length > 0) return (TorusGame) w;
        }
        return null;
    }

    /** Waits until GameSetup has built and wired the game's window. */
    static TorusGame ready() throws Exception {
        for (int i = 0; i < 200 && wired() == null; i++) Thread.sleep(50);
        TorusGame game = wired();
        if (game == null) throw new AssertionError("the game's window was not wired");
        edt(() -> {});
        return game;
    }

    static void agree() throws Exception {
        LicenseDialog dialog = waitFor(LicenseDialog.class);
        JButton agree = button(dialog.getContentPane(), "I AGREE");
        assertNotNull(agree);
        clickLater(agree);
        for (int i = 0; i < 200 && dialog.isShowing(); i++) Thread.sleep(50);
    }

    static void closeAll() throws Exception {
        edt(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }
}
