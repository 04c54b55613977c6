package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 *
 * <p>RIOHeaderPanel shows the RIO header and contains no scrollable area.</p>
 *
 * <p>Status, Mod Health, Cable A summary (health), and Cable B summary (health) JTextFields are displayed.</p>
 *
 */
class RIOHeaderPanel extends Panel {

    private static final Color myLightGray = new Color(0xe2, 0xe2, 0xe2);
    private static final Font fieldFont = new Font("Arial Unicode MS", Font.BOLD, 12);
    private static final int TEXTWIDTH = 12;
    private boolean unknown = false; // Unknown status flag.
    private MonitorNumber monitorBean;
    private RIOHeadListener rioHeadListener;
    /**
     * The headarray is a list of the JTextField objects added to this panel<br>
     */
    private JTextField[] headarray = new JTextField[5];
    private int index = 0; // Index into headarray indicating which JTextField element is getting the next JTextField object added to the array when the createField() routine is called.

    /**
     * Class Constructor.  Creates all the JLabel JTextField objects and lays them out.
     *
     * @param addressString contains the address of the field in the DDTs
     */
    RIOHeaderPanel(final CommBean factoryJBean, boolean is_RIOA5E, RIOCommInfo devRioCommInfo, String addressString) {
        JLabel headJLabel = new JLabel(RioStrings.getString("NumTitleLbl"), SwingConstants.RIGHT);

        setBackground(Color.white);
        int address;

        // Get a handle to a GridBagConstraints object.

        GridBagConstraints c = new GridBagConstraints();

        // Set up the LayoutManager for the content panel.

        GridBagLayout gridBag = new GridBagLayout();
        setLayout(gridBag);

        // Make 1st column (status) Anchor at its left (WEST).
        c.anchor = GridBagConstraints.WEST;

        // Initialize Status as unknown if not present.
        if ((devRioCommInfo.rioPresent != true) || (devRioCommInfo.TCopValid != true)) {
            // This flag is passed to the listener so it knows the initial status could not be
            // read.
            unknown = true;
        }

        c.gridwidth = 1; // Field #0 (STATUS)
        createJLabel(RioStrings.getString("S_STATUS"), c, gridBag);
        JTextField statusBox = createField(TEXTWIDTH, myLightGray, c, gridBag);
        headarray[index] = statusBox;
        index++; // #0 field.

        // Not configured takes priority over a bad TCOP when both apply.
        if (devRioCommInfo.rioPresent != true) { // Not configured.
            statusBox.setForeground(Color.magenta.darker());
            statusBox.setText(RioStrings.getString("S_NOTCFGD"));

        } else if (devRioCommInfo.TCopValid != true) { // TCOP problem.
            statusBox.setForeground(Color.magenta.darker());
            statusBox.setText(RioStrings.getString("S_BADTCOP"));
        } else { // Else configuration OK and TCOP OK.

            // Status needs both cables to be healthy, and it checks Cable B even when is_RIOA5E is
            // false.
            if ((devRioCommInfo.globalCableAHealth == true) && (devRioCommInfo.globalCableBHealth == true)) { // Both cables OK.
                statusBox.setForeground(Color.green.darker());
                statusBox.setText(RioStrings.getString("S_OK"));
            } else { // One or both of the cables are not OK.

                statusBox.setForeground(Color.red.darker());
                statusBox.setText(RioStrings.getString("S_NOTOK"));
            }
        }

        // Cable A, top row.
        createJLabel(RioStrings.getString("S_CABLEA"), c, gridBag);

        // REMAINDER ends the row after this field. GridBagLayout copies the constraints in
        // setConstraints, so changing c afterwards does not move fields that were already added.
        c.gridwidth = GridBagConstraints.REMAINDER; // Field #1 (CABLE A), last in the row.

        JTextField cableA = createField(TEXTWIDTH, myLightGray, c, gridBag);
        headarray[index] = cableA;
        index++; // #1 field.

        if ((devRioCommInfo.rioPresent != true) || (devRioCommInfo.TCopValid != true)) { // Status is unknown.
            cableA.setForeground(Color.magenta.darker());
            cableA.setText(RioStrings.getString("S_UNKNOWN"));
        } else { // Status is known and configuration is valid.

            if (devRioCommInfo.globalCableAHealth) {
                cableA.setForeground(Color.green.darker());
                cableA.setText(RioStrings.getString("S_OK"));
            } else {
                cableA.setForeground(Color.red.darker());
                cableA.setText(RioStrings.getString("S_NOTOK"));
            }
        }

        // Reset to 1 after the REMAINDER above. Otherwise each label and field that follows would
        // take a row of its own.
        c.gridwidth = 1; // 1st column of header, 2nd row. Not the last JTextField in the row.
        createJLabel(RioStrings.getString("S_MODHLTH"), c, gridBag);
        JTextField health = createField(TEXTWIDTH, myLightGray, c, gridBag);
        headarray[index] = health;
        index++; // field #2 (MOD HEALTH).

        // Unlike the other fields, this one ignores rioPresent and TCopValid. It shows OK when at
        // least one cable is healthy.
        if ((devRioCommInfo.globalCableAHealth != true) && (devRioCommInfo.globalCableBHealth != true)) { // Neither cable is OK.
            health.setForeground(Color.red.darker());
            health.setText(RioStrings.getString("S_NOTOK"));
        } else { // At least one cable is OK.
            health.setForeground(Color.green.darker());
            health.setText(RioStrings.getString("S_OK"));
        }

        createJLabel(RioStrings.getString("S_CABLEB"), c, gridBag);
        c.gridwidth = GridBagConstraints.REMAINDER; // The next field will be the last in the row.

        JTextField cableB = createField(TEXTWIDTH, myLightGray, c, gridBag);
        headarray[index] = cableB;
        index++; // #3 field.

        // The missing-cable check comes first, so a non-RIOA5E device shows not present rather
        // than unknown.
        if (is_RIOA5E != true) { // no Cable B;
            cableB.setForeground(Color.magenta.darker());
            cableB.setText(RioStrings.getString("S_NOTPRES"));
        } else { // Cable B
            if ((devRioCommInfo.rioPresent == true) && (devRioCommInfo.TCopValid == true)) { // Cable B valid.
                if (devRioCommInfo.globalCableBHealth) {
                    cableB.setForeground(Color.green.darker());
                    cableB.setText(RioStrings.getString("S_OK"));
                } else {
                    cableB.setForeground(Color.red.darker());
                    cableB.setText(RioStrings.getString("S_NOTOK"));
                }
            } else { // Cable B status unknown.
                cableB.setForeground(Color.magenta.darker());
                cableB.setText(RioStrings.getString("S_UNKNOWN"));
            }
        }

        // The listener is built only after all four fields have been created and filled in, so it
        // starts from the values shown above. Only slots 0 to 3 of headarray are filled; slot 4 is
        // still null here.
        rioHeadListener = new RIOHeadListener(headarray, unknown, is_RIOA5E);

        // Monitor the header status area of the RIO DDT (3 words starting at offset 7)
        monitorBean = new MonitorNumber(factoryJBean.getAdaptor());
        monitorBean.addPropertyChangeListener(rioHeadListener);
        // Integer.valueOf throws NumberFormatException if addressString is not a plain decimal
        // number. Example: "100" becomes 107, which is sent as "107".
        address = Integer.valueOf(addressString);
        address += 7;
        monitorBean.setAddress(Integer.toString(address));
        // The monitor reads the 3 words of the header status area, starting at offset 7 from the
        // base address.
        monitorBean.setQuantity((short) 3);
        monitorBean.setDatatype((short) 5);
        monitorBean.register();

    } // end of constructor

    /**
     * Adds a right-aligned label at the next layout position, using the current constraints.
     */
    void createJLabel(String labelText, GridBagConstraints gbc, GridBagLayout gbl) {
        JLabel dynLabel = new JLabel(labelText, SwingConstants.RIGHT);
        dynLabel.setFont(fieldFont);
        gbl.setConstraints(dynLabel, gbc);
        add(dynLabel);
    }

    /**
     * Creates a read-only field with the shared font and the given background, and adds it at the
     * next layout position.
     */
    JTextField createField(int pixelW, Color colour, GridBagConstraints gbc, GridBagLayout gbl) {
        // JTextField reads this value as a column count, not a pixel width.
        JTextField dynField = new JTextField(pixelW);
        dynField.setFont(fieldFont);
        dynField.setEditable(false);
        dynField.setBackground(colour);
        gbl.setConstraints(dynField, gbc);
        add(dynField);
        return dynField;
    }
}
