/*
 * Supplies the fallback key-to-text table for a java.util.ResourceBundle family:
 * ResourceBundle.getBundle resolves the base name to this class, and when a locale-suffixed
 * subclass such as the _de or _en one matches the requested locale, it uses that subclass with
 * this class as its parent. Keys missing from a locale table are then read from this one, and a
 * key missing here too makes getString throw MissingResourceException. The table pairs upper-case
 * keys with English labels: component display names ending in _NAME, property labels ending in
 * _PROP, entry prompts, and choice words for formats, pointers, light shapes and tab titles.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

/**
 * Default BeanBoxStrBundle
 *
 */
public class BeanBoxStrBundle extends ListResourceBundle {
    /**
     * Each inner array is one pair, key in slot 0 and text in slot 1, and ListResourceBundle reads
     * only those two slots, so every row must keep that order. When the lookup map is built, a
     * null key or value throws NullPointerException, and a key that appears twice keeps only its
     * later text. Row order has no effect on lookups, and the trailing comma after the last row is
     * legal Java. Units written into labels, such as (ms), (seconds) and (%), are display text
     * only. A key added here resolves for every locale table that lacks its own entry.
     */
    private static final Object[][] strings = new Object[][] {
        // BeanBox entry prompts.
        {"ENTER_VALS_PROMPT",           "Enter values below (one value per line)"},
        {"ENTER_CHOICES_PROMPT",        "Enter choices below (one choice per line)"},
        {"ENTER_MESSAGES_PROMPT",       "Enter messages below (one message per line)"},

        // Beanbox Display Names.
        {"VSLIDER_NAME",                "Vertical Slider"},
        {"VSELECTOR_NAME",              "Vertical Selector"},
        {"VINDICATOR_NAME",             "Vertical Indicator"},
        {"RSLIDER_NAME",                "Rotary Slider"},
        {"RSELECTOR_NAME",              "Rotary Selector"},
        {"PUSHBUTTON_NAME",             "Push Button"},
        {"METER_NAME",                  "Analog Meter"},
        {"MINDICATOR_NAME",             "Message Display"},
        {"HSLIDER_NAME",                "Horizontal Slider"},
        {"HSELECTOR_NAME",              "Horizontal Selector"},
        {"HINDICATOR_NAME",             "Horizontal Indicator"},
        {"DINDICATOR_NAME",             "Digital Indicator"},
        {"CHART_NAME",                  "Trend Recorder"},
        {"DISPLAYLINK_NAME",            "Display Link"},

        // Indicator Light
        {"INDICATORLT_NAME",            "Indicator Light"},

        // Motor Control
        {"MOTORCONTROL_NAME",           "Motor Control Station"},

        // Direct Output
        {"DIRECTOUT_NAME",              "Direct Output Station"},

        // These are the property names of the various components.
        {"NAME_PROP",                   "Name"},
        {"BACKGROUND_PROP",             "Background"},
        {"SELECTOR_CHOICES_PROP",       "Choices"},
        {"MESSAGE_CHOICES_PROP",        "Messages"},
        {"MINORTICS_PROP",              "Minor Scale Divisions"},
        {"MAJORTICS_PROP",              "Major Scale Divisions"},
        {"SCALECOLOR_PROP",             "Scale Color"},
        {"SCALEFONT_PROP",              "Scale Font"},
        {"LABEL_PROP",                  "Label"},
        {"LABELCOLOR_PROP",             "Label Color"},
        {"LABELFONT_PROP",              "Label Font"},
        {"BORDERWIDTH_PROP",            "Border Width"},
        {"BORDERCOLOR_PROP",            "Border Color"},
        {"MINIMUM_PROP",                "Minimum EU Value"},
        {"MAXIMUM_PROP",                "Maximum EU Value"},
        {"MAXVALUE_PROP",               "Maximum PLC Value"},
        {"MINVALUE_PROP",               "Minimum PLC Value"},
        {"SCALEPRECISION_PROP",         "Scale Precision"},
        {"VALUEPRECISION_PROP",         "Value Precision"},
        {"BLOCKINCREMENT_PROP",         "Block Increment"},
        {"UNITINCREMENT_PROP",          "Unit Increment"},
        {"ADDRESS_PROP",                "Address"},
        {"DATATYPE_PROP",               "Data Type"},
        {"SCALEVISIBLE_PROP",           "Scale Visible"},

        // Chart Properties
        {"BARFOREGROUND_PROP",          "Bar Color"},
        {"BARBACKGROUND_PROP",          "Bar Background"},
        {"CHARTFOREGROUND_PROP",        "Pen Color"},
        {"CHARTBACKGROUND_PROP",        "Chart Background"},
        {"GRIDCOLOR_PROP",              "Grid Color"},
        {"PEN_LABEL_PROP",              "Pen Label"},
        {"UPDATEINTERVAL_PROP",         "Update Period (seconds)"},
        {"GRIDDIVISIONS_PROP",          "Vertical Grid Divisions"},
        {"TIMEDIVISIONS_PROP",          "Time Scale Divisions"},
        {"LIMITLOLO_PROP",              "Low Low Limit Value"},
        {"COLORLOLO_PROP",              "Low Low Limit Color"},
        {"LIMITLO_PROP",                "Low Limit Value"},
        {"COLORLO_PROP",                "Low Limit Color"},
        {"LIMITHI_PROP",                "High Limit Value"},
        {"COLORHI_PROP",                "High Limit Color"},
        {"LIMITHIHI_PROP",              "High High Limit Value"},
        {"COLORHIHI_PROP",              "High High Limit Color"},
        {"DEADBAND_PROP",               "Limit Deadband (%)"},

        // Meter Properties
        {"DEGSWEEP_PROP",               "Dial Degrees Sweep"},
        {"DIALCOLOR_PROP",              "Dial Color"},
        {"KNOBCOLOR_PROP",              "Knob Color"},
        {"POINTERTYPE_PROP",            "Pointer Type"},
        {"POINTERCOLOR_PROP",           "Pointer Color"},

        // Push Button Properties
        {"BTNLABEL_PROP",               "Button Label"},
        {"BTNBACKGROUND_PROP",          "Button Background"},
        {"BTNFOREGROUND_PROP",          "Button Label Color"},
        {"BTNFONT_PROP",                "Button Label Font"},
        {"VALUES_PROP",                 "Values"},
        {"RESETVALUES_PROP",            "Reset Values"},
        {"RESETDELAY_PROP",             "Reset Delay (ms)"},

        // Message Properties
        {"MSGFOREGROUND_PROP",          "Message Color"},
        {"MSGBACKGROUND_PROP",          "Message Background"},
        {"MSGFONT_PROP",                "Message Font"},

        // Common properties
        {"FORMAT_PROP",                 "Value Format"},
        {"VALUEFOREGROUND_PROP",        "Value Color"},
        {"VALUEBACKGROUND_PROP",        "Value Background"},
        {"VALUEFONT_PROP",              "Value Font"},
        {"VALUEVISIBLE_PROP",           "Value Visible"},
        {"UNITS_PROP",                  "Units"},
        {"PLCVALUE_PROP",               "PLC Value"},

        // Display Link Properties
        {"LINK_PROP",                   "Link Display Name"},

        // Indicator Light Properties
        {"OFF_WORD_PROP",               "Off Word"},
        {"OFF_BACKGROUND_PROP",         "Off Word Background"},
        {"OFF_FOREGROUND_PROP",         "Off Word Color"},
        {"OFF_FONT_PROP",               "Off Word Font"},
        {"ON_WORD_PROP",                "On Word"},
        {"ON_BACKGROUND_PROP",          "On Word Background"},
        {"ON_FOREGROUND_PROP",          "On Word Color"},
        {"ON_FONT_PROP",                "On Word Font"},
        {"FLASHING_PROP",               "Flash Interval (ms)"},
        {"SHAPE_PROP",                  "Shape"},

        // Machine Control Properties
        {"INVERTED_PROP",               "Input Inverted"},
        {"VALUE_PROP",                  "Value"},
        {"RESETVALUE_PROP",             "Reset Value"},

        {"MININPUTVALUE_PROP",          "Minimum Input (EU)"},
        {"MAXINPUTVALUE_PROP",          "Maximum Input (EU)"},

        // Formats
        {"FMT_DEC",     "decimal"},
        {"FMT_HEX",     "hex"},
        {"FMT_BIN",     "binary"},
        {"FMT_TIME",    "time"},
        {"FMT_ASCII",   "ASCII"},

        // Pointers
        {"NEEDLE_PTR",  "needle"},
        {"ARROW_PTR",   "arrow head"},
        {"HAND_PTR",    "clock hand"},

        // Indicator Light Shapes
        {"RECT_LIGHT",    "rectangle"},
        {"RNDRECT_LIGHT", "rounded rectangle"},
        {"OVAL_LIGHT",    "oval"},
        {"CIRCLE_LIGHT",  "circle"},

        // Machine Control tabs
        {"MCC_GEN_TAB",     "General"},
        {"MCC_LIGHT_TAB",   "Light"},
        {"MCC_TOPPB_TAB",   "Top Button"},
        {"MCC_BTMPB_TAB",   "Bottom Button"},

        // Chart Control tabs
        {"CC_GEN_TAB",      "General"},
        {"CC_PENS1",        "Pens 1 - 3"},
        {"CC_PENS2",        "Pens 4 - 6"},
    };

    /**
     * Overrides the method in ListResourceBundle
     * @return Localized String table.
     */
    public Object[][] getContents() {
        // Returns the same static array on every call rather than a fresh copy. ListResourceBundle
        // calls this the first time it needs a key, copies the pairs into its own lookup map, and
        // answers later handleGetObject and keys calls from that map, so changing the array after
        // the first lookup does not change what the bundle returns. The inherited public
        // no-argument constructor is what lets ResourceBundle.getBundle create this class by
        // reflection.
        return strings;
    }
}
