package unnamed;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

/**
 * Connection to the resources of a class loader.
 */
public final class ResourceURLConnection extends URLConnection
{
	/** ClassLoader to collect resources. */
	private ClassLoader classLoader;

	/**
	 * Constructor method.
	 * @param url1 Input URL.
	 * @param loader ClassLoader to collect resource from.
	 */
	public ResourceURLConnection (URL url1, ClassLoader loader)
	{
		super(url1);
		classLoader = loader;
	}

	/**
	 * Connect to the URL.
	 * This override allows this method to do nothing.
	 */
	public final void connect()
	{
	}

	/**
	 * Open an input stream to a resource of the class loader.
	 * @return An input stream to the resource.
	 * @throws UnsupportedEncodingException Raised when URL decoder fails.
	 * @throws MalformedURLException Resource cannot be found or is unusable.
	 */
	public final InputStream getInputStream() throws UnsupportedEncodingException, MalformedURLException
	{
		InputStream stream;
		// The URL path is percent-decoded as UTF-8 before lookup, so "a%20b.png" is looked up as
		// "a b.png". getFile also keeps any query part.
		String resourceName = URLDecoder.decode(url.getFile(), "UTF-8");
		stream = classLoader.getResourceAsStream(resourceName);
		// A missing resource becomes a MalformedURLException instead of a null stream, so callers
		// never receive null.
		if (stream == null)
		{
			throw new MalformedURLException("Could not open InputStream for URL '" + url + "'");
		}
		return stream;
	}
}
