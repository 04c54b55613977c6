package rack;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import thinlet.Thinlet;

/**
 * This class represents a rack containing a certain number of module.
 *
 */
public abstract class Rack extends Thinlet {
   
	/**
	 * These icons load as field initialisers, so they exist before the constructor body runs and
	 * before any light is drawn.
	 */
	private final Image greenLight = getIcon("/rack/vert.gif");
	private final Image redLight = getIcon("/rack/rouge.gif");
	private final Image orangeLight = getIcon("/rack/orange.gif");
	private final Image blackLight = getIcon("/rack/noir.gif");
    
    /**
     * The field is static, so each new Rack replaces it with its own thread, and later addLight
     * and setState calls on any rack reach only the most recently started thread.
     */
    private static BlinkThread blink;

    /** Represents the current rack number */
    protected volatile short _rackNumber = 0;

    protected short _minRackIdx=0;
    protected short _maxRackIdx=0;

    private Vector modulePanels;
    private int selectedSlot=0;
    private int nbModule;
    private String selectedSubset="";

    
	/**
	 * BlinkThread is a background Thread which 
	 * managed the blinking of the light of the currently displayed rack.
	 */
	private class BlinkThread extends Thread
	{
		/**
		 * Keys are the label's hashCode boxed as Integer; each value is a two-element Vector
		 * holding the label at 0 and its lit Image at 1.
		 */
		private Hashtable lightsBlinking;
		
		/**
		 * Constructor
		 */
		public BlinkThread()
		{
			super();
			lightsBlinking=new Hashtable();

		}
		
		/**
		 * Return true if the target thinlet is already blinking.
		 */
		public boolean isBlinking(Object iconLabel)
		{
			Integer key=new Integer(iconLabel.hashCode());
			
			return (lightsBlinking.containsKey(key));
		}
		
		/**
		 * Add a light to the Thread which will make it blink. 
		 * It the light already exist, we replace it
		 */
		public void addLight(Object iconLabel,Image state)
		{
			// Adding a label that is already present overwrites its entry, so a light that is
			// already blinking just changes colour.
			Integer key=new Integer(iconLabel.hashCode());
			Vector iconProperties=new Vector(2);
			iconProperties.addElement(iconLabel);
			iconProperties.addElement(state);
	
			lightsBlinking.put(key,iconProperties);
		}
		
		/**
		 *  Remove a light from the Thread so that it stops blinking.
		 */
		public void removeLight(Object iconLabel)
		{
			Integer key=new Integer(iconLabel.hashCode());
			
			lightsBlinking.remove(key);
		}
		
		/**
		 * Method used to change the blinkings lights.
		 * One phase consists to paint all the lights with their
		 * ordered colour, wait for a moment, then to set all the
		 * lights to black and wait again.
		 */
		public void animate() 
		{
			Enumeration keysColor=lightsBlinking.keys();
			Enumeration keysBlack=lightsBlinking.keys();
					
			Vector currElem;
			Object module;
			Image state;

			try {
				
				while ( keysColor.hasMoreElements()) 
				{
					currElem=(Vector) lightsBlinking.get(keysColor.nextElement());
					module=currElem.elementAt(0);
					state=(Image) currElem.elementAt(1);
					
					Rack.this.setIcon(module,"icon",state);
				}
				sleep(800);
				
				while ( keysBlack.hasMoreElements()) 
				{
					currElem=(Vector) lightsBlinking.get(keysBlack.nextElement());
					module=currElem.elementAt(0);
					state=(Image) currElem.elementAt(1);
				
					Rack.this.setIcon(module,"icon",blackLight);

				}
				sleep(800);
				
			} catch(Exception e) {System.out.println("Caught sleeping...");}
		}

		/**
		 * Run the "animate()" method again and again.
		 */
		public void run()
		{
			// The loop has no exit condition and runs until the process ends.
			while (true)
				animate();
		}
	}

    /**
     * initThinletGraphics inits the graphic objects of a rack
     * @param nbPort number of module which will be on the rack
     */
    protected void initThinletGraphics(int nbPort) {
        removeAll();
        // For example, a moduleH of 120 gives (120 - 20) / 2 = 50 pixels for each arrow button.
        int buttonHeight = (moduleH - 20) / 2; // as the label has a height of 20 pixels, we divide the remaining space into two buttons : one for the up button, one for the down button
        if (modulePanels == null) {
            modulePanels = new Vector(nbPort);
        } else {
            modulePanels.removeAllElements();
        }

	Object panel = create("panel");
	setInteger(panel,"gap",3);
	setInteger(panel,"top",3);
	setColor(panel,"background",new Color(255,255,255));

        Object panelTop = create ("panel");
        setInteger(panelTop,"columns",1);
        setInteger(panelTop,"width",20);
        setInteger(panelTop,"height",moduleH);
        add(panel, panelTop);
        modulePanels.addElement(panelTop);
        // The navigation column keeps the order up button (item 0), rack number label (item 1),
        // down button (item 2). enableButton and refreshRackNumber depend on these indexes.
        Object button = create("button"); 
	setInteger(button,"width",20);
        setInteger(button,"height",buttonHeight);
        setBoolean(button, "enabled", true);      
        setMethod(button, "action", "previousRack", panel, this);
        setIcon(button, "icon", getIcon("/rack/haut.gif"));
        add(panelTop, button);
        button = create("label"); 
	setInteger(button,"width",20);
        setInteger(button,"height",20);
        setColor(button,"background",new Color(255,255,255));
        setString(button, "text", (new Integer(_rackNumber)).toString());
        setChoice(button,"alignment","center");
        add(panelTop, button);
        button = create("button");
        setInteger(button,"width",20);
        setInteger(button,"height",buttonHeight);
        setBoolean(button, "enabled", true);             
        setMethod(button, "action", "nextRack", panel, this);
        setIcon(button, "icon", getIcon("/rack/bas.gif"));
        add(panelTop, button);  
        
        //ajout des panels associés aux modules
        for(int i=0;i<nbPort;i++) {
            Object temp=getEmptyModule(moduleW,moduleH);
            modulePanels.addElement(temp);
            add(panel,temp);
        }
        // This must run after modulePanels holds the navigation column, because enableButton
        // returns early while the Vector is empty.
        refreshButtons();
        add (panel);
    }

    private Object getEmptyModule(int width, int height) {
        Object panel = create("panel");
        setInteger(panel, "width", width);
        setInteger(panel, "height", height);
        setColor(panel,"background",new Color(205,205,205));
        Object label = create("label");            
        setIcon(label, "icon", getIcon("/rack/vide.jpg"));
        add(panel, label);
        return panel;
    }

    /**
     * The navigation column is skipped. A slot counts as occupied when it has a second item, since
     * an empty slot holds only its placeholder label and addModule adds an upper and a lower part.
     */
    private boolean isRackEmpty() { 
        boolean empty=true;
        Enumeration en=modulePanels.elements();
        en.nextElement();
        Object temp;
        while((en.hasMoreElements())&&(empty)) {
            temp=en.nextElement();
            empty = getItem(temp, 1) == null;
        }
        return empty;
    }

    /**
     * Method used to return the rack number.
     * @return the rack number.
     */
    protected int getRackNumber(){
        return _rackNumber;
    }

    /**
     * Return the slot which has been selected.
     * This method will return the number of the selected module
     * @return the number of the selected module.
     */
    protected int getSelectedSlot() {
	return selectedSlot;
    }
    
    /**
     * Return the subset  which has been selected.
     * This method will return the name of the selected subset
     * @return the name of the selected subset.
     */
     protected String getSelectedSubset() {
	return selectedSubset;
     }

    /**
     * Display a message on the rack. This will hide all modules
     * @param message message written on the rack
     */
    protected void displayMessage(String message) {
        // The parent of the navigation column is the main rack panel, which is also where the
        // message label lives.
        Object panel = getParent(modulePanels.firstElement());
        Object label = find(panel,"messageLabel");
        hideRack();
        if (label == null) {
	    label = create("label");
	    setColor(label,"background",new Color(255,255,255));
	    setColor(panel,"background",new Color(255,255,255));
	    setColor(label,"foreground",Color.gray);
	    setString(label,"text",message);
	    // The name lets later calls find and reuse this label instead of creating another one.
	    setString(label,"name","messageLabel");
	    setInteger(label, "width", 870);
	    setInteger(label, "height", 320);
	    setFont(label,new Font("Arial Unicode MS",Font.PLAIN,20));
	    setChoice(label,"alignment","center");
	    add(panel, label);
	}
        else 
            setBoolean(label, "visible", true);
    }

    /**
     * Show modules on the rack
     */
    protected void showRack() {
        int i=0;
        Enumeration en=modulePanels.elements();
        Object panel = getParent(modulePanels.firstElement());
	Object label = find(panel,"messageLabel");
	if (label != null)
	    setBoolean(label, "visible", false);
        // The condition i <= nbModule covers nbModule + 1 elements: the navigation column plus
        // every slot.
        while((en.hasMoreElements())&&(i <= nbModule)) {
            setBoolean(en.nextElement(), "visible", true);
            i++;
        }
    }

    /**
     * Hide modules on the rack
     */
    protected void hideRack() {
        // This also hides the navigation column.
        Enumeration en=modulePanels.elements();
        while(en.hasMoreElements()) {
            setBoolean(en.nextElement(), "visible", false);
        }
    }

    int moduleW=-1;
    int moduleH=-1;
    

    /**
     * Simple constructor
     */
    public Rack (String descriptionFilePath,int nbPort)  {    
        try {
		ClassLoader cl=this.getClass().getClassLoader();		
		Object domRack = parseDOM (cl.getResourceAsStream (descriptionFilePath));
		moduleW = new Integer (getDOMAttribute (domRack, "width")).intValue ();
		moduleH = new Integer (getDOMAttribute (domRack, "height")).intValue ();
        	this.nbModule=nbPort;

 		blink = new BlinkThread();
       		blink.start();
		initThinletGraphics(nbPort);
        } catch (Exception e) {
            System.out.println ("Exception"+e+"/n");
            e.printStackTrace();
	}	
    }
 
    /**
	 * The action of the GUI raised when a button or one of its 
	 * ascendents is clicked.
	 */
    public void throwEvent(Object source, Object button)
	{
		try {
			selectedSlot=(new Integer(getString(source,"name"))).intValue();				  	  
			String methodToCall;
			
			// If the name of the event thrower and the event catcher are the same,
			// the evaluated event is directly catch by the event thrower
			if (button.equals(source))
				methodToCall= getProperty(source, "method").toString();
			else
				methodToCall=getProperty(button,"method").toString();
				
		  	
			getClass().getMethod(methodToCall,null).invoke(this,null);
			
		}

		catch (Exception e) {System.out.println(e); e.printStackTrace();} 		
	}
    
    /**
     * 
     * The action of the GUI raised when a button or one of its
     * ascendents is clicked.
     */
    public void throwModuleSelect(Object source, Object button) {
	try {
	    String selected = getString(source,"name"); 
	    if (selected.equals("CANopen")) {
		selectedSubset = "CANopen";
		selectedSlot=1;
	    }
	    else if (selected.equals("Ethernet")) {
		selectedSubset = "Ethernet";
		selectedSlot=1;
	    }
	    else {
		selectedSubset = "";
		selectedSlot=(new Integer(getString(source,"name"))).intValue();
	    }
	    zoom();
	}
	catch (Exception e) {System.out.println(e); e.printStackTrace();}
    }
    

    /**
     * addModule adds a module on the rack
     * @param port port number
     * @param descriptionFilePath filename for the corresponding DOM object
     * @param model module model
     */
    public void addModule(int port,String descriptionFilePath,String model) {
	int state=0;
        try {
	    Object panel = getParent(modulePanels.firstElement());
	    Object label = find(panel,"messageLabel");
	    if (label != null)
		showRack();
        // Each slot keeps its top-screen panel at item 0 and its clickable lower part at item 1.
        // setText and setState look inside item 0, setErrorAction and setPicture act on item 1,
        // and setRef changes both.
        Object temp = modulePanels.elementAt(port);
            int nb = getItems(temp).length;
            // This reduces to: rebuild unless the port is 1 and the slot already holds more than
            // one item. Once slot 1 is populated, later calls leave it unchanged.
            if ((nb == 1) || ((nb != 1) && (port!= 1))) {
            removeAll (temp);
            if((port<0)||(port>nbModule)) {
                setBoolean(temp,"visible",false);
            }
	    	ClassLoader cl = this.getClass().getClassLoader();
	    	Object xmlNode;
	    	// If the module description cannot be parsed, generic.xml is used instead.
	    	try {
			xmlNode = parseDOM (cl.getResourceAsStream (descriptionFilePath));
		}
	    	catch (Exception ex) {
			xmlNode = parseDOM (cl.getResourceAsStream ("generic.xml"));
		}
		int width = new Integer (getDOMAttribute (xmlNode, "width")).intValue ();
		int height = new Integer (getDOMAttribute (xmlNode, "height")).intValue ();
		int screenW = new Integer (getDOMAttribute (xmlNode, "screenW")).intValue ();
		int screenH = new Integer (getDOMAttribute (xmlNode, "screenH")).intValue ();

		setInteger(temp, "width", width);
		setInteger(temp, "height", height);
		
		// Load the image of the entire rack
		InputStream inp = cl.getResourceAsStream (getDOMAttribute (xmlNode, "icon"));
		byte [] imageBuffer = new byte[inp.available ()];
		for (int i = 0; i != imageBuffer.length; i += inp.read (imageBuffer,i,imageBuffer.length - i));
		inp.close ();
		Toolkit tk = Toolkit.getDefaultToolkit();
		Image image = tk.createImage (imageBuffer);
		
		Object upperPart = create ("panel");
		add (temp, upperPart);
		setInteger (upperPart, "width", screenW);
		setInteger (upperPart, "height", screenH);
		// The screen grid has one column per 10 pixels, so a screenW of 80 gives 8 columns.
		setInteger (upperPart, "columns", screenW/10);
		setColor(upperPart,"background",new Color(0,0,0));
		
			Object lowerPart;
		// If there is no subset on this module, draw the approriate panel
		if (getDOMCount (xmlNode, "subset") == 0) {
			
			int numberOfModulesOnTheLine = getDOMAttribute (xmlNode, "type").equalsIgnoreCase ("simple") ? 1 : 2;
			// The crop keeps the strip below the screen. For example, screenW 40 with a type other
			// than "simple", height 200 and screenH 60 crops x 0, y 60, width 80, height 140.
			CropImageFilter f = new CropImageFilter (0, screenH, screenW * numberOfModulesOnTheLine, height - screenH);
			image = tk.createImage (new FilteredImageSource (image.getSource (), f));
	       		lowerPart  = create ("button");
		  	add (temp, lowerPart);
		  	setInteger (lowerPart, "width", width);
		  	setInteger (lowerPart, "height", height - screenH);
			setChoice (lowerPart,"type","link");		
		  	// The name is the port number, so throwModuleSelect parses it back into selectedSlot.
		  	setString (lowerPart, "name", (new Integer(port)).toString()); 	
		  	setMethod (lowerPart, "action", "throwModuleSelect(this, this)", temp, this);
                    	setIcon (lowerPart,"icon",image);
	    	}
		// Else, draw the panel as an array
		else {
			lowerPart = create ("panel");
			add (temp, lowerPart);
		  	setInteger (lowerPart, "width", width);
			setInteger (lowerPart, "height", height - screenH);
			setInteger (lowerPart, "columns", 1);
			drawCPU (image, lowerPart, xmlNode, port, model);
		}
	
                Object menuRoot = create("popupmenu");
                add (lowerPart, menuRoot);
                setInteger (temp, "columns", 1);
 		
	        if (getDOMCount (xmlNode, "ref") > 0) {
	        	setString (upperPart, "tooltip", getDOMText (getDOMNode (xmlNode, "ref", 0)));
	        	setString (lowerPart, "tooltip", getDOMText (getDOMNode (xmlNode, "ref", 0)));
		}

                // Each action has its own try block, so one failing action does not stop the
                // others from being bound.
                for (int elem=0; elem < getDOMCount (xmlNode, "action"); elem++) {
                    Object menuItem=create("menuitem");
                    setString(menuItem, "text", getDOMAttribute (getDOMNode (xmlNode, "action",elem), "name"));
	            try {
			String className = getClass().getName();
			if (getDOMAttribute(getDOMNode (xmlNode, "action",elem) , "class").equalsIgnoreCase("this")) {
				// A single action is bound straight to a click on the lower part; with two or more
				// actions, each becomes an item of the popup menu.
				if (getDOMCount (xmlNode, "action") == 1) {
					setMethod(lowerPart, "action", "throwEvent(this, this)", temp, this);
					putProperty(lowerPart, "method", getDOMAttribute (getDOMNode (xmlNode, "action",elem), "method"));
				}
				else {
					setMethod(menuItem, "action", "throwEvent("+port+",this)", temp, this);
					putProperty(menuItem, "method", getDOMAttribute (getDOMNode (xmlNode, "action",elem), "method"));
					add(menuRoot, menuItem);
				}
			}
			else {
				Class actionClass;
				// A class name without a dot is resolved next to the runtime class: the name is
				// cut at its last "Rack" and the attribute is appended. For example,
				// "rack.SimpleRack" with "Action" gives "rack.SimpleAction". A runtime name
				// without "Rack" throws here.
				if (getDOMAttribute(getDOMNode (xmlNode, "action",elem), "class").indexOf(".") == -1)
					actionClass = Class.forName(className.substring(0,className.lastIndexOf("Rack")).concat(getDOMAttribute (getDOMNode (xmlNode, "action",elem), "class")));
				else
					actionClass = Class.forName(getDOMAttribute (getDOMNode (xmlNode, "action",elem), "class"));
				
				if (getDOMCount (xmlNode, "action") == 1) {
					// A new instance is created for each binding, so the action class needs an
					// accessible no-argument constructor.
					setMethod(lowerPart, "action", getDOMAttribute (getDOMNode (xmlNode, "action",elem), "method"), temp, actionClass.newInstance());
				}
				else {
					setMethod(menuItem, "action", getDOMAttribute (getDOMNode (xmlNode, "action",elem), "method"), temp, actionClass.newInstance());
					add(menuRoot, menuItem);
				}
			}

		    }
	            catch(Exception e) { System.out.println(e); e.printStackTrace(); }
                }
    
                for ( int elem=0; elem<getDOMCount (xmlNode, "label"); elem++) {
                	    Object children=create("label");
                	    // A label with no text shows "---".
                	    if (getDOMText (getDOMNode (xmlNode, "label", elem)) == null)
                        	setString(children, "text", "---");
                    	    else
                        	setString(children, "text", getDOMText (getDOMNode (xmlNode, "label", elem)));
			    setString(children, "name", getDOMAttribute (getDOMNode (xmlNode, "label", elem), "id"));
                	    setInteger(children, "colspan", getInteger(upperPart, "columns"));	
                	    setColor(children,"foreground",new Color(255,255,0));
                add (upperPart, children, -1);
                }

		// Lights flagged as labelled are inserted starting at this index, so they follow the text
		// labels in document order. All other lights are appended at the end.
		int pos = getDOMCount (xmlNode, "label");
                for ( int elem=0; elem<getDOMCount (xmlNode, "light"); elem++) {
                    Object children=create("label");
		    if (getDOMAttribute(getDOMNode (xmlNode, "light",elem) , "state") != null)
                    	state=(new Integer(getDOMAttribute(getDOMNode (xmlNode, "light",elem) , "state"))).intValue();
		    else
			state=4;
		    setString(children, "name", getDOMAttribute (getDOMNode (xmlNode, "light", elem), "id"));
                    setColor(children,"foreground",new Color(255,255,0));

                    switch(state)
                    {
                    	case 1:
				setIcon(children,"icon",greenLight);
				break;
                    	case 2:
				setIcon(children,"icon",redLight);
				break;
                    	case 3:
				setIcon(children,"icon",orangeLight);
				break;
                    	case 4:
				setIcon(children,"icon",blackLight);
				break;
                    	// Blinking states only register with the blink thread and set no icon
                    	// here; the thread paints them on its next phase. States outside 1..7
                    	// leave the label without an icon.
                    	case 5:
				blink.addLight(children,greenLight);
				break;
                    	case 6:
				blink.addLight(children,redLight);
				break;
                    	case 7:
				blink.addLight(children,orangeLight);
				break;
		    }
		    String hasLabel = getDOMAttribute (getDOMNode (xmlNode, "light", elem), "label");
		    // new Boolean is true only for "true" in any case, so any other value adds the light
		    // as an unlabelled icon.
		    if ((hasLabel == null) || (new Boolean(hasLabel).booleanValue()==false))
                    	add (upperPart, children, -1);
		    else {
                    	Font localFont=getFont();
			setFont(children,new Font(localFont.getName(),Font.BOLD,9));
                    	if (getDOMText (getDOMNode (xmlNode, "light", elem)) == null)
                        	setString(children, "text", "---");
                    	else
                        	setString(children, "text", getDOMText (getDOMNode (xmlNode, "light", elem)));
                    	setInteger(children, "colspan", getInteger(upperPart, "columns"));	
	            	setChoice(children, "alignment", "left");
                    	add (upperPart, children,pos);
			pos++;
                }
                }

	        // This pads the grid with empty labels from the item count up to the column count,
	        // inclusive. For example, 2 labels and 3 lights with 8 columns add 4 fillers (j =
	        // 5..8).
	        for (int j=getDOMCount (xmlNode, "light")+getDOMCount (xmlNode, "label");j<=getInteger(upperPart,"columns"); j++) {
			Object children=create("label");
			add (upperPart, children);
		}
                }
        } catch (Exception e) { System.err.println("AddModule Exception"+e+"/n");e.printStackTrace(); };
    }
    
	/**
	 * The outer splitter elements are the rows and each one's inner ElementSplitter holds that
	 * row's cells. Each cell becomes one cropped image in its own row panel.
	 */
	protected void drawCPU(Image imageToSlice, Object panel, Object xmlNode, int port,
			String text) throws IOException {
		
		int height = Integer.parseInt(getDOMAttribute(xmlNode,"height"));
		int width = Integer.parseInt(getDOMAttribute(xmlNode,"width"));
		int screenH = Integer.parseInt(getDOMAttribute(xmlNode,"screenH"));

		ImageSplitter splitter = new ImageSplitter(0,screenH,width,height-screenH);
		
		// Default tooltip used if no tooltip is defined at a lower level
		splitter.setDefaultTooltip(text);
		
		for (int j=0;j<getDOMCount(xmlNode,"subset");j++)
		{
			Object node = getDOMNode(xmlNode,"subset", j);
			int x = Integer.parseInt(getDOMAttribute(node,"xPos"));
			int y = Integer.parseInt(getDOMAttribute(node,"yPos"));
			int w = Integer.parseInt(getDOMAttribute(node,"width"));
			int h = Integer.parseInt(getDOMAttribute(node,"height"));
			String zoom = getDOMAttribute(node,"zoom");
			String tooltip = getDOMAttribute(node,"tooltip");
			splitter.addSection(x, y, w, h, zoom, tooltip);
		}

		int nbLine = splitter.size();
		Object [] threadpanel = new Object[nbLine];
		
		for (int j=0;j<nbLine;j++) {
			threadpanel[j] = create ("panel");
			add(panel, threadpanel[j]);
		}
		
		for (int j=0;j<splitter.size();j++) {
			ElementSplitter.Element e1 = splitter.getElementAt (j);
			ElementSplitter lineE = (ElementSplitter)e1.getInnerObject ();
			setInteger (threadpanel[j], "columns", lineE.size ());
			for (int i=0;i<lineE.size ();i++) {
				ElementSplitter.Element e3 = lineE.getElementAt (i);
				CropImageFilter filter = new CropImageFilter (e3.getMinBound (), e1.getMinBound (), e3.getHeight (), e1.getHeight ());
				Image i2 = createImage (new FilteredImageSource (imageToSlice.getSource (), filter));
		  		// The tracker blocks until the cropped image is loaded, so the icon is complete
		  		// when it is set. A failed wait is printed and the icon is set anyway.
		  		MediaTracker tracker = new MediaTracker (this);
		  		tracker.addImage (i2, 0);
		  		try {tracker.waitForID(0);} catch (Exception e) { System.out.println ("Image not loaded : " + e);} 
				String zoom =  e3.getZoom();
				String tooltip =  e3.getTooltip();
				// Without a zoom attribute the cell selects its own module. "None" makes it a
				// plain label that cannot be clicked.
				zoom = (zoom == null) ? Integer.toString (port) : zoom ;
				Object componentToAdd = null;
				if ("None".equalsIgnoreCase(zoom))
					componentToAdd = create ("label");
				else {
					componentToAdd = create("button");
					setMethod (componentToAdd, "action", "throwModuleSelect(this, this)", modulePanels.elementAt (port), this);
					setChoice (componentToAdd,"type","link");		
	  	 			setString (componentToAdd, "name", zoom);
				}	
				setIcon (componentToAdd,"icon", i2);
				if (tooltip != null)
		  			setString (componentToAdd, "tooltip", tooltip);
		  		add(threadpanel[j], componentToAdd);
			}
		}
	}

    /**
     * removeModule removes a module from the rack
     * @param port port number
     */
    public void removeModule(int port) {
        Object panel = getParent(modulePanels.firstElement());
        remove(modulePanels.elementAt(port));
        modulePanels.setElementAt(create("panel"),port);
        setInteger(modulePanels.elementAt(port),"width",moduleW);
        setInteger(modulePanels.elementAt(port),"height",moduleH);
        setColor(modulePanels.elementAt(port),"background",new Color(205,205,205));
        Object emptylabel = create("label");            
        setIcon(emptylabel,"icon",getIcon("/rack/vide.jpg"));
        add(modulePanels.elementAt(port),emptylabel);
        add(panel,modulePanels.elementAt(port),port);
        setBoolean(modulePanels.elementAt(port), "visible", true);
        if(getProperty(modulePanels.elementAt(port),"double")!=null){
            setBoolean(modulePanels.elementAt(port), "visible", true);
            putProperty(modulePanels.elementAt(port), "double", null);
        }
	    if(isRackEmpty())
	        switch(getLanguage())
	        {
		        case 1:
			        displayMessage("Disconnected from the module");
			        break;
		        case 2:
			        displayMessage("Déconnecté du module");
			        break;
		        default:
			        displayMessage("Disconnected from the module");
			        break;
	        }
    }

    /** 
     * setErrorAction sets a module on error mode (its lower part is disabled)
     * @param devicePort port number
     */
    public void setErrorAction(int devicePort) {
        Object temp = modulePanels.elementAt(devicePort);
        Object temp2 = getItem(temp, 1);
        setBoolean (temp2, "enabled", false);
    }

    /**
     * Change the background picture of the selected module
     * @param devicePort the port number of the selected module
     * @param picName the path to the new background picture
     */
    public void setPicture (int devicePort, String picName) {
	    try {
			ClassLoader cl=this.getClass().getClassLoader();
			Object temp = modulePanels.elementAt(devicePort);
			Object temp2 = getItem(temp, 1);
			int w = getInteger (temp2, "width");
			int h = getInteger (temp2, "height");
			// The crop starts where the lower part begins. For example, a module height of 200
			// with a lower part of 140 crops from y 60. Any failure is swallowed.
			int height = getInteger (temp, "height") - h;

			InputStream inp = cl.getResourceAsStream (picName);
			byte [] imageBuffer = new byte[inp.available ()];
			// The loop stops early if read returns 0 or -1, which leaves the rest of the buffer
			// zeroed.
			for (int i = 0, n; i < imageBuffer.length && (n = inp.read (imageBuffer, i, imageBuffer.length - i)) > 0; i += n);
			inp.close ();
			Image image = Toolkit.getDefaultToolkit().createImage (imageBuffer);

  			CropImageFilter f = new CropImageFilter (0, height , w, h);
			image = createImage (new FilteredImageSource (image.getSource (), f));
			setIcon (temp2,"icon", image);
       	} catch (Exception e) {}
    }

    /**
     * Change the text of the selected label of the selected module
     * @param devicePort the port number of the selected module
     * @param idElem the id of the element to change the text
     * @param newText the new text of the label
     */
    public void setText (int devicePort, String idElem, String newText) {
        try {
            Object temp = modulePanels.elementAt(devicePort);
            Object temp2 = getItem(temp, 0);
            Object temp3 = find (temp2, idElem);
            setString(temp3, "text", newText);
        }
        catch (Exception e) {}
    }

    /**
     * Change the state of the selected light of the selected module
     * The states are : 1 : Green, 2 : Red, 3 : Orange, 4 : Dark,
     * 5 : Blinking green, 6 : Blinking red, 7 : Blinking orange
     * @param devicePort the port number of the selected module
     * @param idElem the id of the element to change the state
     * @param newState the new state of the light
     */
    public void setState (int devicePort, String idElem, int newState)
    {
	    try {
	    	Object temp = modulePanels.elementAt(devicePort);
            	Object temp2 = getItem(temp, 0);
	    	Object iconLabel = find (temp2, idElem);

            // States 1 to 4 remove the light from the blink thread first; otherwise the thread
            // would keep overwriting the steady icon. Exceptions, for example from an unknown id,
            // are swallowed.
            switch(newState)
		    {
				case 1:
					if (blink.isBlinking(iconLabel))
					    blink.removeLight(iconLabel);

					setIcon(iconLabel,"icon",greenLight);
					break;
				case 2:
					if (blink.isBlinking(iconLabel))
					    blink.removeLight(iconLabel);

					setIcon(iconLabel,"icon",redLight);
					break;
				case 3:
					if (blink.isBlinking(iconLabel))
					    blink.removeLight(iconLabel);

					setIcon(iconLabel,"icon",orangeLight);
					break;
				case 4:
					if (blink.isBlinking(iconLabel))
					    blink.removeLight(iconLabel);
					
					setIcon(iconLabel,"icon",blackLight);
					break;
			    case 5:
					blink.addLight(iconLabel,greenLight);
					break;
				case 6:
					blink.addLight(iconLabel,redLight);
					break;
				case 7:
					blink.addLight(iconLabel,orangeLight);
					break;
			}
      	} catch (Exception e) {}
    }

    /**
     *  Change the tooltip message of the selected module
     * @param devicePort the port number of the selected module
     * @param ref the new message
     */
    public void setRef (int devicePort, String ref)
    {
	   	Object module = modulePanels.elementAt(devicePort);
	    Object children=getItem(module,0);
	    setString(children, "tooltip", ref);
		children=getItem(module,1);
	    setString(children, "tooltip", ref);
    }

    public abstract void zoom();
    public abstract short nextRack();
    public abstract short previousRack();

    protected volatile boolean isNextEnabled=false;
    protected volatile boolean isPreviousEnabled=false;
        
    /**
     * Tell the model to update the Rack number to the next value.
     * As much as possible, the new value should be different from the
     * previous value but there is little chance (only when
     * we reach the minimal or the maximal bound), in which this
     * will not occurs.
     * @return the new rack number.
     */
     protected short _nextRack() {
        // The number changes only while the button is enabled. changeRack then clamps it and
        // rebuilds every slot empty, so modules must be added again for the new rack.
        if (isNextEnabled)
            _rackNumber++;
	return changeRack();
    }

    /**
     * Tell the model to update the Rack number to the previous value.
     * As much as possible, the new value should be different from the
     * previous value but there is little chance (only when
     * we reach the minimal or the maximal bound), in which this
     * will not occurs.
     * @return the new rack number.
     */
    protected short _previousRack() {
        if (isPreviousEnabled)
            _rackNumber--;
	return changeRack();
    }

    /**Changes the rack and initializes the display.
    * @return the new rack number.
    */
     private synchronized short changeRack()
	{
	    // Clamp to the inclusive range [_minRackIdx, _maxRackIdx]. For example, with min 0 and max
	    // 3, a value of 4 becomes 3.
	    if(_rackNumber < _minRackIdx) {
		    _rackNumber=_minRackIdx;
	    } else if (_rackNumber > _maxRackIdx) {
		    _rackNumber = _maxRackIdx;
	    }
	    initThinletGraphics(nbModule);
	    refreshRackNumber();
	    refreshButtons();
	    return _rackNumber;
  	} 

    /**
     * Gives the view the new value of the rack number.
     * Called when a change of number rack has occured.
     */
    protected void refreshRackNumber() {
	    Object temp = modulePanels.elementAt(0);
	    Object temp2 = getItem(temp, 1);
	    setString(temp2, "text", (new Integer(_rackNumber)).toString());
    }

	/**Test if the rack number given is 
	 * in the valide range : [_minRackIdx..._maxRackIdx].
	 * @param rackNumber the rack number to test
	 * @return true if the rack number is comprise between _minRackIdx and _maxRackIdx
	 */
	protected boolean isRackNumberValide(short rackNumber)
	{
		if(rackNumber >= _minRackIdx && rackNumber <= _maxRackIdx)
			return true;
		else 
			return false;	
	}

	/**
	 *Update the button nextRack and previousRack
	 */
	protected synchronized void refreshButtons() {
		// When _minRackIdx equals _maxRackIdx, both buttons are disabled.
		enabledPreviousButton(_rackNumber!=_minRackIdx);
		enabledNextButton(_rackNumber!=_maxRackIdx);
		return;
	}

	private synchronized void enabledNextButton(boolean b)
	{
		enableButton(b,2);
    }
	private synchronized void enabledPreviousButton(boolean b)
    {
		enableButton(b,0);
		return;	
    }
	private synchronized void enableButton(boolean b,int num)
	{
		// Index 0 is the up button (previous rack) and index 2 is the down button (next rack). A
		// disabled button gets a null icon. The flags set here gate _previousRack and _nextRack.
		if(modulePanels.size()<=0) return;
		Object temp = modulePanels.elementAt(0);
		Object temp2 = getItem(temp, num);
		Image icon=null;
		if(b)
		{
			if(num==0)
				icon=getIcon("/rack/haut.gif");
			else
			if(num==2)
				icon=getIcon("/rack/bas.gif");
		}
		if(num==0)
			{
				if(b) icon=getIcon("/rack/haut.gif");
				isPreviousEnabled=b;
			}
		else
			if(num==2)
			{
				if(b) icon=getIcon("/rack/bas.gif");
				isNextEnabled=b;
			}
		setBoolean(temp2, "enabled", b);
		setIcon(temp2,"icon",icon);
	}

	/**
	 * Codes: 1 en, 2 fr, 3 de, 4 it, 5 es; any other language gives 1. The code checks this
	 * component, then its direct parent. It returns 0 only when this is not an Applet and has no
	 * parent; a parent that is not an Applet gives 1.
	 */
	private int getLanguage() {
	String lang=null;
	Component c=this;
	if (c instanceof Applet) {
		lang=((Applet)c).getLocale().getLanguage();
		if (lang == null) return 1;
		if (lang.equals("en")) return 1;
		if (lang.equals("fr")) return 2;
		if (lang.equals("de")) return 3;
		if (lang.equals("it")) return 4;
                if (lang.equals("es")) return 5;
		return 1;
	}
	if ( (c=c.getParent())!=null) {
		if (c instanceof Applet)
			lang=((Applet)c).getLocale().getLanguage();
		if (lang == null) return 1;
		if (lang.equals("en")) return 1;
		if (lang.equals("fr")) return 2;
		if (lang.equals("de")) return 3;
		if (lang.equals("it")) return 4;
                if (lang.equals("es")) return 5;
		return 1;
	}
	return 0;
	}
}
