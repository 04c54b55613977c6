/*
 * Shows one live value as a row of three AWT labels: a caption, the formatted value and a units
 * text. initParams reads applet parameters into fields, and initLabels builds the labels from
 * those fields, so initParams must run first. start finds the shared communications manager and
 * binds a MonitorNumber to the configured network address and address. From then on,
 * propertyChange turns each "value" event into display text and each "subscribeStatus" event into
 * the error or normal colour. The inner layout manager gives the caption and units fixed widths
 * and lets the value label take whatever width is left.
 */
package com.prinofen.factorycast;

import com.prinofen.dt.DT;
import com.prinofen.dt.FT;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class LiveLabelApplet extends Applet implements PropertyChangeListener {
	//-- Display format constants
	private static final int FONT_SERIF 		= 0;	//	Font Names
	private static final int FONT_SANSSERIF 	= 1;
	private static final int FONT_MONOSPACE 	= 2;
	private static final int N_FONTS			= 3;

	private static final int ALIGN_LEFT   		= 0;	// Alignment
	private static final int ALIGN_CENTER 		= 1;
	private static final int ALIGN_RIGHT  		= 2;
	private static final int N_ALIGN			= 3;

	/**
	 * Sizes the lookup table so that any datatype id DT knows has a slot.
	 */
	private static final int N_DTYPES 			= DT.typeNames.length;

	//-- Database lists
	private static final int[] fmtLookupTable	= new int[N_DTYPES]; // Display format default by datatype
	/**
	 * The index is the format id kept in idFormat. Slot 0 is empty and slot 5 stays null, so the
	 * FORMAT loop in initParams, which starts at 1 and never matches null, cannot select either of
	 * them.
	 */
	private static final String[] fmtNames 	  	= new String[9];					// Display format names
	private static final String[] fontNames 	= new String[N_FONTS];				// Font names from applet parameters
	/**
	 * Runs parallel to fontNames: a parameter matching fontNames[i] selects the Java logical font
	 * name in fontTable[i].
	 */
	private static final String[] fontTable 	= new String[N_FONTS];				// Font names for Java font
	private static final String[] alignNames	= new String[N_ALIGN];				// Alignment names from applet parameters
	/**
	 * Runs parallel to alignNames and holds the Label alignment constant that each name stands
	 * for.
	 */
	private static final int[]    alignTable	= new int[N_ALIGN];					// Java alignment constants
    	static {
    	 	//-- Populate the mapping table of data types --> display format
    	 	fmtLookupTable[1] = 1;
    	 	fmtLookupTable[27] = 1;
    	 	fmtLookupTable[28] = 1;

    	 	fmtLookupTable[2] = 2;
    	 	fmtLookupTable[3] = 2;
    	 	fmtLookupTable[4] = 2;
    	 	fmtLookupTable[5] = 2;
    	 	fmtLookupTable[26] = 2;
    	 	fmtLookupTable[29] = 2;
    	 	fmtLookupTable[6] = 2;
    	 	fmtLookupTable[7] = 2;
    	 	fmtLookupTable[30] = 2;
    	 	fmtLookupTable[31] = 2;
    	 	fmtLookupTable[8] = 2;

    	 	fmtLookupTable[10] = 7;

    	 	fmtLookupTable[14] = 8;
    	 	fmtLookupTable[15] = 8;
    	 	fmtLookupTable[16] = 8;

    		//-- Populate the list of display format names
    	 	fmtNames[0] = "";
    	 	fmtNames[1] = "BOOL";
    	 	fmtNames[2] = "DEC";
    	 	fmtNames[3] = "HEX";
    	 	fmtNames[4] = "BIN";
    	 	fmtNames[6] = "ASCII";
    	 	fmtNames[7] = "TIME";
    	 	fmtNames[8] = "DATE";

    		//-- Populate the lists of font names
    	 	fontNames[FONT_SERIF] = "SERIF";
    	 	fontNames[FONT_SANSSERIF] = "SANSSERIF";
    	 	fontNames[FONT_MONOSPACE] = "MONOSPACE";

    	 	fontTable[FONT_SERIF] = "Serif";
    	 	fontTable[FONT_SANSSERIF] = "SansSerif";
    	 	fontTable[FONT_MONOSPACE] = "Monospaced";

    		//-- Populate the lists of alignment constants
    	 	alignNames[ALIGN_LEFT] = "LEFT";
    	 	alignNames[ALIGN_CENTER] = "CENTER";
    	 	alignNames[ALIGN_RIGHT] = "RIGHT";

    	 	alignTable[ALIGN_LEFT] = Label.LEFT;
    	 	alignTable[ALIGN_CENTER] = Label.CENTER;
    	 	alignTable[ALIGN_RIGHT] = Label.RIGHT;
	}
	//-- Init parameters
	private String netAddr		= "";
	private String address		= "";
	private String label		= "";
	private String units		= "";
	private String onWord		= "ON";
	private String offWord		= "OFF";
	private short  idDataType	= 0;
	/**
	 * Index into fmtNames; 2 is "DEC", which is kept when neither FORMAT nor a datatype default
	 * applies.
	 */
	private int	   idFormat		= 2;
	/**
	 * Set by a successfully parsed GAIN or BIAS; only the DEC format applies gain and bias.
	 */
	private boolean fScale		= false;
	private float  gain			= 1f;
	private float  bias			= 0f;
	private Color  foregrnd		= Color.black;
	private Color  backgrnd		= Color.lightGray;
	private Color  error		= Color.magenta;
	private String fontName		= "SansSerif";
	private int	   fontStyle	= Font.PLAIN;
	private int	   fontSize		= 12;
	/**
	 * A negative width is replaced on the first layout by the label's measured minimum width, and
	 * that measurement is then stored here.
	 */
	private int	   labelWidth	= -1;
	private int	   unitsWidth	= -1;
	private int	   labelAlign	= ALIGN_LEFT;
	private int	   valueAlign	= ALIGN_LEFT;
	private int	   unitsAlign	= ALIGN_LEFT;

	private MonitorNumber monitor;
	private Label labelLbl	= new Label();
	private Label valueLbl	= new Label();
	private Label unitsLbl	= new Label();
    private CommBean comm;

	public void init() {
		initParams("");
		initLabels();
	}

	/**
	 * Only fields whose parameter is present and valid are overwritten, so calling this again with
	 * a prefix such as "R1_" layers per-row overrides on top of earlier values.
	 */
	public void initParams(String prefix) {
		//-- Extract applet parameters and set default values
		String s;

		s = getParameter(prefix + "NETADDR");
		// The network address is taken from the first of NETADDR, STATION or UNITID that is
		// present.
		if (s == null)
			s = getParameter(prefix + "STATION");
		if (s == null)
			s = getParameter(prefix + "UNITID");
		if (s != null)
			netAddr = s;

		s = getParameter(prefix + "ADDRESS");
		if (s != null)
			address = s;

		s = getParameter(prefix + "LABEL");
		if (s != null)
			label = s;

		s = getParameter(prefix + "UNITS");
		if (s != null)
			units = s;

		s = getParameter(prefix + "ON_WORD");
		if (s != null)
			onWord = s;

		s = getParameter(prefix + "OFF_WORD");
		if (s != null)
			offWord = s;

		//-- Set display format & datatype for display format
		s = getParameter(prefix + "DATATYPE");
		if (s != null) {
			idDataType = DT.toDT(s);
			if (idDataType == 9)
				idDataType = 0;
		}

		// An explicit FORMAT wins over the datatype default. An unrecognised FORMAT name leaves
		// idFormat unchanged and does not fall back to the lookup table.
		s = getParameter(prefix + "FORMAT");
		if (s != null) {
			for (int i = 1; i < fmtNames.length; i++) {
				if (s.equalsIgnoreCase(fmtNames[i])) {
					idFormat = i;
					break;
				}
			}
		}
		else if (idDataType > 0 && idDataType < N_DTYPES)
			idFormat = fmtLookupTable[idDataType];

		//-- Set gain and bias
		s = getParameter(prefix + "GAIN");
		if (s != null)
			try {
				// A bad number is only logged; gain keeps its old value and fScale is not set.
				gain = new Float(s).floatValue();
				fScale = true;
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}

		s = getParameter(prefix + "BIAS");
		if (s != null)
			try {
				bias = new Float(s).floatValue();
				fScale = true;
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}

		//-- Set display colors
		s = getParameter(prefix + "FOREGRND");
		if (s != null) {
			// Colour names that AppletColorTable cannot resolve are ignored and the default colour
			// stays.
			Color c = AppletColorTable.lookupColor(s);
			if (c != null)
				foregrnd = c;
		}

		s = getParameter(prefix + "BACKGRND");
		if (s != null) {
			Color c = AppletColorTable.lookupColor(s);
			if (c != null)
				backgrnd = c;
		}

		s = getParameter(prefix + "ERROR_COLOR");
		if (s != null) {
			Color c = AppletColorTable.lookupColor(s);
			if (c != null)
				error = c;
		}

		//-- Set Font parameters
		s = getParameter(prefix + "FONT_NAME");
		if (s != null)
			for (int i = 0; i < N_FONTS; i++) {
				if (s.equalsIgnoreCase(fontNames[i])) {
					fontName = fontTable[i];
					break;
				}
			}

		s = getParameter(prefix + "FONT_BOLD");
		// Only the exact word TRUE, in any case, adds the style bit.
		if (s != null && s.equalsIgnoreCase("TRUE"))
			fontStyle += Font.BOLD;

		s = getParameter(prefix + "FONT_ITALIC");
		if (s != null && s.equalsIgnoreCase("TRUE"))
			fontStyle += Font.ITALIC;

		s = getParameter(prefix + "FONT_SIZE");
		if (s != null)
			try {
				fontSize = Integer.parseInt(s);
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}

		s = getParameter(prefix + "LABEL_WIDTH");
		if (s != null)
			try {
				labelWidth = Integer.parseInt(s);
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}

		s = getParameter(prefix + "UNITS_WIDTH");
		if (s != null)
			try {
				unitsWidth = Integer.parseInt(s);
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}

		//-- Label alignment
		s = getParameter(prefix + "LABEL_ALIGN");
		if (s != null)
			for (int i = 0; i < N_ALIGN; i++) {
				if (s.equalsIgnoreCase(alignNames[i])) {
					labelAlign = alignTable[i];
					break;
				}
			}

		//-- Value alignment
		s = getParameter(prefix + "VALUE_ALIGN");
		if (s != null)
			for (int i = 0; i < N_ALIGN; i++) {
				if (s.equalsIgnoreCase(alignNames[i])) {
					valueAlign = alignTable[i];
					break;
				}
			}

		//-- Units alignment
		s = getParameter(prefix + "UNITS_ALIGN");
		if (s != null)
			for (int i = 0; i < N_ALIGN; i++) {
				if (s.equalsIgnoreCase(alignNames[i])) {
					unitsAlign = alignTable[i];
					break;
				}
			}
	}//initParams

	/**
	 * Must follow initParams, because it copies the parsed alignments, texts, colours and font
	 * into the components.
	 */
	public void initLabels() {
		//-- Build labels
		labelLbl.setAlignment(labelAlign);
		labelLbl.setText(label);

		valueLbl.setAlignment(valueAlign);
		// The placeholder stays until the first "value" event arrives.
		valueLbl.setText("???");

		unitsLbl.setAlignment(unitsAlign);
		unitsLbl.setText(units);

		//-- Assemble the applet
		setBackground(backgrnd);
		setForeground(foregrnd);

	    Font font = new Font(fontName, fontStyle, fontSize);
		setFont(font);

		LiveLabelLayout layout = new LiveLabelLayout();
		setLayout(layout);

		add(labelLbl);
		add(valueLbl);
		add(unitsLbl);
	}

	/**
	 * Width 0 lets the container shrink this row freely; the height is that of the value label, so
	 * rows never get shorter than one line of the chosen font.
	 */
	public Dimension getMinimumSize() {
		//-- Supply a constrained minimum dimension, since we have exact one vertical requirement
		Dimension labelDimension = valueLbl.getMinimumSize();
		return new Dimension(0, labelDimension.height);
	}

	public Dimension getPreferredSize() {
		//-- Supply a constrained preferred dimension, since we have exact one vertical requirement
		Dimension labelDimension = valueLbl.getPreferredSize();
		return new Dimension(0, labelDimension.height);
	}

	/**
	 * GLOBAL_COMM_MGR=TRUE passes a null context, so findCommMgr searches the static list of
	 * manager instances instead of the applets on this page.
	 */
	public void start() {
		//-- Locate the communications bean
		String param = getParameter("GLOBAL_COMM_MGR");
		boolean fGlobal = (param != null) && param.equalsIgnoreCase("TRUE");
		AppletContext context = fGlobal ? null : getAppletContext();
		LiveLabelMgrApplet mgr = LiveLabelMgrApplet.findCommMgr(context);
		if (mgr != null) {
		    CommBean mgr_comm = mgr.getCommBean();
	    	// Rebinds only when the manager hands out a different CommBean, so restarting with the
	    	// same bean keeps the existing monitor. clientModified then delays the manager's
	    	// restart cycle so that other clients can re-register first.
	    	if (comm != mgr_comm) {
	    		start(mgr_comm);
	    		comm = mgr_comm;
	    		mgr.clientModified();
			}
	    }
	    else
	    	setErrorState();
	}

	/**
	 * Any previous monitor is deregistered and unhooked first; otherwise its events would keep
	 * updating this label alongside the new one.
	 */
	public void start(CommBean comm) {
		if (monitor != null) {
			monitor.deregister();
			monitor.removePropertyChangeListener(this);
		}
		// The listener, datatype and addresses are all set before register() is called.
		monitor = new MonitorNumber(comm.getAdaptor());
		monitor.addPropertyChangeListener(this);
		monitor.setDatatype(idDataType);
		monitor.setNetAddr(netAddr);
		monitor.setAddress(address);
		monitor.register();
	}

	public void setErrorState() {
		valueLbl.setForeground(error);
	}

	/**
	 * "value" events carry a Number that is formatted into valueLbl. "subscribeStatus" events
	 * carry a String: non-empty means an error, empty means the subscription is healthy again.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		String prop_name = e.getPropertyName();
		if (prop_name.equals("value")) {
			Number value = (Number) e.getNewValue();

			String s;
			// The BOOL format ignores the datatype entirely: any nonzero value, as a long, shows
			// onWord and zero shows offWord.
			if (idFormat == 1)
				s = value.longValue() != 0 ? onWord : offWord;
			else {
				short dType = monitor.getValueType();
				// Scaling replaces the value with value*gain+bias as a Float and passes type 8 to
				// the formatter. For example, raw 50 with gain 0.5 and bias 2 becomes 27.0.
				if (fScale && idFormat == 2) {
					dType = 8;
					value = new Float(value.floatValue() * gain + bias);
				}

				s = FT.formatValue(value, idFormat, dType);
			}
			//-- Adjust for left padding of labels
	    	if (labelAlign == ALIGN_RIGHT && valueAlign == ALIGN_LEFT)
	    		s = " " + s;
	    	else if (valueAlign == ALIGN_RIGHT && unitsAlign == ALIGN_LEFT)
	    		s += " ";
			// Before this, s gets a leading space when a right-aligned caption meets a
			// left-aligned value, or a trailing space when a right-aligned value meets
			// left-aligned units, so adjacent texts do not run together.
			valueLbl.setText(s);
		}
		else if (prop_name.equals("subscribeStatus")) {
			String stat = (String) e.getNewValue();
			// The error colour persists until a later empty status restores the normal foreground.
			if (stat.length() > 0)
				printError(stat);
			else
				valueLbl.setForeground(foregrnd);
		}
 	}

	/**
	 * Marks the value in the error colour and logs the message together with the caption and
	 * address, so the failing row can be identified.
	 */
	private void printError(String m) {
		setErrorState();
		System.out.println("LiveLabelApplet " + label + " (" + address + "): " + m);
  	}

	//***************************************************************************
    //**   LAYOUT MANAGER: defines the geometry of the three labels            **
    //***************************************************************************
    class LiveLabelLayout implements LayoutManager {
        public void addLayoutComponent(String name, Component c) {
		}
        public void removeLayoutComponent(java.awt.Component c) {
		}
		/**
		 * For example, a 300-pixel-wide container with labelWidth 80 and unitsWidth 40 places the
		 * caption at x=0, the value at x=80 with width 180 and the units at x=260. If the fixed
		 * widths exceed the container, valueWidth clamps to 0.
		 */
		public void layoutContainer(Container c) {
			Dimension dimn = c.getSize();

			//-- Label widths
			if (labelWidth < 0)
				labelWidth = labelLbl.getMinimumSize().width;
			// Writes the measured widths back into the applet's fields, so they are computed only
			// once and a later change of caption text does not resize the columns.
			if (unitsWidth < 0)
				unitsWidth = unitsLbl.getMinimumSize().width;

			//-- Determine the stretchable label width
			int valueWidth = Math.max(0, dimn.width - (labelWidth + unitsWidth));

			//-- Position labels
			int x = 0;
			labelLbl.setBounds(x, 0, labelWidth, dimn.height);
			x += labelWidth;

			valueLbl.setBounds(x, 0, valueWidth, dimn.height);
			x += valueWidth;

			unitsLbl.setBounds(x, 0, unitsWidth, dimn.height);
		}
		/**
		 * Both sizes report the container's current size, so sizing is left to getMinimumSize and
		 * getPreferredSize of the applet.
		 */
		public Dimension minimumLayoutSize(Container c) {
			return c.getSize();
   		}
		public Dimension preferredLayoutSize(Container c) {
			return c.getSize();
   		}
    }
}
