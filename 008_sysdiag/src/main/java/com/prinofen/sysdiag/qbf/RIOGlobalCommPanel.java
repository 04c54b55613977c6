package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 *
 * <p>RIOGlobalCommPanel shows the global RIO communication statistics and errors. It
 * contains one column of JTextFields (for a single cable) or two columns of
 * JTextFields (for a dual cable).</p>
 *
 */
class RIOGlobalCommPanel extends Panel {

    public static final Font columnFont = new Font("Arial Unicode MS", Font.BOLD, 14);
    public static final Font statsJLabelFont = new Font("Arial Unicode MS", Font.PLAIN, 12);
    private static final Font fieldFont = new Font("Arial Unicode MS", Font.BOLD, 12);
    public static final Color myLightGray = new Color(0xe2, 0xe2, 0xe2);
    public static final Color myBackground = Color.white;
    private static final int TEXTWIDTH = 6;
    private static boolean unknown = false;
    private JTextField[] commarray = new JTextField[20];
    private MonitorNumber monitorBean;
    private RIOGlobListener rioGlobListener;
    private int index = 0; // Index into commarray where the next field object will be inserted by the creatField() routine.

    RIOGlobalCommPanel(final CommBean factoryJBean, boolean is_RIOA5E, RIOCommInfo devRioCommInfo, String addressString) {
        setBackground(myBackground);
        int address;

        // Check for special conditions for "Unknown" status.
        unknown = !devRioCommInfo.rioPresent && !devRioCommInfo.TCopValid;
        // Get a handle to a GridBagConstraints object.

        GridBagConstraints gbc = new GridBagConstraints();

        // Set up the LayoutManager for the content panel.

        GridBagLayout gridBag = new GridBagLayout();
        setLayout(gridBag);
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridwidth = 2;
        JLabel columnTitles = new JLabel(RioStrings.getString("S_GLOBCOMM"), SwingConstants.RIGHT);
        columnTitles.setFont(columnFont);
        columnTitles.setForeground(Color.blue.darker());
        gbc.gridwidth = GridBagConstraints.REMAINDER; // Last in the row
        gridBag.setConstraints(columnTitles, gbc);
        add(columnTitles);

        // Bottom of column head area. Draw an empty JLabel to move following JLabels right to left.
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1; // 1st in row
        JLabel dummy1 = new JLabel("          ", SwingConstants.RIGHT);
        dummy1.setFont(statsJLabelFont);
        gridBag.setConstraints(dummy1, gbc);
        add(dummy1);

        gbc.gridwidth = 1;              //  2nd in row
        JLabel cableALabel = new JLabel(RioStrings.getString("S_LABELA"), SwingConstants.LEFT);
        cableALabel.setFont(statsJLabelFont);
        if (!is_RIOA5E) {
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            // A9C only (no RIO A5E). The next field will be the last field in the row.
            // Increase right margin to make up for the width of the second column.
            gbc.insets = new Insets(0, 0, 0, 10);

            cableALabel.setText("       ");
        }
        gridBag.setConstraints(cableALabel, gbc);
        add(cableALabel);

        // RIO_A5E only.
        if (is_RIOA5E == true) { // RIO_A5E (Dual Bus).
            gbc.gridwidth = 1; // 3rd in row
            JLabel cableBLabel = new JLabel(RioStrings.getString("S_LABELB"), SwingConstants.LEFT);
            cableBLabel.setFont(statsJLabelFont);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            // The next JLabel will be the last field in the row.
            // Increase right margin to make up for the width of the second column.
            gbc.insets = new Insets(0, 0, 0, 10);
            gridBag.setConstraints(cableBLabel, gbc);
            add(cableBLabel);
        }

        // Content area.
        gbc.gridwidth = 1; // Glob Comm Status     1st in row
        createJLabel(RioStrings.getString("S_GBLCOMSTS"), gbc, gridBag);

        JTextField cableAGlobalStat = createField(TEXTWIDTH, myLightGray, gbc, gridBag);
        commarray[index] = cableAGlobalStat;
        index++;

        if (devRioCommInfo.globalCableAHealth != true) { // Cable A is not OK.
            cableAGlobalStat.setForeground(Color.red.darker());
            if (unknown) {
                cableAGlobalStat.setForeground(Color.magenta.darker());
            }

            cableAGlobalStat.setText(RioStrings.getString("S_NOTOK"));
        } else { // Cable A is OK.

            cableAGlobalStat.setForeground(Color.green.darker());
            if (unknown) {
                cableAGlobalStat.setForeground(Color.magenta.darker());
                cableAGlobalStat.setText(RioStrings.getString("S_UNKNOWN"));
            } else {
                cableAGlobalStat.setText(RioStrings.getString("S_OK"));
            }
        }

        if (is_RIOA5E) { // Dual Cable.
            JTextField cableBGlobalStat = createField(TEXTWIDTH, myLightGray, gbc, gridBag);
            commarray[index] = cableBGlobalStat;
            index++;

            if (devRioCommInfo.globalCableBHealth != true) { // Cable B is not OK.
                cableBGlobalStat.setForeground(Color.red.darker());
                if (unknown) {
                    cableBGlobalStat.setForeground(Color.magenta.darker());
                }

                cableBGlobalStat.setText(RioStrings.getString("S_NOTOK"));
            } else { // Cable B is OK.

                cableBGlobalStat.setForeground(Color.green.darker());
                if (unknown) {
                    cableBGlobalStat.setForeground(Color.magenta.darker());
                    cableBGlobalStat.setText(RioStrings.getString("S_UNKNOWN"));
                } else {
                    cableBGlobalStat.setText(RioStrings.getString("S_OK"));
                }
            }
        } else {
            index++;
        }

        createJLabel(RioStrings.getString("S_GBLCOMHLTH"), gbc, gridBag); // Glob Comm Health

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 0, 0, 10);
        JTextField cableAGlobalHealth = createField(TEXTWIDTH, myLightGray, gbc, gridBag);
        commarray[index] = cableAGlobalHealth;
        index++;

        if (devRioCommInfo.globalCableAHealth != true) { // Comm Health cable A is not OK.
            cableAGlobalHealth.setForeground(Color.red.darker());
            if (unknown) {
                cableAGlobalHealth.setForeground(Color.magenta.darker());
            }

            cableAGlobalHealth.setText(RioStrings.getString("S_NOTOK"));
        } else { // Comm Health cable A is OK.

            cableAGlobalHealth.setForeground(Color.green.darker());
            if (unknown) {
                cableAGlobalHealth.setForeground(Color.magenta.darker());
                cableAGlobalHealth.setText(RioStrings.getString("S_UNKNOWN"));
            } else {
                cableAGlobalHealth.setText(RioStrings.getString("S_OK"));
            }
        }

        gbc.gridwidth = 1;
        createJLabel(RioStrings.getString("S_DETERRCNT"), gbc, gridBag); // Dev Err Count

        JTextField devErrACount = createField(TEXTWIDTH, myLightGray, gbc, gridBag);
        commarray[index] = devErrACount;
        index++;

        devErrACount.setText(String.valueOf(devRioCommInfo.cableACumErr.frameErrorCount));
        if (unknown) {
            devErrACount.setForeground(Color.magenta.darker());
        }

        if (is_RIOA5E) { // Dual Bus (Else not displayed.)
            JTextField devErrBCount = createField(TEXTWIDTH, myLightGray, gbc, gridBag);
            commarray[index] = devErrBCount;
            index++;

            devErrBCount.setText(String.valueOf(devRioCommInfo.cableBCumErr.frameErrorCount));
            if (unknown) {
                devErrBCount.setForeground(Color.magenta.darker());
            }
        } else {
            index++;
        }

        createJLabel(RioStrings.getString("S_LOSTCOMM"), gbc, gridBag); // Lost Comm Count

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 0, 0, 10);
        JTextField lostCommCount = createField(TEXTWIDTH, myLightGray, gbc, gridBag);
        commarray[index] = lostCommCount;
        index++;

        if (unknown) {
            lostCommCount.setForeground(Color.magenta.darker());
        }

        lostCommCount.setText(String.valueOf(devRioCommInfo.globalLostCommCtr));

        gbc.gridwidth = 1;
        gbc.insets = new Insets(0, 0, 10, 0);
        createJLabel(RioStrings.getString("S_NORESPCNT"), gbc, gridBag); // No Response Count

        JTextField cableANoResponseCount = createField(TEXTWIDTH, myLightGray, gbc, gridBag);
        commarray[index] = cableANoResponseCount;
        index++;

        cableANoResponseCount.setText(String.valueOf(devRioCommInfo.cableACumErr.noResponseCount));
        if (unknown) {
            cableANoResponseCount.setForeground(Color.magenta.darker());
        }

        if (is_RIOA5E) { // Dual Bus (Else not displayed.)
            JTextField cableBNoResponseCount = createField(TEXTWIDTH, myLightGray, gbc, gridBag);
            commarray[index] = cableBNoResponseCount;
            index++;

            cableBNoResponseCount.setText(String.valueOf(devRioCommInfo.cableBCumErr.noResponseCount));
            if (unknown) {
                cableBNoResponseCount.setForeground(Color.magenta.darker());
            }
        } else {
            index++;
        }

        createJLabel(RioStrings.getString("S_RETRYCNT"), gbc, gridBag); // Global Retry Count

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 0, 10, 10);
        JTextField retryCount = createField(TEXTWIDTH, myLightGray, gbc, gridBag);
        commarray[index] = retryCount;
        index++;

        if (unknown) {
            retryCount.setForeground(Color.magenta.darker());
        }

        retryCount.setText(String.valueOf(devRioCommInfo.globalTotalRetryCtr));

        rioGlobListener = new RIOGlobListener(commarray, unknown, is_RIOA5E);

        // Monitor the global status area of the RIO DDT (3 words starting at offset 7)
        monitorBean = new MonitorNumber(factoryJBean.getAdaptor());
        monitorBean.addPropertyChangeListener(rioGlobListener);
        address = Integer.valueOf(addressString);
        address += 7;
        monitorBean.setAddress(Integer.toString(address));
        monitorBean.setQuantity((short) 3);
        monitorBean.setDatatype((short) 5);
        monitorBean.register();
    } // end RIOGlobalCommPanel

    void createJLabel(String labelText, GridBagConstraints gbc, GridBagLayout gbl) {
        JLabel dynLabel = new JLabel(labelText, SwingConstants.RIGHT);
        dynLabel.setFont(statsJLabelFont);
        gbl.setConstraints(dynLabel, gbc);
        add(dynLabel);
    }

    JTextField createField(int pixelW, Color colour, GridBagConstraints gbc, GridBagLayout gbl) {
        JTextField dynField = new JTextField(pixelW);
        dynField.setFont(fieldFont);
        dynField.setEditable(false);
        dynField.setBackground(colour);
        gbl.setConstraints(dynField, gbc);
        add(dynField);
        return dynField;
    }
}
