package unnamed;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Stream handler for the 'rsrc' protocol, loading resources through a
 * class loader.
 */
public final class RsrcURLStreamHandler extends URLStreamHandler{
    /**
     * Using the class loader is a classpath sensitive way to load resources
     */
    private ClassLoader classLoader;

    public RsrcURLStreamHandler(ClassLoader classLoader){
        this.classLoader = classLoader;
    }

    /**
     * Each open creates a new connection bound to this handler's class loader.
     */
    protected final URLConnection openConnection(URL url){
        return new ResourceURLConnection(url, classLoader);
    }

    /**
     * A leading "rsrc:" is stripped. Otherwise a spec is appended to a context path that ends in
     * "/", unless that path is "./". Host is always empty and port -1.
     */
    protected final void parseURL(URL url, String spec, int start, int limit){
        if (spec.startsWith("rsrc:"))
            spec = spec.substring("rsrc:".length());
        else if (!url.getFile().equals("./") && url.getFile().endsWith("/"))
            spec = url.getFile() + spec;
        setURL(url, "rsrc", "", -1, null, null, spec, null, null);
    }
}
