package thinlet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Stand-in for thinlet.Thinlet of the Thinlet GUI library (no registry serves it), with only the members
 * the program's Thinlet views call (rack.BusExplorer, CANPanel, NOEPanel, rack.CANZoom). It builds AWT
 * components from an XML view (one element a widget: panel, label, button, checkbox, combobox and its
 * choices; attributes are the widget's properties, texts and tooltips that are keys of the resource
 * bundle are translated), finds them by name, sets and reads their properties, and calls the named
 * handler method of the view ("action", e.g. {@code throwChangePage(this.selected)}) when the user
 * clicks a button, a checkbox or a combobox choice. A panel places its visible widgets in a grid of
 * "columns" columns (0: one row), "gap" apart, after the "top" and "left" margins, in a "border" if it has one.
 */
public class Thinlet extends Container
{
	private static final Font DEFAULT_FONT = new Font("SansSerif", Font.PLAIN, 12);
	private static final String[] INTEGERS = { "columns", "gap", "top", "left" };
	private static final String[] BOOLEANS = { "visible", "enabled", "border" };

	private ResourceBundle bundle;

	public Thinlet()
	{
		setLayout(null);
	}

	/** The texts and tooltips of the views parsed from now on are translated through this bundle. */
	public void setResourceBundle(ResourceBundle bundle)
	{
		this.bundle = bundle;
	}

	/** A new widget of the class (panel, label, button, checkbox, combobox, choice...). */
	public Object create(String classname)
	{
		return new Widget(classname, this);
	}

	/** Adds a root widget to the view: it fills the view. */
	public void add(Object component)
	{
		super.add((Component) component);
		doLayout();
		((Component) component).validate();
	}

	/** Adds a widget as the last child of another. */
	public void add(Object parent, Object component)
	{
		((Container) parent).add((Component) component);
		changed(parent);
	}

	/** Removes all the children of a widget. */
	public void removeAll(Object component)
	{
		((Container) component).removeAll();
		changed(component);
	}

	/** The number of children of a widget. */
	public int getCount(Object component)
	{
		return ((Container) component).getComponentCount();
	}

	/** The first widget of the view with that name, or null. */
	public Object find(String name)
	{
		return find(this, name);
	}

	/** The first widget of the subtree of a widget (itself included) with that name, or null. */
	public Object find(Object component, String name)
	{
		if (component instanceof Widget && name.equals(((Widget) component).props.get("name")))
			return component;
		Component[] children = ((Container) component).getComponents();
		for (int i = 0; i < children.length; i++)
		{
			Object found = children[i] instanceof Container ? find(children[i], name) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	public void setString(Object component, String key, String value)
	{
		put(component, key, value);
	}

	public void setChoice(Object component, String key, String value)
	{
		put(component, key, value);
	}

	public void setInteger(Object component, String key, int value)
	{
		put(component, key, new Integer(value));
	}

	public void setColor(Object component, String key, Color value)
	{
		put(component, key, value);
	}

	public void setIcon(Object component, String key, Image icon)
	{
		put(component, key, icon);
	}

	public void setBoolean(Object component, String key, boolean value)
	{
		if ("visible".equals(key))
			((Component) component).setVisible(value);
		put(component, key, Boolean.valueOf(value));
	}

	public boolean getBoolean(Object component, String key)
	{
		return ((Widget) component).bool(key);
	}

	/** The image at that classpath path (relative to this class's package unless it starts with "/"), or null. */
	public Image getIcon(String path)
	{
		URL url = getClass().getResource(path);
		if (url == null)
			return null;
		Image image = Toolkit.getDefaultToolkit().getImage(url);
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try
		{
			tracker.waitForID(0);
		}
		catch (InterruptedException e)
		{
		}
		return image;
	}

	/** Builds the widgets of an XML view at that classpath path (relative to this class's package unless it starts with "/"). */
	public Object parse(String path) throws IOException
	{
		InputStream in = getClass().getResourceAsStream(path);
		if (in == null)
			throw new IOException("no view " + path);
		try
		{
			return build(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException(path + ": " + e);
		}
		finally
		{
			in.close();
		}
	}

	private Object build(Element element)
	{
		Widget widget = new Widget(element.getTagName(), this);
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
		{
			String key = attributes.item(i).getNodeName(), value = attributes.item(i).getNodeValue();
			if (contains(INTEGERS, key) || ("selected".equals(key) && "combobox".equals(widget.type)))
				put(widget, key, Integer.valueOf(value));
			else if (contains(BOOLEANS, key) || "selected".equals(key))
				setBoolean(widget, key, Boolean.valueOf(value).booleanValue());
			else if ("icon".equals(key))
				put(widget, key, getIcon(value));
			else
				put(widget, key, ("text".equals(key) || "tooltip".equals(key)) ? translate(value) : value);
		}
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				widget.add((Component) build((Element) child));
		return widget;
	}

	private String translate(String text)
	{
		try
		{
			return bundle == null ? text : bundle.getString(text);
		}
		catch (MissingResourceException e)
		{
			return text;
		}
	}

	private static boolean contains(String[] keys, String key)
	{
		for (int i = 0; i < keys.length; i++)
			if (keys[i].equals(key))
				return true;
		return false;
	}

	private void put(Object component, String key, Object value)
	{
		Widget widget = (Widget) component;
		if (value == null)
			widget.props.remove(key);
		else
			widget.props.put(key, value);
		changed(widget);
	}

	/** The widget's view is laid out again when it is painted next. */
	private void changed(Object component)
	{
		((Component) component).invalidate();
		repaint();
	}

	public void paint(Graphics g)
	{
		if (!isValid())
			validate();
		g.setColor(getBackground() != null ? getBackground() : Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());
		super.paint(g);
	}

	/** Each root widget fills the view. */
	public void doLayout()
	{
		Component[] roots = getComponents();
		for (int i = 0; i < roots.length; i++)
			roots[i].setBounds(0, 0, getWidth(), getHeight());
	}

	public Dimension getPreferredSize()
	{
		return getComponentCount() == 0 ? new Dimension(0, 0) : getComponent(0).getPreferredSize();
	}

	/** Calls the view's handler named by the widget's "action": "method" or "method(this.selected)" / "(this.text)" / "(this)". */
	void invoke(Widget widget)
	{
		String action = (String) widget.props.get("action");
		if (action == null)
			return;
		int open = action.indexOf('(');
		String name = (open < 0 ? action : action.substring(0, open)).trim();
		StringTokenizer st = new StringTokenizer(open < 0 ? "" : action.substring(open + 1, action.lastIndexOf(')')), ", ");
		Object[] args = new Object[st.countTokens()];
		for (int i = 0; i < args.length; i++)
		{
			String arg = st.nextToken();
			args[i] = "this".equals(arg) ? widget : "this.text".equals(arg) ? widget.props.get("text") : "this.selected".equals(arg) ? widget.props.get("selected") : arg;
		}
		Method[] methods = getClass().getMethods();
		for (int i = 0; i < methods.length; i++)
			if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == args.length)
			{
				try
				{
					methods[i].invoke(this, args);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				return;
			}
		System.err.println("Thinlet: no handler " + action);
	}

	/**
	 * A widget of the view: its class and its properties; a panel lays its visible children out in a grid,
	 * the others paint their icon and text (a button in a raised box, a checkbox with its box, a combobox with
	 * its text, its choices are its children).
	 */
	static class Widget extends Container
	{
		final String type;
		final Hashtable props = new Hashtable();
		private final Thinlet thinlet;

		Widget(String type, Thinlet thinlet)
		{
			this.type = type;
			this.thinlet = thinlet;
			setLayout(null);
			if (!"panel".equals(type) && !"label".equals(type))
				addMouseListener(new MouseAdapter()
				{
					public void mouseClicked(MouseEvent e)
					{
						click(e);
					}
				});
		}

		boolean bool(String key)
		{
			Object v = props.get(key);
			return v == null ? !"selected".equals(key) && !"border".equals(key) : ((Boolean) v).booleanValue();
		}

		private int integer(String key)
		{
			Object v = props.get(key);
			return v == null ? 0 : ((Integer) v).intValue();
		}

		private String text()
		{
			Object t = props.get("text");
			return t == null ? "" : t.toString();
		}

		private boolean isPanel()
		{
			return "panel".equals(type);
		}

		public Font getFont()
		{
			Font f = super.getFont();
			return f == null ? DEFAULT_FONT : f;
		}

		private void click(MouseEvent e)
		{
			if (!bool("enabled"))
				return;
			if ("checkbox".equals(type))
			{
				props.put("selected", Boolean.valueOf(!bool("selected")));
				repaint();
			}
			else if ("combobox".equals(type))
			{
				final PopupMenu menu = new PopupMenu();
				Component[] choices = getComponents();
				for (int i = 0; i < choices.length; i++)
				{
					final int index = i;
					final String text = ((Widget) choices[i]).text();
					MenuItem item = new MenuItem(text);
					item.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent ae)
						{
							props.put("selected", new Integer(index));
							props.put("text", text);
							repaint();
							remove(menu);
							thinlet.invoke(Widget.this);
						}
					});
					menu.add(item);
				}
				add(menu);
				menu.show(this, 0, getHeight());
				return;
			}
			thinlet.invoke(this);
		}

		private int[] margins()
		{
			int title = isPanel() && props.get("text") != null ? getFontMetrics(getFont()).getHeight() : 0;
			int border = bool("border") ? 4 : 0;
			return new int[] { integer("top") + border + title, integer("left") + border, border, border };
		}

		/** The visible children and the columns and rows of the grid. */
		private Component[] visible()
		{
			Component[] all = getComponents();
			int n = 0;
			for (int i = 0; i < all.length; i++)
				if (all[i].isVisible())
					all[n++] = all[i];
			Component[] v = new Component[n];
			System.arraycopy(all, 0, v, 0, n);
			return v;
		}

		private int[][] grid(Component[] children)
		{
			int columns = integer("columns") <= 0 ? Math.max(1, children.length) : integer("columns");
			int[] widths = new int[columns];
			int[] heights = new int[(children.length + columns - 1) / columns];
			for (int i = 0; i < children.length; i++)
			{
				Dimension d = children[i].getPreferredSize();
				widths[i % columns] = Math.max(widths[i % columns], d.width);
				heights[i / columns] = Math.max(heights[i / columns], d.height);
			}
			return new int[][] { widths, heights };
		}

		public Dimension getPreferredSize()
		{
			if (isPanel())
			{
				int[] in = margins();
				int[][] grid = grid(visible());
				int gap = integer("gap");
				int width = in[1] + in[3] + Math.max(0, grid[0].length - 1) * gap, height = in[0] + in[2] + Math.max(0, grid[1].length - 1) * gap;
				for (int i = 0; i < grid[0].length; i++)
					width += grid[0][i];
				for (int i = 0; i < grid[1].length; i++)
					height += grid[1][i];
				return new Dimension(width, height);
			}
			FontMetrics fm = getFontMetrics(getFont());
			Image icon = (Image) props.get("icon");
			int width = fm.stringWidth(text()) + (icon != null ? icon.getWidth(this) + 2 : 0) + ("label".equals(type) ? 4 : 12);
			int height = Math.max(fm.getHeight(), icon != null ? icon.getHeight(this) : 0) + ("label".equals(type) ? 2 : 6);
			if ("checkbox".equals(type) || "combobox".equals(type))
				width += fm.getHeight() + 4;
			return new Dimension(width, height);
		}

		public void doLayout()
		{
			Component[] children = visible();
			if (!isPanel())
			{
				for (int i = 0; i < children.length; i++)
					children[i].setBounds(0, 0, 0, 0);
				return;
			}
			int[] in = margins();
			int[][] grid = grid(children);
			int gap = integer("gap");
			int y = in[0];
			for (int r = 0, i = 0; r < grid[1].length; r++)
			{
				int x = in[1];
				for (int c = 0; c < grid[0].length && i < children.length; c++, i++)
				{
					Dimension d = children[i].getPreferredSize();
					children[i].setBounds(x, y + (children[i] instanceof Widget && ((Widget) children[i]).isPanel() ? 0 : (grid[1][r] - d.height) / 2), d.width, d.height);
					x += grid[0][c] + gap;
				}
				y += grid[1][r] + gap;
			}
		}

		public void paint(Graphics g)
		{
			Color background = (Color) props.get("background");
			if (background == null && "button".equals(type) && !"link".equals(props.get("type")))
				background = new Color(0xE0E0E0);
			if (background != null || "combobox".equals(type))
			{
				g.setColor(background != null ? background : Color.white);
				g.fillRect(0, 0, getWidth(), getHeight());
			}
			g.setColor(Color.gray);
			if ((isPanel() && bool("border")) || "combobox".equals(type))
				g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
			else if ("button".equals(type) && !"link".equals(props.get("type")))
				g.draw3DRect(0, 0, getWidth() - 1, getHeight() - 1, true);
			g.setFont(getFont());
			FontMetrics fm = g.getFontMetrics();
			int x = isPanel() ? 4 + integer("left") : "label".equals(type) ? 2 : 6;
			if ("checkbox".equals(type))
			{
				int s = fm.getAscent();
				g.drawRect(x, (getHeight() - s) / 2, s, s);
				if (bool("selected"))
					g.fillRect(x + 3, (getHeight() - s) / 2 + 3, s - 5, s - 5);
				x += s + 4;
			}
			Image icon = (Image) props.get("icon");
			if (icon != null && !isPanel())
			{
				g.drawImage(icon, x, (getHeight() - icon.getHeight(this)) / 2, this);
				x += icon.getWidth(this) + 2;
			}
			g.setColor(bool("enabled") ? Color.black : Color.gray);
			int baseline = isPanel() ? fm.getAscent() + (bool("border") ? 4 : 0) + integer("top") : (getHeight() - fm.getHeight()) / 2 + fm.getAscent();
			g.drawString(text(), x, baseline);
			if ("combobox".equals(type))
				g.drawString("v", getWidth() - fm.getHeight(), baseline);
			super.paint(g);
		}
	}
}
