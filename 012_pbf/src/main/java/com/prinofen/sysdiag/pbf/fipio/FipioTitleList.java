/*
 * Builds a fixed header row of four localized column titles separated by "|" labels, drawn in
 * SansSerif 10. A plain Container has no layout manager by default, so the absolute bounds given
 * to each label are kept as set.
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

	protected Font F = new Font("SansSerif", Font.PLAIN, 10);

	public FipioTitleList(SysDiagStrings s) {
		setFont(F);
		int line = 0;

		// Columns run left to right on row 0: logical address from x=8, communicator from 88 for
		// 158 pixels, base from 249 and extension from 431, each 178 wide. The 2-pixel separators
		// sit at 85, 246 and 428 and are 24 high, two more than the titles.
		LogicalAddressLabel = new Label(s.getString("FIO_LOGICADD_LBL"));
		LogicalAddressLabel.setBounds(8, line, 76, 22);
		add(LogicalAddressLabel);

		SepLabel = new Label("|");
		SepLabel.setBounds(85, line, 2, 24);
		add(SepLabel);

		CommunicatorLabel = new Label(s.getString("FIO_COMMUNICA_LBL"), Label.CENTER);
		CommunicatorLabel.setBounds(88, line, 158, 22);
		add(CommunicatorLabel);

		SepLabel1 = new Label("|");
		SepLabel1.setBounds(246, line, 2, 24);
		add(SepLabel1);

		BaseLabel = new Label(s.getString("FIO_BASE_LBL"), Label.CENTER);
		BaseLabel.setBounds(249, line, 178, 22);
		add(BaseLabel);

		SepLabel2 = new Label("|");
		SepLabel2.setBounds(428, line, 2, 24);
		add(SepLabel2);

		ExtensionLabel = new Label(s.getString("FIO_EXTENSION_LBL"), Label.CENTER);
		ExtensionLabel.setBounds(431, line, 178, 22);
		add(ExtensionLabel);


	}

}
