package unnamed;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URISyntaxException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens an activated link of a dialog's text in the desktop's browser, where there is one.
 */
final class BrowserLinkListener implements HyperlinkListener {

	@Override
	public final void hyperlinkUpdate(HyperlinkEvent e) {
		// Hovering fires ENTERED and EXITED events; only a click opens the link.
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
			return;
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			return;
		try {
			Desktop.getDesktop().browse(e.getURL().toURI());
		} catch (IOException | URISyntaxException ex) {
			System.err.println("BrowserLinkListener: cannot open " + e.getURL() + ": " + ex.getMessage());
		}
	}
}
