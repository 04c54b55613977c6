package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the web browser and its Java plug-in: it fetches a page (over HTTP, from the PLC's web
 * module), reads the page's &lt;applet&gt; tags (code, name, width, height, codebase, &lt;param&gt;), creates
 * each applet from the classpath in one window (in a row, each at its tag's width and height), gives each an
 * AppletStub and this AppletContext, then calls init() and start() on them.
 * <ul>
 * <li>getParameter: the tag's &lt;param&gt; values (names without regard to case);</li>
 * <li>getDocumentBase: the page URL; getCodeBase: the tag's codebase, else the page's folder;</li>
 * <li>getImage / getAudioClip: loaded from their URLs;</li>
 * <li>getApplet(name) / getApplets: the applets of the page;</li>
 * <li>showDocument / showStatus: printed to standard output.</li>
 * </ul>
 * Usage: {@code java -cp target/classes standin.Browser http://127.0.0.1/page.htm}.
 * From a test: {@code Browser b = Browser.open("http://127.0.0.1/page.htm")}, then
 * {@code b.getApplet("name")} or {@code b.getApplets()} and {@code b.getFrame()}, and {@code b.close()}
 * (stops and destroys the applets, disposes the window).
 */
public class Browser implements AppletContext
{
	private static final Pattern APPLET = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet\\s*>",
		Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern PARAM = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

	private final URL page;
	private final Frame frame;
	private final Vector applets = new Vector();
	private final Hashtable streams = new Hashtable();
	private final Hashtable sizes = new Hashtable();
	private boolean active;

	public static void main(String[] args) throws Exception
	{
		Browser browser = open(args[0]);
		browser.frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				System.exit(0);
			}
		});
	}

	/** Opens the page: its applets are created, shown in one window, initialised and started. */
	public static Browser open(String pageUrl) throws Exception
	{
		Browser browser = new Browser(new URL(pageUrl));
		browser.start();
		return browser;
	}

	/** Reads the page and creates its applets in a window (not yet shown, initialised or started). */
	public Browser(URL page) throws Exception
	{
		this(page, read(page));
	}

	/** Creates the applets of a page's HTML text, as if read from the page URL. */
	public Browser(URL page, String html) throws Exception
	{
		this.page = page;
		frame = new Frame(page.toString());
		frame.setLayout(new TagLayout());
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				close();
			}
		});
		html = html.replaceAll("(?s)<!--.*?-->", "");
		Matcher m = APPLET.matcher(html);
		while (m.find())
		{
			Hashtable tag = attributes(m.group(1));
			Hashtable params = new Hashtable();
			Matcher p = PARAM.matcher(m.group(2));
			while (p.find())
			{
				Hashtable param = attributes(p.group(1));
				if (param.get("name") != null)
					params.put(((String) param.get("name")).toLowerCase(), param.containsKey("value") ? param.get("value") : "");
			}
			String code = ((String) tag.get("code")).replaceAll("\\.class$", "").replace('/', '.');
			Applet applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
			String codebase = (String) tag.get("codebase");
			applet.setStub(new Stub(applet, codebase == null ? new URL(page, ".") : new URL(page, codebase), params));
			applet.setName(tag.containsKey("name") ? (String) tag.get("name") : code);
			sizes.put(applet, new Dimension(size(tag, "width"), size(tag, "height")));
			applet.setPreferredSize((Dimension) sizes.get(applet));
			applets.addElement(applet);
			frame.add(applet);
		}
	}

	/** Shows the window, then calls init() and start() on each applet, laying it out after each. */
	public void start()
	{
		frame.pack();
		frame.setVisible(true);
		for (int i = 0; i < applets.size(); i++)
			((Applet) applets.elementAt(i)).init();
		frame.validate();
		active = true;
		for (int i = 0; i < applets.size(); i++)
			((Applet) applets.elementAt(i)).start();
		frame.validate(); // as the plug-in does after start(): what an applet added there is laid out
	}

	/** Stops and destroys the applets and disposes the window, as leaving the page does. */
	public void close()
	{
		active = false;
		for (int i = 0; i < applets.size(); i++)
		{
			Applet applet = (Applet) applets.elementAt(i);
			applet.stop();
			applet.destroy();
		}
		applets.removeAllElements();
		frame.dispose();
	}

	public Frame getFrame()
	{
		return frame;
	}

	public Applet getApplet(String name)
	{
		for (int i = 0; i < applets.size(); i++)
			if (((Applet) applets.elementAt(i)).getName().equals(name))
				return (Applet) applets.elementAt(i);
		return null;
	}

	public Enumeration getApplets()
	{
		return applets.elements();
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public AudioClip getAudioClip(URL url)
	{
		return Applet.newAudioClip(url);
	}

	public void showDocument(URL url)
	{
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target)
	{
		System.out.println("showDocument " + url + " " + target);
	}

	public void showStatus(String status)
	{
		System.out.println("showStatus " + status);
	}

	public void setStream(String key, InputStream stream)
	{
		if (stream == null)
			streams.remove(key);
		else
			streams.put(key, stream);
	}

	public InputStream getStream(String key)
	{
		return (InputStream) streams.get(key);
	}

	public Iterator getStreamKeys()
	{
		return streams.keySet().iterator();
	}

	private static String read(URL url) throws IOException
	{
		try (InputStream in = url.openStream())
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toString("ISO-8859-1");
		}
	}

	/** The attributes of a tag, names in lower case. */
	private static Hashtable attributes(String text)
	{
		Hashtable table = new Hashtable();
		Matcher m = ATTRIBUTE.matcher(text);
		while (m.find())
		{
			String value = m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5);
			table.put(m.group(1).toLowerCase(), value);
		}
		return table;
	}

	private static int size(Hashtable tag, String name)
	{
		String v = tag.get(name) == null ? "" : ((String) tag.get(name)).replaceAll("\\D.*", "");
		return v.length() == 0 ? 100 : Integer.parseInt(v);
	}

	/** What the plug-in gives one applet: its parameters, bases and context. */
	private class Stub implements AppletStub
	{
		private final Applet applet;
		private final URL codeBase;
		private final Hashtable params;

		Stub(Applet applet, URL codeBase, Hashtable params)
		{
			this.applet = applet;
			this.codeBase = codeBase;
			this.params = params;
		}

		public boolean isActive()
		{
			return active;
		}

		public URL getDocumentBase()
		{
			return page;
		}

		public URL getCodeBase()
		{
			return codeBase;
		}

		public String getParameter(String name)
		{
			return (String) params.get(name.toLowerCase());
		}

		public AppletContext getAppletContext()
		{
			return Browser.this;
		}

		public void appletResize(int width, int height)
		{
			applet.setPreferredSize(new Dimension(width, height));
			sizes.put(applet, new Dimension(width, height));
			frame.pack();
		}
	}

	/** The applets in a row, each at the size its tag gives (whatever size the applet would prefer). */
	private class TagLayout implements LayoutManager
	{
		public void addLayoutComponent(String name, Component c)
		{
		}

		public void removeLayoutComponent(Component c)
		{
		}

		public Dimension preferredLayoutSize(Container c)
		{
			Insets in = c.getInsets();
			Dimension d = new Dimension(in.left + in.right, 0);
			for (int i = 0; i < c.getComponentCount(); i++)
			{
				Dimension s = (Dimension) sizes.get(c.getComponent(i));
				d.width += s.width;
				d.height = Math.max(d.height, s.height);
			}
			d.height += in.top + in.bottom;
			return d;
		}

		public Dimension minimumLayoutSize(Container c)
		{
			return preferredLayoutSize(c);
		}

		public void layoutContainer(Container c)
		{
			Insets in = c.getInsets();
			int x = in.left;
			for (int i = 0; i < c.getComponentCount(); i++)
			{
				Dimension s = (Dimension) sizes.get(c.getComponent(i));
				c.getComponent(i).setBounds(x, in.top, s.width, s.height);
				x += s.width;
			}
		}
	}
}
