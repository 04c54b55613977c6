/*
 * Builds a panel for browsing distributed I/O for one head slot, in three levels: a list of drops,
 * a rack card for a chosen drop, and a digital or analog view of one module. The outer panel
 * stacks a title, the drops panel, a separator, a back button row and a DioMainCardPanel whose
 * CardLayout swaps between the levels. DioCardListener moves down a level on each click,
 * PrevButtonListener moves back up and finally shows the "local" card of the parent container, and
 * processReConfEvent falls back to a higher level when the shown drop or module disappears. All of
 * them share the navigation fields whichcard, cardName, dropnumber, modulenumber, currentRack and
 * hindex, so each handler must keep them consistent with the card on screen.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.sysdiag.SeparatorPanel;

import java.applet.Applet;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

class DioCardMgr extends Panel 
{
	private static final Color myBackground = Color.white;
	/**
	 * Drop type passed to showActualModule whenever a digital or analog module is displayed.
	 */
	private final static short DIO_DROP_TYPE = 2;

	
	/**
	 * Values of whichcard, and the argument setTitle switches on to pick the title text.
	 */
	private final static short MAIN = 0, DROP = 1, MODULE = 2;
	/**
	 * Upper bound used by NextButtonListener; currentRack is set to 1 on entering a drop, so with
	 * this value of 1 the next step never advances.
	 */
	private static short numberofracks = 1;
	private CommBean comm;
	private PageA0 pageA0;
	/**
	 * Replaced by the headslot argument in the constructor; passed to the drops panel and used
	 * directly as the head slot for non-CPU heads.
	 */
	private short headselected = MAIN ;
	private Label l1;

	/**
	 * One-based module number parsed from the rack card's action command; lookups subtract one.
	 */
	private short modulenumber;
	/**
	 * Zero while the drop list is shown, otherwise the one-based rack of the current drop;
	 * PrevButtonListener relies on the zero value to know the next back step leaves for the local
	 * rack.
	 */
	private short currentRack;
	private short dropnumber;
	/**
	 * Index of the selected head slot within the drops data, used as the first index of every drop
	 * and module lookup; setTitle reads 0 as CPU, 1 as NOM1 and anything else as NOM2.
	 */
	private short hindex;
	
	private Button backbutton = null;
	private Button nextbutton = null;
	
    private DioDropsPanel diodropsPanel;
    
	private Panel titlepanel;
	private Panel buttonPanel = null;
	private DioRackCard rackpanel;
	private AnalogPanel analogPanel;
	private DigitalPanel digitalPanel;
    private CardLayout cardlayout;
    private CardLayout parentcard;
    private Panel parentcontainer;
    private DioMainCardPanel mainPanel;

    /**
     * Name of the card currently shown; the == checks against "digital" and "analog" work because
     * those values are only ever assigned from the same string literals.
     */
    private String cardName;
    private String headname;
    private Applet parent;
    private short whichcard;
    /**
     * Set only when the head slot was found and the child components were built.
     */
    boolean match = false;

	/**
	 * If the head slot cannot be resolved, only the drops panel is created and nothing is added to
	 * this panel, so the button and card fields stay null.
	 */
	DioCardMgr( Locale locale, CommBean comm, Applet parent, PageA0 pageA0,
				ModuleIDs modIDList, CardLayout parentcard, Panel parentcontainer, 
                short headslot, String name )
	{
		// Must run before any DioStrings.getString call, including the default title below.
		DioStrings.init(locale);
		this.comm = comm;
        this.parent = parent;
        this.pageA0 = pageA0;
        this.parentcard = parentcard;
        this.parentcontainer = parentcontainer;
		this.headselected = headslot;
        headname = name;

        String defaultTitle = DioStrings.getString("DEFAULTTITLE");
        diodropsPanel = new DioDropsPanel( defaultTitle, parent, comm, modIDList, headselected, headname ); 
  
        hindex = diodropsPanel.getHeadSlotIndex( headselected );
        // A negative index means the head slot is not in the module list.
        if ( hindex >= 0 )
        {
            match = true;
            GridBagConstraints constraints = new GridBagConstraints();
            GridBagLayout gbLayout = new GridBagLayout ();
            setBackground( myBackground );
            setLayout( gbLayout );
        
            

            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.BOTH;

            constraints.gridwidth = 1; constraints.gridheight = 1; //spanning one col
            constraints.gridx = 0;
            constraints.insets = new Insets( 0, 0, 10, 0 );
            constraints.gridy = 0;
            titlepanel = new Panel();       
            gbLayout.setConstraints( titlepanel, constraints );

	        l1 = new Label( defaultTitle, Label.CENTER );
	        l1.setFont( new Font("Arial Unicode MS", Font.BOLD, 16 ));
            titlepanel.add( l1 ); 
            add( titlepanel );
                                                        
            constraints.gridwidth = 1; //spanning one col
            constraints.gridy ++;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.BOTH;
            gbLayout.setConstraints( diodropsPanel, constraints );
            add( diodropsPanel );
                                                                                         
            constraints.gridy ++;
		    SeparatorPanel sepPanel = new SeparatorPanel();
		    gbLayout.setConstraints( sepPanel, constraints );
		    add( sepPanel );
   
            constraints.gridy ++;
            buttonPanel = new Panel();
            // Negative top and bottom insets pull the button row closer to the separator and the
            // card panel.
            constraints.insets = new Insets( -5, 0, -5, 0 );
            gbLayout.setConstraints( buttonPanel, constraints );
            buttonPanel.setBackground( myBackground );
            add( buttonPanel );

            backbutton = new Button( " < " ); 
            PrevButtonListener prevlistener = new PrevButtonListener();
            buttonPanel.add( backbutton );
                                                  
            constraints.gridy ++;
            // Last row spans the rest of the grid and is the only one with weights, so the card
            // panel takes all extra space when the applet is resized.
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets( 0, 0, 0, 0 );
            constraints.fill = GridBagConstraints.BOTH;

            constraints.weightx = 65;
            constraints.weighty = 65;
            DioCardListener cardlistener = new DioCardListener();
            // Must come after l1, titlepanel and backbutton exist, because the DioMainCardPanel
            // constructor calls setTitle and hands backbutton to the module panels.
            mainPanel = new DioMainCardPanel( parent, diodropsPanel, cardlistener ); 
            gbLayout.setConstraints( mainPanel, constraints );
            add( mainPanel );
            
        } //end if
        
	}

	/**
	 * Starts from the default title and appends a suffix per level; for example DROP with
	 * dropnumber 3 gives the DEFAULTTITLE text, then FORDROP, then "3". Any other value leaves the
	 * label unchanged.
	 */
	private void setTitle( short whichcard )
    {
        String title = DioStrings.getString("DEFAULTTITLE");
        if ( whichcard == MAIN )
        {
     		title = title.concat( DioStrings.getString("DROPSFOR") );
            if ( hindex == 0 )
     		{
  	            title = title.concat(DioStrings.getString("CPU" ));
            }
            else if ( hindex == 1 )
            {
  	            title = title.concat(DioStrings.getString( "NOM1" ));
            }
            else
            {
  	            title = title.concat(DioStrings.getString( "NOM2" ));
            }
           	l1.setText( title );
       }
        else if ( whichcard == DROP )
        {
     		title = title.concat( DioStrings.getString("FORDROP") );
            title = title.concat( Integer.toString(dropnumber ));
           	l1.setText( title );
        }
        else if ( whichcard == MODULE )
        {
     		title = title.concat(DioStrings.getString( "FORDROP" ));
            title = title.concat( Integer.toString(dropnumber ));
            title = title.concat( DioStrings.getString( "FORSLOT" ));
            title = title.concat( Integer.toString(modulenumber ));
           	l1.setText( title );
        }
        // Invalidating the label and revalidating its panel lets the title panel resize when the
        // text gets longer.
        l1.invalidate();                           
        titlepanel.validate(); 

  }    

  /**
   * Converts the one-based module number and drop number to indexes; an I/O type of 1 gives "I", 0
   * gives "O", and any other value gives "B".
   */
  private String getIO( short modulenumber )
  {
      short iotype = diodropsPanel.getIOType( hindex, (short)(dropnumber -1), 
            (short)( modulenumber - 1 ));

      if( iotype == 1 )
         return "I";
      else if ( iotype == 0 )
          return "O";
      else
          return "B";
  }


  /**
   * Holds the drop list card, the rack cards and the digital and analog module cards in one
   * CardLayout, and reacts to reconfiguration through processReConfEvent.
   */
  class DioMainCardPanel extends ReConfPanel
  {
    DioMainCardPanel( Applet myparent, DioDropsPanel diodropsPanel, 
	                  DioCardListener clistener )
    {  
        super(  DioCardMgr.this.comm );
        // Assigns the outer class's cardlayout, which every listener uses to switch cards inside
        // mainPanel.
        cardlayout = new CardLayout();
        setLayout( cardlayout );
        whichcard = MAIN;
        setTitle( whichcard );  
        DioMultiDropCard multidroppanel = new DioMultiDropCard( myparent, comm, 
                  diodropsPanel, hindex, clistener );  
        add ("diomain", multidroppanel );      

        // Both module panels receive the shared back button.
        digitalPanel = new DigitalPanel( comm, backbutton ); 
        add ("digital", digitalPanel );
        analogPanel = new AnalogPanel( comm, backbutton );
        add ("analog", analogPanel );
        cardName = "diomain";
        cardlayout.show( this, cardName );
        // Registers the back handler here, so clicks on the back button only navigate once the
        // card panel has been built.
        backbutton.addActionListener( new PrevButtonListener() );
    } //end constructor

    /**
     * Rechecks the current view after a reconfiguration: a missing head leaves for the local rack;
     * on a module card, a missing drop, a zero slot or a changed analog flag returns to the drop
     * list, otherwise the module view is redrawn; on a rack card, a missing drop returns to the
     * drop list.
     */
    void processReConfEvent()
    {
        diodropsPanel.setTrafficCop( this.trafficCop );
        if (!diodropsPanel.isHeadExist( headselected ) )
        {
            backToLocalRack();
        }
        else if ( cardName == "digital" || cardName == "analog" )
        {
            if (!diodropsPanel.isDropExist( headselected, dropnumber ))
            {
                backToDropList();
            }
            else
            {
                short dindex = (short)( dropnumber - 1 );
                short rindex = (short) ( currentRack - 1 );
                short thisSlot = diodropsPanel.getSlotNumber( hindex, dindex, (short)(modulenumber -1 ) );
            
                short headslotidx = headselected;
                // A slot number of zero is treated as no module at that position.
                if ( thisSlot == 0 )
                {
                    backToDropList();
                }
                else
                {
                    String partno; 
                    // rackpanel is set whenever a module card is shown, because the module view is
                    // reached only from a rack card.
                    partno = rackpanel.getPersonality( hindex, dindex, 
                       (short)( modulenumber - 1 ), whichcard );
                    // Reads the first three characters, so the personality string must be at least
                    // three characters long.
                    String tmp1str = partno.substring(0, 3);
                    // Power supplies and slots whose personality is not yet known are left as
                    // shown, without a refresh.
                    if ( tmp1str.equalsIgnoreCase("CPS") ||
                        tmp1str.equals("???") ||
                        tmp1str.equalsIgnoreCase("unk"))
                    {
                        // do nothing
                    }
                    else
                    {
                        short droptype = DioCardMgr.DIO_DROP_TYPE;
                        // For CPU heads the slot number comes from the drops panel rather than
                        // from headselected.
                        if ( headname.startsWith("CPU"))
                            headslotidx = diodropsPanel.getCPUHeadSlot();  
                       
                            if ( cardName == "digital" )
                            {
                                // If the module's analog flag no longer matches the shown card
                                // kind, the view falls back to the drop list instead of switching
                                // panels.
                                if ( !diodropsPanel.getAnalog( hindex, dindex, 
                                            (short)( modulenumber - 1 ) ) )
                                {
                                    digitalPanel.showActualModule( headslotidx, 
                                        dropnumber, currentRack, thisSlot, comm, droptype, partno );
                                    digitalPanel.invalidate();
                                }
                                else
                                    backToDropList();
                            }
                            else if ( cardName == "analog" )
                            {
                                if ( diodropsPanel.getAnalog( hindex, dindex, 
                                            (short)( modulenumber - 1 ) ) )
                                {
                                     analogPanel.showActualModule( headslotidx, 
                                        dropnumber, currentRack, thisSlot, comm, droptype, partno );
                                     analogPanel.invalidate();
                                   }
                                else
                                    backToDropList();
                            }
                    }
                }
            }
        }
        else if ( whichcard == DROP )
        {
            if (!diodropsPanel.isDropExist( headselected, dropnumber ))
            {
                backToDropList();
            }
        }

        validate();

    } //end processReConfEvent

    /**
     * Leaves this manager and shows the "local" card of the parent container.
     */
    private void backToLocalRack()
    {
        cardName = "local";
        parentcard.show( parentcontainer, cardName );
    } //end backToLocalRack

    /**
     * Resets to the drop list and removes the rack card and the next button, so the next back
     * click (currentRack is 0) goes to the local rack.
     */
    private void backToDropList()
    {
        currentRack = 0;
        whichcard = MAIN;

        diodropsPanel.setMultiDropData( 
                diodropsPanel.getNumberOfDrops( hindex ) );   
        diodropsPanel.validate();
        setTitle( whichcard );
        cardName = "diomain";

        cardlayout.show( mainPanel, cardName );
        if ( nextbutton != null )
        {   buttonPanel.remove( nextbutton );
        }
        if ( rackpanel != null )
        {   mainPanel.remove( rackpanel );
        }
        rackpanel = null;
    } //end backToDropList

  } //end DioMainCardPanel class

  class DioCardListener implements ActionListener
  {
   
    DioCardListener( )
    {
    }
    /**
     * The action command must be a decimal number: at MAIN it is the drop number, at DROP it is
     * the module number. Clicks at MODULE do nothing.
     */
    public void actionPerformed ( ActionEvent e )
    {
    	setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        if ( whichcard == MAIN )
        {
            currentRack = 1;
            // A non-numeric command throws NumberFormatException from the Integer constructor.
            dropnumber = (new Integer(  e.getActionCommand() )).shortValue();
            whichcard = DROP;

            diodropsPanel.setDropData((short)( hindex + 1 ), dropnumber, currentRack );
            diodropsPanel.validate();
            setTitle( whichcard );
            // The rack card gets this listener, so module clicks on it come back here with
            // whichcard already DROP.
            rackpanel = new DioRackCard( parent, comm, pageA0,
                diodropsPanel, headselected, dropnumber, currentRack, this );
            // For example, currentRack 1 gives the card name "diorack1", which PrevButtonListener
            // rebuilds to return here.
            cardName = "diorack" + currentRack;
            mainPanel.add( cardName, rackpanel );
            cardlayout.show( mainPanel, cardName );
         }
         else if ( whichcard == DROP )
         {
            diodropsPanel.setDropData((short)( hindex + 1 ), dropnumber, currentRack );
             modulenumber = (new Integer(  e.getActionCommand() )).shortValue();   
            short dindex = (short)( dropnumber - 1 );
            short rindex = (short) ( currentRack - 1 );
                  
            String partno; 

            partno = rackpanel.getPersonality( hindex, dindex, 
            (short)( modulenumber - 1 ), whichcard );
            String tmp1str = partno.substring(0, 3);

            // Power supply slots and slots whose personality is not ready stay on the rack card,
            // and whichcard remains DROP.
            if ( tmp1str.equalsIgnoreCase("CPS") ||
                    tmp1str.equals("???") ||
                    tmp1str.equalsIgnoreCase("unk"))
            {
                // don't allow explorer for CPS or slot not ready
            }
            else
            {
                whichcard = MODULE;
                diodropsPanel.setModuleData( dropnumber, currentRack, modulenumber );
                diodropsPanel.validate();
            
                short droptype = DioCardMgr.DIO_DROP_TYPE;

                short thisSlot = diodropsPanel.getSlotNumber( hindex, dindex, 
                       (short)(modulenumber -1 ) );

                short headslotidx = headselected;
                if ( headname.startsWith("CPU"))
                    headslotidx = diodropsPanel.getCPUHeadSlot();

                // The module's analog flag selects the panel, and cardName records it for the back
                // button and processReConfEvent.
                if ( !diodropsPanel.getAnalog( hindex, dindex, 
                                (short)( modulenumber - 1 ) ) )
                {
                    cardName = "digital";
                    digitalPanel.showActualModule( headslotidx, dropnumber, 
                            currentRack, thisSlot, comm, droptype, partno );
                }
                else
                {
                    cardName = "analog";
                    analogPanel.showActualModule( headslotidx, dropnumber, 
                            currentRack, thisSlot, comm, droptype, partno );
                }
                cardlayout.show( mainPanel, cardName );
                setTitle( whichcard );
                if ( nextbutton != null )
                {
                    // Hidden rather than removed, so the back handler can show it again on return
                    // to the rack card.
                    nextbutton.setVisible( false );
                }
            }  //end else normal case
        }  //end if whichcard == DROP
        setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    } //end actionPerformed
  } //end DioCardListener class

  class PrevButtonListener implements ActionListener
  {
    PrevButtonListener( )
    {
    }
    /**
     * From a module card it returns to the current rack card; otherwise it lowers currentRack, and
     * on reaching 0 it rebuilds the drop list. When currentRack is already 0 it shows the local
     * rack.
     */
    public void actionPerformed ( ActionEvent e )
    {
        if ( cardName == "digital" ||  cardName == "analog" )
        {
            diodropsPanel.setDropData( hindex+1, dropnumber, currentRack );
            diodropsPanel.validate();
            setTitle( DROP );

            whichcard = DROP;
            cardName = "diorack" + currentRack;
            cardlayout.show( mainPanel, cardName );
            if ( nextbutton != null )
            {   nextbutton.setVisible( true ); }

        }
        else if ( currentRack > 0 )
        {
            currentRack --;
            // With one rack per drop, a back click on a rack card goes from 1 to 0 and lands here.
            if ( currentRack == 0 )        // a real backup
            {
                whichcard = MAIN;

                diodropsPanel.setMultiDropData(
                    diodropsPanel.getNumberOfDrops( hindex ) );
                diodropsPanel.validate();
                setTitle( whichcard );
                cardName = "diomain";
                cardlayout.show( mainPanel, cardName );

                if ( nextbutton != null )
                {   buttonPanel.remove( nextbutton ); }

                if ( rackpanel != null )
                {   mainPanel.remove( rackpanel );
                    }
                rackpanel = null;
            }
	    }
	    else 
	    {
//          go to the local rack
            cardName = "local";
            parentcard.show( parentcontainer, cardName );
        }
        // Requests garbage collection after every back step, including after the rack card has
        // been dropped.
        System.gc();
    } //end actionPerformed
  } //end PrevButtonListener class


  class NextButtonListener implements ActionListener
  {
    
    NextButtonListener( )
    {
    }
    /**
     * Advances to the next rack of the current drop and disables the next button once the last
     * rack is reached; with numberofracks 1 and currentRack 1 the condition is false and nothing
     * changes.
     */
    public void actionPerformed ( ActionEvent e )
    {
      if ( currentRack < numberofracks )
      { 
        currentRack ++;
        if ( currentRack == numberofracks )
        { nextbutton.setEnabled( false ); }
        diodropsPanel.setDropData( hindex+1, dropnumber, currentRack );
        setTitle( DROP );
        cardName = "diorack" + currentRack;
        cardlayout.show( mainPanel, cardName );
     }
    }
  } //end NextButtonListener class

} //end DioCardMgr
