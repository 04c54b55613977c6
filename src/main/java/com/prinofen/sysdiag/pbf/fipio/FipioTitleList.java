/*
 * Builds a fixed header row of four localized column titles: logical address, communicator, base
 * and extension. Each title is separated from the next by a "|" label, and every label is placed
 * at absolute pixel bounds inside a plain Container.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Container;
import java.awt.Font;
import java.awt.Label;

public class FipioTitleList extends Container {

    private Label LogicalAddressLabel;
    private Label SepLabel;
    private Label CommunicatorLabel;
    private Label SepLabel1;
    private Label BaseLabel;
    private Label SepLabel2;
    private Label ExtensionLabel;

    protected Font F= new Font("SansSerif",Font.PLAIN,10);


	public FipioTitleList(SysDiagStrings msgs) 
	{
		int x=0;
		int y=0;
		
		// The font is set before the labels are added, so labels without a font of their own show
		// in 10-point plain.
		setFont(F);
		int h = 22;
		
		LogicalAddressLabel = new Label(msgs.getString("FIO_LOGICADD_LBL"));
		// The columns span x 8–84, 88–246, 249–427 and 431–609. Each separator sits in the gap
		// between two titles and is 2 pixels taller than them.
		LogicalAddressLabel.setBounds(x+8, y, 76, h);
		add(LogicalAddressLabel);

		SepLabel = new Label("|");
		SepLabel.setBounds(x+85, y , 2, h+2);
		add(SepLabel);

		CommunicatorLabel = new Label(msgs.getString("FIO_COMMUNICA_LBL"),Label.CENTER);
		CommunicatorLabel.setBounds(x+88, y, 158, h);
		add(CommunicatorLabel);

		SepLabel1 = new Label("|");
		SepLabel1.setBounds(x+246, y , 2, h+2);
		add(SepLabel1);

		BaseLabel = new Label(msgs.getString("FIO_BASE_LBL"),Label.CENTER);
		BaseLabel.setBounds(x+249, y, 178, h);
		add(BaseLabel);

		SepLabel2 = new Label("|");
		SepLabel2.setBounds(x+428, y , 2, h+2);
		add(SepLabel2);

		ExtensionLabel = new Label(msgs.getString("FIO_EXTENSION_LBL"),Label.CENTER);
		ExtensionLabel.setBounds(x+431, y, 178, h);
		add(ExtensionLabel);

	}

}
