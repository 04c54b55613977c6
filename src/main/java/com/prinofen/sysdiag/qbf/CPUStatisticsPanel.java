/*
 * Builds a read-only grid of controller statistics from a PlcInfo snapshot and keeps four of its
 * fields updated while it is shown. The constructor fills most fields once. For each field it
 * picks a formatted value, the S_NA text when isHECPU or isHESAFETYCPU holds, or an unknown or
 * none text when a count is zero. When the server reports UMAS support, the register labels get
 * %-style suffixes. On a good connection it subscribes a MonitorNumber to ten registers and
 * listens to it; propertyChange then fills the stop-code, memory-protect, constant-sweep and
 * optimize fields as values arrive, or turns them magenta on a subscription error.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.dt.FT;
import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class CPUStatisticsPanel 	extends JPanel
							implements PropertyChangeListener
{

	private static final Font columnFont = new Font("Arial Unicode MS", Font.BOLD, 14);
	private static final Font lclfont = new Font("Arial Unicode MS", Font.BOLD, 12);
	private static final Color myBackground = Color.white;
	/**
	 * Column count for most value fields; register-range fields use 12 columns instead because
	 * their text is longer, e.g. "400001-409999".
	 */
	private static final int TEXTWIDTH = 6;

	/**
	 * Bit masks tested against the first monitored register in propertyChange: MEM_PROT picks the
	 * memory-protect text and CNST_SWP picks the constant-sweep text.
	 */
	private static final short MEM_PROT		= 0x0020;
	private static final short CNST_SWP		= 0x0400;

	/**
	 * Used only to show subscription error messages on the applet status line.
	 */
	private Applet applet;
	/**
	 * These four fields are members because propertyChange writes them after construction; every
	 * other value field is a local that is set once in the constructor.
	 */
	private JTextField stopCodesField;
	private JTextField memProtectField;
	private JTextField sweepField;
	private JTextField optimizeField;

	CPUStatisticsPanel(PlcInfo controllerInfo, CPUConfigApplet applet, CommBean comm)
	{
		super();
		this.applet = applet;
		setBackground(myBackground);
		// If the server query throws, the stack trace is printed and UMAS counts as unsupported,
		// so the register labels lose their %M, %I, %IW and %MW suffixes.
		boolean fUMASSupported = false;
		try {
			fUMASSupported = comm.getServer().isUMASSupported();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		boolean fHECPU = false;
		// Either CPU kind switches most ASCII, memory and drop fields to the S_NA text and shows
		// the RAM size in place of system memory.
		fHECPU = QuantumCPUInfo.isHECPU(comm) || QuantumCPUInfo.isHESAFETYCPU(comm);

		// One constraints object is reused for every add; GridBagLayout copies the constraints
		// when a component is added, so later changes to gridwidth or insets only affect
		// components added after them. The order of the add calls fixes each component's grid
		// cell, so moving a block changes the layout.
		GridBagConstraints constraints = new GridBagConstraints();
		GridBagLayout gbLayout = new GridBagLayout();
		setLayout(gbLayout);

		constraints.anchor=GridBagConstraints.WEST;

		// Status 4 is treated as a bad connection: values are drawn in dark magenta, and the live
		// fields get the unknown text instead of a subscription.
		boolean badconnection = (controllerInfo.status == 4);

		Color foreground = (badconnection) ? Color.magenta.darker(): Color.black;

		// Header row: two labels spanning two columns each, then a last label with REMAINDER,
		// matching the three label/field pairs of each data row below.
		constraints.gridwidth = 2;
		JLabel descriptionJLabel = new JLabel(LocalCPUStrings.getString("S_DESC"),JLabel.RIGHT);
		descriptionJLabel.setFont(columnFont);
		add(descriptionJLabel,constraints);

		JLabel registerJLabel = new JLabel(LocalCPUStrings.getString("S_REGS"),JLabel.RIGHT);
		registerJLabel.setFont(columnFont);
		add(registerJLabel,constraints);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0,0,0,10);

		JLabel asciiJLabel = new JLabel(LocalCPUStrings.getString("S_ASCII"), JLabel.RIGHT);
		asciiJLabel.setFont(columnFont);
		add(asciiJLabel, constraints);

		// Each data row is label, field, label, field, label, field. The third field is added with
		// REMAINDER to end the row, and gridwidth must go back to 1 after it, or every later
		// component would take a whole row.
		constraints.gridwidth = 1;

		if (fHECPU) {
			// RAM SIZE
			createJLabel( LocalCPUStrings.getString("S_RAMSIZE"), constraints);
			JTextField sysMemoryField = createField(TEXTWIDTH, Color.white, constraints, foreground);
			sysMemoryField.setText(String.valueOf(controllerInfo.RAMMemorySize)+ LocalCPUStrings.getString("S_KB") );
		}
		else {
			// SYSTEM MEMORY
			createJLabel( LocalCPUStrings.getString("S_SYSMEM"), constraints);
			JTextField sysMemoryField = createField(TEXTWIDTH, Color.white, constraints, foreground);
			// systemMem is divided by 1024 before the KB suffix is added, e.g. 2097152 becomes
			// "2048" followed by S_KB; RAMMemorySize above is shown as it is.
			sysMemoryField.setText(String.valueOf(controllerInfo.systemMem / 1024)+ LocalCPUStrings.getString("S_KB") );
		}

		// NUMBER OF 0x REGS
		if (fUMASSupported)
			createJLabel("0xxxxx (%M)", constraints);
		else
			createJLabel("0xxxxx", constraints);
		JTextField zeroRegField = createField(12, Color.white, constraints, foreground);
		// A zero count means the size is unknown.
		if (controllerInfo.number0xReg == 0)
			zeroRegField.setText(LocalCPUStrings.getString("S_UNKNOWN"));
		else
		{
			// Adding 1000000 and dropping the leading digit zero-pads counts below 1000000 to six
			// digits. For example, 1536 gives "1001536", then "001536", and the field shows
			// "000001-001536".
			String tmp = String.valueOf(1000000 + controllerInfo.number0xReg);
			zeroRegField.setText("000001-" + tmp.substring(1));
		}

		createJLabel( LocalCPUStrings.getString("S_TOTWDS"), constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// These right-hand insets stay on the shared constraints for every later component until
		// the last row replaces them.
		constraints.insets = new Insets(0,0,0,10);
		JTextField totalWordsField = createField(TEXTWIDTH, Color.white, constraints, foreground);

		//NUMBER OF ASCII WORDS TOTAL
		if (fHECPU) {
			totalWordsField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else {
			totalWordsField.setText(String.valueOf(controllerInfo.totalAsciiWords));
		}

    constraints.gridwidth = 1;
		// EXTENDED MEMORY
		createJLabel( LocalCPUStrings.getString("S_EXTMEM"), constraints);
		JTextField extMemoryField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		if (fHECPU) {
			extMemoryField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else {
			extMemoryField.setText(String.valueOf(controllerInfo.extendedMem / 1024)+ LocalCPUStrings.getString("S_KB") );
		}

		// NUMBER OF 1X REGS
		if (fUMASSupported)
			createJLabel("1xxxxx (%I)", constraints);
		else
			createJLabel("1xxxxx", constraints);
		JTextField oneRegField = createField(12, Color.white, constraints, foreground);
		// Zero means unknown. Otherwise the range end is the base plus the count, without padding,
		// e.g. 512 gives "100001-100512".
		if (controllerInfo.number1xReg == 0)
			oneRegField.setText(LocalCPUStrings.getString("S_UNKNOWN"));
		else
		oneRegField.setText("100001-" + String.valueOf(100000 + controllerInfo.number1xReg));

		// TOTAL ASCII MESSAGES
		createJLabel( LocalCPUStrings.getString("S_TOTMSG"), constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0,0,0,10);
		JTextField totalMsgField = createField(TEXTWIDTH, Color.white, constraints, foreground);

		// TOTAL NUMBER OF ASCII MESSAGES
		if (fHECPU) {
			totalMsgField.setText( LocalCPUStrings.getString("S_NA"));
		}
		else {
			totalMsgField.setText(String.valueOf(controllerInfo.totalAsciiMessages));
		}

		//AVAILABLE MEMORY
		constraints.gridwidth = 1;
		createJLabel( LocalCPUStrings.getString("S_FREEMEM"), constraints);
		JTextField availMemField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		if (fHECPU) {
			availMemField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else {
			availMemField.setText(String.valueOf(controllerInfo.availableMem));
		}

		// NUMBER OF 3X REGS
		if (fUMASSupported)
			createJLabel("3xxxxx (%IW)", constraints);
		else
			createJLabel("3xxxxx", constraints);
		JTextField threeRegField = createField(12, Color.white, constraints, foreground);
		if (controllerInfo.number3xReg == 0)
			threeRegField.setText(LocalCPUStrings.getString("S_UNKNOWN"));
		else
		threeRegField.setText("300001-" + String.valueOf(300000 + controllerInfo.number3xReg));

		// ASCII WORDS USED
		createJLabel( LocalCPUStrings.getString("S_USEDWDS"), constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0,0,0,10);
		JTextField wordsUsedField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		if (fHECPU) {
			wordsUsedField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else {
			wordsUsedField.setText(String.valueOf(controllerInfo.asciiWordsUsed));
		}

		// IO MAP WORDS
		constraints.gridwidth = 1;
		createJLabel( LocalCPUStrings.getString("S_IOMAP"), constraints);
		JTextField ioMapWordField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		if (fHECPU) {
			ioMapWordField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else {
			ioMapWordField.setText(String.valueOf(controllerInfo.ioMapWords));
		}

		// NUMBER OF 4X REGS
		if (fUMASSupported)
			createJLabel("4xxxxx (%MW)", constraints);
		else
			createJLabel("4xxxxx", constraints);
		JTextField fourRegField = createField(12, Color.white, constraints, foreground);
		// Same rule as the 1x and 3x rows, e.g. a count of 9999 gives "400001-409999".
		if (controllerInfo.number4xReg == 0)
			fourRegField.setText(LocalCPUStrings.getString("S_UNKNOWN"));
		else
		fourRegField.setText("400001-" + String.valueOf(400000 + controllerInfo.number4xReg));

		// NUMBER OF ASCII MESSAGES USED
		createJLabel( LocalCPUStrings.getString("S_USEDMSG"), constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0,0,0,10);
		JTextField msgUsedField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		if (fHECPU) {
			msgUsedField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else {
			msgUsedField.setText(String.valueOf(controllerInfo.asciiMessagesUsed));
		}

		// NUMBER OF SEGMENTS
		constraints.gridwidth = 1;
		createJLabel( LocalCPUStrings.getString("S_SEGMENTS"), constraints);
		JTextField segmentsField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		if (fHECPU) {
			segmentsField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else {
			segmentsField.setText(String.valueOf(controllerInfo.numberOfSegments));
		}

		// NUMBER OF 6X REGS
		createJLabel("6xxxxx", constraints);
		JTextField sixRegField = createField(12, Color.white, constraints, foreground);
		// The 6x row checks extendedMem first, so no extended memory shows S_NONE even when a 6x
		// count is present. Its range starts at 600000 and ends at the base plus the count minus
		// one, e.g. 1000 gives "600000-600999".
		if (controllerInfo.extendedMem == 0)
			sixRegField.setText(LocalCPUStrings.getString("S_NONE"));
		else if (controllerInfo.number6xReg == 0)
			sixRegField.setText(LocalCPUStrings.getString("S_UNKNOWN"));
		else sixRegField.setText("600000-" + String.valueOf(600000 + (controllerInfo.number6xReg - 1)));

		// NUMBER OF ASCII WORDS AVAILABLE
		createJLabel( LocalCPUStrings.getString("S_FREEWDS"), constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0,0,0,10);
		JTextField wordsAvailField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		if (fHECPU) {
			wordsAvailField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else {
			wordsAvailField.setText(String.valueOf(controllerInfo.asciiWordsFree));
		}

		//DROP ID
		constraints.gridwidth = 1;
		createJLabel( LocalCPUStrings.getString("S_DROPID"), constraints);
		JTextField dcpDropField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		if (fHECPU) {
			dcpDropField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else {
			dcpDropField.setText(String.valueOf(controllerInfo.DCPDrop));
		}

		//BATTERY COIL
		createJLabel( LocalCPUStrings.getString("S_BATTCOIL"), constraints);
		JTextField batteryRegField = createField(12, Color.white, constraints, foreground);
		if (controllerInfo.batteryCfg)
		{
			// Same six-digit padding as the 0x range but without a range start, e.g. battery0x 17
			// shows "000017"; an unconfigured coil shows "0-----".
			String tmp = String.valueOf(1000000 + controllerInfo.battery0x);
			batteryRegField.setText(tmp.substring(1));
		} else
		{
			batteryRegField.setText("0-----");
		}

		//ASCII MESSAGES AVAILABLE;
		String msgAvailJLabel = LocalCPUStrings.getString("S_FREEMSG");
		createJLabel(msgAvailJLabel, constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0,0,0,10);
		JTextField msgAvailField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		if (fHECPU) {
			msgAvailField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else {
			msgAvailField.setText(String.valueOf(controllerInfo.asciiMessagesFree));
		}

		//MEMORY PROTECT
		constraints.gridwidth = 1;
		createJLabel( LocalCPUStrings.getString("S_MEMPROT"), constraints);
		// Like the sweep, optimize and stop-code fields, this one gets no text here;
		// propertyChange fills it, or the end of the constructor sets it to unknown.
		memProtectField = createField(TEXTWIDTH, Color.white, constraints, foreground);

		//TIMER REGISTER
		createJLabel( LocalCPUStrings.getString("S_TIMREG"), constraints);
		JTextField timerRegField = createField(12, Color.white, constraints, foreground);
		// The timer, TOD and ASCII in/out registers show 400000 plus the configured offset, e.g. 5
		// gives "400005", or "4-----" when the register is not configured.
		if (controllerInfo.timerRegConfigured)
		{
			timerRegField.setText(String.valueOf(400000 + controllerInfo.timer4x));
		} else
		{
			timerRegField.setText("4-----");
		}

		// ASCII PORTS
		createJLabel( LocalCPUStrings.getString("S_ASCIIPORT"), constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0,0,0,10);
		JTextField asciiPortsField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		if (fHECPU) {
			asciiPortsField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else {
			asciiPortsField.setText(String.valueOf(controllerInfo.numberAsciiPorts));
		}

		//SWEEP
		constraints.gridwidth = 1;
		createJLabel( LocalCPUStrings.getString("S_CNSTSWP"), constraints);
		sweepField = createField(TEXTWIDTH, Color.white, constraints, foreground);

		//TOD CLOCK REGISTER
		createJLabel( LocalCPUStrings.getString("S_TODCLK"), constraints);
		JTextField TODRegField = createField(12, Color.white, constraints, foreground);
		if (controllerInfo.TODConfigured)
		{
			TODRegField.setText(String.valueOf(400000 + controllerInfo.TOD4x));
		} else
		{
			TODRegField.setText("4-----");
		}

		//ASCII IN REGISTER
		createJLabel( LocalCPUStrings.getString("S_ASCIIN"), constraints);
		constraints.insets = new Insets(0,0,0,10);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		JTextField asciiInputField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		// For HE CPUs the S_NA text is shown whatever the configured flag says.
		if (fHECPU) {
			asciiInputField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else if (controllerInfo.asciiInputCfg)
		{
			asciiInputField.setText(String.valueOf(400000 + controllerInfo.asciiInput4x));
		} else
		{
			asciiInputField.setText("4-----");
		}

		constraints.gridwidth = 1;
		// The last row gets a bottom inset of 10 in place of the right inset; its final field adds
		// the right inset back as well.
		constraints.insets = new Insets(0,0,10,0);
		createJLabel( LocalCPUStrings.getString("S_OPTIMIZE"), constraints);
		optimizeField = createField(TEXTWIDTH, Color.white, constraints, foreground);

		//STOP CODES
		createJLabel( LocalCPUStrings.getString("S_STOPCODE"), constraints);
		stopCodesField = createField(12, Color.white, constraints, foreground);

		// ASCII OUT REGISTER
		createJLabel( LocalCPUStrings.getString("S_ASCIOUT"), constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0,0,10, 10);
		JTextField asciiOutputField = createField(TEXTWIDTH, Color.white, constraints, foreground);
		if (fHECPU) {
			asciiOutputField.setText(LocalCPUStrings.getString("S_NA"));
		}
		else if (controllerInfo.asciiOutputCfg)
		{
			asciiOutputField.setText(String.valueOf(400000 + controllerInfo.asciiOutput4x));
		} else
		{
			asciiOutputField.setText("4-----");
		}

    // The four live fields always receive a value: the unknown text on a bad connection, otherwise
    // whatever the subscription delivers.
    if (badconnection)
    {
		    String UNKNOWN = LocalCPUStrings.getString("S_UNKNOWN");
		    stopCodesField.setText(UNKNOWN);
        memProtectField.setText(UNKNOWN);
        sweepField.setText(UNKNOWN);
        optimizeField.setText(UNKNOWN);
    }
    else
    {
      // Subscribes to ten consecutive registers from address "800101" with datatype code 5.
      // propertyChange reads entries 0, 4 and 9 of each update, so the quantity must stay at least
      // 10.
      MonitorNumber monitorBean = new MonitorNumber(comm.getAdaptor());
  		monitorBean.setAddress("800101");
  		monitorBean.setQuantity((short)10);
  		monitorBean.setDatatype((short)5);
      monitorBean.addPropertyChangeListener(this);
  		monitorBean.register();
    }
  }

  /**
   * Handles two property names from the monitor bean and ignores any other. "values" carries a
   * Number array whose indexes are register offsets from the subscribed address.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
  	String prop = evt.getPropertyName();

    if (prop.equals("values"))
    {
      // values[0] holds the flag word tested with the masks, values[4] the stop code and values[9]
      // the optimize word.
      Number[] values = (Number[])evt.getNewValue();
      int reg101 = values[0].intValue();
      int reg110 = values[9].intValue();

      // The stop code is formatted by FT.formatValue with the same datatype code 5 as the
      // subscription and shown after a "0x" prefix.
      stopCodesField.setText("0x"+FT.formatValue(values[4], 3, (short)5));

      // A set MEM_PROT bit selects the S_OFF text and a clear bit selects S_ON. For example,
      // reg101 0x0420 has both mask bits set, which gives memory protect S_OFF and constant sweep
      // S_ON.
      boolean memprotect = ((reg101 & MEM_PROT) == MEM_PROT);
      if (memprotect)
        memProtectField.setText(LocalCPUStrings.getString("S_OFF"));
      else
        memProtectField.setText(LocalCPUStrings.getString("S_ON"));

      boolean constantSweep = ((reg101 & CNST_SWP) == CNST_SWP);
      if (constantSweep)
        sweepField.setText(LocalCPUStrings.getString("S_ON"));
      else
        sweepField.setText(LocalCPUStrings.getString("S_OFF"));

      // Only a value of exactly 1 counts as yes; 0, 2 or any other value shows S_NO.
      boolean optimize = (reg110 == 1);
      if (optimize)
        optimizeField.setText(LocalCPUStrings.getString("S_YES"));
      else
        optimizeField.setText(LocalCPUStrings.getString("S_NO"));
    }
    else if (prop.equals("subscribeStatus"))
    {
    	String msg = (String)evt.getNewValue();
      // An empty status message is ignored. A non-empty one goes to the applet status line and
      // turns the four live fields magenta, leaving their last text in place.
      if (msg.length() > 0)
      {
      	applet.showStatus(msg);
 		    stopCodesField.setForeground(Color.magenta);
        memProtectField.setForeground(Color.magenta);
        sweepField.setForeground(Color.magenta);
        optimizeField.setForeground(Color.magenta);
      }
    }
  }

	/**
	 * Adds a right-aligned label at the current constraints; callers set gridwidth and insets
	 * before the call, because the add order decides the grid cell.
	 */
	private void createJLabel( String newJLabel, GridBagConstraints gbc)
	{
		JLabel myJLabel =	new JLabel( newJLabel, JLabel.RIGHT);
		myJLabel.setFont(lclfont);
		myJLabel.setBackground(myBackground);
		add(myJLabel,gbc);
	}

	/**
	 * Creates a read-only text field whose width is given in columns, adds it at the current
	 * constraints, and returns it so the caller can set its text.
	 */
	private JTextField createField(int fieldWidth, Color background, GridBagConstraints gbc, Color foreground)
	{
		JTextField myField = new JTextField(fieldWidth);
		myField.setFont(lclfont);
		myField.setEditable(false);

		myField.setBackground(background);
		myField.setForeground(foreground);

		add(myField,gbc);
		return myField;
	}
}
