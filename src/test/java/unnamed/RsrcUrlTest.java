/*
 * Checks that rsrc URLs resolve through a given class loader: the plain form and the relative form
 * both read the same bytes as the file on disk, and opening a missing resource fails.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Test;

public class RsrcUrlTest {

    @Test
    public void rsrcUrlsOpenTheLoadersResourcesAndRefuseMissingOnes() throws Exception {
        // A null parent limits lookups to the working directory; the stream handler factory can be
        // set only once per JVM, so this test holds it for the whole run.
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(".").toURI().toURL()}, null);
        URL.setURLStreamHandlerFactory(new RsrcStreamHandlerFactory(loader));
        byte[] expected = Files.readAllBytes(new File("Config/GamePanel.xml").toPath());

        try (InputStream in = new URL("rsrc:Config/GamePanel.xml").openStream()) {
            assertArrayEquals(expected, in.readAllBytes());
        }
        try (InputStream in = new URL(new URL("rsrc:Config/"), "GamePanel.xml").openStream()) {
            assertArrayEquals(expected, in.readAllBytes());
        }
        try {
            new URL("rsrc:Config/Missing.xml").openStream();
            fail("a missing resource opened");
        } catch (MalformedURLException expectedFailure) {
        }
    }
}
