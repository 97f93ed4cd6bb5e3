/*
 * Supplies a URL stream handler, backed by the given class loader, only for the rsrc protocol;
 * other protocols get null, so Java uses its built-in handlers.
 */
package unnamed;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public final class RsrcStreamHandlerFactory implements URLStreamHandlerFactory {
  private ClassLoader loader;

  public RsrcStreamHandlerFactory (ClassLoader loader) {
    this.loader = loader;
  }

  public final URLStreamHandler createURLStreamHandler (String protocol) {
    URLStreamHandler ret = null;

    if ("rsrc".equals (protocol)) {
      ret = new RsrcURLStreamHandler (this.loader);
    }
    return ret;
  }
}
