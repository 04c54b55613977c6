/*
 * Builds a Thinlet view of a bus as a vertical chain of device panels under a manager panel, and
 * pages through that chain. addNewDevice adds a device panel to busPanel, named with its drop
 * number. setDeviceIdentification and changeNodeState later find that panel by name to set its
 * image, its name label or the colour of its number. The paging callbacks change currentPage or
 * nbSlaveToDisplay and then call updateNbPage and updateCurrentPage. These show only the devices
 * on the current page and, when a monitor is set, pass their drop numbers to it for
 * identification. nbSlave is recomputed from busPanel's child count after each add or clear.
 */
package rack;

import com.prinofen.misc.GlobalConfig;
import com.prinofen.sysdiag.Assert;
import com.prinofen.sysdiag.pbf.zoom.DeviceIdentification;
import com.prinofen.sysdiag.pbf.zoom.MonitorBus;

import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.util.ResourceBundle;
import java.util.Vector;

import thinlet.FrameLauncher;
import thinlet.Thinlet;

/**
 * GUI that enables to display the bus
 */
public class BusExplorer extends Thinlet
{
  /**
   * Every icon name used below is appended to this resource prefix.
   */
  private static final String IMAGE_BASE_PATH = "/com/prinofen/sysdiag/pbf/navi/images/";
  /**
   * Device images taller than this are cropped to their top SLAVE_IMAGE_MAX_HEIGHT pixels; the
   * width is kept.
   */
  private static int SLAVE_IMAGE_MAX_HEIGHT = 145;
  /**
   * The paging and image-toggle loops look up panels only for drop numbers 1 to maxDevice.
   */
  private int maxDevice = 0;

   /* Automatic generated serial ID */
  private static final long serialVersionUID = 1003688548874765162L;

  /**
   * Devices per page; updateCurrentPage replaces 0 with nbSlave, so every device fits on one page.
   */
  protected int nbSlaveToDisplay = 5;
  /**
   * Zero-based page index; the page label and combo show it plus one.
   */
  protected int currentPage = 0;
  protected int nbSlave = 0;
  private Object previousButton = null;
  private Object nextButton = null;
  /**
   * Remembers the image toggle, so devices added later get matching link icons and image
   * visibility.
   */
  private boolean isSlaveImagetoDisplay = true;
  private Object busPanel = null;
  private Object pageNumberLabel = null;
  private Object pageComboBox = null;
  private Object labelSlaveNumber = null;
  private MonitorBus busMonitor = null;

  /** 
   * Constructor
   * @param busMonitor if not null the bus monitor will be notified of the slaves
   *   to obtain identification, the identification will give the result through the callback
   *   <code> BusExplorer#addNewDevice(int dropNumber)</code> or  
   *   <code> BusExplorer#setDeviceIdentification(DeviceIdentification devIdent) </code>
   * @param maxDevice the highest drop number that can be displayed
   */
  public BusExplorer(MonitorBus busMonitor, int maxDevice)
  {
    this.busMonitor = busMonitor;
    this.maxDevice = maxDevice;
    
    // Failures to load the bundle or parse the layout are only printed; the widget lookups below
    // then report each missing widget and keep null.
    try{
      setResourceBundle(ResourceBundle.getBundle("com.prinofen.sysdiag.res.resources", GlobalConfig.getLocale()));
      add(parse("/com/prinofen/sysdiag/pbf/navi/BusExplorer.xml"));
    }
    catch(Exception exc){
      exc.printStackTrace();
    }
    // The lookups must come after the layout is added, since they search by the names the layout
    // file gives.
    previousButton = retrieveWidget("PreviousButton");
    nextButton = retrieveWidget("NextButton");
    busPanel = retrieveWidget("busPanel");
    pageNumberLabel = retrieveWidget("pageNumber");
    pageComboBox = retrieveWidget("pageCombo");
    labelSlaveNumber = retrieveWidget("slaveNumber");
    // The count comes first because both paging methods read nbSlave.
    updateSlaveNumber();
    updateCurrentPage();
    updateNbPage();   
  }

  /**
   * Retrieve the different node of the page and displays them for "nbSlaveToDisplay"
   */
  protected void updateCurrentPage()
  {
  	if( nbSlaveToDisplay == 0 )
  		nbSlaveToDisplay = nbSlave;
  	 
    // The manager node is only shown on the first page
		Object aPanel = find("0");
		// A manager panel named "0" is shown only on the first page; if none exists it is skipped.
		if( aPanel != null )
			setBoolean(aPanel, "visible", currentPage == 0);
    
    // This is the 1-based rank of the first device on the page; for example, page 2 at 5 per page
    // gives 11, so ranks 11 to 15 are shown.
    int firstSlaveToDisplay = currentPage * nbSlaveToDisplay + 1;
    boolean isVisible = true;
    Vector slave = new Vector();
    int tmpSlaveNumber = 0;
    // Devices are ranked by ascending drop number among the panels that exist, so gaps in drop
    // numbers leave no gaps in the pages.
    for( int i = 1; i <= maxDevice; i++ )
    {
    	aPanel = find(Integer.toString(i));
    	if( aPanel != null )
    	{
    		tmpSlaveNumber++;
    		isVisible = true;
    		
      	// A device is visible only if its rank lies in the half-open range [first, first +
      	// nbSlaveToDisplay).
      	if( tmpSlaveNumber<firstSlaveToDisplay || tmpSlaveNumber>=firstSlaveToDisplay+nbSlaveToDisplay )
      	{
      		isVisible = false;
      	}
        setBoolean(aPanel, "visible", isVisible);
        
        if( isVisible )
        {
        	slave.addElement(new Integer(i));
        	
        	// The last device overall gets a white lower link, so the chain appears to end there;
        	// the tall or small variant follows whether its image is visible.
        	if( tmpSlaveNumber == nbSlave )
        	{
        		// Remove last link
        		Object image = find(aPanel, "image");
        		boolean imageVisible = getBoolean(image, "visible");
        		
        		 Object bottomLink = null;
          	bottomLink = find(aPanel, "vlinkDown");
          	Image img = null;
         	if( imageVisible )
            img = getIcon(IMAGE_BASE_PATH+"vlinkWhite.png");
         	else
            img = getIcon(IMAGE_BASE_PATH+"vlinkSmallWhite.png");
         	// The icon is loaded fully before it is set, so it has its final size when laid out.
         	waitForImageLoad(img);                
          setIcon(bottomLink, "icon", img);
          setBoolean(bottomLink, "visible", true);
        	}
        }
    	}
    }
    // Next stays enabled while devices remain beyond this page; for example, page 1 at 5 per page
    // with 12 devices gives 10 < 12, so it is enabled.
    setBoolean(previousButton, "enabled", currentPage!=0);
    setBoolean(nextButton, "enabled", (currentPage+1)*nbSlaveToDisplay<nbSlave);
    
    // Call to the monitor.
    if( busMonitor != null )
    {
    	// The visible drop numbers, in ascending order, are copied into an int array so the
    	// monitor identifies only the devices on screen.
    	int[] slaveToIdent = new int[slave.size()];
    	for( int i=0; i< slaveToIdent.length; i++ )
    	{
    		slaveToIdent[i] = ((Integer)slave.elementAt(i)).intValue();
    	}
    	busMonitor.setSlavesToIdentify(slaveToIdent);
    }
    updateSlaveNumber();
    updateNbPage();
  }

  /**
   * Update the page number and the combo page
   */
  protected void updateNbPage()
  {
    // nbPage is nbSlave / nbSlaveToDisplay rounded up, and at least 1; for example, 12 devices at
    // 5 per page gives 2.4, which truncates to 2 and is bumped to 3, while 10 devices give exactly
    // 2.
    int nbPage = 1;
    if( nbSlave > nbSlaveToDisplay )
    {
      float f = ((float)nbSlave)/nbSlaveToDisplay;
      nbPage = (int) f;
      if( f > nbPage )
        nbPage++;
    }
    setString(pageNumberLabel, "text", Integer.toString(nbPage));
    
    // Clear all elelemnt of the combobox
    removeAll(pageComboBox);
    Object comboElt = null;
    for( int i=0; i<nbPage; i++)
    {
      comboElt = create("choice");
      setString(comboElt, "text", Integer.toString(i+1));
      add(pageComboBox, comboElt);
    }
    // Both the selection and the text are set so that the combo shows the current page.
    setInteger(pageComboBox, "selected", currentPage);
    setString(pageComboBox, "text", Integer.toString(currentPage+1));
    setBoolean(previousButton, "enabled", currentPage!=0);
    setBoolean(nextButton, "enabled", (currentPage+1)*nbSlaveToDisplay<nbSlave);
  }
  
  public void throwBackToModule()
  {
    
  }
  /** Callback - See implementation*/
  public void throwNextPage()
  {
    // No upper bound is checked here; updateCurrentPage disables the next button on the last page.
    currentPage++;
    updateNbPage();
    updateCurrentPage();
  }
  
  /** Callback - See implementation*/
  public void throwPreviousPage()
  {
    if( currentPage != 0 )
    {
      currentPage--;
      updateNbPage();
      updateCurrentPage();
    }
  }
 
  /** Callback */
  public void throwNbSlaveToDispChange(String value)
  {
    // Empty text and "0" are ignored so the page size never becomes zero; "all", in any case, puts
    // every device on one page. Any other text goes to Integer.parseInt, whose
    // NumberFormatException is not caught.
    if( value.equals("")  ) return;
    if( "0".equals(value) ) return;
    if( "all".equalsIgnoreCase(value) )
    	nbSlaveToDisplay = nbSlave;
    else
	    nbSlaveToDisplay = Integer.parseInt(value);
    // If the current page would start past the last device, paging returns to the first page; for
    // example, with 12 devices on page 2, choosing 10 per page gives 20 >= 12, so page 0 is shown.
    if( nbSlaveToDisplay*currentPage >= nbSlave )
    {
      currentPage = 0;
    }
    updateNbPage();
    updateCurrentPage();
  }
  
  /** Callback - See implementation*/
  public void throwNoImage(boolean isSelected)
  {
  	// Counts the existing panels so the last one can be recognised and given the white lower link.
  	int tmpSlaveNumber = 0;
  	this.isSlaveImagetoDisplay = isSelected;
    for( int i = 1; i <= maxDevice; i++ )
    {
    	Object panel = find(Integer.toString(i));
    	if( panel != null )
    	{
    		tmpSlaveNumber++;
	      Object image = find(panel, "image");
	      setBoolean(image, "visible", isSelected);
        	      
        Image imgTop = null;
        Image imgDown = null;
	      if( isSelected )
	      {
	        imgTop = getIcon(IMAGE_BASE_PATH+"vlink.png");
	        // The upper and lower links use the same icon, except on the last device, whose lower
	        // link is the white variant.
	        imgDown = (tmpSlaveNumber<nbSlave?imgTop:getIcon(IMAGE_BASE_PATH+"vlinkWhite.png"));
	      }
	      else
	      {
	        imgTop = getIcon(IMAGE_BASE_PATH+"vlinkSmall.png");
	        imgDown = (tmpSlaveNumber<nbSlave?imgTop:getIcon(IMAGE_BASE_PATH+"vlinkSmallWhite.png"));
	      }
	      Object node;
	      node = find(panel, "vlinkTop");
	      setIcon(node, "icon", imgTop);
	      node = find(panel, "vlinkDown");
	      if( node != null )
	      	setIcon(node, "icon", imgDown);
    	}
    }
  }

  /** Callback */
  public void throwChangePage(int pageNum)
  {
    // A value of -1 means no page was chosen and is ignored; other values are used as given.
    if( -1 == pageNum )
    {
      return;
    }
    currentPage = pageNum;
    updateNbPage();
    updateCurrentPage();
  }
  
  /**
   * remove all devices from the explorer
   */
  protected void removeAllSlave()
  {
    // Clearing busPanel also removes the manager panel, so it is added back to keep nbSlave, the
    // child count minus one, correct.
    removeAll(busPanel);
    addFirstSlave();
    updateSlaveNumber();
    updateNbPage();
  }
  
  /** Add the manager to the GUI*/
  private void addFirstSlave()
  {
    Object root = create("panel");
    setInteger(root, "columns", 2);
    // The name "0" lets updateCurrentPage find this panel and hide it on pages after the first.
    setString(root, "name", "0");
    
    Object node = create("label");
    setString(node, "name", "image");
    setIcon(node, "icon", getIcon(IMAGE_BASE_PATH+"Node0.png"));
    add(root, node);
    
    Object nodeLabel = create("label");
    String str = ResourceBundle.getBundle("com.prinofen.sysdiag.res.resources").getString("ManagerNode");
    setString(nodeLabel, "text", str);
    add(root, nodeLabel);
    add(busPanel, root);
  }
  
  /**
   * Change the color of the node number of a device according to its error state
   * @param dropNumber the dropNumber of the device
   * @param isOnError true if the device is on error
   */
  protected void changeNodeState(int dropNumber, boolean isOnError)
  {
  	// The panel is looked up by drop number inside busPanel; an unknown drop number is silently
  	// ignored.
  	Object nodePanel = find(busPanel, Integer.toString(dropNumber));
  	if( nodePanel != null )
  	{
	  	Object node = find(nodePanel, "nodeNumber");
	  	setColor(node, "background", isOnError?Color.red:Color.white);
  	}
  }
  
  /**
   * Set the slave name and image for a given slave
   * @param deviceIdent devices information, including the dropNumber of the device
   */
  protected void setDeviceIdentification(DeviceIdentification deviceIdent)
  {
  	Object nodePanel = find(busPanel, Integer.toString(deviceIdent.getDropNumber()));
  	// Unlike changeNodeState, an unknown drop number here fails the assertion.
  	Assert.notNull(nodePanel, "Bad drop number : "+deviceIdent.getDropNumber());
  	
  	Object device = find(nodePanel, "image");
    Image deviceImg = null;
    // A blank image name, or an icon that cannot be found, falls back to the default image below.
    if( deviceIdent.getImageName().trim().length() > 0 )
  		deviceImg = getIcon(IMAGE_BASE_PATH+deviceIdent.getImageName());
  	if( deviceImg == null )
  	{
	  	deviceImg = getIcon(IMAGE_BASE_PATH+"CANOpen_Default.jpg");
  	}
  	
  	if (deviceImg!=null)	
    {
  		int imgHeight = deviceImg.getHeight(null);
  		int imgWidth = deviceImg.getWidth(null);
  		// Limt size
  		if( imgHeight > SLAVE_IMAGE_MAX_HEIGHT )
  		{
  			imgHeight = SLAVE_IMAGE_MAX_HEIGHT;
  		}
  		// The crop keeps the top-left region; for example, a 200-pixel-tall image becomes its top
  		// 145 pixels at full width.
  		CropImageFilter filter = new CropImageFilter(0, 0, imgWidth, imgHeight);
    	Image imgCrop = createImage(new FilteredImageSource(deviceImg.getSource(), filter));
			// Waits for the filtered image to be produced before it is used as the icon.
			waitForImageLoad(imgCrop);
    	setIcon(device, "icon", imgCrop);
    }
  	Object slaveNameLabel = find(nodePanel, "deviceIndentification");
  	String deviceName = deviceIdent.getReference();
  	// An empty reference is displayed as "???".
  	setString(slaveNameLabel, "text", deviceName.length()==0?"???":deviceName);
  }
  
  /**
   * Add a new device to the BusExplorer
   * @param dropNumber the dropNumber of the device
   * @return the Thinlet Object of the slave
   */
  protected Object addNewDevice(int dropNumber)
  {
    // The outer two-column panel carries the drop number as its name, which is the key that every
    // later lookup uses.
    Object root = create("panel");
    setInteger(root, "columns", 2);
    setString(root, "name", Integer.toString(dropNumber));
    setChoice(root, "valign", "center");
    setInteger(root, "left", 19); // according to the manager size.
    
    Object nodePanel = create("panel");
    setInteger(nodePanel, "columns", 2);
  	// nodePanel is a two-column grid: vlinkTop and a filler, then the number button and the
  	// horizontal link, then vlinkDown and a filler.
  	Object vlinkTop = create("label");
  	setString(vlinkTop, "name", "vlinkTop");
  	if( isSlaveImagetoDisplay )
  		setIcon(vlinkTop, "icon", waitForImageLoad(getIcon(IMAGE_BASE_PATH + "vlink.png")));
  	else
  		setIcon(vlinkTop, "icon", waitForImageLoad(getIcon(IMAGE_BASE_PATH + "vlinkSmall.png")));
  	add(nodePanel, vlinkTop);
  	add(nodePanel, create("label"));
  	Object nodeNum = create("button");
  	setString(nodeNum, "name", "nodeNumber");
  	setChoice(nodeNum, "alignment", "center");
  	setString(nodeNum, "text", Integer.toString(dropNumber));
  	setColor(nodeNum, "background", Color.white);
  	add(nodePanel, nodeNum);
  	Object hlink = create("label");
  	setIcon(hlink, "icon", waitForImageLoad(getIcon(IMAGE_BASE_PATH + "hlink.png")));
  	add(nodePanel, hlink);
  	Object vlinkDown = create("label");
  	setString(vlinkDown, "name", "vlinkDown");
  	if( isSlaveImagetoDisplay )
  		setIcon(vlinkDown, "icon", waitForImageLoad(getIcon(IMAGE_BASE_PATH + "vlink.png")));
  	else
  		setIcon(vlinkDown, "icon", waitForImageLoad(getIcon(IMAGE_BASE_PATH + "vlinkSmall.png")));
  	add(nodePanel, vlinkDown);
  	add(nodePanel, create("label"));
    add(root, nodePanel);
    
    Object panel = create("panel");
    setInteger(panel, "columns", 1);
    setInteger(panel, "gap", 4);
    setChoice(panel, "valign", "center");
    add(root, panel);
    
    Object button = create("button");
    setString(button, "name", "image");
    setBoolean(button, "visible", isSlaveImagetoDisplay);
    
  	// The default image is a placeholder until setDeviceIdentification replaces it, and it is
  	// cropped the same way.
  	Image deviceImg = waitForImageLoad(getIcon(IMAGE_BASE_PATH+"CANOpen_Default.jpg"));
   	int imgHeight = deviceImg.getHeight(null);
   	int imgWidth = deviceImg.getWidth(null);
   	
   	// Limit size
		if( imgHeight > SLAVE_IMAGE_MAX_HEIGHT )
		{
			imgHeight = SLAVE_IMAGE_MAX_HEIGHT;
		}
   	
		CropImageFilter filter = new CropImageFilter(0, 0, imgWidth, imgHeight);
  	Image imgCrop = createImage(new FilteredImageSource(deviceImg.getSource(), filter));
  	
  	waitForImageLoad(imgCrop);
  	setIcon(button, "icon", imgCrop);
    
    setChoice(button, "type", "link");
    add(panel, button);
    
    Object slaveNameLabel = create("button");
    // The label shows "..." until an identification sets the device name.
    setString(slaveNameLabel, "text", "...");
    setString(slaveNameLabel, "name", "deviceIndentification");
    setColor(slaveNameLabel, "background", Color.white);
    add(panel, slaveNameLabel);
    
    // Panels are appended in call order, while paging ranks them by drop number.
    add(busPanel, root);
    // Only the count is refreshed here; page visibility changes only when updateCurrentPage is
    // next called, as main does after adding devices.
    updateSlaveNumber();
    return root;
  }
  
  /** Update the number of slave on the topolgy*/
  private void updateSlaveNumber()
  {
    // The manager panel is one of busPanel's children, so it is not counted as a device.
    nbSlave = getCount(busPanel)-1;
    setString(labelSlaveNumber, "text", Integer.toString(nbSlave));
  }
  
  private Object retrieveWidget(String widgetName)
  {
    Object obj = find(widgetName);
    if( obj == null )
    {
      // A missing widget is only reported; null is returned and later calls receive it as is.
      System.err.print("cannot retrieve " + widgetName);
    }
    return obj;
  }
  
  private Image waitForImageLoad(Image imgCrop)
  {
  	// MediaTracker blocks until the image finishes loading or fails; an interruption is only
  	// printed, and the same image is returned so calls can be chained.
  	MediaTracker tracker = new MediaTracker(this);
  	tracker.addImage(imgCrop, 0);
  	try
		{
			tracker.waitForID(0);
		}
		catch (Exception e)
		{
			System.out.println("Image not loaded : "+e);
		}
		
  	return imgCrop;
  }
  
  public static void main(String[] args)
  {
  	// The demo runs without a monitor and allows drop numbers up to 64.
  	BusExplorer bus = new BusExplorer(null, 64);
  	
  	for(int i=1; i<50;i++)
  	{
  		bus.addNewDevice(i);
  	}
  	bus.addNewDevice(63);
  	bus.setDeviceIdentification(new DeviceIdentification(63, "-63-", "/com/prinofen/sysdiag/pbf/navi/images/OsiCoder_XCC_35.jpg"));
  	new FrameLauncher("BusExplorer", bus, 700, 700);
  	bus.updateCurrentPage();
  	bus.changeNodeState(45, true);
  	bus.changeNodeState(60, true);
  	// Drop 32 was added by the loop, so its identification passes the assertion.
  	bus.setDeviceIdentification(new DeviceIdentification(32, "Toto est grand", "/com/prinofen/sysdiag/pbf/navi/images/TwinLine_TLC.jpg"));
  }
}
