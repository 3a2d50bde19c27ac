/*
 * Tests the WeldeLia window against a local HTTP server, started once for the class, that serves a
 * demos page linking to an applet page and to a page that returns 404. The server's URL goes into
 * the weldelia.demos system property before any frame is built. The frame tests walk the component
 * tree with find and simulate clicks with click on the event thread.
 */
package weldelia;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class WeldeLiaTest {

	static HttpServer server;
	static String base;

	@BeforeClass
	public static void serve() throws Exception {
		// Port 0 lets the system pick a free port, so base is read back from the bound address and
		// must be set before any request reaches the handler.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", x -> {
			String path = x.getRequestURI().getPath();
			// The demos page holds one relative and one absolute link, and any other path gets an
			// empty body.
			byte[] page = (path.equals("/demos.html") ? "<h1>Demos</h1><a href=\"hull.html\">Convex hull</a> <a href=\"" + base + "/missing.html\">Missing</a>"
					: path.equals("/hull.html") ? "<applet code=\"Hull.class\" width=\"300\" height=\"200\"></applet>" : "").getBytes();
			// A length of -1 sends headers with no body, which is used for the 404 case.
			x.sendResponseHeaders(page.length > 0 ? 200 : 404, page.length > 0 ? page.length : -1);
			x.getResponseBody().write(page);
			x.close();
		});
		server.start();
		System.setProperty("weldelia.demos", base + "/demos.html");
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	/**
	 * Depth-first and parents before children, so matches nested at any depth are returned,
	 * including inside a matching container.
	 */
	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) found.add(type.cast(k));
			if (k instanceof Container) found.addAll(find((Container) k, type));
		}
		return found;
	}

	static void click(AppletLink link) throws Exception {
		// invokeAndWait returns only after the listener has run on the event thread, so the panel
		// text can be checked straight away.
		SwingUtilities.invokeAndWait(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
	}

	@Test
	public void mainOpensTheWindow() {
		WeldeLia.main(new String[0]);
		// Frames from other tests may still exist, so only a visible one titled WeldeLia counts.
		for (Frame f : Frame.getFrames()) {
			if (f.isVisible() && f.getTitle().equals("WeldeLia")) {
				assertEquals(new Dimension(1000, 800), f.getSize());
				assertEquals(JFrame.EXIT_ON_CLOSE, ((JFrame) f).getDefaultCloseOperation());
				f.dispose();
				return;
			}
		}
		fail("no WeldeLia window");
	}

	@Test
	public void listsEveryLinkOrNoneWhenThePageCannotBeRead() {
		List<AppletLinkLine> lines = find(new WeldeLiaFrame("t"), AppletLinkLine.class);
		assertEquals(2, lines.size());
		assertEquals("    Convex hull: ", ((JLabel) lines.get(0).getComponent(0)).getText());
		assertTrue(((JLabel) lines.get(0).getComponent(1)).getText().contains(base + "/hull.html"));
		assertEquals("    Missing: ", ((JLabel) lines.get(1).getComponent(0)).getText());
		assertTrue(((JLabel) lines.get(1).getComponent(1)).getText().contains(base + "/missing.html"));

		// Points the property at port 1, where the page read is expected to fail.
		System.setProperty("weldelia.demos", "http://127.0.0.1:1/demos.html");
		try {
			assertTrue(find(new WeldeLiaFrame("t"), AppletLinkLine.class).isEmpty());
		} finally {
			// Restores the server URL even if the assertion fails, so later tests still reach it.
			System.setProperty("weldelia.demos", base + "/demos.html");
		}
	}

	@Test(timeout = 30000)
	public void clickRunsTheViewerAndShowsItsOutputOrError() throws Exception {
		WeldeLiaFrame frame = new WeldeLiaFrame("t");
		frame.setSize(1000, 800);
		frame.setVisible(true);
		JTextArea panel = find(frame, JTextArea.class).get(0);
		List<AppletLink> links = find(frame, AppletLink.class);
		click(links.get(0));
		assertEquals("$ appletviewer -J-Djava.security.policy=applet.policy " + base + "/hull.html\n"
				+ "applet code=Hull.class width=300 height=200\n", panel.getText());
		click(links.get(1));
		assertTrue(panel.getText().endsWith(base + "/missing.html\ncurl: (22) The requested URL returned error: 404\n"));
		// A 70000-character query makes a very long page URL, which must still appear in full in
		// the error line.
		String page = base + "/demos.html?" + "x".repeat(70000);
		SwingUtilities.invokeAndWait(() -> links.get(0).launchApplet(page));
		assertTrue(panel.getText().endsWith("no <applet> tag in " + page + "\n"));
		frame.dispose();
	}
}
